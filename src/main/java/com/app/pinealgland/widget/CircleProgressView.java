/*
 * Draws, in order, a full track ring, a progress arc over it and the icon on top, all sized from
 * the smaller of the padded width and height; setBitmap and setProgress store state and request a
 * redraw, and onMeasure asks for 48 dp when the parent leaves the size free.
 */
package com.app.pinealgland.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A round play button: an icon in the middle and a ring around it that fills clockwise with the
 * progress (0 to 100).
 */
public class CircleProgressView extends View {
    private static final int MAX = 100;
    private static final int RING_COLOR = 0xFFE0E0E0;
    private static final int PROGRESS_COLOR = 0xFF2ABBB4;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private Drawable icon;
    /**
     * In pixels, converted once in setBitmap from the dp value passed in.
     */
    private int iconOffset;
    private int progress;

    public CircleProgressView(Context context) {
        super(context);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float stroke = dp(3);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(RING_COLOR);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(PROGRESS_COLOR);
    }

    /**
     * The icon in the middle, moved right by offsetDp (a play triangle looks centred when it sits
     * a little right of the middle).
     */
    public void setBitmap(Drawable drawable, int offsetDp) {
        this.icon = drawable;
        this.iconOffset = (int) dp(offsetDp);
        invalidate();
    }

    /**
     * May be called from any thread.
     */
    public void setProgress(int progress) {
        // Clamped to 0..100: 150 becomes 100, and 50 sweeps 180 degrees; postInvalidate lets a
        // worker thread request the redraw.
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
        // Half the 3 dp stroke is taken off the radius so that the stroke stays inside the view.
        float half = size / 2f - ringPaint.getStrokeWidth() / 2f;
        oval.set(cx - half, cy - half, cx + half, cy + half);
        canvas.drawOval(oval, ringPaint);
        // At 0 the arc is skipped, so only the track ring shows.
        if (progress > 0) {
            canvas.drawArc(oval, -90f, 360f * progress / MAX, false, progressPaint);
        }
        if (icon != null) {
            // The icon is a square half the ring's size: in a 96 px ring it is 48 px, with its
            // left edge 24 px left of centre plus iconOffset.
            int iconSize = (int) (size / 2f);
            int left = (int) (cx - iconSize / 2f) + iconOffset;
            int top = (int) (cy - iconSize / 2f);
            icon.setBounds(left, top, left + iconSize, top + iconSize);
            icon.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) dp(48);
        // resolveSize takes an exact size from the parent as it is, caps 48 dp at an AT_MOST
        // limit, and uses 48 dp when the size is unspecified.
        setMeasuredDimension(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
