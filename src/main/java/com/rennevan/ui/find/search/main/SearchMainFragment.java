/*
 * Fragment for the main search page: a two-column grid of hot search words and a list of past
 * searches, with data work delegated to SearchMainPresenter. initView must run before initListener
 * and initLoad. It calls presenter.init, which creates the history adapter, and it creates the hot
 * adapter that the later callbacks use. A keyword picked from either list goes out through the
 * OnClickListener set by the host, and the presenter records it as history.
 */
package com.rennevan.ui.find.search.main;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class SearchMainFragment extends BaseMvpFragment<SearchMainView, SearchMainPresenter> implements SearchMainView {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_rv_hot)
    RecyclerView idRvHot;
    @BindView(R.id.id_rv_history)
    RecyclerView idRvHistory;

    private SearchHotAdapter adapter;
    /**
     * Holds the last non-empty hot list. Click positions index into it, so it must hold the same
     * entries the grid shows.
     */
    private List<SearchHotWordsBean> hotDatas;
    /**
     * Set by the host through setOnClickListener. It may be null, and setSearch checks for that.
     */
    private OnClickListener mOnClickListener;

    @Override
    public SearchMainPresenter initPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1579, new Class[0], SearchMainPresenter.class)) {
            return (SearchMainPresenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1579, new Class[0], SearchMainPresenter.class);
        } else {
            return new SearchMainPresenter();
        }
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_search_fragment_main;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1580, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hotDatas = new ArrayList<>();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1581, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // presenter.init must come before getHistoryAdapter below, since it creates the adapter
        // that call returns.
        presenter.init(mActivity, this);
        //设置热门搜索的RecyclerView
        idRvHot.setNestedScrollingEnabled(false);//禁用嵌套滑动
        idRvHot.setFocusable(false);
        // Two columns, so the six capped hot words fill three rows.
        idRvHot.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The adapter starts empty; setHotDatas fills it when the request returns.
        adapter = new SearchHotAdapter(new ArrayList<SearchHotWordsBean>());
        idRvHot.setAdapter(adapter);
        //设置搜索记录的RecyclerView
        idRvHistory.setNestedScrollingEnabled(false);//禁用嵌套滑动
        idRvHistory.setFocusable(false);
        idRvHistory.setLayoutManager(new LinearLayoutManager(mActivity));
        idRvHistory.setAdapter(presenter.getHistoryAdapter());
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 1587, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The tapped book name is first passed to the host to search and then moved to the
                // front of the stored history.
                setSearch(hotDatas.get(position).getBookName());
                presenter.addHistory(hotDatas.get(position).getBookName());
            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hot words arrive later from the network request, while history is read at once from the
        // stored string.
        presenter.getSearchHot();
        presenter.initHistory();
    }

    @Override
    public void setHotDatas(List<SearchHotWordsBean> mList) {
        if (PatchProxy.proxy(new Object[]{mList}, this, changeQuickRedirect, false, 1584, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty result leaves the grid as it was, so a blank response keeps the previous
        // words.
        if (mList != null && mList.size() > 0) {
            this.hotDatas.clear();
            this.hotDatas.addAll(mList);
            // hotDatas is refilled before the adapter gets it, so click positions and displayed
            // items line up.
            adapter.replaceData(this.hotDatas);
        }
    }

    @Override
    public void setSearch(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 1585, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no host listener set, the keyword is dropped. Both callers still record it as
        // history on their own.
        if (mOnClickListener != null) {
            mOnClickListener.setSearch(keyword);
        }
    }

    @OnClick(R.id.id_ll_clear)
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1586, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the clear button is wired to this method, so the switch has one case.
        switch (view.getId()) {
            case R.id.id_ll_clear:
                presenter.clearHistory();
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * The host implements this to start a search for a keyword chosen from either list.
     */
    public interface OnClickListener {
        void setSearch(String keyword);
    }
}
