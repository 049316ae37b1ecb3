/*
 * Wraps the caller's adapter in WrapAdapter so one list shows a pull-to-refresh header, the
 * caller's header views, the items and a load-more footer. The refresh header and footer are
 * single views made once and reused through non-recyclable SimpleViewHolders, and dataObserver
 * shifts the inner adapter's notifications by getTopCount() so they land on the right wrapped
 * rows. Touches grow the header while pulling at the top and call onRefresh() on release;
 * scrolling runs checkLoadMore(), which sets isLoadingData and posts onLoadMore() once the last
 * item shows. isLoadingData and isNoMore are the shared state that the completion methods and a
 * refresh release reset.
 */
package com.rennevan.widget.xrefresh;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevan.widget.loadlayout.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more.
 * <p>
 * The caller's adapter is wrapped: [refresh header][header views][items][load-more footer]; the
 * refresh header is always row 0 (no height while not pulled), so callers' row positions count it.
 * Pulling down at the top past the header's height and letting go calls onRefresh(); scrolling
 * until the last item is visible calls onLoadMore() once, until refreshComplete() (or reset())
 * ends that load. noMoreLoading() stops further loads and shows "没有更多了";
 * noMoreLoadingWithoutFoot() stops them with no footer; reset() allows loading again.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Wrapper view types; header i gets TYPE_HEADER_BASE + i, so the inner adapter's own view
     * types must stay clear of these values.
     */
    private static final int TYPE_REFRESH_HEADER = 100000;
    private static final int TYPE_FOOTER = 100001;
    private static final int TYPE_HEADER_BASE = 100002;

    /**
     * States for FooterView.setState(); any value other than loading or no-more hides the footer.
     */
    private static final int FOOT_HIDDEN = 0;
    private static final int FOOT_LOADING = 1;
    private static final int FOOT_NO_MORE = 2;

    /**
     * Halves finger movement: a 100 px drag grows the header by 50 px.
     */
    private static final float DRAG_RATE = 2f;

    private final List<View> headerViews = new ArrayList<>();
    private final RefreshHeader refreshHeader;
    private final FooterView footerView;
    private Adapter innerAdapter;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * Set when load-more triggers and held until an ending call, so a load runs only once at a
     * time.
     */
    private boolean isLoadingData;
    /**
     * Set by the no-more calls and cleared by reset() or a refresh release; while set, load-more
     * never triggers.
     */
    private boolean isNoMore;
    /**
     * -1 means there is no reference y yet; set again when the pointer count changes or a gesture
     * ends.
     */
    private float lastY = -1;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Inner positions move down by the rows above them: with one header view, an inner
            // change at 0 becomes wrapped row 2.
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.getTopCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.getTopCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + wrapAdapter.getTopCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + wrapAdapter.getTopCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Each item is moved separately, offset by the top rows: from 0 to 5 with two items
            // and top 1 gives 1→6 and 2→7.
            int top = wrapAdapter.getTopCount();
            for (int i = 0; i < itemCount; i++) {
                wrapAdapter.notifyItemMoved(fromPosition + top + i, toPosition + top + i);
            }
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new RefreshHeader(context);
        footerView = new FooterView(context);
        // The footer starts hidden.
        footerView.setState(FOOT_HIDDEN);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        if (pullRefreshEnabled == enabled) return;
        pullRefreshEnabled = enabled;
        // Row 0 stays in the list either way; this flag gates only pulling in onTouchEvent().
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) return;
        loadingMoreEnabled = enabled;
        // The footer row leaves getItemCount() when disabled, so the list is notified of the
        // changed count.
        if (!enabled) footerView.setState(FOOT_HIDDEN);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a view shown above the items; it scrolls with them.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
        // A new header shifts every item below it, so the whole list is notified.
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Removes every header view added so far.
     */
    public void clearHeader() {
        headerViews.clear();
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Ends the current refresh or load-more.
     */
    public void refreshComplete() {
        isLoadingData = false;
        // A footer showing "no more" is kept; otherwise it is hidden.
        if (!isNoMore) footerView.setState(FOOT_HIDDEN);
        // Also collapses the refresh header and clears its refreshing flag.
        refreshHeader.refreshComplete();
    }

    /**
     * Nothing more to load: the footer says so.
     */
    public void noMoreLoading() {
        isLoadingData = false;
        isNoMore = true;
        footerView.setState(FOOT_NO_MORE);
    }

    /**
     * Nothing more to load, and no footer is shown.
     */
    public void noMoreLoadingWithoutFoot() {
        isLoadingData = false;
        isNoMore = true;
        footerView.setState(FOOT_HIDDEN);
    }

    /**
     * Back to the start state: loading more is allowed again.
     */
    public void reset() {
        isLoadingData = false;
        isNoMore = false;
        footerView.setState(FOOT_HIDDEN);
        // Both the refresh and the load-more states are cleared together.
        refreshHeader.refreshComplete();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (innerAdapter != null) {
            // Moves the observer off the old adapter so its changes no longer reach the new
            // wrapper.
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        innerAdapter = adapter;
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        // The WrapAdapter constructor reads innerAdapter, so innerAdapter must be assigned first.
        wrapAdapter = new WrapAdapter();
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // The lookup reads wrapAdapter, so it is installed here only once an adapter exists;
        // otherwise onAttachedToRecyclerView() installs it.
        if (wrapAdapter != null) setSpanLookup(layout);
    }

    private void setSpanLookup(LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Items take one span; wrapper rows fill the whole row, e.g. 3 spans with a
                    // span count of 3.
                    return wrapAdapter != null && wrapAdapter.isInnerPosition(position) ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    // ---------------------------------------------------------------- load more

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only real movement counts; RecyclerView also calls onScrolled(0, 0) after layouts.
        if (dx != 0 || dy != 0) checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checking at rest also covers a list that stops with its last item already shown.
        if (state == SCROLL_STATE_IDLE) checkLoadMore();
    }

    private void checkLoadMore() {
        if (loadingListener == null || !loadingMoreEnabled || isLoadingData || isNoMore
                || wrapAdapter == null || innerAdapter == null || innerAdapter.getItemCount() == 0
                || refreshHeader.isRefreshing()) {
            return;
        }
        int lastVisible = findLastVisiblePosition();
        // Last inner item in wrapped rows: top 2 and 10 items give row 11; the footer row itself
        // need not be visible.
        int lastItem = wrapAdapter.getTopCount() + innerAdapter.getItemCount() - 1;
        if (lastVisible >= lastItem) {
            // Set before posting so further scroll callbacks do not trigger a second load.
            isLoadingData = true;
            footerView.setState(FOOT_LOADING);
            // Posted, so the listener may change the adapter's data outside the scroll callback.
            post(new Runnable() {
                @Override
                public void run() {
                    // Rechecked because refreshComplete() or reset() may run before the posted
                    // task.
                    if (loadingListener != null && isLoadingData) {
                        loadingListener.onLoadMore();
                    }
                }
            });
        }
    }

    private int findLastVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager, so grids take this branch too.
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            int max = -1;
            // The largest last position across all spans.
            for (int p : into) max = Math.max(max, p);
            return max;
        }
        // With any other layout manager -1 never reaches the last item row, so load-more never
        // triggers.
        return -1;
    }

    // ---------------------------------------------------------------- pull to refresh

    private boolean isOnTop() {
        // The list is at its top when row 0 is attached and its top has not moved above the list's
        // top.
        return refreshHeader.getParent() != null && refreshHeader.getTop() >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            // An event arriving with no reference y becomes the reference, so its own delta is 0.
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && loadingListener != null && isOnTop() && !refreshHeader.isRefreshing()) {
                    // The header grows only at the top, with pulling enabled, a listener set and
                    // no refresh running.
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0) {
                        // While the header shows, the move is not passed to RecyclerView, so the
                        // list does not scroll along with the pull.
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The next event sets a new reference, so adding or lifting a finger makes no
                // jump.
                lastY = -1;
                break;
            default:
                // UP, CANCEL and any other action end the gesture; the release decides whether a
                // refresh starts.
                lastY = -1;
                if (pullRefreshEnabled && loadingListener != null && isOnTop() && refreshHeader.releaseAction()) {
                    // A refresh clears the no-more state and hides the footer before calling
                    // onRefresh().
                    isNoMore = false;
                    footerView.setState(FOOT_HIDDEN);
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    // ---------------------------------------------------------------- views

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView newText(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return tv;
    }

    /**
     * 下拉刷新头：its height follows the finger; past its full height a release starts refreshing.
     */
    private class RefreshHeader extends LinearLayout {
        private final TextView text;
        private final int refreshHeight;
        private boolean refreshing;

        RefreshHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            // A release above 50 dp starts a refresh.
            refreshHeight = dp(50);
            text = newText(context);
            text.setText("下拉刷新");
            addView(text);
            // Height 0 keeps row 0 invisible until it is pulled.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        int getVisibleHeight() {
            ViewGroup.LayoutParams lp = getLayoutParams();
            return lp == null ? 0 : lp.height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Negative heights are floored to 0.
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        boolean isRefreshing() {
            return refreshing;
        }

        void onMove(float delta) {
            // When collapsed, only downward deltas grow the header, so an upward move at the top
            // is left to the list.
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight(getVisibleHeight() + (int) delta);
                // The text switches as the height passes the 50 dp threshold.
                text.setText(getVisibleHeight() > refreshHeight ? "释放立即刷新" : "下拉刷新");
            }
        }

        /**
         * Returns true when the release starts a refresh.
         */
        boolean releaseAction() {
            if (refreshing) {
                return false;
            }
            // Past the threshold it snaps to exactly 50 dp and shows it is refreshing; otherwise
            // it collapses.
            if (getVisibleHeight() > refreshHeight) {
                refreshing = true;
                setVisibleHeight(refreshHeight);
                text.setText("正在刷新...");
                return true;
            }
            setVisibleHeight(0);
            return false;
        }

        void refreshComplete() {
            refreshing = false;
            if (getVisibleHeight() != 0) {
                setVisibleHeight(0);
            }
            text.setText("下拉刷新");
        }
    }

    /**
     * 加载更多：a wheel and "正在加载..." while loading, "没有更多了" when done, nothing otherwise.
     */
    private class FooterView extends LinearLayout {
        private final ProgressWheel wheel;
        private final TextView text;

        FooterView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setOrientation(HORIZONTAL);
            int pad = dp(12);
            setPadding(0, pad, 0, pad);
            wheel = new ProgressWheel(context);
            LinearLayout.LayoutParams wlp = new LinearLayout.LayoutParams(dp(20), dp(20));
            wlp.rightMargin = dp(8);
            addView(wheel, wlp);
            text = newText(context);
            addView(text);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void setState(int state) {
            switch (state) {
                case FOOT_LOADING:
                    wheel.setVisibility(VISIBLE);
                    text.setText("正在加载...");
                    setVisibility(VISIBLE);
                    break;
                case FOOT_NO_MORE:
                    wheel.setVisibility(GONE);
                    text.setText("没有更多了");
                    setVisibility(VISIBLE);
                    break;
                default:
                    // FOOT_HIDDEN and any unknown value hide the whole footer.
                    setVisibility(GONE);
                    break;
            }
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
            // Each of the refresh header, footer and header views is a single instance, so their
            // holders are kept out of the recycle pool.
            setIsRecyclable(false);
        }
    }

    // ---------------------------------------------------------------- adapter wrapper

    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {

        WrapAdapter() {
            // Stable ids follow the inner adapter; the setting is taken when the wrapper is built.
            setHasStableIds(innerAdapter.hasStableIds());
        }

        int getTopCount() {
            // The 1 counts the refresh header row.
            return 1 + headerViews.size();
        }

        boolean isInnerPosition(int position) {
            int top = getTopCount();
            // With top 2 and 5 items, rows 2..6 are inner rows.
            return position >= top && position < top + innerAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            // The footer row is counted whenever load-more is enabled, even while the footer is
            // GONE.
            return getTopCount() + innerAdapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            int top = getTopCount();
            if (position < top) {
                // Header view i sits at row i + 1 and gets type TYPE_HEADER_BASE + i.
                return TYPE_HEADER_BASE + position - 1;
            }
            if (position < top + innerAdapter.getItemCount()) {
                return innerAdapter.getItemViewType(position - top);
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            if (isInnerPosition(position)) {
                return innerAdapter.getItemId(position - getTopCount());
            }
            // Wrapper rows get distinct negative ids: row 0 gives -1 and row 1 gives -2.
            return -1 - position;
        }

        private View detach(View view) {
            // A shared view may still sit in a previous parent, which must let it go before it is
            // reused.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                // Views without layout params get full width and wrap-content height.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return view;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(detach(refreshHeader));
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(detach(footerView));
            }
            // Header types are checked against the current list; anything else goes to the inner
            // adapter.
            if (viewType >= TYPE_HEADER_BASE && viewType - TYPE_HEADER_BASE < headerViews.size()) {
                return new SimpleViewHolder(detach(headerViews.get(viewType - TYPE_HEADER_BASE)));
            }
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Wrapper rows bind nothing; their views are updated directly.
            if (isInnerPosition(position)) {
                innerAdapter.onBindViewHolder(holder, position - getTopCount());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (isInnerPosition(position)) {
                innerAdapter.onBindViewHolder(holder, position - getTopCount(), payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Installs the span lookup when attached, covering a layout manager set before the
            // adapter.
            setSpanLookup(recyclerView.getLayoutManager());
            innerAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            innerAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (holder instanceof SimpleViewHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                // In staggered grids, wrapper rows span every column.
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                innerAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                innerAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                innerAdapter.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                return innerAdapter.onFailedToRecycleView(holder);
            }
            // The wrapper's own holders report false.
            return false;
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
