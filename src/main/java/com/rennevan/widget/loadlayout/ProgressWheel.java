/*
 * Draws a self-turning arc. Each onDraw advances startAngle by the elapsed uptime at 270 degrees
 * per second, draws a 100-degree stroked arc in a square centred in the padded area, and posts the
 * next frame while the view is shown. Because the step is time-based, speed does not depend on
 * frame rate. onVisibilityChanged clears the clock so that time spent hidden is not turned into a
 * jump.
 */
package com.rennevan.widget.loadlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Indeterminate progress wheel: an arc that turns while the view is shown. setBarColor changes
 * the arc colour (the reader uses it for day and night mode).
 */
public class ProgressWheel extends View {

    //每秒转过的角度
    private static final float DEGREES_PER_SECOND = 270f;
    private static final float ARC_SWEEP = 100f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Arc start in degrees, kept in 0..360.
     */
    private float startAngle;
    /**
     * 0 means there is no previous frame yet, so the next draw does not advance the angle.
     */
    private long lastTime;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.parseColor("#5588FF"));
        barPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A 40 dp square is used unless the parent's spec sets or caps the size.
        int def = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the arc's thickness inside the bounds.
        float half = barPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // The square is centred in the padded area: 100×60 with no padding gives size 60, left 20
        // and top 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left + half, top + half, left + size - half, top + size - half);

        long now = SystemClock.uptimeMillis();
        if (lastTime != 0) {
            // A 16 ms frame turns 16 × 270 / 1000 = 4.32 degrees.
            startAngle = (startAngle + (now - lastTime) * DEGREES_PER_SECOND / 1000f) % 360f;
        }
        lastTime = now;
        canvas.drawArc(oval, startAngle, ARC_SWEEP, false, barPaint);
        // Scheduling stops while the view is not shown; onVisibilityChanged restarts it with
        // invalidate.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Clearing the clock makes the first frame after showing start where the arc stopped.
            lastTime = 0;
            invalidate();
        }
    }
}
