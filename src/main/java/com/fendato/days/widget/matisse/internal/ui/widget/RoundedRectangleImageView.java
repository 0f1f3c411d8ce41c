/*
 * Clips the image to a rounded rectangle. The clip path is rebuilt whenever the view's size
 * changes, and each draw applies it around the superclass's own drawing.
 */
package com.fendato.days.widget.matisse.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is clipped to a rectangle with rounded corners (album covers).
 */
public class RoundedRectangleImageView extends AppCompatImageView {

    private static final float RADIUS_DP = 4f;

    private final float radius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundedRectangleImageView(Context context) {
        this(context, null);
    }

    public RoundedRectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 4dp radius is converted to pixels once here; for example, density 2.5 gives 10 px.
        radius = RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangle covers the whole view, so the corners are rounded at the view bounds.
        rect.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore confine the clip to this image draw, leaving later drawing on the
        // canvas unclipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
