/*
 * Attaches a Chinese lunar date to a GregorianCalendar: the calendar holds the instant, and every
 * lunar getter or format call converts the calendar's current Gregorian day on demand through
 * toLunar. toLunar counts days from BASE_DATE and subtracts year and month lengths read from the
 * packed LUNAR_INFO table. The lunar-date constructor runs the reverse walk in lunarToOffset and
 * sets the calendar to the resulting day. Nothing lunar is cached, so changes made with add or set
 * show up on the next read, and each getter repeats the whole walk.
 */
package lunar

import java.time.LocalDate
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * 农历日期：公历日历（GregorianCalendar）之上附加农历年、月、日。
 *
 * 日期运算（add/set 等）仍按公历进行，农历字段每次读取时由当前公历日期换算，
 * 支持范围为农历 1900 年正月初一（公历 1900-01-31）至农历 2100 年末。
 */
class LunarDate : GregorianCalendar {

    /** 当前时刻（默认时区） */
    constructor() : super()

    /** 指定时区的当前时刻 */
    constructor(zone: TimeZone) : super(zone)

    /** 与给定日历同一时刻、同一时区 */
    constructor(calendar: Calendar) : super(calendar.timeZone) {
        // Only the millis are copied; the zone already came from the super call, so the same
        // wall-clock day is read back.
        timeInMillis = calendar.timeInMillis
    }

    /**
     * 由农历日期构造，时间为当天 00:00:00.000（默认时区）
     *
     * @param isLeapMonth 是否为闰月；该年闰月不是 [lunarMonth] 时按普通月计算
     */
    constructor(lunarYear: Int, lunarMonth: Int, lunarDay: Int, isLeapMonth: Boolean) : super() {
        // Example: lunar 1900, month 1, day 1, not leap gives offset 0, so solar is BASE_DATE
        // itself, 1900-01-31.
        val solar = BASE_DATE.plusDays(lunarToOffset(lunarYear, lunarMonth, lunarDay, isLeapMonth).toLong())
        // super() filled every field with the current moment; clear drops them all, including the
        // time of day, so only the date set next remains and the time is midnight. Calendar months
        // are zero-based, hence monthValue - 1.
        clear()
        set(solar.year, solar.monthValue - 1, solar.dayOfMonth)
    }

    /** 农历年（公历纪年数字，如 2024） */
    val lunarYear: Int get() = toLunar()[0]

    /** 农历月（1-12） */
    val lunarMonth: Int get() = toLunar()[1]

    /** 农历日（1-30） */
    val dayOfLunarMonth: Int get() = toLunar()[2]

    /** 当前农历月是否为闰月 */
    val isLeapMonth: Boolean get() = toLunar()[3] == 1

    /** 同 [lunarYear] */
    val year: Int get() = lunarYear

    /** 同 [lunarMonth] */
    val month: Int get() = lunarMonth

    /** 同 [dayOfLunarMonth] */
    val day: Int get() = dayOfLunarMonth

    /** 生肖（单字，如“龙”） */
    val animalYearNameSimplified: String
        get() = ANIMALS[Math.floorMod(lunarYear - 4, 12)].toString()

    /**
     * 农历日期文字，如“甲辰年正月初一”；[withYear] 为 false 时只有月日（“正月初一”）
     */
    fun format(withYear: Boolean = false): String {
        // One conversion feeds all four parts; reading the lunar properties one by one would
        // repeat the walk each time.
        val lunar = toLunar()
        val yearText = if (withYear) LunarFormatter.formatYear(lunar[0]) else ""
        val leapText = if (lunar[3] == 1) "闰" else ""
        return yearText + leapText + LunarFormatter.formatMonth(lunar[1]) + LunarFormatter.formatDay(lunar[2])
    }

    /** 当前公历日期换算为 [农历年, 月, 日, 是否闰月(1/0)] */
    private fun toLunar(): IntArray {
        // Only the year, month and day in the calendar's own zone count; the time of day is
        // ignored. MONTH is zero-based, hence + 1.
        val solar = LocalDate.of(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH))
        // Days since lunar 1900-01-01; for example 1900-02-01 gives 1, which ends up as day 2 of
        // the first month.
        var offset = (solar.toEpochDay() - BASE_DATE.toEpochDay()).toInt()
        // A date before BASE_DATE gives a negative offset and throws IllegalArgumentException
        // here.
        require(offset >= 0) { "Date before lunar 1900-01-01: $solar" }

        var year = MIN_YEAR
        // Subtracts whole lunar years while the remainder still covers one; afterwards offset is
        // the zero-based day within year.
        while (year <= MAX_YEAR && offset >= yearDays(year)) {
            offset -= yearDays(year)
            year++
        }
        // year past MAX_YEAR means the offset outran the last table year.
        require(year <= MAX_YEAR) { "Date after lunar $MAX_YEAR: $solar" }

