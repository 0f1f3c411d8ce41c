package app.util

/**
 * 目标日期相对今天的偏移
 *
 * @param days 相差的整天数
 * @param status 0=过去，1=今天，2=将来
 */
data class DayInfo(val days: Int, val status: Int) {
    val state: Int get() = status
}
