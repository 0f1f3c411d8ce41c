/*
 * Draws a bar lineThickness pixels tall across the full width, filled with a horizontal gradient
 * that fades out at both sides, and a looping animator moves it from top to bottom and back. lineY
 * is a 0 to 1 fraction of the height, and its setter triggers a redraw. The animator runs only
 * while the view is attached, and nothing is drawn until onSizeChanged has built the gradient.
 */
package com.fendato.days.common.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import app.res.ColorResIds

/**
 * 激光扫描线效果控件。
 * 一条渐变横线在容器中从顶部扫到底部，循环反复。
 */
class LaserLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 当前扫描位置 (0.0 - 1.0)
    private var lineY = 0f
        set(value) {
            field = value; invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL

    }

    private var animator: ValueAnimator? = null
    /**
     * Colours are resolved once at construction and pair with gradientPositions: clear at the
     * sides, laserEdge at 20% and 80% of the width, and laserCenter in the middle.
     */
    private val gradientColors = intArrayOf(
        Color.TRANSPARENT,
        ContextCompat.getColor(context, ColorResIds.laserEdge),
        ContextCompat.getColor(context, ColorResIds.laserCenter), // 高亮色
        ContextCompat.getColor(context, ColorResIds.laserEdge),
        Color.TRANSPARENT
    )
    private val gradientPositions = floatArrayOf(0.0f, 0.2f, 0.5f,0.8f, 1.0f)


    private var gradient: LinearGradient? = null
    private val lineThickness = 10f // 线条粗细

    /**
     * 开始循环扫描动画
     */
    fun startSweep() {
        // Stopping first keeps repeated calls from leaving two animators running.
        stopSweep()

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 3000
            repeatCount = ValueAnimator.INFINITE
            // REVERSE runs 0 to 1 and then 1 to 0, so one full round trip takes 6 s.
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()

            addUpdateListener { animation ->
                lineY = animation.animatedValue as Float
            }
            start()
        }
    }

    fun stopSweep() {
        animator?.cancel()
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSweep()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopSweep()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (gradient == null) return

        // Example: height 400 and lineY 0.5 give a bar from 195 to 205. At lineY 0, half of the
        // bar lies above the view.
        val y = lineY * height
        val top = y - lineThickness / 2
        val bottom = y + lineThickness / 2

        // 画一个矩形条
        canvas.drawRect(0f, top, width.toFloat(), bottom, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 创建渐变 Shader
        gradient = LinearGradient(
            0f, 0f,         // 起点
            w.toFloat(), 0f, // 终点（水平方向）
            gradientColors,
            gradientPositions,
            Shader.TileMode.CLAMP
        )
        paint.shader = gradient
    }
}
