package ui.sizing

import coil3.size.Dimension

/**
 * 用于处理 [Size] 对象的实用工具类。
 */
object SizeUtils {

    /** 创建一个尺寸为 (width, height) 的 [Size] 对象。 */
    fun create(width: Int, height: Int): Size {
        return Size(Dimension(width), Dimension(height))
    }

    /** 如果尺寸为 [Size.ORIGINAL]，则返回 true。 */
    fun isOriginal(size: Size): Boolean {
        // Structural equality: a separately built Size with equal dimensions also matches.
        return size == Size.ORIGINAL
    }
}
