/*
 * Turns lunar year, month and day numbers into Chinese text for LunarDate.format: the year as a
 * stem-branch pair from cycles of ten and twelve, the month and day from fixed name tables.
 */
package lunar

/**
 * 农历年、月、日的中文写法
 */
object LunarFormatter {

    /**
     * formatYear indexes both strings with year - 4: for 2024, 2020 mod 10 = 0 gives 甲 and 2020
     * mod 12 = 4 gives 辰.
     */
    private const val STEMS = "甲乙丙丁戊己庚辛壬癸"
    private const val BRANCHES = "子丑寅卯辰巳午未申酉戌亥"
    /**
     * formatMonth reads index month - 1, so only 1..12 are valid; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private val MONTHS = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    private val DIGITS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    /** 干支年，如 2024 -> “甲辰年” */
    @JvmStatic
    fun formatYear(year: Int): String =
        "${STEMS[Math.floorMod(year - 4, 10)]}${BRANCHES[Math.floorMod(year - 4, 12)]}年"

    /** 月份，如 1 -> “正月”，11 -> “冬月”，12 -> “腊月” */
    @JvmStatic
    fun formatMonth(month: Int): String = MONTHS[month - 1] + "月"

    /** 日，如 1 -> “初一”，20 -> “二十”，21 -> “廿一”，30 -> “三十” */
    @JvmStatic
    fun formatDay(day: Int): String = when {
        day <= 10 -> "初" + DIGITS[day - 1]
        // Days 11 to 19: day 15 reads DIGITS[4], giving 十五.
        day < 20 -> "十" + DIGITS[day - 11]
        day == 20 -> "二十"
        // Days 21 to 29 use 廿; 30 and anything larger fall to the else branch.
        day < 30 -> "廿" + DIGITS[day - 21]
        else -> "三十"
    }

    /** 同 [formatYear] */
    @JvmStatic
    fun year(year: Int): String = formatYear(year)

    /** 同 [formatMonth] */
    @JvmStatic
    fun month(month: Int): String = formatMonth(month)

    /** 同 [formatDay] */
    @JvmStatic
    fun day(day: Int): String = formatDay(day)
}
