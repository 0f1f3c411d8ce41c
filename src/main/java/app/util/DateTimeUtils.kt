package app.util

import com.fendato.days.common.util.TimeUtils
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * 格式化时间戳
 *
 * @receiver Long 时间戳
 * @param format String 时间格式
 * @param zoneId ZoneId 时区
 * @return String 格式化后的时间
 */
fun Long.formatEpochMillis(
    format: String = "yyyy-MM-dd HH:mm:ss",
    zoneId: ZoneId = ZoneId.systemDefault()
): String {
    val instant = Instant.ofEpochMilli(this)
    // The zone changes only how the instant is shown.
    val dateTime = instant.atZone(zoneId)
    // The pattern is parsed on every call. An invalid pattern throws IllegalArgumentException.
    return dateTime.format(DateTimeFormatter.ofPattern(format))
}

/**
 * 将UTC时间转换为本地时间
 *
 * @receiver Long UTC时间戳
 * @return Long 本地时间戳
 */
fun Long.toLocalTime(): Long {
    return TimeUtils.instance.toSystemZoneMillis(this)
}

/**
 * 将本地时间转换为UTC时间
 *
 * @receiver Long 本地时间戳
 * @return Long UTC时间戳
 */
fun Long.toUtcTime(): Long {
    return TimeUtils.instance.toUtcMillis(this)
}

/** 格式化时间戳（普通函数形式） */
fun formatTimestamp(millis: Long, format: String): String = millis.formatEpochMillis(format)

/** UTC 时间转本地时间（普通函数形式） */
@JvmName("toLocalTimeOf")
fun toLocalTime(millis: Long): Long = millis.toLocalTime()
