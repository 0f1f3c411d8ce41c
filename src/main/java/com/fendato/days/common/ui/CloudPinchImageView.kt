package com.fendato.days.common.ui

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view for the picture viewer: the picture is fitted to the view, can be zoomed with two
 * fingers or a double tap, and panned while zoomed. While the picture can still pan in the drag
 * direction the parent pager is kept from taking the gesture; at the picture's edge it may page.
 */
class CloudPinchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val MAX_SCALE = 4f
        private const val DOUBLE_TAP_SCALE = 2.5f
    }

    /** Fits the drawable into the view (centre inside). */
    private val baseMatrix = Matrix()

    /** The user's zoom and pan on top of [baseMatrix]. */
    private val userMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val values = FloatArray(9)
    private val rect = RectF()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val current = userScale()
            val target = (current * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            val factor = target / current
            userMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (userScale() <= 1.01f) return false
            val bounds = displayRect() ?: return false
            // At the edge in the drag direction, the parent may take the gesture (next page).
            val atEdge = (distanceX < 0 && bounds.left >= -0.5f) || (distanceX > 0 && bounds.right <= width + 0.5f)
            parent?.requestDisallowInterceptTouchEvent(!atEdge)
            userMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (userScale() > 1.01f) {
                userMatrix.reset()
            } else {
                userMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.x, e.y)
            }
            applyMatrix()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()
    })

    /** False while the superclass constructor runs (it may set a drawable before our fields exist). */
    private var ready = false

    init {
        scaleType = ScaleType.MATRIX
        ready = true
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (ready) resetZoom()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetZoom()
    }

    /**
     * Fits the picture again and drops any zoom or pan.
     */
    fun resetZoom() {
        userMatrix.reset()
        baseMatrix.reset()
        val d = drawable
        if (d != null && width > 0 && height > 0 && d.intrinsicWidth > 0 && d.intrinsicHeight > 0) {
            baseMatrix.setRectToRect(
                RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
        }
        applyMatrix()
    }

    private fun userScale(): Float {
        userMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    private fun displayRect(): RectF? {
        val d = drawable ?: return null
        rect.set(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(userMatrix)
        drawMatrix.mapRect(rect)
        return rect
    }

    /**
     * Keeps the picture centred where it is smaller than the view and its edges outside the view
     * where it is larger, then draws it.
     */
    private fun applyMatrix() {
        val bounds = displayRect()
        if (bounds != null) {
            var dx = 0f
            var dy = 0f
            if (bounds.width() <= width) {
                dx = (width - bounds.width()) / 2f - bounds.left
            } else if (bounds.left > 0) {
                dx = -bounds.left
            } else if (bounds.right < width) {
                dx = width - bounds.right
            }
            if (bounds.height() <= height) {
                dy = (height - bounds.height()) / 2f - bounds.top
            } else if (bounds.top > 0) {
                dy = -bounds.top
            } else if (bounds.bottom < height) {
                dy = height - bounds.bottom
            }
            userMatrix.postTranslate(dx, dy)
        }
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(userMatrix)
        imageMatrix = drawMatrix
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.pointerCount > 1) {
            // Zoomed pictures and two-finger gestures belong to this view.
            parent?.requestDisallowInterceptTouchEvent(userScale() > 1.01f || event.pointerCount > 1)
        }
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
