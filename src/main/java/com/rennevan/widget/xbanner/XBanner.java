/*
 * Builds a RelativeLayout holding a full-size ViewPager and a row of dots along its bottom, both
 * created in code. setBannerData() copies the models and installs a fresh BannerPagerAdapter,
 * which inflates itemLayoutId for each page, hands it to the XBannerAdapter for binding and wires
 * taps to the OnItemClickListener; it then rebuilds the dots and restarts the timer. Auto play is
 * a single Runnable that reposts itself through scheduleAutoPlay(), which drops any pending copy
 * and reposts only while auto play is on, the view is attached and there are at least two models.
 * Page selection recolours the dots.
 */
package com.rennevan.widget.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：a ViewPager of pages inflated from one item layout, one page per model. The page's
 * content is bound by the XBannerAdapter, a tap on a page goes to the OnItemClickListener, dots at
 * the bottom mark the current page, and with auto play the pages turn every few seconds (looping,
 * paused while touched and while detached).
 */
public class XBanner extends RelativeLayout {

    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final LinearLayout pointContainer;
    /**
     * Own copy of the caller's list; the pager's count and each page's model are read from it.
     */
    private final List<Object> models = new ArrayList<>();
    /**
     * Read whenever a page is created, so it must be set before the adapter is installed.
     */
    private int itemLayoutId;
    private boolean autoPlayAble = true;
    /**
     * Tracks attachment so the timer runs only while the view is in a window.
     */
    private boolean attached;
    /**
     * Read when each page is created, so setting it only affects pages created afterwards.
     */
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener onItemClickListener;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                // Wraps to the first page: page 2 of 3 goes to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % models.size(), true);
            }
            // Reposting through scheduleAutoPlay() rechecks the conditions each round, so the loop
            // ends by itself once they fail.
            scheduleAutoPlay();
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        pointContainer = new LinearLayout(context);
        pointContainer.setOrientation(LinearLayout.HORIZONTAL);
        pointContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The dots sit along the bottom edge, 8 dp up.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = dp(8);
        addView(pointContainer, lp);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void loadImage(XBannerAdapter adapter) {
        // Only stores the binder; pages that already exist are not rebound.
        this.bannerAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        // Takes effect at once: false cancels a pending turn, true starts one if the other
        // conditions hold.
        scheduleAutoPlay();
    }

    /**
     * Replaces the pages: one page per model, each inflated from layoutResId.
     */
    public void setBannerData(int layoutResId, List<?> data) {
        this.itemLayoutId = layoutResId;
        // The list is copied, so later changes to the caller's list do not reach the pager until
        // this is called again.
        models.clear();
        if (data != null) {
            models.addAll(data);
        }
        // A new adapter each time makes the pager drop the old pages and build new ones from the
        // new models.
        viewPager.setAdapter(new BannerPagerAdapter());
        buildPoints();
        scheduleAutoPlay();
    }

    private void buildPoints() {
        pointContainer.removeAllViews();
        // Dots are hidden for zero or one model.
        pointContainer.setVisibility(models.size() > 1 ? VISIBLE : GONE);
        int size = dp(6);
        for (int i = 0; i < models.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = dp(3);
            pointContainer.addView(point, lp);
        }
        // Colours the dot of the page the pager currently shows.
        updatePoints(viewPager.getCurrentItem());
    }

    private void updatePoints(int current) {
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            // A new oval is made per dot on each call: white for the current page, translucent
            // white for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            pointContainer.getChildAt(i).setBackground(dot);
        }
    }

    private void scheduleAutoPlay() {
        // Removing first means repeated calls never leave two turns queued.
        removeCallbacks(autoPlayTask);
        if (autoPlayAble && attached && models.size() > 1) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch pauses the timer; release starts a full new interval.
                removeCallbacks(autoPlayTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scheduleAutoPlay();
                break;
        }
        // The event still goes to the children, so swipes and page taps keep working.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before removing the callback so that scheduleAutoPlay() will not post again.
        attached = false;
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem() returns the page view itself as its key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final View view = LayoutInflater.from(container.getContext()).inflate(itemLayoutId, container, false);
            // The model and position are captured per page, so a tap reports that page's own data.
            final Object model = models.get(position);
            if (bannerAdapter != null) {
                bannerAdapter.loadBanner(XBanner.this, model, view, position);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(XBanner.this, model, view, position);
                    }
                }
            });
            // The pager shows only views that have been added to the container.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the view on destroy keeps the container limited to the pages the pager
            // still holds.
            container.removeView((View) object);
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
