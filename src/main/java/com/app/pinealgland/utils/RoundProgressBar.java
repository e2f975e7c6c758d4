/*
 * Draws a track ring and, over it, an arc whose sweep in degrees equals the progress, since MAX is
 * 360; setProgress stores the clamped value and requests a redraw, and onDraw reads it on the UI
 * thread.
 */
package com.app.pinealgland.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the progress grows to its maximum of 360 (one
 * degree a unit); the recorder counts 6 units a second, so the ring is full after 60 s.
 */
public class RoundProgressBar extends View {
    public static final int MAX = 360;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Volatile because setProgress writes it on any thread and onDraw reads it on the UI thread.
     */
    private volatile int progress;

    public RoundProgressBar(Context context) {
        super(context);
        init();
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Both rings are 4 dp wide, converted to pixels for this screen's density.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0xFFE0E0E0);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(0xFF2ABBB4);
    }

    /**
     * May be called from any thread.
     */
    public void setProgress(int progress) {
        // Clamped to 0..360, so 400 draws a full ring and -5 an empty one; postInvalidate queues
        // the redraw on the UI thread.
        this.progress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The radius loses half the stroke width so that the stroke, centred on the path, stays
        // inside the view.
        float half = size / 2f - ringPaint.getStrokeWidth() / 2f;
        oval.set(cx - half, cy - half, cx + half, cy + half);
        canvas.drawOval(oval, ringPaint);
        // The arc starts at -90 degrees, the top; progress 90 sweeps a quarter turn, which is 15 s
        // at 6 units a second.
        canvas.drawArc(oval, -90f, 360f * progress / MAX, false, progressPaint);
    }
}
