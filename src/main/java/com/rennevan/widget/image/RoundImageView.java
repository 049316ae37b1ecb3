/*
 * Clips the ImageView's normal drawing to a shape picked by the round_type attribute. The
 * constructor reads the type and radius, and onDraw rebuilds a path inside the padded box on every
 * draw. It then clips the canvas, lets AppCompatImageView draw and restores the canvas.
 */
package com.rennevan.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.rennevan.R;

/**
 * 圆形 / 圆角图片（头像、阅读背景色块）。
 * Without round_type the image is clipped to a circle; round_type "round" clips it to a rounded
 * rectangle of round_radius, and "none" draws it unclipped.
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * type holds the round_type integer: 0 draws unclipped, 2 draws a rounded rectangle, and any
     * other value, including the default -1, takes the circle branch in onDraw.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_ROUND = 2;
    private static final int TYPE_CIRCLE = -1;

    private int type = TYPE_CIRCLE;
    private float radius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default radius is 10 dp converted to pixels, e.g. 30 px at density 3, used when
        // round_radius is absent.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
            if (a.hasValue(R.styleable.RoundImageView_round_type)) {
                // Only a present attribute changes type, so a view without round_type stays a
                // circle.
                type = a.getInt(R.styleable.RoundImageView_round_type, TYPE_NONE);
            }
            // getDimensionPixelSize rounds to whole pixels, and the default is truncated the same
            // way.
            radius = a.getDimensionPixelSize(R.styleable.RoundImageView_round_radius, (int) radius);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unclipped drawing also covers the case before layout, when there is no size to build a
        // path from.
        if (type == TYPE_NONE || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        // The clip shape lies inside the padding, so padding space stays unpainted when clipped.
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (type == TYPE_ROUND) {
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            // The circle uses half the shorter side and sits in the centre: a 200×120 box gives
            // radius 60 at (100, 60).
            float r = Math.min(rect.width(), rect.height()) / 2f;
            clipPath.addCircle(rect.centerX(), rect.centerY(), r, Path.Direction.CW);
        }
        // Saving and restoring keeps the clip from affecting anything drawn on this canvas
        // afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
