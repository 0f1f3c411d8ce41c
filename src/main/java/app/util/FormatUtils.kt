/*
 * Display formatting helpers: a month-end rollback for calendars, year-month labels, byte sizes in
 * 1024-based units, two-line wrapping of short strings, phone masking, uppercase Chinese numerals
 * and content Uri size lookup. The numeral conversion passes its result through the same wrapping
 * used for names. The list total runs the single-Uri query once per element. The FormatUtils
 * object and the plain functions at the end only forward to the extension functions.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.fendato.days.data.model.Card
import java.time.YearMonth
import java.util.Calendar
import java.util.Locale

/**
 * 日历扩展函数：日期与期望的日不一致时，回退到上个月的最后一天
 */
fun Calendar.adjustToMonthEnd(dayOfMonth: Int) {
    // Only a mismatch triggers the rollback. The month is moved back before getActualMaximum is
    // read, so 3 March with dayOfMonth 31 becomes the last day of February at 00:00:00.000.
    if (get(Calendar.DAY_OF_MONTH) != dayOfMonth) {
        add(Calendar.MONTH, -1)
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}

/**
 * YearMonth扩展函数：返回格式化后的字符串
 */
fun YearMonth.formatYearMonth(zeroPad: Boolean = false): String {
    // March 2024 gives "2024 - 3", or "2024 - 03" with zeroPad.
    return "$year - ${if (zeroPad) "%02d".format(month.value) else month.value}"
}

/**
 * 格式化文件大小
 * @param bytes 文件大小（字节）
 * @return 格式化后的字符串（如：1.2 MB、345 KB）
 */
fun formatFileSize(bytes: Long): String {
    // 负数加上负号显示
    if (bytes < 0) {
        // A negative size is formatted by its magnitude and then prefixed, so -2048 gives "-2 KB".
        return formatFileSize(-bytes).let { "-$it" }
    }
    // 字节单位
    if (bytes < 1024) {
        return "$bytes B"
    }

    // KB单位
    val kb = bytes.toDouble() / 1024
    // Each tier divides by 1024 again: 1536 bytes gives 1.5 and is shown as "1.5 KB". Anything
    // from 1024 GB upward stays in TB.
    if (kb < 1024) {
        return formatDecimal(kb) + " KB"
    }

    // MB单位
    val mb = kb / 1024
    if (mb < 1024) {
        return formatDecimal(mb) + " MB"
    }

    // GB单位
    val gb = mb / 1024
    if (gb < 1024) {
        return formatDecimal(gb) + " GB"
    }
    // TB单位
    val tb = gb / 1024
    return formatDecimal(tb) + " TB"
}

/**
 * 格式化小数，保留1位小数（去除尾随的".0"）
 * @param value 要格式化的数值
 * @return 格式化后的字符串
 */
fun formatDecimal(value: Double): String {
    // Locale.US forces a dot separator so the ".0" check matches in every default locale; 2.04
    // becomes "2.0" and is trimmed to "2", while 2.46 stays "2.5".
    var str = String.format(Locale.US, "%.1f", value)
    // 去除尾随的".0"
    if (str.endsWith(".0")) {
        str = str.substring(0, str.length - 2)
    }
    return str
}


/**
 * 创建一个换行函数，主要是将长度达到4的姓名分成两行显示
 */
fun wrapChineseName(chineseStr: String): String {
    val result = when {
        // 如果字符串超过5，则从中间分成两行
        chineseStr.length > 5 -> {
            // An odd length is first reduced by one, so a 7-character string splits into 3 and 4
            // characters, and a 6-character string into 3 and 3.
            val evenLength = if (chineseStr.length % 2 != 0) chineseStr.length - 1 else chineseStr.length
            chineseStr.substring(0, evenLength/2) + "\n" + chineseStr.substring(evenLength/2)
        }
        // 如果字符串长度为5，则在第2个字符后分成两行
        chineseStr.length == 5 -> {
            chineseStr.substring(0, 2) + "\n" + chineseStr.substring(2)
        }
        // 如果字符串长度为4，则从中间分成两行
        chineseStr.length == 4 -> {
            chineseStr.substring(0, 2) + "\n" + chineseStr.substring(2)
        }
        // 如果字符串长度小于4不做处理
        else -> {
            chineseStr
        }
    }
    return result
}

/**
 * 手机号脱敏：保留前3位，中间以"****"代替
 */
fun String.maskPhoneNumber(): String {
    return when {
        // With 11 characters the first 3 and last 4 stay visible. Lengths 8 to 10 also keep the
        // last 4, so "12345678" becomes "123****5678". Lengths 4 to 7 keep only the first 3, and 3
        // or fewer, including empty, are returned unchanged.
        this.length == 11 -> {
            this.substring(0, 3) + "****" + this.substring(7)
        }

        this.length > 7 -> {
            this.substring(0, 3) + "****" + this.substring(this.length - 4)
        }

        this.length > 3 -> {
            this.substring(0, 3) + "****"
        }

        else -> this
    }
}

/**
 * 将数字转换为中文大写数字
 * @receiver 要转换的整数
 * @return 转换后的字符串，如123 -> 壹佰贰拾叁
 */
fun Int.toChineseNumeral(): String {
    // 中文数字映射
    val numMap = listOf("零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖")
    // 单位映射（个、十、百、千、万、十、百、千、亿）
    val unitMap = listOf("", "拾", "佰", "仟", "万", "拾", "佰", "仟", "亿")
    // 拆分整数的每一位并补单位
    val str = this.toString()
    val length = str.length

    val resultStr = str.indices.map { index ->
        val digit = str[index].digitToInt()
        val unit = unitMap[length - 1 - index]
        "${numMap[digit]}$unit"
    }.joinToString("")

    // The order of steps matters: units after 零 are dropped first, then zeros before 万 are
    // absorbed, then runs of 零 collapse and a trailing 零 is removed unless it is the whole result.
    // 1005 goes from 壹仟零佰零拾伍 to 壹仟零伍, and 10000 ends as 壹万.
    var finalResult = resultStr
    // 去掉零后面的单位
    finalResult = finalResult.replace(Regex("零[拾佰仟]?"), "零")
    // 去掉万前面的零
    finalResult = finalResult.replace(Regex("零+万"), "万").replace("亿万", "亿零")
    // 去重复零
    finalResult = finalResult.replace(Regex("零+"), "零")
    // 去末尾零
    finalResult = if (finalResult != "零") finalResult.replace(Regex("零$"), "") else finalResult
    // A four-character result such as 壹仟零伍 comes back as 壹仟 and 零伍 on two lines.
    return wrapChineseName(finalResult)
}

/**
 * 获取单个Uri指向文件的大小
 * @param context 上下文对象
 * @return 文件大小（字节）
 */
fun Uri.getFileSizeFromUri(context: Context): Long {
    // A null cursor, an empty result, a null size, or any exception such as a missing SIZE column
    // all yield 0. use closes the cursor.
    return runCatching {
        context.contentResolver.query(
            this,
            arrayOf(MediaStore.Images.Media.SIZE),
            null,
            null,
            null
        )?.use { cursor ->
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
            if (cursor.moveToFirst() && !cursor.isNull(columnIndex)) {
                cursor.getLong(columnIndex)
            } else 0L
        } ?: 0L
    }.getOrDefault(0L)
}

/**
 * 计算Uri列表的总文件大小
 * @param context 上下文对象
 * @return 总文件大小（字节）
 */
fun List<Uri>.totalFileSize(context: Context): Long {
    return sumOf { it.getFileSizeFromUri(context) }
}

/**
 * 替换卡片
 *
 * @param list 卡片列表
 * @param card 要替换的卡片
 */
fun replaceCard(list: MutableList<Card>, card: Card) {
    // Only the first card with the same objectId is replaced. If no card matches, the list is left
    // unchanged and the card is not added.
    val index = list.indexOfFirst { it.objectId == card.objectId }
    if (index != -1) {
        list[index] = card
    }
}

/**
 * 以 FormatUtils.x(...) 形式调用的入口，转到上面的扩展函数
 */
object FormatUtils {
    fun maskPhoneNumber(phone: String?): String = phone.orEmpty().maskPhoneNumber()

    fun toChineseNumeral(number: Int): String = number.toChineseNumeral()

    fun getFileSizeFromUri(uri: Uri, context: Context): Long = uri.getFileSizeFromUri(context)

    fun totalFileSize(uris: List<Uri>, context: Context): Long = uris.totalFileSize(context)
}

/** 手机号脱敏（普通函数形式），null 按空串处理 */
@JvmName("maskPhoneNumberOf")
fun maskPhoneNumber(phone: String?): String = phone.orEmpty().maskPhoneNumber()

/** YearMonth 格式化（普通函数形式） */
fun formatYearMonth(yearMonth: YearMonth): String = yearMonth.formatYearMonth()
