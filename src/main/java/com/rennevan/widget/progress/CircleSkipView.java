/*
 * Draws a translucent disc, a white ring that grows clockwise from the top as progress nears
 * maxProgress, and the centred 跳过 label. The setters clamp and redraw, and the view measures as a
 * 40 dp square unless the parent sets or caps the size.
 */
package com.rennevan.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 开屏页"跳过"按钮：a translucent disc with the word 跳过 and a ring that fills as progress goes
 * from 0 to the max (the splash countdown in milliseconds).
 */
public class CircleSkipView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Kept at 1 or more, so the sweep division in onDraw never divides by zero.
     */
    private int maxProgress = 100;
    private int progress;

    public CircleSkipView(Context context) {
        this(context, null);
    }

    public CircleSkipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleSkipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        bgPaint.setColor(Color.parseColor("#80000000"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setMaxProgress(int maxProgress) {
        // Zero or negative values become 1.
        this.maxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    /**
     * Values outside 0..max are clamped.
     */
    public void setProgress(int progress) {
        // Clamping uses the current max, so call setMaxProgress first: with max 100,
        // setProgress(3000) stores 100, and a later setMaxProgress(5000) leaves it at 100.
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float half = ringPaint.getStrokeWidth() / 2f;
        // The disc fills the shorter side; only the ring is inset by half its stroke.
        canvas.drawCircle(cx, cy, size / 2f, bgPaint);
        oval.set(cx - size / 2f + half, cy - size / 2f + half, cx + size / 2f - half, cy + size / 2f - half);
        // E.g. max 5000 and progress 1250 sweep 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / maxProgress, false, ringPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline so the text's middle sits on cy: ascent -30 and descent 8 put the
        // baseline at cy + 11.
        canvas.drawText("跳过", cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
