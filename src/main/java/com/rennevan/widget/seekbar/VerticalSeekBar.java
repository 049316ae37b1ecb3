/*
 * Draws a vertical seek bar: a thin track centred in the padded width and a thumb (a bitmap scaled
 * to the padded width at its own aspect ratio, or a rounded rectangle when there is none) whose
 * top moves down from the top padding by travel() × progress / (max − 1). Touches run the inverse
 * mapping through progressAt() and report start, each index change and stop to the listener. The
 * dragging flag joins the two paths: while it is set, setProgress() calls are dropped so outside
 * updates cannot pull the thumb away from the finger.
 */
package com.rennevan.widget.seekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 目录快速滑动条：a vertical track with a thumb (the book cover) whose position shows the
 * progress 0..max-1 (a chapter index). Dragging the thumb reports onStart / onProgress / onStop to
 * the SlideChangeListener; touches are taken only while the view is clickable.
 */
public class VerticalSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF thumbRect = new RectF();
    private Bitmap thumb;
    private int maxProgress;
    /**
     * Current index, kept in 0..maxProgress-1 by clamp(); written by setProgress() and by touch.
     */
    private int progress;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    private boolean dragging;
    private SlideChangeListener slideChangeListener;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#1A000000"));
        // This colour fills the fallback rounded rectangle; its alpha also applies when the thumb
        // bitmap is drawn with this paint.
        thumbPaint.setColor(Color.parseColor("#99999999"));
    }

    public void setOnSlideChangeListener(SlideChangeListener listener) {
        this.slideChangeListener = listener;
    }

    public void setMaxProgress(int maxProgress) {
        // A negative max becomes 0.
        this.maxProgress = Math.max(0, maxProgress);
        // Re-clamps the current progress into the new range, e.g. progress 9 with a new max of 5
        // becomes 4; like any setProgress() call this is skipped while dragging.
        setProgress(progress);
    }

    /**
     * Clamped to 0..max-1. Ignored while the user drags the thumb.
     */
    public void setProgress(int progress) {
        // Keeps the thumb under the finger while a drag is in progress.
        if (dragging) {
            return;
        }
        this.progress = clamp(progress);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setThumb(Bitmap bitmap) {
        this.thumb = bitmap;
        invalidate();
    }

    public void setThumb(int resId) {
        setThumb(BitmapFactory.decodeResource(getResources(), resId));
    }

    private int clamp(int value) {
        // The upper bound max-1 is floored at 0, so with max 0 or 1 every value becomes 0; with
        // max 10, 12 becomes 9 and -3 becomes 0.
        return Math.max(0, Math.min(Math.max(0, maxProgress - 1), value));
    }

    private float thumbHeight() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        // Keeps the bitmap's aspect ratio at the padded width: width 60 and a 300x400 bitmap give
        // 80; without a usable bitmap a 3:4 shape is assumed.
        float h = thumb != null && thumb.getWidth() > 0 ? w * thumb.getHeight() / thumb.getWidth() : w * 4f / 3f;
        // Capped at the padded height so the thumb never outgrows the track.
        return Math.min(h, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    private float travel() {
        // How far the thumb's top can move; zero when the thumb fills the whole height.
        return Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom() - thumbHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cx = (left + right) / 2f;
        // The track is a fifth of the padded width and at least 2 px wide: a width of 60 gives a
        // 12 px track.
        float trackHalf = Math.max(1, (right - left) / 10f);
        canvas.drawRect(cx - trackHalf, getPaddingTop(), cx + trackHalf, getHeight() - getPaddingBottom(), trackPaint);

        // Progress 3 with max 7 gives 3/6 = 0.5, so the thumb's top sits halfway down the travel;
        // with max 0 or 1 it stays at the top and no division by zero occurs.
        float fraction = maxProgress > 1 ? progress / (float) (maxProgress - 1) : 0f;
        float top = getPaddingTop() + travel() * fraction;
        thumbRect.set(left, top, right, top + thumbHeight());
        // A recycled bitmap cannot be drawn, so it falls back to the rectangle like a missing one.
        if (thumb != null && !thumb.isRecycled()) {
            canvas.drawBitmap(thumb, null, thumbRect, thumbPaint);
        } else {
            canvas.drawRoundRect(thumbRect, 4, 4, thumbPaint);
        }
    }

    private int progressAt(float y) {
        if (maxProgress <= 1) {
            return 0;
        }
        // Subtracting half the thumb height centres the thumb on the finger. With top padding 0,
        // thumb 80, travel 320 and max 11, y = 200 gives pos 160, fraction 0.5 and index
        // round(5.0) = 5.
        float pos = y - getPaddingTop() - thumbHeight() / 2f;
        float fraction = travel() > 0 ? pos / travel() : 0f;
        fraction = Math.max(0f, Math.min(1f, fraction));
        return clamp(Math.round(fraction * (maxProgress - 1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            // Returning false leaves the gesture to other views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A press jumps the thumb straight to the finger.
                progress = progressAt(event.getY());
                if (slideChangeListener != null) {
                    // onStart is followed by onProgress with the same index, so even a tap without
                    // movement reports a progress.
                    slideChangeListener.onStart(this, progress);
                    slideChangeListener.onProgress(this, progress);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                int p = progressAt(event.getY());
                // Only real index changes are reported; small moves within one step stay silent.
                if (p != progress) {
                    progress = p;
                    if (slideChangeListener != null) slideChangeListener.onProgress(this, progress);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the flag lets setProgress() work again; onStop receives the final
                // index.
                dragging = false;
                if (slideChangeListener != null) slideChangeListener.onStop(this, progress);
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface SlideChangeListener {
        void onStart(VerticalSeekBar slideView, int progress);

        void onProgress(VerticalSeekBar slideView, int progress);

        void onStop(VerticalSeekBar slideView, int progress);
    }
}
