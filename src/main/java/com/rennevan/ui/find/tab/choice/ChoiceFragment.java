/*
 * A paged list screen that starts behind a loading layout, asks the presenter for the first data
 * set, and swaps to the swipe-refresh container when showContent is called. The presenter reports
 * back through the ChoiceView methods. showChoiceData replaces the adapter contents.
 * loadModule1Data and loadModule2Data append rows and advance the page counter that onLoadMore
 * passes to presenter.addMore. Pull-to-refresh, the adapter's tap callback and a result from the
 * taste screen all reset the list, hide the footer and restart from page 1, while scrolling tells
 * FindFragment whether its toolbar should be white.
 */
package com.rennevan.ui.find.tab.choice;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.ui.find.tab.adapter.ChoiceAdapter;
import com.rennevan.ui.find.tab.bean.ChoiceModule1ItemBean;
import com.rennevan.ui.find.tab.bean.ChoiceModule2ItemBean;
import com.rennevan.ui.find.tab.bean.ChoiceModuleAllBean;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.NetworkUtils;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChoiceFragment extends BaseMvpFragment<ChoiceView, ChoicePresenter> implements SwipeRefreshLayout.OnRefreshListener, ChoiceView {
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_x_rv)
    XRecyclerView idXRv;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;

    /**
     * Next page number handed to presenter.addMore: it starts at 1, is set back to 1 by each
     * refresh path, and only grows after module1 or module2 data is appended.
     */
    private int page;
    private ChoiceAdapter adapter;
    /**
     * Scratch list that is cleared and rebuilt from each incoming batch before being handed to the
     * adapter.
     */
    List<ChoiceModuleAllBean> allBeans;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Out-parameter reused by getGlobalVisibleRect on every scroll event.
     */
    private Rect rect;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_choice;
    }

    @Override
    public ChoicePresenter initPresenter() {
        return new ChoicePresenter();
    }

    @Override
    public void initData() {
        // linearLayoutManager and rect must exist before initView installs the manager and the
        // scroll listener reads rect.
        page = 1;
        rect = new Rect();
        allBeans = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(mActivity);
    }


    @Override
    public void initView() {
        presenter.init(mActivity, this, idXRv);
        // The content container stays GONE until showContent; setRequestError and showContent test
        // this to tell whether the first load has finished.
        idSrl.setVisibility(View.GONE);
        idLlLoading.setVisibility(View.VISIBLE);
        idSrl.setColorSchemeResources(R.color.colorTheme);
        idSrl.setOnRefreshListener(this);
        // Swipe refresh stays disabled until showContent enables it, so no refresh can start
        // before the first data arrives.
        idSrl.setEnabled(false);
        // The XRecyclerView's own pull refresh is off; refreshing goes through the outer
        // SwipeRefreshLayout instead.
        idXRv.setPullRefreshEnabled(false);
        idXRv.clearHeader();
        //上拉加载更多
        idXRv.setLoadingMoreEnabled(true);
        idXRv.setHasFixedSize(false);
        idXRv.setLayoutManager(linearLayoutManager);
        View mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.activity_find_choice_header, null);
        presenter.initHeader(mHeaderView);
        idXRv.addHeaderView(mHeaderView);
        // A gender of 0 maps to "female" and any other value to "male".
        String gender = presenter.getGender() == 0 ? "female" : "male";
        adapter = new ChoiceAdapter(mActivity, gender, new ArrayList<>());
        idXRv.setAdapter(adapter);

    }


    @Override
    public void initListener() {
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        });
        idLlLoading.setNetWorkErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        });

        /**
         * 当recyclerView滑动的时候
         */
        idXRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //设置背景颜色变化
                boolean isShow = presenter.getTasteView().getGlobalVisibleRect(rect);
                //当移出屏幕显示时/上拉时
                boolean isVisible = linearLayoutManager.findFirstVisibleItemPosition() <= 1 && isShow;
                // isVisible is true only while the first visible item is at position 0 or 1 and
                // some part of the taste view is on screen; position 1 with the taste view
                // scrolled off gives false. Only a user-visible tab updates the shared toolbar.
                if (getUserVisibleHint()) {
                    FindFragment.instance.setRlToolbarWhite(isVisible);
                }
            }
        });
        // onRefresh stays empty because pull refresh is disabled on this view.
        idXRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //下拉刷新-
            }

            @Override
            public void onLoadMore() {
                //上拉加载更多
                presenter.addMore(page);
            }
        });

        //点击跳转列表
        adapter.setOnClickListener(new ChoiceAdapter.OnItemClickListener() {
            @Override
            public void gotoTopAndRefresh() {
                //再次点击刷新并置顶
                idXRv.scrollToPosition(0);
                // Resets to page 1 and reloads everything.
                onRefresh();
            }
        });

    }

    @Override
    public void initLoad() {
        idLlLoading.showLoading();
        // Shared by the retry handlers of both the error state and the network-error state.
        presenter.getChoiceAll();
    }

    /**
     * 展示最外层数据内容
     *
     * @param module1ItemBeans 数据加载完毕
     */
    @Override
    public void showChoiceData(List<ChoiceModule1ItemBean> module1ItemBeans) {
        // Replaces the adapter contents with setDatas and leaves page unchanged.
        allBeans.clear();
        for (ChoiceModule1ItemBean bean : module1ItemBeans) {
            ChoiceModuleAllBean module1AllBean = new ChoiceModuleAllBean();
            module1AllBean.setModule1(bean);
            allBeans.add(module1AllBean);
        }
        adapter.setDatas(allBeans);
    }


    @Override
    public void loadModule1Data(List<ChoiceModule1ItemBean> module1Datas) {

        // Appends with addDatas rather than replacing, then advances page.
        idXRv.refreshComplete();
        allBeans.clear();
        for (ChoiceModule1ItemBean bean : module1Datas) {
            ChoiceModuleAllBean module1AllBean = new ChoiceModuleAllBean();
            module1AllBean.setModule1(bean);
            allBeans.add(module1AllBean);
        }
        adapter.addDatas(allBeans);
        page = page + 1;
    }


    /**
     * 数据加载到module2中,即展示数据
     *
     * @param datas
     */
    @Override
    public void loadModule2Data(List<ChoiceModule2ItemBean> datas) {
        idXRv.refreshComplete();
        allBeans.clear();
        for (ChoiceModule2ItemBean bean : datas) {
            ChoiceModuleAllBean module2AllBean = new ChoiceModuleAllBean();
            module2AllBean.setModule2(bean);
            allBeans.add(module2AllBean);
        }
        // Page starts at 1, so it reaches 6 after the fifth appended batch, and from then on the
        // footer is shown.
        page = page + 1;
        /**
         * 页码达到6时设置底部显示文本
         */
        if (page >= 6) {
            //添加底部View
            adapter.setShowFoot(true);
        }
        //添加数据到adapter
        adapter.addDatas(allBeans);
    }

    @Override
    public void setRequestError() {
        idSrl.setRefreshing(false);
        // The error state appears only during the initial load; once content is visible, a failed
        // request just stops the refresh spinner.
        if (idSrl.getVisibility() == View.GONE) {
            idLlLoading.showState();
        }
    }

    @Override
    public void showContent() {
        // The first call switches from the loading layout to the list; later calls only stop the
        // spinner.
        idSrl.setRefreshing(false);
        if (idSrl.getVisibility() == View.GONE) {
            idLlLoading.showContent();
            idLlLoading.setVisibility(View.GONE);
            idSrl.setVisibility(View.VISIBLE);
            idSrl.setEnabled(true);
        }

        // The toast appears even when content is shown, for example when it comes from an earlier
        // load.
        if (!NetworkUtils.isAvailable()) {
            MyToastUtil.show("当前网络异常，请稍后再试");
        }
    }

    @Override
    public void gotoTasteActivity() {
        Intent intent = new Intent(mActivity, AdjustTasteActivity.class);
        intent.putExtra("firstOpen", false);
        // Request code 1 is the one matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRefresh() {
        //重置状态并重新请求数据
        idXRv.reset();
        adapter.setShowFoot(false);
        // After a reset, load-more asks for page 1 again unless a loadModule callback has advanced
        // the counter first.
        page = 1;
        presenter.getChoiceAll();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 99 from request 1 triggers a reload, using the same reset steps as
        // onRefresh.
        if (requestCode == 1 && resultCode == 99) {
            //刷新页面并重新请求数据
            idXRv.reset();
            adapter.setShowFoot(false);
            page = 1;
            presenter.getChoiceAll();
        }
    }
}
