/*
 * Draws `value` at the centre with neighbouring rows above and below, shifted by `offset` for
 * sub-row movement. Drags, flings and animations all feed pixels into `moveBy`. Each time the
 * offset passes half a row, `moveBy` calls `stepBy`, which changes `value` and calls the listener.
 * `settle` and `scrollByRows` animate the remaining offset with OverScroller, and `computeScroll`
 * feeds the scroller's progress back through `moveBy`. Setting `value` from code drops the offset
 * and notifies no one.
 */
package com.fendato.days.common.ui.date_time_picker.number_picker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.OverScroller
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A wheel number picker drawn by itself: the value nearest the centre is the selected one and is
 * drawn with its own size, colour, weight and typeface. Like the platform picker it offers
 * min/max/value, displayed values and wrapping, and reports every step to [OnValueChangeListener].
 */
class NumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called once per row stepped, not once per gesture: a fling across five rows gives five
     * calls.
     */
    fun interface OnValueChangeListener {
        fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int)
    }

    fun interface Formatter {
        fun format(value: Int): String
    }

    var minValue: Int = 0
        set(v) {
            field = v
            // Raising min above max lifts max to match, and the value is pulled into range.
            if (maxValue < v) maxValue = v
            if (value < v) value = v
            invalidate()
        }

    var maxValue: Int = 0
        set(v) {
            field = v
            // Lowering max below min drops min to match, and the value is pulled into range.
            if (minValue > v) minValue = v
            if (value > v) value = v
            invalidate()
        }

    /**
     * Setting the value moves the wheel without calling the listener, as the platform picker does.
     */
    var value: Int = 0
        set(v) {
            // The upper bound is at least `minValue`, so `coerceIn` cannot throw on an empty
            // range.
            val coerced = v.coerceIn(minValue, max(minValue, maxValue))
            // A changed value snaps the wheel to rest. This is why `stepBy` saves and restores the
            // offset.
            if (coerced != field) offset = 0f
            field = coerced
            invalidate()
        }

    /**
     * Entry 0 is shown for `minValue`, entry 1 for `minValue + 1`, and so on.
     */
    var displayedValues: Array<String>? = null
        set(v) {
            field = v
            requestLayout()
            invalidate()
        }

    var wrapSelectorWheel: Boolean = true
        set(v) {
            field = v
            invalidate()
        }

    var formatter: Formatter? = null
        set(v) {
            field = v
            invalidate()
        }

    var typeface: Typeface? = null
        set(v) {
            field = v
            applyPaints()
        }

    /**
     * Number of rows shown; the selected row is the middle one.
     */
    var visibleItems: Int = 5
        set(v) {
            // Forced to an odd count of at least 3, so a middle row exists: 4 becomes 5, and 2
            // becomes 3.
            field = max(3, v or 1)
            requestLayout()
        }

    private var selectedTypeface: Typeface? = null
    private var textBold = false
    private var selectedTextBold = false
    private var textColor = Color.parseColor("#999999")
    private var selectedTextColor = Color.parseColor("#333333")
    private var textSizePx = sp(15f)
    private var selectedTextSizePx = sp(17f)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    private var listener: OnValueChangeListener? = null

    /**
     * How far the wheel is drawn off its resting place, in pixels; positive moves rows down.
     */
    private var offset = 0f
    /**
     * Only the y axis is used; `lastScrollerY` turns the scroller's position into per-frame
     * deltas.
     */
    private val scroller = OverScroller(context)
    private var lastScrollerY = 0
    private var velocityTracker: VelocityTracker? = null
    private var lastTouchY = 0f
    private var downY = 0f
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFling = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFling = ViewConfiguration.get(context).scaledMaximumFlingVelocity

    init {
        // FrameLayout skips `onDraw` unless this flag is cleared.
        setWillNotDraw(false)
        isClickable = true
        applyPaints()
    }

    fun setOnValueChangedListener(listener: OnValueChangeListener?) {
        this.listener = listener
    }

    /**
     * Sizes are in pixels; DateTimePicker converts from dp before calling.
     */
    fun setTextSize(px: Float) {
        textSizePx = px
        applyPaints()
        requestLayout()
    }

    fun setSelectedTextSize(px: Float) {
        selectedTextSizePx = px
        applyPaints()
        requestLayout()
    }

    fun setTextColor(color: Int) {
        textColor = color
        applyPaints()
    }

    fun setSelectedTextColor(color: Int) {
        selectedTextColor = color
        applyPaints()
    }

    fun setTextBold(bold: Boolean) {
        textBold = bold
        applyPaints()
    }

    fun setSelectedTextBold(bold: Boolean) {
        selectedTextBold = bold
        applyPaints()
    }

    fun setSelectedTypeface(typeface: Typeface?) {
        selectedTypeface = typeface
        applyPaints()
    }

    private fun applyPaints() {
        paint.textSize = textSizePx
        paint.color = textColor
        paint.typeface = typeface
        paint.isFakeBoldText = textBold
        selectedPaint.textSize = selectedTextSizePx
        selectedPaint.color = selectedTextColor
        // The selected row falls back to the general typeface.
        selectedPaint.typeface = selectedTypeface ?: typeface
        selectedPaint.isFakeBoldText = selectedTextBold
        invalidate()
    }

    private fun sp(v: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, resources.displayMetrics)

    /**
     * Out-of-range indices fall back to the formatter, then to the plain number.
     */
    private fun textOf(v: Int): String {
        val values = displayedValues
        if (values != null) {
            val index = v - minValue
            if (index in values.indices) return values[index]
        }
        return formatter?.format(v) ?: v.toString()
    }

    private val itemHeight: Float
        get() = if (height > 0) height.toFloat() / visibleItems else max(textSizePx, selectedTextSizePx) * 2.2f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val rowHeight = max(textSizePx, selectedTextSizePx) * 2.2f
        var widest = 0f
        val values = displayedValues
        if (values != null) {
            values.forEach { widest = max(widest, selectedPaint.measureText(it)) }
        } else {
            widest = max(selectedPaint.measureText(textOf(minValue)), selectedPaint.measureText(textOf(maxValue)))
        }
        // The extra row height adds side margin around the widest label, which is measured with
        // the larger selected paint.
        val desiredW = (widest + paddingLeft + paddingRight + rowHeight).roundToInt()
        val desiredH = (rowHeight * visibleItems).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(desiredW, widthMeasureSpec), resolveSize(desiredH, heightMeasureSpec))
        for (i in 0 until childCount) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (maxValue < minValue) return
        val itemH = itemHeight
        val centerY = height / 2f
        val centerX = width / 2f
        // One extra row is drawn on each side, so rows sliding in are already painted. With 5
        // visible rows, i runs from -3 to 3.
        val half = visibleItems / 2 + 1
        val count = maxValue - minValue + 1
        for (i in -half..half) {
            var v = value + i
            if (v < minValue || v > maxValue) {
                if (!wrapSelectorWheel || count <= 1) continue
                // Wraps into range: with 0..59, -1 becomes 59 and 60 becomes 0.
                v = minValue + Math.floorMod(v - minValue, count)
            }
            val y = centerY + i * itemH + offset
            val distance = abs(y - centerY)
            // Only the row within half a row of the centre uses the selected paint, so the styles
            // swap as a row crosses the midpoint.
            val selected = distance < itemH / 2
            val p = if (selected) selectedPaint else paint
            // Fades with distance from 255 at the centre down to 77 at the outer rows.
            p.alpha = (255 * (1f - min(1f, distance / (itemH * (half + 0.5f))) * 0.7f)).roundToInt()
            // Shifts by half the glyph height, so the text is vertically centred on y.
            val baseline = y - (p.descent() + p.ascent()) / 2
            canvas.drawText(textOf(v), centerX, baseline, p)
        }
    }

    private fun canStep(step: Int): Boolean {
        // With wrapping and at least two values, any step is allowed.
        if (wrapSelectorWheel && maxValue > minValue) return true
        val target = value + step
        return target in minValue..maxValue
    }

    private fun stepBy(step: Int) {
        val old = value
        val count = maxValue - minValue + 1
        var target = old + step
        if (target < minValue || target > maxValue) {
            // Only reachable through `canStep`, so wrapping here happens only when
            // `wrapSelectorWheel` is on.
            target = minValue + Math.floorMod(target - minValue, count)
        }
        // The field is set directly so the drawing offset is kept while scrolling.
        val keep = offset
        value = target
        offset = keep
        if (old != target) listener?.onValueChange(this, old, target)
    }

    /**
     * Moves the wheel by [dy] pixels, stepping the value each time a neighbouring row passes the
     * centre; without wrapping the wheel stops at the ends.
     */
    private fun moveBy(dy: Float) {
        val itemH = itemHeight
        // For example, with row height 100 and offset 40, a drag of 20 makes 60. That passes 50,
        // so the value steps down by one and the offset becomes -40.
        offset += dy
        while (offset >= itemH / 2) {
            if (!canStep(-1)) {
                offset = min(offset, 0f)
                scroller.forceFinished(true)
                break
            }
            offset -= itemH
            stepBy(-1)
        }
        while (offset <= -itemH / 2) {
            if (!canStep(1)) {
                offset = max(offset, 0f)
                scroller.forceFinished(true)
                break
            }
            offset += itemH
            stepBy(1)
        }
        // At a non-wrapping end, the wheel cannot be pulled past the last row.
        if (!canStep(-1) && offset > 0) offset = 0f
        if (!canStep(1) && offset < 0) offset = 0f
        invalidate()
    }

    /**
     * Every touch goes to this view, so child views never receive touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
                // Keeps a scrolling parent from taking the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                lastTouchY = event.y
                downY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Movement under the touch slop counts as a tap, not a drag.
                if (!dragging && abs(event.y - downY) > touchSlop) dragging = true
                if (dragging) moveBy(event.y - lastTouchY)
                lastTouchY = event.y
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    val tracker = velocityTracker
                    tracker?.computeCurrentVelocity(1000, maxFling.toFloat())
                    val vy = tracker?.yVelocity?.toInt() ?: 0
                    if (abs(vy) > minFling) {
                        lastScrollerY = 0
                        // The bounds are wide enough that the fling itself never clamps; `moveBy`
                        // stops it at the ends instead.
                        scroller.fling(0, 0, 0, vy, 0, 0, Int.MIN_VALUE / 2, Int.MAX_VALUE / 2)
                        postInvalidateOnAnimation()
                    } else {
                        settle()
                    }
                } else {
                    // A tap above or below the centre moves one row towards it.
                    val rows = ((event.y - height / 2f) / itemHeight).roundToInt()
                    // With height 500 and row height 100, a tap at y 380 gives 1.3, which rounds
                    // to 1, so the value rises by one.
                    if (rows != 0) scrollByRows(rows) else settle()
                    performClick()
                }
                dragging = false
                releaseTracker()
                parent?.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture is snapped to the nearest row, with no fling.
                dragging = false
                settle()
                releaseTracker()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun releaseTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    private fun scrollByRows(rows: Int) {
        lastScrollerY = 0
        // The offset is subtracted so the wheel lands exactly on a row.
        scroller.startScroll(0, 0, 0, (-rows * itemHeight - offset).roundToInt(), 200)
        postInvalidateOnAnimation()
    }

    private fun settle() {
        // Less than half a pixel is snapped straight to 0 with no animation.
        if (abs(offset) < 0.5f) {
            offset = 0f
            invalidate()
            return
        }
        lastScrollerY = 0
        scroller.startScroll(0, 0, 0, (-offset).roundToInt(), 150)
        postInvalidateOnAnimation()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            val y = scroller.currY
            moveBy((y - lastScrollerY).toFloat())
            lastScrollerY = y
            // When the scroller is done, any offset left over is snapped to a row.
            if (scroller.isFinished) settle() else postInvalidateOnAnimation()
        } else if (offset != 0f && !dragging && velocityTracker == null) {
            settle()
        }
    }
}
