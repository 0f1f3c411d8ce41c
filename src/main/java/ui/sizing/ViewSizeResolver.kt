package ui.sizing

import android.view.View

/**
 * 基于 [view] 解析视图尺寸。
 */
interface ViewSizeResolver {
    /**
     * 对视图的强引用。
     *
     * 警告：注意任何将视图放入缓存中的操作，因为这可能会导致内存泄漏。
     */
    val view: View

    /**
     * 如果为 true，则在计算视图大小时减去视图的 padding。
     */
    val subtractPadding: Boolean
}
