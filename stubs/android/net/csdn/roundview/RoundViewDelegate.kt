// Stand-in for the net.csdn.roundview library (no registry serves it): keeps a view's fill, stroke and
// corner radius and draws them as a GradientDrawable background. XML attributes, when the app declares
// them: rv_backgroundColor, rv_strokeColor, rv_strokeWidth, rv_cornerRadius, rv_isRadiusHalfHeight.
package net.csdn.roundview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

class RoundViewDelegate(private val view: View, context: Context, attrs: AttributeSet?) {

    var backgroundColor: Int = Color.TRANSPARENT
        private set
    var strokeColor: Int = Color.TRANSPARENT
        private set
    var strokeWidth: Int = 0
        private set
    var cornerRadius: Float = 0f
        private set
    var isRadiusHalfHeight: Boolean = false
        private set

    private val drawable = GradientDrawable()

    /** Until an rv_ attribute or a setter is used, the view keeps its own background. */
    private var active = false

    init {
        if (attrs != null) readAttributes(context, attrs)
        update()
    }

    fun setBackgroundColor(color: Int) {
        active = true
        backgroundColor = color
        update()
    }

    fun setStrokeColor(color: Int) {
        active = true
        strokeColor = color
        update()
    }

    /** In pixels. */
    fun setStrokeWidth(width: Int) {
        active = true
        strokeWidth = width
        update()
    }

    /** In pixels. */
    fun setCornerRadius(radius: Float) {
        active = true
        cornerRadius = radius
        update()
    }

    fun setIsRadiusHalfHeight(halfHeight: Boolean) {
        active = true
        isRadiusHalfHeight = halfHeight
        update()
    }

    /** The radius actually drawn, in pixels. */
    fun effectiveRadius(): Float = if (isRadiusHalfHeight) view.height / 2f else cornerRadius

    fun update() {
        if (!active) return
        drawable.setColor(backgroundColor)
        drawable.setStroke(strokeWidth, strokeColor)
        drawable.cornerRadius = effectiveRadius()
        if (view.background !== drawable) view.background = drawable else drawable.invalidateSelf()
        view.invalidateOutline()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val res = context.resources
        val ids = NAMES.map { res.getIdentifier(it, "attr", context.packageName) }
        // obtainStyledAttributes wants the ids in ascending order.
        val present = NAMES.indices.filter { ids[it] != 0 }.sortedBy { ids[it] }
        if (present.isEmpty()) return
        val a = context.obtainStyledAttributes(attrs, present.map { ids[it] }.toIntArray())
        try {
            present.forEachIndexed { i, nameIndex ->
                if (!a.hasValue(i)) return@forEachIndexed
                active = true
                when (NAMES[nameIndex]) {
                    "rv_backgroundColor" -> backgroundColor = a.getColor(i, backgroundColor)
                    "rv_strokeColor" -> strokeColor = a.getColor(i, strokeColor)
                    "rv_strokeWidth" -> strokeWidth = a.getDimensionPixelSize(i, strokeWidth)
                    "rv_cornerRadius" -> cornerRadius = a.getDimension(i, cornerRadius)
                    "rv_isRadiusHalfHeight" -> isRadiusHalfHeight = a.getBoolean(i, isRadiusHalfHeight)
                }
            }
        } finally {
            a.recycle()
        }
    }

    private companion object {
        val NAMES = arrayOf("rv_backgroundColor", "rv_strokeColor", "rv_strokeWidth", "rv_cornerRadius", "rv_isRadiusHalfHeight")
    }
}
