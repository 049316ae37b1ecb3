/*
 * Shows the list of finished books on a toolbar screen with a paged list that loads more as it
 * scrolls, and leaves all fetching to ChoiceEndPresenter. initView must run before initLoad and
 * the listeners. It gives the presenter the loading layout and list, and it creates the adapter
 * that setDatas fills. The page field holds the last page requested. The presenter answers through
 * setDatas with the whole list of books loaded so far, not just the newest page.
 */
package com.rennevan.ui.find.tab.choice.end;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.find.tab.more.ChoiceMoreAdapter;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：精选 - 完结书籍列表
 */
public class ChoiceEndActivity extends BaseMvpActivity<ChoiceEndView, ChoiceEndPresenter> implements ChoiceEndView {

    /**
     * Read by each PatchProxy.proxy call below. When a call reports isSupported, the method
     * returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_rv)
    XRecyclerView idRv;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;

    /**
     * One-based page number of the last request. initLoad and onRefresh reset it to 1, and each
     * load-more raises it by one.
     */
    private int page = 1;

    /**
     * Starts with an empty list in initView. Successful, non-empty replies replace its contents
     * through setDatas.
     */
    private ChoiceMoreAdapter adapter;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_choice_end;
    }

    @Override
    public ChoiceEndPresenter initPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1886, new Class[0], ChoiceEndPresenter.class);
        if (result.isSupported) {
            // A supported patch result supplies the presenter in place of a new one.
            return (ChoiceEndPresenter) result.result;
        }

        return new ChoiceEndPresenter();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1887, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        hideStatusBar();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1888, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);

        // The presenter switches this loading layout between empty, error and content states from
        // its response handlers.
        presenter.init(mContext, this, idLlLoading, idRv);
        idTvTitle.setText("完结");

        // With pull-down refresh off and the header removed, load-more is the list's only built-in
        // loading gesture.
        idRv.setPullRefreshEnabled(false);
        idRv.clearHeader();
        idRv.setLoadingMoreEnabled(true);
        idRv.setHasFixedSize(false);
        idRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ChoiceMoreAdapter(mContext, new ArrayList<>());
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1889, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        idRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1893, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // Page 1 makes the presenter clear its collected books before adding the new ones.
                page = 1;
                presenter.getEndDatas(page);
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1894, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // Example: after the first load, page is 1. Scrolling to the end raises it to 2
                // and requests page 2, whose books the presenter appends.
                page++;
                presenter.getEndDatas(page);
            }
        });

        idLlLoading.setStateClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1895, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Retrying from the error state starts over at page 1 with the loading view shown.
                initLoad();
            }
        });
        idLlLoading.setEmptyClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1896, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Tapping the empty view retries the same way as the error view.
                initLoad();
            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1890, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Page 1 also lets the presenter use its cached first page.
        page = 1;
        idLlLoading.showLoading();
        presenter.getEndDatas(page);
    }

    @Override
    public void setDatas(List<ChoiceBookBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1891, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // The incoming list already holds every loaded page. Clearing first keeps page 1 from
        // showing twice: after page 2, the adapter holds 30 rows, not 45.
        adapter.clearDatas();
        // Tells the list the pending load is done before the new rows go in.
        idRv.refreshComplete();
        adapter.addDatas(list);
    }

    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1892, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                // The back button closes this screen.
                finishThis();
                break;
        }
    }
}
