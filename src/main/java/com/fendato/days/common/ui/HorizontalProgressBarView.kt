/*
 * Draws a horizontal progress bar: a round-capped track, a fill from the left up to
 * displayedProgress on a 0 to 100 scale, a percent label above that follows the fill's end, and
 * start and end labels below. setProgress jumps straight to a value. setProgressAnimated only
 * builds a linear animator from the drawn value to the new target, and startProgressAnimation then
 * plays it. progress holds the target and displayedProgress holds what is drawn. Setters return
 * the view for chaining, and those that change heights also request a layout.
 */
package com.fendato.days.common.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import kotlin.math.round

/**
 * No custom attributes are read from attrs; colours, sizes and labels are changed through the
 * setters below.
 */
class HorizontalProgressBarView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    // Paints
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val percentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Customizable properties with defaults
    private var trackColor = Color.rgb(225, 229, 232)
    private var fillColor = Color.rgb(246, 107, 18)
    private var percentTextColor = Color.BLACK
    private var labelColor = Color.rgb(102, 102, 102)
    /**
     * Width in pixels, shared by both stroke paints and by the height sums in onMeasure and
     * onDraw.
     */
    private var strokeWidth = dpToPx(6)
    private var percentTextSize = spToPx(12)
    private var labelTextSize = spToPx(12)
    private var titleTypeface: Typeface? = null
    private var valueTypeface: Typeface? = null
    /**
     * gapTop separates the percent text from the stroke, and gapBottom separates the stroke from
     * the labels.
     */
    private var gapTop = dpToPx(6)
    private var gapBottom = dpToPx(6)

    // Internal state
    private var progress = 0f
    /**
     * progress is the target; displayedProgress is what onDraw shows, and it trails the target
     * while an animation runs.
     */
    private var displayedProgress = 0f
    private var startLabel = "0"
    private var endLabel = "100"

    // Animation
    private var progressAnimator: ValueAnimator? = null
    private var animDuration = 1000
    private var animDelay = 0
    private var progressListener: ((Float) -> Unit)? = null
    /**
     * The track end points are inset by half the stroke so the round caps stay inside the padding.
     */
    private var trackLeft = 0f
    private var trackRight = 0f
    private var trackY = 0f

    /**
     * This block must follow the property initializers above, which Kotlin runs in declaration
     * order, so initPaints sees the default colours and sizes.
     */
    init {
        initPaints()
    }

    private fun initPaints() {
        // Track paint
        trackPaint.apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@HorizontalProgressBarView.strokeWidth.toFloat()
            color = trackColor
            isAntiAlias = true
        }

        // Active fill paint
        fillPaint.apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@HorizontalProgressBarView.strokeWidth.toFloat()
            color = fillColor
            isAntiAlias = true
        }

        // Percentage text paint
        percentPaint.apply {
            textAlign = Paint.Align.CENTER
            textSize = percentTextSize.toFloat()
            color = percentTextColor
            isAntiAlias = true
            titleTypeface?.let { typeface = it }
        }

        // Labels paint
        labelPaint.apply {
            textAlign = Paint.Align.LEFT
            textSize = labelTextSize.toFloat()
            color = labelColor
            isAntiAlias = true
            valueTypeface?.let { typeface = it }
        }
    }

    /**
     * Height is the sum of padding, both text line heights, both gaps and the stroke. With 16 px
     * lines, 6 px gaps, a 6 px stroke and no padding, that is 50 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure text heights
        val percentMetrics = percentPaint.fontMetricsInt
        val percentTextHeight = percentMetrics.bottom - percentMetrics.top

        val labelMetrics = labelPaint.fontMetricsInt
        val labelTextHeight = labelMetrics.bottom - labelMetrics.top

        // Calculate total height
        val totalHeight = paddingTop +
                percentTextHeight + gapTop + strokeWidth + gapBottom + labelTextHeight +
                paddingBottom

        val width = resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = resolveSize(totalHeight, heightMeasureSpec)

        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateTrackGeometry(w)
    }

    /**
     * Example: width 300, no padding and stroke 6 give trackLeft 3 and trackRight 297. trackY is
     * the stroke's centre, placed below the percent text and gapTop.
     */
    private fun updateTrackGeometry(w: Int) {
        // Calculate track dimensions
        trackLeft = paddingLeft + strokeWidth / 2f
        trackRight = w - paddingRight - strokeWidth / 2f

        // Calculate vertical positions
        val percentMetrics = percentPaint.fontMetricsInt
        val percentTextHeight = percentMetrics.bottom - percentMetrics.top
        // trackY is computed from the paints as they are now.
        trackY = paddingTop + percentTextHeight + gapTop + strokeWidth / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The geometry is recomputed here too, because setters can change the stroke or text size
        // without any size change.
        updateTrackGeometry(width)

        // Draw background track
        canvas.drawLine(trackLeft, trackY, trackRight, trackY, trackPaint)

        // Calculate and draw active progress
        val progressWidth = trackRight - trackLeft
        // Example: displayedProgress 40 on a track from 3 to 297 puts the fill end at 3 + 294 ×
        // 0.4 = 120.6. The clamp keeps it on the track.
        var activeProgressX = trackLeft + progressWidth * (displayedProgress / 100f)
        activeProgressX = minOf(maxOf(activeProgressX, trackLeft), trackRight)

        if (activeProgressX > trackLeft) {
            canvas.drawLine(trackLeft, trackY, activeProgressX, trackY, fillPaint)
        }

        // Draw percentage text
        val percentMetrics = percentPaint.fontMetricsInt
        val percentTextHeight = percentMetrics.bottom - percentMetrics.top
        // The baseline is placed so the midpoint of the text's ascent and descent lands at the
        // centre of its band at the top.
        val percentY =
            paddingTop + percentTextHeight / 2f - (percentMetrics.ascent + percentMetrics.descent) / 2f

        // toInt truncates, so 99.9 shows as 99%.
        val percentText = "${displayedProgress.toInt()}%"
        val textWidth = percentPaint.measureText(percentText)
        // The label is centred on the fill end but held within the track: with text 30 px wide and
        // trackLeft 3, it is never centred left of 18.
        val percentX = minOf(
            maxOf(activeProgressX, trackLeft + textWidth / 2f),
            trackRight - textWidth / 2f
        )

        canvas.drawText(percentText, percentX, percentY, percentPaint)

        // Draw labels
        val labelMetrics = labelPaint.fontMetricsInt
        val labelTextHeight = labelMetrics.bottom - labelMetrics.top
        val labelY = paddingTop + percentTextHeight + gapTop + strokeWidth + gapBottom +
                labelTextHeight / 2f - (labelMetrics.ascent + labelMetrics.descent) / 2f

        // The alignment is set before each label so the start text begins at trackLeft and the end
        // text ends at trackRight.
        labelPaint.textAlign = Paint.Align.LEFT
        canvas.drawText(startLabel, trackLeft, labelY, labelPaint)

        labelPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText(endLabel, trackRight, labelY, labelPaint)
    }

    // ------- Public APIs -------
    /**
     * @param px stroke width in pixels
     */
    fun setTrackStrokeWidth(px: Int): HorizontalProgressBarView {
        // Stroke width feeds the measured height, so this calls requestLayout as well as
        // invalidate.
        strokeWidth = px
        trackPaint.strokeWidth = px.toFloat()
        fillPaint.strokeWidth = px.toFloat()
        requestLayout()
        invalidate()
        return this
    }

    fun setPercentColor(color: Int): HorizontalProgressBarView {
        percentTextColor = color
        percentPaint.color = color
        invalidate()
        return this
    }

    /**
     * @param px text size in pixels
     */
    fun setPercentTextSize(px: Int): HorizontalProgressBarView {
        percentTextSize = px
        percentPaint.textSize = px.toFloat()
        requestLayout()
        invalidate()
        return this
    }

    /**
     * @param px text size in pixels
     */
    fun setLabelTextSize(px: Int): HorizontalProgressBarView {
        labelTextSize = px
        labelPaint.textSize = px.toFloat()
        requestLayout()
        invalidate()
        return this
    }

    fun setFillColor(color: Int): HorizontalProgressBarView {
        fillColor = color
        fillPaint.color = color
        invalidate()
        return this
    }

    fun setTrackColor(color: Int): HorizontalProgressBarView {
        trackColor = color
        trackPaint.color = color
        invalidate()
        return this
    }

    /**
     * The Res variants resolve a colour resource through the view's context and pass it to the
     * matching setter.
     */
    fun setPercentColorRes(colorResId: Int) = setPercentColor(
        ContextCompat.getColor(context, colorResId)
    )

    fun setFillColorRes(colorResId: Int) = setFillColor(
        ContextCompat.getColor(context, colorResId)
    )

    fun setTrackColorRes(colorResId: Int) = setTrackColor(
        ContextCompat.getColor(context, colorResId)
    )


    fun setLabelColorRes(colorResId: Int) = setLabelColor(
        ContextCompat.getColor(context, colorResId)
    )

    fun setLabelColor(@ColorInt labelColor: Int): HorizontalProgressBarView {
        this.labelColor = labelColor
        labelPaint.color = labelColor
        invalidate()
        return this
    }


    /**
     * This only invalidates, because the measured height uses font metrics, not the label strings.
     */
    fun setLabels(start: String, end: String): HorizontalProgressBarView {
        startLabel = start
        endLabel = end
        invalidate()
        return this
    }

    /**
     * Cancels and drops any animator so it cannot overwrite the new value, then sets the target
     * and the drawn value together. An input of 120 is clamped to 100.
     */
    fun setProgress(p: Float) = apply {
        val clampedProgress = clamp(p, 0f, 100f)
        progressAnimator?.cancel()
        progressAnimator = null
        progress = clampedProgress
        displayedProgress = clampedProgress
        progressListener?.invoke(roundProgress(clampedProgress))
        invalidate()
    }

    /**
     * Starts from the value now on screen, even mid-animation. The animator is only built here;
     * startProgressAnimation must be called to play it.
     */
    fun setProgressAnimated(p: Float) = apply {
        val clampedProgress = clamp(p, 0f, 100f)
        val startProgress = displayedProgress

        progress = clampedProgress

        animateProgress(startProgress, clampedProgress)
    }

    /**
     * If setProgress dropped the animator, a new one is built from the drawn value to progress. An
     * existing animator is played from the start value it captured when it was built.
     */
    fun startProgressAnimation() {
        if (progressAnimator == null) {
            animateProgress(displayedProgress, progress)
        }
        progressAnimator?.start()
    }

    private fun animateProgress(startProgress: Float, targetProgress: Float) {
        progressAnimator?.cancel()

        progressAnimator = ValueAnimator.ofFloat(startProgress, targetProgress).apply {
            duration = animDuration.toLong()
            startDelay = animDelay.toLong()
            interpolator = LinearInterpolator()

            addUpdateListener { animator ->
                displayedProgress = animator.animatedValue as Float
                progressListener?.invoke(roundProgress(displayedProgress))
                invalidate()
            }
        }
    }

    /**
     * Keeps two decimals: 33.3333 becomes round(3333.33) / 100 = 33.33. kotlin.math.round sends
     * ties to the even integer.
     */
    private fun roundProgress(originNum: Float): Float {
        return round(originNum * 100) / 100f
    }

    // ------- Utility methods -------
    private fun dpToPx(dp: Int): Int {
        // The pixel result is truncated: 6 dp at density 2.625 gives 15.75, stored as 15.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics
        ).toInt()
    }

    private fun spToPx(sp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), resources.displayMetrics
        ).toInt()
    }

    private fun clamp(value: Float, min: Float, max: Float) = when {
        value < min -> min
        value > max -> max
        else -> value
    }
}
