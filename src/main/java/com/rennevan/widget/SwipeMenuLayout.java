/*
 * Implements the swipe by scrolling the whole ViewGroup: scrollX 0 means closed and scrollX equal
 * to menuWidth means open. onMeasure gives the first child the full width and adds the other
 * children's widths into menuWidth, and onLayout places all children side by side from x 0.
 * onInterceptTouchEvent takes a gesture once it is clearly horizontal, and onTouchEvent then drags
 * and settles it. A Scroller drives the 200 ms open and close through computeScroll.
 */
package com.rennevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑菜单布局：the first child is the row content and fills the width; the other children are the
 * menu, laid out to its right and revealed by swiping left. A swipe past half the menu width opens
 * it, otherwise it springs back; a tap on the content while open closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Animates scrollX for smoothOpen and smoothClose; computeScroll reads its position on each
     * frame.
     */
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * downX and downY mark where the gesture began; lastX is the previous move's x, used for
     * step-by-step dragging.
     */
    private float downX, downY, lastX;
    /**
     * Set once a horizontal swipe is recognized; cleared on down, up and cancel.
     */
    private boolean dragging;
    /**
     * Sum of the measured widths of visible menu children, recomputed on each measure; it bounds
     * scrollX and is the open position.
     */
    private int menuWidth;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row always takes the spec's width for itself and its content child.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec;
            if (i == 0) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            } else {
                // Menu children size themselves by their own layout width, capped at the row
                // width, so wrap_content buttons keep their natural width.
                childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, lp.width);
            }
            // The row height is not known yet, so match_parent is measured as wrap_content here
            // and corrected in the second pass.
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0,
                    lp.height == LayoutParams.MATCH_PARENT ? LayoutParams.WRAP_CONTENT : lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) menuWidth += child.getMeasuredWidth();
        }
        // Menu children asking for match_parent height get the row's height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        // resolveSize lets the parent's spec win: an exact 80 px spec gives 80 px whatever the
        // tallest child needs.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed from 0 with no padding. E.g. content 1080 wide and menu buttons of
        // 200 and 160 land at 1080–1280 and 1280–1440, off-screen until scrollX grows, with
        // menuWidth 360.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Stopping a running animation lets a new touch pick up the row where it is.
                if (!scroller.isFinished()) scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Requires movement past the slop and more horizontal than vertical movement; e.g.
                // slop 16, dx 20, dy 8 intercepts, while dx 20, dy 25 leaves the gesture to the
                // list.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    lastX = ev.getX();
                    // Keeps an enclosing scrolling list from taking the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Returning true sends the following events to onTouchEvent; lastX was just
                    // reset, so the drag starts without a jump.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content while the menu is open closes the menu instead of clicking.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    // Event x is relative to the view bounds, not the scrolled content, so the
                    // content shows at x below width minus scrollX; with width 1080 and scrollX
                    // 360, a tap at x 500 hits content. Intercepting here cancels the child's
                    // touch, so its click does not fire.
                    smoothClose();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the down; returning true keeps the move and up
                // events coming here.
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Here only the slop is checked, not the vertical test used when intercepting.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left raises scrollX: lastX 500, x 480 and scrollX 100 give
                    // 120, then the result is clamped to 0..menuWidth.
                    int target = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Settles by position alone: with menuWidth 360, a scrollX of 181 opens and 180
                // closes. A cancel settles the same way as an up.
                if (getScrollX() > menuWidth / 2) {
                    smoothOpen();
                } else {
                    smoothClose();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void smoothOpen() {
        // Animates from the current offset over the remaining distance; invalidate() starts the
        // computeScroll loop.
        scroller.startScroll(getScrollX(), 0, menuWidth - getScrollX(), 0, 200);
        invalidate();
    }

    public void smoothClose() {
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs on each draw pass and keeps invalidating until the Scroller reports it has
        // finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        if (!scroller.isFinished()) scroller.abortAnimation();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
