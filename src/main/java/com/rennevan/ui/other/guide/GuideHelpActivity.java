/*
 * Runs the three-page help walkthrough. initView fills a ViewPager with a GuideHelpPagerAdapter
 * over the images from getImages and listens for taps on the pages. A tap on the final page calls
 * gotoMain, which records through AppHelper that the help guide was shown, opens either
 * MainActivity or AdjustTasteActivity, and finishes this screen. The tap callback and that
 * navigation share the clickToNext flag, so the navigation happens at most once per activity
 * instance.
 */
package com.rennevan.ui.other.guide;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class GuideHelpActivity extends BaseMvpActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_view_pager)
    ViewPager idViewPager;

    /**
     * Set before gotoMain runs and never reset, so further taps on the last page during the
     * transition do nothing.
     */
    private boolean clickToNext = false;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2847, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideStatusBar();
        StatusBarUtils.hideStableNavBar(this);

        startTimeMillis = System.currentTimeMillis();

        // The adapter keeps the list returned by getImages, and page order follows list order.
        GuideHelpPagerAdapter adapter = new GuideHelpPagerAdapter(GuideHelpActivity.this, getImages());
        idViewPager.setAdapter(adapter);
        idViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        adapter.setOnPhotoClickListener(new GuideHelpPagerAdapter.OnPhotoClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPhotoClick(int position, int total) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(total)}, this, changeQuickRedirect, false, 2850, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a click on the last page leaves the guide
                if (position == total - 1 && !clickToNext) {
                    clickToNext = true;
                    gotoMain();
                }
            }
        });

    }

    /**
     * Drawable ids for the pages, in display order. Adding an id here adds a page, and the last id
     * becomes the page whose tap leaves the guide.
     */
    private List<Integer> getImages() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2848, new Class[0], List.class);
        if (patchProxyResult.isSupported) {
            return (List<Integer>) patchProxyResult.result;
        }

        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.guide_help_1);
        list.add(R.drawable.guide_help_2);
        list.add(R.drawable.guide_help_3);

        return list;
    }

    private long startTimeMillis;

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initLoad() {
    }

    private void gotoMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2849, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        AppHelper.getInstance().setFirstOpenGuide();

        // When isFirstOpenTaste reports true, the user goes to AdjustTasteActivity first instead
        // of MainActivity.
        if (!AppHelper.getInstance().isFirstOpenTaste()) {
            gotoActivity(MainActivity.class);
        } else {
            gotoActivity(AdjustTasteActivity.class);
        }

        // Finishing after the next screen starts keeps this one from staying behind it.
        finishThis();
    }


    @Override
    public int initLayoutResID() {
        return R.layout.activity_guide_help;
    }



}
