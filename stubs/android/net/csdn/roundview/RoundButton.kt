// Stand-in for net.csdn.roundview.RoundButton (no registry serves the library): an AppCompatButton drawn with the
// rounded fill and stroke kept by its RoundViewDelegate.
package net.csdn.roundview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

open class RoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    val delegate = RoundViewDelegate(this, context, attrs)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (delegate.isRadiusHalfHeight) delegate.update()
    }
}
