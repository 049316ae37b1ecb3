package com.rennevan.widget.text;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 可展开的简介：shows at most three lines, ending with "…", while shrunk. setTextViewClick() toggles
 * between the shrunk and the full text and tells the OnExpandListener. isShrink() is true only when
 * the text is longer than three lines and currently shrunk.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int SHRINK_LINES = 3;

    private boolean shrink = true;
    private OnExpandListener expandListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(SHRINK_LINES);
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    /**
     * Sets the text and returns to the shrunk state.
     */
    public void setText(String text) {
        shrink = true;
        setMaxLines(SHRINK_LINES);
        super.setText(text == null ? "" : text);
    }

    public boolean isShrink() {
        return shrink && needsShrink();
    }

    /**
     * 点击展开/收起
     */
    public void setTextViewClick() {
        if (shrink) {
            shrink = false;
            setMaxLines(Integer.MAX_VALUE);
            if (expandListener != null) expandListener.onExpand(this);
        } else {
            shrink = true;
            setMaxLines(SHRINK_LINES);
            if (expandListener != null) expandListener.onShrink(this);
        }
    }

    /**
     * Lays the text out at the view's width (or, before the first layout, the screen width less
     * the padding) and counts the lines.
     */
    private boolean needsShrink() {
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        int width = getWidth();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        width -= getCompoundPaddingLeft() + getCompoundPaddingRight();
        if (width <= 0) {
            return false;
        }
        Layout layout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .build();
        } else {
            layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        }
        return layout.getLineCount() > SHRINK_LINES;
    }

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }
}
