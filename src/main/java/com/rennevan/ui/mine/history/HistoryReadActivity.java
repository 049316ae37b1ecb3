/*
 * Shows the locally stored reading history in a RecyclerView and lets the user delete one entry
 * through the adapter's callback, or every entry after confirming a dialog. Entries come straight
 * from HistoryBookHelper, and no presenter is involved. Each successful removal reloads the whole
 * list through initLoad, which also switches the loading layout between content and empty states.
 * initView must run before initLoad and initListener because both use the adapter it creates.
 */
package com.rennevan.ui.mine.history;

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
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.HistoryReadBean;
import com.rennevan.module.book.db.helper.HistoryBookHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.dialog.TipDialog;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HistoryReadActivity extends BaseMvpActivity {


    @BindView(R.id.id_img_toolbar_back)
    ImageView     idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView      idTvTitle;
    @BindView(R.id.id_tv_right)
    TextView      idTvRight;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_rv)
    RecyclerView  idRv;

    /**
     * The adapter holds this same list instance, so it must be refilled in place and never
     * reassigned.
     */
    private List<HistoryReadBean> mAllBooks = new ArrayList<>();
    private HistoryReadAdapter adapter;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_history;
    }

    @Override
    public void initData() {
        hideStatusBar();
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText("阅读历史");
        idTvRight.setText("清空");
        idTvRight.setVisibility(View.VISIBLE);
        idRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HistoryReadAdapter(mContext, mAllBooks);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initLoad() {
        idLlLoading.showLoading();
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_MINE_HISTORY);
        // Clearing and refilling the list, rather than replacing it, keeps the adapter's reference
        // valid before notifyDataSetChanged.
        mAllBooks.clear();
        mAllBooks.addAll(HistoryBookHelper.getsInstance().findAllBooksByTime());
        adapter.notifyDataSetChanged();
        if (mAllBooks != null && mAllBooks.size() > 0) {
            idLlLoading.showContent();
        } else {
            // An empty history shows the empty state with a blank message.
            idLlLoading.showEmpty("");
        }
    }

    @Override
    public void initListener() {
        idTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final TipDialog dialog = TipDialog.newInstance("清除记录之后无法找回哦，确定要清空吗？", "取消", "确定");
                dialog.setOnClickListener(new TipDialog.OnClickListener() {
                    @Override
                    public void cancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void ok() {
                        dialog.dismiss();
                        // Clearing runs only after the user taps the confirm button; cancel just
                        // closes the dialog.
                        deletaAllHistory();
                    }
                });
                dialog.show(getSupportFragmentManager(), "HistoryReadActivity");
            }
        });
        adapter.setOnItemListener(new HistoryReadAdapter.OnItemListener() {
            @Override
            public void delete(HistoryReadBean bean) {
                // A single deletion requested by the adapter uses the same removal path as
                // clearing, so it also reloads the list on success.
                deleteHistory(bean);
            }
        });
    }


    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked() {
        finishThis();
    }

    /**
     * 删除所有历史记录
     */
    private void deletaAllHistory() {
        // Fetches the current entries again and removes them one at a time through deleteHistory;
        // errors in this stream are ignored. Each removal that emits calls initLoad, so with 3
        // entries the list can be reloaded three times, shrinking from 3 to 0.
        Observable.fromIterable(HistoryBookHelper.getsInstance().findAllBooksByTime())
                .subscribe(new Observer<HistoryReadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HistoryReadBean historyReadBean) {
                        deleteHistory(historyReadBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * removeBookInRx returns an Observable; this subscriber reacts only to its emissions and
     * errors.
     */
    private void deleteHistory(HistoryReadBean bean) {
        HistoryBookHelper.getsInstance().removeBookInRx(bean)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // The whole list is re-read from storage instead of removing the single
                        // item from the adapter.
                        initLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure a toast is shown and the list is not reloaded, so the entry
                        // stays visible.
                        MyToastUtil.show("删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
        //状态栏
        setHomeMode();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public BasePresenter initPresenter() {
        // Returning null means this activity has no presenter; all data access goes directly
        // through HistoryBookHelper.
        return null;
    }
}
