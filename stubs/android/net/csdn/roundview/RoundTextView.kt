// Stand-in for net.csdn.roundview.RoundTextView (no registry serves the library): an AppCompatTextView drawn with the
// rounded fill and stroke kept by its RoundViewDelegate.
package net.csdn.roundview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class RoundTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    val delegate = RoundViewDelegate(this, context, attrs)

    fun setStrokeColor(color: Int) = delegate.setStrokeColor(color)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (delegate.isRadiusHalfHeight) delegate.update()
    }
}
