package ui.sizing

import android.view.View

/**
 * 基于给定 [View] 的 [ViewSizeResolver]。
 */
internal data class RealViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean,
) : ViewSizeResolver