        // leap is 0 when the year has no leap month; no month equals 0, so isLeap then never
        // becomes true.
        val leap = leapMonth(year)
        var month = 1
        var isLeap = false
        // A leap month follows the regular month of the same number: once month == leap is used
        // up, isLeap turns true and the next pass takes leapDays, then the month number advances.
        // With leap 4 the order is 1, 2, 3, 4, leap 4, 5 and so on.
        while (true) {
            val days = if (isLeap) leapDays(year) else monthDays(year, month)
            if (offset < days) break
            offset -= days
            if (!isLeap && month == leap) {
                isLeap = true
            } else {
                isLeap = false
                month++
            }
        }
        // offset is zero-based within the month, so + 1 gives the day number.
        return intArrayOf(year, month, offset + 1, if (isLeap) 1 else 0)
    }

    companion object {

        /** 农历 1900 年正月初一 */
        private val BASE_DATE: LocalDate = LocalDate.of(1900, 1, 31)
        /**
         * LUNAR_INFO is indexed by year - MIN_YEAR, so these bounds must match the table.
         */
        private const val MIN_YEAR = 1900
        private const val MAX_YEAR = 2100
        /**
         * Zodiac animals in cycle order; animalYearNameSimplified uses floorMod(year - 4, 12), so
         * 2024 gives 2020 mod 12 = 4, 龙.
         */
        private const val ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪"

        /**
         * 1900-2100 年农历年信息（公开历法数据）：
         * 低 4 位为闰月月份（0 表示无闰月）；第 15 至第 4 位依次对应 1 至 12 月，置 1 为大月（30 天）否则小月（29 天）；
         * 第 16 位为闰月大小。
         */
        private val LUNAR_INFO = intArrayOf(
        0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
        0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
        0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
        0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
        0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
        0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
        0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
        0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
        0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
        0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
        0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
        0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
        0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520,
        0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
        0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
        0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
        0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
        0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
        0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
        0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
        0x0d520
        )

        /**
         * Both factories are the Calendar constructor under two names, exposed to Java as static
         * methods.
         */
        @JvmStatic
        fun fromCalendar(calendar: Calendar): LunarDate = LunarDate(calendar)

        @JvmStatic
        fun from(calendar: Calendar): LunarDate = LunarDate(calendar)

        /**
         * Every table read passes through here, so a year outside 1900..2100 throws
         * IllegalArgumentException rather than indexing past the array.
         */
        private fun info(year: Int): Int {
            require(year in MIN_YEAR..MAX_YEAR) { "Lunar year out of range: $year" }
            return LUNAR_INFO[year - MIN_YEAR]
        }

        /** 闰月月份，0 表示无闰月 */
        private fun leapMonth(year: Int): Int = info(year) and 0xf

        /**
         * 0 when the year has no leap month, so yearDays then adds nothing; otherwise the 0x10000
         * bit chooses 30 or 29.
         */
        private fun leapDays(year: Int): Int =
            if (leapMonth(year) == 0) 0 else if (info(year) and 0x10000 != 0) 30 else 29

        /**
         * Month 1 tests 0x10000 shr 1 = 0x8000 and month 12 tests 0x10, so months map to bits 15
         * down to 4; month is not range-checked, so callers pass 1..12.
         */
        private fun monthDays(year: Int, month: Int): Int =
            if (info(year) and (0x10000 shr month) != 0) 30 else 29

        /**
         * Twelve regular months plus the leap month's days, which are 0 when there is none.
         */
        private fun yearDays(year: Int): Int =
            (1..12).sumOf { monthDays(year, it) } + leapDays(year)

        /** 农历日期距 1900 年正月初一的天数 */
        private fun lunarToOffset(year: Int, month: Int, day: Int, isLeapMonth: Boolean): Int {
            // Mirror of toLunar's walk: adding the result to BASE_DATE gives the Gregorian day.
            var offset = 0
            // Years below MIN_YEAR leave this loop empty, but leapMonth below still throws for
            // them through info.
            for (y in MIN_YEAR until year) offset += yearDays(y)
            val leap = leapMonth(year)
            for (m in 1 until month) {
                offset += monthDays(year, m)
                // When m is the leap month, its leap copy also lies before the target month, so
                // its days count as well.
                if (m == leap) offset += leapDays(year)
            }
            // The leap copy of month comes right after the regular one, so the regular month's
            // days are added first; if month is not the year's leap month the flag has no effect.
            if (isLeapMonth && month == leap) offset += monthDays(year, month)
            // day is one-based, hence - 1; it is not checked against the month length, so a larger
            // value carries into the following days.
            return offset + day - 1
        }
    }
}
