/*
 * Hosts a three-page ViewPager under a custom toolbar made of tab labels, indicator bars and a
 * search icon. initView builds the pages, orders the two gender pages by the locally stored sex
 * setting, and records each tab's color in fields. initListener sends every page change to
 * setTabSelect, which restyles the labels, indicators and search icon from those fields.
 * setRlToolbarWhite rewrites the page-0 color and icon fields and repaints the toolbar, so later
 * selections of page 0 use the new look. Tab clicks, selectTab and initLoad all work through the
 * same pager indexes 0 to 2, and the static instance field lets other code reach the fragment.
 */
package com.rennevan.ui.find;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.MyFragmentPagerAdapter;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.search.SearchActivity;
import com.rennevan.ui.find.tab.choice.ChoiceFragment;
import com.rennevan.ui.find.tab.female.FemaleFragment;
import com.rennevan.ui.find.tab.male.MaleFragment;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.statistic.StatisticUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class FindFragment extends BaseMvpFragment {
    /**
     * Read by each PatchProxy.proxy guard below; when a guard reports isSupported, that method
     * returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_tv_sex_1)
    TextView idTvSex1;
    @BindView(R.id.id_tv_sex_2)
    TextView idTvSex2;
    @BindView(R.id.id_tv_choice)
    TextView idTvChoice;
    @BindView(R.id.id_tv_choice_indicator)
    TextView idTvChoiceIndicator;
    @BindView(R.id.id_tv_sex_1_indicator)
    TextView idTvSex1Indicator;
    @BindView(R.id.id_vp_content)
    ViewPager idVpContent;
    @BindView(R.id.id_tv_sex_2_indicator)
    TextView idTvSex2Indicator;
    @BindView(R.id.id_img_search)
    ImageView idImgSearch;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;

    /**
     * These hold color resource ids, not resolved ARGB values, so each use passes them through
     * getColor; tab1Color and tab2Color follow the gender order chosen in initView.
     */
    private int tab0Color;
    private int tab1Color;
    private int tab2Color;
    /**
     * Drawable resource id for the search icon while page 0 is shown; setRlToolbarWhite switches
     * it between the white and black icons.
     */
    private int tab0SearchDrawable;

    /**
     * Set in initData and never cleared here, so it keeps pointing at the last fragment whose
     * initData ran.
     */
    public static FindFragment instance;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initData() {
        instance = this;
    }

    @Override
    public void initView() {
        // The guard is checked first, so when it reports isSupported none of the view setup below
        // runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // Page 0 starts in the white style, the same values setRlToolbarWhite(true) sets, but the
        // toolbar background is not painted here.
        tab0Color = R.color.colorWhite;
        tab0SearchDrawable = R.drawable.icon_search_white;
        // 设置 viewPager
        ArrayList fragmentList = new ArrayList<>();
        // Pager index 0 is always the choice page; indexes 1 and 2 are the gender pages, added
        // below in the order given by the local sex setting.
        fragmentList.add(new ChoiceFragment());

        // A setting of 0 puts the female page first at index 1, and any other value puts the male
        // page first. Labels, indicator colors and fragments are swapped together, so tab 1 always
        // matches page 1.
        if (AppHelper.getInstance().getLocalSexSet() == 0) {
            idTvSex1.setText("女生");
            idTvSex2.setText("男生");
            tab1Color = R.color.colorChoiceTabFemale;
            tab2Color = R.color.colorChoiceTabMale;
            fragmentList.add(new FemaleFragment());
            fragmentList.add(new MaleFragment());
        } else {
            idTvSex1.setText("男生");
            idTvSex2.setText("女生");
            tab1Color = R.color.colorChoiceTabMale;
            tab2Color = R.color.colorChoiceTabFemale;
            fragmentList.add(new MaleFragment());
            fragmentList.add(new FemaleFragment());
        }
        // Indicator colors are set only once, here; setTabSelect later just toggles their
        // visibility.
        idTvSex1Indicator.setBackgroundColor(ContextCompat.getColor(mActivity,tab1Color));
        idTvSex2Indicator.setBackgroundColor(ContextCompat.getColor(mActivity, tab2Color));
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        idVpContent.setAdapter(myFragmentPagerAdapter);
        // A limit of 2 keeps up to two pages on each side of the current one, so with three pages
        // all three fragments stay created.
        idVpContent.setOffscreenPageLimit(2);
        // The pager opens on the first gender page; initLoad separately calls setTabSelect(1), so
        // the toolbar style matches this starting page.
        idVpContent.setCurrentItem(1);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 1349, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any settled page change, from a swipe, a tab click or selectTab, restyles the
                // toolbar through the same path.
                setTabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Records a page view; onHiddenChanged records the same page again each time the fragment
        // is shown.
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_BOOK);
        setTabSelect(1);
    }

    @OnClick({R.id.id_ll_choice, R.id.id_ll_sex_1, R.id.id_ll_sex_2, R.id.id_img_search})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1344, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each tab container maps straight to pager index 0, 1 or 2, and the pager's
        // onPageSelected then restyles the toolbar. Clicking the tab that is already selected
        // leaves the pager on the same item, so nothing is restyled.
        switch (view.getId()) {
            case R.id.id_ll_choice:
                idVpContent.setCurrentItem(0);
                break;
            case R.id.id_ll_sex_1:
                idVpContent.setCurrentItem(1);
                break;
            case R.id.id_ll_sex_2:
                idVpContent.setCurrentItem(2);
                break;
            case R.id.id_img_search:
                gotoActivity(SearchActivity.class);
                break;
        }
    }

    /**
     * Lets other code switch pages by index; ViewPager clamps an out-of-range index to the
     * adapter's 0 to 2 range.
     */
    public void selectTab(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 1345, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        idVpContent.setCurrentItem(index);
    }

    /**
     * First resets all three labels to black text at sp_15 and hides every indicator, then
     * highlights only the chosen tab; without the reset, the previous tab would stay highlighted.
     * Sizes use COMPLEX_UNIT_PX because getDimension already returns pixels. For example, position
     * 2 leaves the choice and sex-1 labels black at sp_15 and gives sex-2 tab2Color at sp_20, with
     * its indicator shown and the black search icon. Any position outside 0 to 2 leaves everything
     * in the reset state.
     */
    private void setTabSelect(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 1346, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        idTvChoice.setTextColor(getResources().getColor(R.color.colorTextBlack));
        idTvChoice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_15));

        idTvSex1.setTextColor(getResources().getColor(R.color.colorTextBlack));
        idTvSex1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_15));

        idTvSex2.setTextColor(getResources().getColor(R.color.colorTextBlack));
        idTvSex2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_15));

        idTvSex1Indicator.setVisibility(View.INVISIBLE);
        idTvChoiceIndicator.setVisibility(View.INVISIBLE);
        idTvSex2Indicator.setVisibility(View.INVISIBLE);
        switch (position) {
            case 0:
                // Page 0 paints all three labels in tab0Color, so the whole toolbar follows the
                // page-0 style; only the choice label grows and shows its indicator.
                idTvChoice.setTextColor(getResources().getColor(tab0Color));
                idTvSex1.setTextColor(getResources().getColor(tab0Color));
                idTvSex2.setTextColor(getResources().getColor(tab0Color));

                idTvChoice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_20));
                idTvChoiceIndicator.setBackgroundColor(getResources().getColor(tab0Color));
                idTvChoiceIndicator.setVisibility(View.VISIBLE);
                idImgSearch.setImageDrawable(ContextCompat.getDrawable(mActivity,tab0SearchDrawable));
                break;
            case 1:
                idTvSex1.setTextColor(getResources().getColor(tab1Color));
                idTvSex1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_20));
                idTvSex1Indicator.setVisibility(View.VISIBLE);
                // The gender pages always use the black search icon, whatever tab0SearchDrawable
                // holds.
                idImgSearch.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_search_black));
                break;
            case 2:
                idTvSex2.setTextColor(getResources().getColor(tab2Color));
                idTvSex2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_20));
                idTvSex2Indicator.setVisibility(View.VISIBLE);
                idImgSearch.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_search_black));
                break;
        }
    }

    /**
     * true makes the toolbar background fully transparent (alpha 0) with white page-0 labels and
     * icon; false makes it opaque white with black ones. It recolors all three labels, the choice
     * indicator and the search icon whatever page is current, and leaves label sizes and indicator
     * visibility unchanged.
     */
    public void setRlToolbarWhite(boolean white) {
        // The boolean is boxed as byte 1 or 0 for the guard's argument array.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(white ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1347, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (white) {
            idRlToolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tab0Color = R.color.colorWhite;
            tab0SearchDrawable = R.drawable.icon_search_white;
        } else {
            idRlToolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            tab0Color = R.color.colorTextBlack;
            tab0SearchDrawable = R.drawable.icon_search_black;
        }

        idTvChoice.setTextColor(getResources().getColor(tab0Color));
        idTvSex1.setTextColor(getResources().getColor(tab0Color));
        idTvSex2.setTextColor(getResources().getColor(tab0Color));

        idTvChoiceIndicator.setBackgroundColor(getResources().getColor(tab0Color));

        idImgSearch.setImageDrawable(ContextCompat.getDrawable(mActivity, tab0SearchDrawable));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1348, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        // Only becoming visible records the page again; hiding records nothing.
        if (!hidden) {
            StatisticUtil.statisticAppPage(StatisticUtil.HOME_BOOK);
        }

    }

}
