/*
 * Shows the full book list for one featured section. It reads a title, a request URL and a display
 * mode from the launching intent, then sets up the toolbar, a loading layout and a vertical list,
 * and asks ChoiceMorePresenter to fetch the books. The presenter answers through getChoiceMore or
 * loadFail, which switch the loading layout between content, empty and failed states. Tapping the
 * failed state runs initLoad again, so a retry reuses the same URL.
 */
package com.rennevan.ui.find.tab.more;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.widget.loadlayout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选 -> 查看更多
 */
public class ChoiceMoreActivity extends BaseMvpActivity<ChoiceMoreView, ChoiceMorePresenter>
                                                        implements ChoiceMoreView{
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_rv)
    RecyclerView idRv;

    private String title;
    private String mUrl;
    private ChoiceMoreAdapter adapter;
    /**
     * Display mode handed to the adapter; it is 1 when the intent carries no "show" extra.
     */
    private int show;

    @Override
    public ChoiceMorePresenter initPresenter() {
        return new ChoiceMorePresenter();
    }

    @Override
    public void initData() {
        hideStatusBar();
        title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("mUrl");
        show = getIntent().getIntExtra("show", 1);
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // The presenter keeps this activity as its view, so this must run before initLoad, because
        // the presenter's callbacks call into it.
        presenter.init(mContext, this);
        // title is filled in initData; if that has not run yet, it is still null here.
        idTvTitle.setText(title);
        idLlLoading.setVisibility(View.VISIBLE);

        idRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter appends into this list, so it has to be a mutable list.
        adapter = new ChoiceMoreAdapter(mContext, new ArrayList<ChoiceBookBean>());
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        });
    }

    @Override
    public void initLoad() {
        idLlLoading.showLoading();
        presenter.getChoiceMore(mUrl);
    }

    @OnClick({R.id.id_img_toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            default:
                break;
        }
    }

    @Override
    public void getChoiceMore(List<ChoiceBookBean> beans) {
        if (beans != null && beans.size() > 0) {
            idLlLoading.showContent();
            // The mode is set before addDatas because addDatas triggers the redraw that reads it.
            adapter.setShow(show);
            // Appends to the rows already held rather than replacing them.
            adapter.addDatas(beans);
        } else {
            // A null list and an empty list both end up here.
            idLlLoading.showEmpty();
        }
    }

    @Override
    public void loadFail() {
        // The failed state's click listener, set in initListener, calls initLoad to retry.
        idLlLoading.showState();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_choice_more;
    }
}
