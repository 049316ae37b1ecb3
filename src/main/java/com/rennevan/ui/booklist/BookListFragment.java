/*
 * Hosts the book-list home page: a toolbar with three tab labels (recommend, new, hot) plus search
 * and collected-list shortcuts, above a container holding one child TabFragment per tab.
 * setTabSelecte restyles the labels, hides every tab created so far, then shows the chosen one,
 * creating it on first use, so each tab keeps its state between switches. An RxBus event can jump
 * to the recommend tab with a choice value. Page statistics are recorded on first load and
 * whenever the fragment is shown again.
 */
package com.rennevan.ui.booklist;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.booklist.tab.TabFragment;
import com.rennevan.ui.find.search.SearchActivity;
import com.rennevan.ui.mine.booklist.collection.BookListCollectActivity;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.rennevan.utils.statistic.StatisticUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BookListFragment extends BaseMvpFragment {
    @BindView(R.id.id_tv_recommend)
    TextView idTvRecommend;
    @BindView(R.id.id_tv_new)
    TextView idTvNew;
    @BindView(R.id.id_tv_hot)
    TextView idTvHot;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    /**
     * Created the first time their tab is chosen and then kept, so later switches only hide and
     * show them.
     */
    private TabFragment newTab;
    private TabFragment hotTab;
    private TabFragment recommendTab;
    /**
     * Child fragment manager set in initView; every setTabSelecte call, including one from the bus
     * event, begins its transaction here.
     */
    private FragmentManager fm;
    private Disposable choiceDisposable;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // RXBUS_CHOICE_TO_BOOK_LIST_RECOMMEND switches to the recommend tab and passes its value as
        // the choice.
        choiceDisposable = RxBus.$().register(RxBusTag.RXBUS_CHOICE_TO_BOOK_LIST_RECOMMEND).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        setTabSelecte(0, integer);
                    }
                });
    }

    @Override
    public void initView() {
        fm = getChildFragmentManager();
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
    }

    @Override
    public void initLoad() {
        // Opens the recommend tab with no choice.
        setTabSelecte(0);

        StatisticUtil.statisticAppPage(StatisticUtil.HOME_BOOKLIST);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.id_tv_recommend, R.id.id_tv_new, R.id.id_tv_hot,
            R.id.id_img_search, R.id.id_img_mine_booklist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_recommend:
                setTabSelecte(0);
                break;
            case R.id.id_tv_new:
                setTabSelecte(1);
                break;
            case R.id.id_tv_hot:
                setTabSelecte(2);
                break;
            case R.id.id_img_search:
                gotoActivity(SearchActivity.class);
                break;
            case R.id.id_img_mine_booklist:
                gotoActivity(BookListCollectActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Selects a tab without a choice, passing 0 for none.
     */
    private void setTabSelecte(int select) {
        setTabSelecte(select, 0);
    }

    /**
     * For example, an event carrying 3 while the recommend tab exists calls resetFromChoice(3) and
     * shows the tab. If the tab does not exist yet, it is created from the plain argument and the
     * choice is dropped, as it also is for any value of 0 or less.
     */
    private void setTabSelecte(int select, int choice) {
        setBtnSelect(select);
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding every created tab first leaves only the chosen one visible; a select value
        // outside 0 to 2 leaves them all hidden.
        hideFragment(transaction);
        switch (select) {
            case 0:
                if (recommendTab == null) {
                    recommendTab = TabFragment.newInstance("4");
                    transaction.add(R.id.id_ly_content, recommendTab);
                } else {
                    if(choice > 0) {
                        recommendTab.resetFromChoice(choice);
                    }
                    transaction.show(recommendTab);
                }
                break;
            case 1:
                if (newTab == null) {
                    newTab = TabFragment.newInstance("1");
                    transaction.add(R.id.id_ly_content, newTab);
                } else {
                    transaction.show(newTab);
                }
                break;

            case 2:
                if (hotTab == null) {
                    hotTab = TabFragment.newInstance("0");
                    transaction.add(R.id.id_ly_content, hotTab);
                } else {
                    transaction.show(hotTab);
                }
                break;

        }
        // Lets the commit go through even after the host's state has been saved, at the cost of
        // the change being lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (recommendTab != null) {
            transaction.hide(recommendTab);
        }
        if (newTab != null) {
            transaction.hide(newTab);
        }
        if (hotTab != null) {
            transaction.hide(hotTab);
        }

    }

    /**
     * Resets all three labels to a white background and black text, then gives only the selected
     * one the bordered drawable and the theme text colour.
     */
    private void setBtnSelect(int select) {
        idTvRecommend.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
        idTvNew.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
        idTvHot.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
        idTvRecommend.setTextColor(getResources().getColor(R.color.colorTextBlack));
        idTvNew.setTextColor(getResources().getColor(R.color.colorTextBlack));
        idTvHot.setTextColor(getResources().getColor(R.color.colorTextBlack));
        switch (select) {
            case 0:
                idTvRecommend.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_border_fillet_book_list_btn));
                idTvRecommend.setTextColor(getResources().getColor(R.color.colorTextTheme));
                break;
            case 1:
                idTvNew.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_border_fillet_book_list_btn));
                idTvNew.setTextColor(getResources().getColor(R.color.colorTextTheme));
                break;
            case 2:
                idTvHot.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_border_fillet_book_list_btn));
                idTvHot.setTextColor(getResources().getColor(R.color.colorTextTheme));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the recommend-tab subscription from initData so later events no longer reach this
        // fragment's views; the null check covers the case where it was never registered.
        if (choiceDisposable != null) {
            choiceDisposable.dispose();
        }
        // Releases the ButterKnife view bindings.
        unbinder.unbind();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_booklist_tab;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Records the page statistic each time the fragment is shown again after being hidden, in
        // addition to the one recorded in initLoad.
        if (!hidden) {
            StatisticUtil.statisticAppPage(StatisticUtil.HOME_BOOKLIST);
        }
    }
}
