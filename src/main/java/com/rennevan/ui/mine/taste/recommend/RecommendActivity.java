/*
 * Screen that shows recommended books built from the user's stored custom preference data and lets
 * the user pick some for the bookshelf. initData reads the preference string and the firstOpen
 * flag. initView wires the presenter and adapter, and initListener reacts to selection counts.
 * initLoad asks the presenter to fetch items, which come back through getRecommedDatas into the
 * adapter. Skip or confirm closes the screen, first opening MainActivity when firstOpen is set.
 */
package com.rennevan.ui.mine.taste.recommend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.find.tab.bean.ChoiceTodayBean;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.statistic.StatisticUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends BaseMvpActivity<RecommendView, RecommendPresenter> implements RecommendView {
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_tv_skip)
    TextView idBtnSkip;
    @BindView(R.id.id_tv_confirm)
    TextView idBtnConfirm;


    /**
     * The same list object is handed to the adapter, so the adapter's setDatas refills this field
     * too.
     */
    private ArrayList<ChoiceTodayBean.ListBean> mDatas;
    private RecommendAdapter adapter;
    private boolean firstOpen;
    private String custom;

    @Override
    public RecommendPresenter initPresenter() {
        return new RecommendPresenter();
    }

    @Override
    public void initData() {
        hideStatusBar();
        custom = AppHelper.getInstance().getCustomData();
        mDatas = new ArrayList<>();
        // Defaults to false when the starting intent carries no such extra; in that case skip and
        // confirm only close this screen.
        firstOpen = getIntent().getBooleanExtra("firstOpen", false);
    }

    @Override
    public void initView() {
        presenter.init(mContext,this);
        idRv.setLayoutManager(new LinearLayoutManager(mContext));
        // initListener dereferences adapter, so this must run before it.
        adapter = new RecommendAdapter(mContext, mDatas);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void setBtnView(int checkNum) {
                // For example, one checked item gives a count of 1 and the themed background;
                // unchecking back to 0 restores the gray one.
                if (checkNum > 0) {
                    idBtnConfirm.setBackgroundResource(R.drawable.shape_bg_circle_theme);
                }else{
                    idBtnConfirm.setBackgroundResource(R.drawable.shape_bg_circle_gray_d);
                }
            }
        });
    }

    @Override
    public void initLoad() {
        // 页面开启统计
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_OTHER_RECOMMEND);
        // 获取推荐列表数据
        presenter.getRecommendDatas(custom);
    }

    @Override
    public void getRecommedDatas(List<ChoiceTodayBean.ListBean> list) {
        // A null or empty result leaves the adapter's current rows untouched.
        if (list == null || list.size() <= 0) {
            return;
        }
        adapter.setDatas(list);
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_custom_recommend;
    }


    @OnClick({R.id.id_tv_skip, R.id.id_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_skip:
                if (firstOpen) {
                    gotoActivity(MainActivity.class);
                }
                finishThis();
                break;
            case R.id.id_tv_confirm:
                // 获取选中的列表
                ArrayList<ChoiceTodayBean.ListBean> datas = adapter.getSelectDatas();
                // With nothing checked, the click is ignored and the screen stays open.
                if (datas.size() <= 0) {
                    return;
                }
                //将书籍添加进书架
                presenter.addBookToShelf(datas);
                if (firstOpen) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("tab", 0);
                    gotoActivity(MainActivity.class, bundle);
                }
                finishThis();
                break;
            default:
                break;
        }
    }
}
