/*
 * Draws a circular progress ring: a full background circle, an arc whose length follows a 0–100
 * progress value, and optionally the whole-number percentage in the middle. The constructor reads
 * XML attributes first and then builds the stroke and text paints from them. onSizeChanged derives
 * the centre, radius and arc rectangle from the view size, which onDraw then uses. setProgress and
 * the colour setters update state and call invalidate so the ring redraws.
 */
package com.fendato.days.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.res.ProgressStyleable;

/**
 * Description: 圆形进度条
 */
public class CircleProgressBarView extends View {

    /**
     * Kept for readAttributes, which runs in the constructor before the paints exist.
     */
    public Context context;
    public float centerX;
    public float centerY;
    public float radius;

    /**
     * ARGB defaults, replaced by XML values when the attributes are present.
     */
    public int circleBgColor =  0xffe1e5e8;
    public int progressColor =  0xfff66b12;

    //默认的笔触的宽度
    public int defaultStrokeWidth = 10;

    public int bgStrokeWidth = 10;
    public int progressStrokeWidth = 10;
    public Paint bgPaint;
    public Paint progressPaint;
    /**
     * Percentage value; sweepAngle is derived from it in setProgress.
     */
    public float progress;
    public RectF arcRect = new RectF();
    /**
     * Arc length in degrees, drawn clockwise from the start angle in onDraw.
     */
    public float sweepAngle;
    public int animationDuration = 1000;
    public int animationDelay = 500;

    public int textSize = 10;
    public int textColor = 0xff000000;
    /**
     * Replaced by a new Paint in initTextPaint during construction.
     */
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public boolean showText;

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Order matters: readAttributes fills the widths, colours and text size that initPaints
        // and initTextPaint copy, so calling them first would bake in the field defaults.
        readAttributes(attrs);
        initPaints();
        initTextPaint();
    }


    /**
     * 绘制圆上的文字
     */
    public final void drawCenterText(Canvas canvas, String text) {
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centres text vertically: rect top 10 and bottom 110 with font top -20 and bottom 5 gives
        // (120 - 5 + 20) / 2 = 67, so the glyphs span 47 to 72 around the centre 60.
        int baseline = (int) ((arcRect.bottom + arcRect.top
                - fontMetrics.bottom - fontMetrics.top) / 2);
        canvas.drawText(text, arcRect.centerX(), baseline, textPaint);
    }


    /**
     * 读取资源文件 将属性赋值给相应的变量
     */
    public final void readAttributes(AttributeSet attrs) {
        // Attributes missing from XML fall back to the defaults passed below; the TypedArray is
        // recycled once all values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ProgressStyleable.circleProgressBarView);
        bgStrokeWidth = typedArray.getDimensionPixelOffset(ProgressStyleable.bgStrokeWidth, defaultStrokeWidth);
        progressStrokeWidth = typedArray.getDimensionPixelOffset(ProgressStyleable.progressStrokeWidth, defaultStrokeWidth);
        circleBgColor = typedArray.getColor(ProgressStyleable.circleBgColor, circleBgColor);
        progressColor = typedArray.getColor(ProgressStyleable.progressColor, progressColor);
        animationDuration = typedArray.getColor(ProgressStyleable.animationDuration, animationDuration);
        showText = typedArray.getBoolean(ProgressStyleable.showText, false);
        textColor = typedArray.getColor(ProgressStyleable.textColor, textColor);
        // The 10 sp default is converted to pixels with the display metrics before being used as
        // the fallback.
        textSize = typedArray.getDimensionPixelOffset(ProgressStyleable.textSize, spToPx(textSize));
        typedArray.recycle();
    }

    /**
     * 创建画笔
     *
     * @param strokeWidth 画笔宽度
     * @param color       画笔颜色
     */
    public final Paint createPaint(int strokeWidth, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        //抗锯齿
        paint.setAntiAlias(true);
        //设置为圆头 只针对线段
        paint.setStrokeCap(Paint.Cap.ROUND);
        //设置画笔风格 空心或者实心
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        bgPaint = createPaint(bgStrokeWidth, circleBgColor);
        progressPaint = createPaint(progressStrokeWidth, progressColor);
    }

    /**
     * 初始化文字画笔
     */
    public final void initTextPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Size is in pixels, already converted in readAttributes.
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }


    public CircleProgressBarView setProgress(float progress) {
        this.progress = progress;
        // Example: 25 gives 90 degrees and 100 gives 360; values above 100 are not clamped and
        // sweep past a full turn.
        this.sweepAngle = 360 * progress / 100;
        invalidate();
        return this;
    }

    public int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources()
                .getDisplayMetrics());
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制圆形背景
        canvas.drawCircle(centerX, centerY, radius, bgPaint);
        //绘制圆上的进度条
        canvas.drawArc(arcRect, 90, sweepAngle, false, progressPaint);

        //中间百分比符号 "%" 的绘制
        if (showText) {
            // The cast truncates, so 33.9 shows as "33%".
            String text = (int) progress + "%";
            drawCenterText(canvas, text);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // w / 2 is integer division before the float store: w = 101 gives 50.0.
        centerX = w / 2;
        centerY = h / 2;
        //画圆的半径
        radius = Math.min(w, h) / 2 - Math.max(bgStrokeWidth, progressStrokeWidth);
        // The arc uses the same circle as the background, so the progress stroke lies exactly over
        // the background ring.
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    public void setCircleBgColor(int circleBgColor) {
        this.circleBgColor = circleBgColor;
        // Rebuilds only the background paint; the progress paint keeps its colour.
        bgPaint = createPaint(bgStrokeWidth, circleBgColor);
        invalidate();
    }

    /**
     * 设置进度条的颜色
     */
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        // Rebuilds both paints, so the background is recreated with the current circleBgColor as
        // well.
        initPaints();
        invalidate();
    }
}
