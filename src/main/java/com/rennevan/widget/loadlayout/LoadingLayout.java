/*
 * Shows one of five states in a FrameLayout by toggling visibility. ensureViews takes the XML
 * children as content, then adds four full-size state views built in code: a ProgressWheel with a
 * caption, and three text views. Every public show method ends in show, which builds the views if
 * needed, records the state, and through applyState makes only the matching group visible. Retry
 * listeners are kept in fields and read at click time, so they can be set before or after the
 * views exist.
 */
package com.rennevan.widget.loadlayout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多状态布局：loading / empty / network error / load-failed ("state") / content.
 * <p>
 * Children declared inside it in XML are the content. Used as an overlay on top of a list (no
 * children), showContent() hides the whole layout so the list below shows; any other show* makes
 * it visible again. A new layout starts in the loading state. Each error view calls its click
 * listener so the page can retry.
 */
public class LoadingLayout extends FrameLayout {

    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_NETWORK_ERROR = 3;
    private static final int STATE_ERROR = 4;

    private static final String TEXT_LOADING = "加载中...";
    private static final String TEXT_EMPTY = "暂无数据";
    private static final String TEXT_NETWORK_ERROR = "网络异常，点击重试";
    private static final String TEXT_ERROR = "加载失败，点击重试";

    /**
     * Holds the children present before the state views are added, captured once; views added
     * later are not toggled.
     */
    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;
    private TextView emptyView;
    private TextView networkErrorView;
    private TextView stateView;
    /**
     * Starts as loading, so the first applyState shows the wheel even if no show method is ever
     * called.
     */
    private int state = STATE_LOADING;

    private OnClickListener emptyClickListener;
    private OnClickListener netWorkErrorClickListener;
    private OnClickListener stateClickListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // White is applied only when XML or a style set no background, so the overlay hides the
        // list beneath it.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // Touches stop here while a state is shown, so the list underneath cannot be used.
        setClickable(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are attached, so they become content. A layout created in
        // code builds its views on the first show call instead, with no content.
        ensureViews();
    }

    private void ensureViews() {
        // A non-null loadingView means the views exist. The early return stops the state views
        // from being added twice or captured as content.
        if (loadingView != null) {
            return;
        }
        // The snapshot is taken before the state views are added below, so it never includes them.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        Context context = getContext();
        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.VERTICAL);
        loading.setGravity(Gravity.CENTER);
        // The wheel gets a fixed 36 dp square, overriding its own 40 dp default.
        int wheel = dp(36);
        loading.addView(new ProgressWheel(context), new LinearLayout.LayoutParams(wheel, wheel));
        TextView loadingText = createText(TEXT_LOADING);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(10);
        loading.addView(loadingText, lp);
        loadingView = loading;

        emptyView = createText(TEXT_EMPTY);
        // The view calls through the field at click time, so a later setEmptyClickListener takes
        // effect, and a null listener makes the tap do nothing.
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emptyClickListener != null) emptyClickListener.onClick(v);
            }
        });
        networkErrorView = createText(TEXT_NETWORK_ERROR);
        networkErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (netWorkErrorClickListener != null) netWorkErrorClickListener.onClick(v);
            }
        });
        stateView = createText(TEXT_ERROR);
        stateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateClickListener != null) stateClickListener.onClick(v);
            }
        });
        // Each state view gets its own copy of the full-size params.
        LayoutParams full = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(loadingView, new LayoutParams(full));
        addView(emptyView, new LayoutParams(full));
        addView(networkErrorView, new LayoutParams(full));
        addView(stateView, new LayoutParams(full));
        applyState();
    }

    private TextView createText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // All state texts share grey 14 sp centred styling.
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    private int dp(float value) {
        // The cast truncates, e.g. 10 dp at density 2.625 gives 26 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void show(int newState) {
        // Building the views first lets a show method run on a layout that has not finished
        // inflating.
        ensureViews();
        state = newState;
        applyState();
        // Any non-content state forces the layout visible. Content with no content views hides the
        // whole layout as GONE, and content with children leaves the layout's own visibility as it
        // was.
        if (newState != STATE_CONTENT) {
            setVisibility(VISIBLE);
        } else if (contentViews.isEmpty()) {
            setVisibility(GONE);
        }
    }

    private void applyState() {
        loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        networkErrorView.setVisibility(state == STATE_NETWORK_ERROR ? VISIBLE : GONE);
        stateView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        for (View v : contentViews) {
            v.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);
        }
    }

    public void showLoading() {
        show(STATE_LOADING);
    }

    public void showContent() {
        show(STATE_CONTENT);
    }

    public void showEmpty() {
        showEmpty(null);
    }

    /**
     * A null or empty message shows the default empty text.
     */
    public void showEmpty(String msg) {
        // The empty view must exist before its text can change.
        ensureViews();
        // The custom message lasts until the next showEmpty call, which resets it or replaces it.
        emptyView.setText(TextUtils.isEmpty(msg) ? TEXT_EMPTY : msg);
        show(STATE_EMPTY);
    }

    public void showNetworkError() {
        show(STATE_NETWORK_ERROR);
    }

    /**
     * The load-failed state, with a tap to retry.
     */
    public void showState() {
        show(STATE_ERROR);
    }

    /**
     * True while the loading state is the current one.
     */
    public boolean isShowLoading() {
        // True from construction until another state is shown.
        return state == STATE_LOADING;
    }

    public void setEmptyClickListener(OnClickListener listener) {
        this.emptyClickListener = listener;
    }

    public void setNetWorkErrorClickListener(OnClickListener listener) {
        this.netWorkErrorClickListener = listener;
    }

    public void setStateClickListener(OnClickListener listener) {
        this.stateClickListener = listener;
    }
}
