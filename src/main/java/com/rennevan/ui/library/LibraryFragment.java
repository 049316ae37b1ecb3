/*
 * Shows a two-tab library screen where each tab holds a MaleFragment for one gender, and the tab
 * order comes from the locally saved sex setting. initView labels the tabs and picks up any child
 * fragments already attached under the tags "male" and "female". initData turns the "gender"
 * argument into a starting tab index and subscribes to RxBus, so later choices reselect a tab
 * through setIndex. Every tab switch, whether from a click, initLoad or an RxBus event, goes
 * through setTabSelection, which restyles the labels and hides both children before showing or
 * adding the chosen one. The isMaleFirst flag decides which gender each tab index maps to.
 */
package com.rennevan.ui.library;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.search.SearchActivity;
import com.rennevan.ui.library.tab.MaleFragment;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.rennevan.utils.rxbus.RxBusBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LibraryFragment extends BaseMvpFragment {

    @BindView(R.id.id_tv_sex_1)
    TextView idTvSex1;
    @BindView(R.id.id_tv_sex_1_indicator)
    TextView idTvSex1Indicator;
    @BindView(R.id.id_tv_sex_2)
    TextView idTvSex2;
    @BindView(R.id.id_tv_sex_2_indicator)
    TextView idTvSex2Indicator;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;

    /**
     * Child fragment manager set in initView; setTabSelection uses it, so a tab switch must come
     * after initView.
     */
    private FragmentManager fm;
    /**
     * Both tabs use MaleFragment; these hold the instances built with "male" and "female" and stay
     * null until that tab is first shown or found again by tag.
     */
    private MaleFragment maleFragment;
    private MaleFragment femaleFragment;

    private Disposable genderDisposable;

    /**
     * True when the first tab is the male list; false when getLocalSexSet() returns 0, which puts
     * the female list first and the male list second.
     */
    private boolean isMaleFirst = true;

    /**
     * Tab index that initLoad shows: 0 for the first tab, 1 for the second.
     */
    private int indexTab;

    /**
     * The gender goes into the arguments Bundle, and getGender reads it back as an empty string
     * when the key is absent.
     */
    public static LibraryFragment newInstance(String gender) {
        Bundle args = new Bundle();
        args.putString("gender", gender);
        LibraryFragment fragment = new LibraryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String getGender() {
        return getArguments().getString("gender", "");
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_library;
    }

    @Override
    public void initData() {
        indexTab = 0;
        String sex = "male";
        if (AppHelper.getInstance().getLocalSexSet() == 0) {
            sex = "female";
            isMaleFirst = false;
        }
        String gender = getGender();
        indexTab = 0;
        // With no gender argument the first tab stays selected; otherwise both halves of the test
        // reduce to "gender equals the local sex", e.g. setting 0 gives sex "female", so gender
        // "female" keeps tab 0 while "male" or any other value picks tab 1, which with isMaleFirst
        // false is the male list.
        if (!MyValidator.isEmpty(gender)) {
            // 传入的性别与当前本地性别设置不一致 则选中第二个tab
            if ((sex.equals("female") && sex.equals(gender)) ||
                    (sex.equals("male") && sex.equals(gender))) {
                indexTab = 0;
            } else {
                indexTab = 1;
            }
        }

        // 注册RxBus 接收Gender
        genderDisposable = RxBus.$().register(RxBusTag.RXBUS_CHOICE_TO_LIBRARY_INDEX)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusBean.ChoiceToLibraryBean>() {
                    @Override
                    public void accept(RxBusBean.ChoiceToLibraryBean bean) throws Exception {
                        // observeOn delivers events on the main thread, so setIndex can change
                        // views and run fragment transactions directly.
                        setIndex(bean);
                    }
                });

    }

    @Override
    public void onDestroyView() {
        // Disposing here stops RxBus events from reaching setIndex once the views are gone; the
        // null check covers the case where initData never subscribed.
        if (genderDisposable != null) {
            genderDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // Children already attached to this manager are found by the same tags setTabSelection
        // adds them with, so they are reused instead of being added a second time.
        fm = getChildFragmentManager();
        maleFragment = (MaleFragment) fm.findFragmentByTag("male");
        femaleFragment = (MaleFragment) fm.findFragmentByTag("female");

        // Label order has to match isMaleFirst, because setTabSelection maps index 0 to the female
        // list whenever the setting is 0.
        if (AppHelper.getInstance().getLocalSexSet() == 0) {
            idTvSex1.setText("女生");
            idTvSex2.setText("男生");
            isMaleFirst = false;
        } else {
            idTvSex1.setText("男生");
            idTvSex2.setText("女生");
            isMaleFirst = true;
        }
    }

    @Override
    public void initListener() {
    }

    // 进入该fragment位置选中男女
    public void setIndex(RxBusBean.ChoiceToLibraryBean bean) {
        // Same mapping as initData, but from the event's gender; an empty gender leaves indexTab
        // unchanged, so the tab set last is shown again.
        String sex = "male";
        if (AppHelper.getInstance().getLocalSexSet() == 0) {
            sex = "female";
            isMaleFirst = false;
        }
        String gender = bean.getGender();
        if (!MyValidator.isEmpty(gender)) {
            // 传入的性别与当前本地性别设置不一致 则选中第二个tab
            if ((sex.equals("female") && sex.equals(gender)) ||
                    (sex.equals("male") && sex.equals(gender))) {
                indexTab = 0;
            } else {
                indexTab = 1;
            }
        }
        initLoad();
    }

    @Override
    public void initLoad() {
        // 显示当前选中的tab
        setTabSelection(indexTab);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.id_ll_sex_1, R.id.id_ll_sex_2, R.id.id_img_search})
    public void onViewClicked(View view) {
        // Tab clicks pass an index straight to setTabSelection without updating indexTab, so a
        // later initLoad returns to the index from the argument or the last event.
        switch (view.getId()) {
            case R.id.id_ll_sex_1:
                setTabSelection(0);
                break;
            case R.id.id_ll_sex_2:
                setTabSelection(1);
                break;
            case R.id.id_img_search:
                gotoActivity(SearchActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index
     * 每个tab页对应的下标。0表示第一个tab，1表示第二个tab
     */
    private void setTabSelection(int index) {
        // 重置选项+隐藏所有Fragment
        resetBtn(index);
        // Hiding both existing children first leaves only the fragment shown or added below
        // visible in the shared container.
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        // With isMaleFirst, index 0 is the male list and 1 the female list; otherwise the two are
        // swapped, and an index other than 0 or 1 only hides both.
        if(isMaleFirst) {
            switch (index) {
                case 0:
                    // 如果maleFragment为空，则创建一个并添加到界面上
                    if (maleFragment == null) {
                        // Created lazily on first selection and tagged so initView can find it
                        // again after the fragment is rebuilt.
                        maleFragment = MaleFragment.newInstance("male");
                        transaction.add(R.id.id_fl_content, maleFragment, "male");
                    } else {
                        // 如果maleFragment不为空，则直接将它显示出来
                        transaction.show(maleFragment);
                    }
                    break;
                case 1:
                    // 同0
                    if (femaleFragment == null) {
                        femaleFragment = MaleFragment.newInstance("female");
                        transaction.add(R.id.id_fl_content, femaleFragment, "female");
                    } else {
                        transaction.show(femaleFragment);
                    }
                    break;
            }
        } else {
            switch (index) {
                case 0:
                    // 如果femaleFragment为空，则创建一个并添加到界面上
                    if (femaleFragment == null) {
                        femaleFragment = MaleFragment.newInstance("female");
                        transaction.add(R.id.id_fl_content, femaleFragment, "female");
                    } else {
                        // 如果femaleFragment不为空，则直接将它显示出来
                        transaction.show(femaleFragment);
                    }
                    break;
                case 1:
                    // 同0
                    if (maleFragment == null) {
                        maleFragment = MaleFragment.newInstance("male");
                        transaction.add(R.id.id_fl_content, maleFragment, "male");
                    } else {
                        transaction.show(maleFragment);
                    }
                    break;
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // in which case the change may not be kept in that saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Resets both labels to black 14sp with hidden indicators, then gives the selected one the
     * theme colour, 16sp and a visible indicator; getDimension returns pixels, so COMPLEX_UNIT_PX
     * keeps the size from being scaled twice.
     */
    private void resetBtn(int index) {
        idTvSex1.setTextColor(getResources().getColor(R.color.colorTextBlack));
        idTvSex1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        idTvSex2.setTextColor(getResources().getColor(R.color.colorTextBlack));
        idTvSex2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        idTvSex1Indicator.setVisibility(View.INVISIBLE);
        idTvSex2Indicator.setVisibility(View.INVISIBLE);
        switch (index) {
            case 0:
                idTvSex1.setTextColor(getResources().getColor(R.color.colorTextTheme));
                idTvSex1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
                idTvSex1Indicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                idTvSex2.setTextColor(getResources().getColor(R.color.colorTextTheme));
                idTvSex2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
                idTvSex2Indicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction
     * 用于对Fragment执行操作的事务
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Null checks cover tabs that have never been opened, whose fragments don't exist yet.
        if (maleFragment != null) {
            transaction.hide(maleFragment);
        }
        if (femaleFragment != null) {
            transaction.hide(femaleFragment);
        }
    }

}
