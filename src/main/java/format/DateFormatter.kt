/*
 * Formats epoch-millisecond timestamps in the system default zone: format passes the pattern to
 * the formatEpochMillis extension, and the two weekday calls map the zoned day of week onto a
 * fixed table of Chinese names.
 */
package format

import app.util.formatEpochMillis
import java.time.Instant
import java.time.ZoneId

/**
 * 公历日期格式化
 */
object DateFormatter {

    /**
     * Indexed by DayOfWeek.value - 1, so Monday (1) is index 0 and Sunday (7) index 6; the order
     * must stay Monday first.
     */
    private val WEEKDAYS = arrayOf("星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日")

    /** 按 [pattern] 格式化时间戳（系统时区） */
    @JvmStatic
    fun format(millis: Long, pattern: String): String = millis.formatEpochMillis(pattern)

    /** 星期几（系统时区），如“星期一” */
    @JvmStatic
    fun getWeekday(millis: Long): String =
        WEEKDAYS[Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).dayOfWeek.value - 1]

    /** 同 [getWeekday] */
    @JvmStatic
    fun formatWeekday(millis: Long): String = getWeekday(millis)
}
