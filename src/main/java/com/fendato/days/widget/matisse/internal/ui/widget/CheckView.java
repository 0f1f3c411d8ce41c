/*
 * Draws a round selection mark whose look comes from two fields, checked and checkedNum. The two
 * setters keep these fields consistent, and each setter calls invalidate so onDraw repaints from
 * the new state. The view asks for a 48dp square, and every other size is a dp constant scaled by
 * the screen density read once in the constructor.
 */
package com.fendato.days.widget.matisse.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round selection mark of a media item. Unselected it is a white ring; selected it is a
 * filled circle holding either a check mark ({@link #setChecked}) or the item's number in the
 * selection ({@link #setCheckedNum}, for a countable selection; 0 or less means not selected).
 */
public class CheckView extends View {

    private static final float SIZE_DP = 48f;
    private static final float RADIUS_DP = 11f;
    private static final float STROKE_DP = 2f;

    private final float density;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path checkPath = new Path();

    /**
     * A positive checkedNum always comes with checked set to true, while checked with a zero count
     * means the check-mark look.
     */
    private boolean checked;
    private int checkedNum;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(STROKE_DP * density);
        ringPaint.setColor(0xffffffff);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xfff66b12);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(STROKE_DP * density);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
        markPaint.setStrokeJoin(Paint.Join.ROUND);
        markPaint.setColor(0xffffffff);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12f * density);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Clearing the number makes onDraw choose the check mark over a digit.
        this.checkedNum = 0;
        invalidate();
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
        // A number of 0 or less turns the mark off.
        this.checked = checkedNum > 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, at density 3 this requests 144 px, and resolveSize lets the parent's
        // measure spec cap or override it.
        int size = (int) (SIZE_DP * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = RADIUS_DP * density;
        if (checked) {
            // The fill is painted before the ring, so the white ring stays visible on its edge.
            canvas.drawCircle(cx, cy, r, fillPaint);
        }
        canvas.drawCircle(cx, cy, r, ringPaint);
        if (checkedNum > 0) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // ascent is negative and descent positive, so this shifts the baseline to centre the
            // glyphs. For example, with ascent -11 and descent 3 the baseline is drawn at cy + 4.
            canvas.drawText(String.valueOf(checkedNum), cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
        } else if (checked) {
            // The check is laid out in units of half the radius. For example, with r = 33 px, u =
            // 16.5, and the path runs from (cx-16.5, cy) to (cx-4.1, cy+11.6) to (cx+16.5,
            // cy-9.9).
            float u = r / 2f;
            checkPath.reset();
            checkPath.moveTo(cx - u, cy);
            checkPath.lineTo(cx - u / 4f, cy + u * 0.7f);
            checkPath.lineTo(cx + u, cy - u * 0.6f);
            canvas.drawPath(checkPath, markPaint);
        }
    }
}
