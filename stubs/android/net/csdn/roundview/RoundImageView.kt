// Stand-in for net.csdn.roundview.RoundImageView (no registry serves the library): an AppCompatImageView drawn with the
// rounded fill and stroke kept by its RoundViewDelegate.
package net.csdn.roundview

import android.content.Context
import android.util.AttributeSet
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

open class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    val delegate = RoundViewDelegate(this, context, attrs)

    init {
        // The image (and any plain background colour) is clipped to the rounded shape.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, delegate.effectiveRadius())
            }
        }
        clipToOutline = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (delegate.isRadiusHalfHeight) delegate.update()
    }
}
