/*
 * Clips an image to a shape with one edge drawn as a quadratic curve. arcPosition picks the edge
 * (0 top, 1 bottom, 2 left, 3 right), the sign of arcHeight picks between two forms, and its
 * absolute value sets the depth. The path is rebuilt from the current size on every onDraw, so the
 * invalidating setters are enough for a change to show.
 */
package com.fendato.days.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.res.ProgressStyleable
import kotlin.math.abs

class ArcImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {

    val arcPath = Path()
    var arcHeight = 0f
        set(value) {
            field = value; invalidate()
        }
    var arcPosition = 0
        set(value) {
            field = value; invalidate()
        }

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, ProgressStyleable.arcImageView, 0, 0)
            arcHeight = typedArray.getDimension(ProgressStyleable.arcHeight, 0f)
            arcPosition = typedArray.getInt(ProgressStyleable.arcPosition, 0)
            typedArray.recycle()
        }
    }

    /**
     * Any other arcPosition adds no contour, so the clip is empty and none of the image shows.
     */
    fun buildPath(w: Int, h: Int) {
        arcPath.reset()
        val ww = w.toFloat();
        val hh = h.toFloat();
        val abs = abs(arcHeight);
        val up = arcHeight > 0
        when (arcPosition) {

            0 -> {
                // The control point at -abs puts the curve's midpoint at y = 0. With arcHeight 20,
                // the corners sit at y 20 and the centre touches the top.
                if (up) {
                    arcPath.moveTo(0f, abs)
                    arcPath.quadTo(ww / 2f, -abs, ww, abs)
                    arcPath.lineTo(ww, hh)
                    arcPath.lineTo(0f, hh)
                } else {
                    // For arcHeight -20 the corners are at y 40 and the curve's centre is at y 20,
                    // so the image starts lower but still curves upward.
                    arcPath.moveTo(0f, abs * 2)
                    arcPath.quadTo(ww / 2f, 0f, ww, abs * 2)
                    arcPath.lineTo(ww, hh)
                    arcPath.lineTo(0f, hh)
                }
            }

            1 -> {
                if (up) {
                    arcPath.moveTo(0f, 0f)
                    arcPath.lineTo(0f, hh - abs)
                    arcPath.quadTo(ww / 2f, hh + abs, ww, hh - abs)
                    arcPath.lineTo(ww, 0f)
                } else {
                    arcPath.moveTo(0f, 0f)
                    arcPath.lineTo(0f, hh)
                    arcPath.lineTo(ww, hh)
                    arcPath.lineTo(ww, 0f)
                    // A second contour, traced in the opposite direction to the rectangle, forms a
                    // lens between the bottom edge and a curve rising to hh - abs. Under the
                    // default winding fill this lens is cut out of the clip.
                    arcPath.moveTo(0f, hh)
                    arcPath.quadTo(ww / 2f, hh - 2 * abs, ww, hh)
                }
            }

            2 -> {
                if (up) {
                    arcPath.moveTo(abs, 0f)
                    arcPath.quadTo(-abs, hh / 2f, abs, hh)
                    arcPath.lineTo(ww, hh)
                    arcPath.lineTo(ww, 0f)
                } else {
                    arcPath.moveTo(abs * 2, 0f)
                    arcPath.quadTo(0f, hh / 2f, abs * 2, hh)
                    arcPath.lineTo(ww, hh)
                    arcPath.lineTo(ww, 0f)
                }
            }

            3 -> {
                if (up) {
                    arcPath.moveTo(0f, 0f)
                    arcPath.lineTo(ww - abs, 0f)
                    arcPath.quadTo(ww + abs, hh / 2f, ww - abs, hh)
                    arcPath.lineTo(0f, hh)
                } else {
                    arcPath.moveTo(0f, 0f)
                    arcPath.lineTo(ww, 0f)
                    arcPath.lineTo(ww, hh)
                    arcPath.lineTo(0f, hh)
                    arcPath.moveTo(ww, 0f)
                    arcPath.quadTo(ww - 2 * abs, hh / 2f, ww, hh)
                }
            }
        }
        arcPath.close()
    }

    /**
     * The save and restore keep the clip limited to this image's own drawing.
     */
    override fun onDraw(canvas: Canvas) {
        buildPath(width, height)
        canvas.save()
        canvas.clipPath(arcPath)
        super.onDraw(canvas)
        canvas.restore()
    }
}
