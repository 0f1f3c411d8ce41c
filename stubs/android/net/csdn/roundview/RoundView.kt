// Stand-in for net.csdn.roundview.RoundView (no registry serves the library): a View drawn with the
// rounded fill and stroke kept by its RoundViewDelegate.
package net.csdn.roundview

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class RoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val delegate = RoundViewDelegate(this, context, attrs)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (delegate.isRadiusHalfHeight) delegate.update()
    }
}
