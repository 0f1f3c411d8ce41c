// Stand-in for Switcher's SwitcherX (com.bitvale.switcher, not served by any registry): a switch
// View that toggles on click and draws a rounded track with a sliding thumb.
package com.bitvale.switcher

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

open class SwitcherX @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var checked = false
    private var listener: ((Boolean) -> Unit)? = null
    private var animator: ValueAnimator? = null

    /** 0 = thumb at the off end, 1 = at the on end. */
    private var thumbPosition = 0f

    private val onColor = themeAccent()
    private val offColor = Color.rgb(0xCC, 0xCC, 0xCC)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    val isChecked: Boolean
        get() = checked

    init {
        isClickable = true
        setOnClickListener { setChecked(!checked) }
    }

    fun setChecked(checked: Boolean, withAnimation: Boolean = true) {
        if (this.checked == checked) return
        this.checked = checked
        animator?.cancel()
        val target = if (checked) 1f else 0f
        if (withAnimation && isAttachedToWindow) {
            animator = ValueAnimator.ofFloat(thumbPosition, target).apply {
                duration = 200
                addUpdateListener { thumbPosition = it.animatedValue as Float; invalidate() }
                start()
            }
        } else {
            thumbPosition = target
            invalidate()
        }
        listener?.invoke(checked)
    }

    fun setOnCheckedChangeListener(listener: (checked: Boolean) -> Unit) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(dp(48f).toInt(), widthMeasureSpec),
            resolveSize(dp(28f).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        if (w <= 0f || h <= 0f) return
        rect.set(paddingLeft.toFloat(), paddingTop.toFloat(), paddingLeft + w, paddingTop + h)
        paint.color = blend(offColor, onColor, thumbPosition)
        canvas.drawRoundRect(rect, h / 2, h / 2, paint)
        val inset = h * 0.1f
        val radius = h / 2 - inset
        val cx = rect.left + h / 2 + (w - h) * thumbPosition
        paint.color = Color.WHITE
        canvas.drawCircle(cx, rect.centerY(), radius, paint)
    }

    override fun onDetachedFromWindow() {
        animator?.end()
        super.onDetachedFromWindow()
    }

    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics)

    private fun themeAccent(): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT) {
            value.data
        } else {
            Color.rgb(0x48, 0xEA, 0x8B)
        }
    }

    private fun blend(from: Int, to: Int, f: Float): Int {
        fun ch(shift: Int) = (((from shr shift) and 0xFF) + (((to shr shift) and 0xFF) - ((from shr shift) and 0xFF)) * f).toInt()
        return Color.argb(ch(24), ch(16), ch(8), ch(0))
    }
}
