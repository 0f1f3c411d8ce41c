// Stand-in for net.csdn.roundview.RoundFrameLayout (no registry serves the library): a FrameLayout drawn with the
// rounded fill and stroke kept by its RoundViewDelegate.
package net.csdn.roundview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class RoundFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val delegate = RoundViewDelegate(this, context, attrs)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (delegate.isRadiusHalfHeight) delegate.update()
    }
}
