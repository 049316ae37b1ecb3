/*
 * Shows one full-screen guide picture chosen by the integer "type" extra, and closes when the
 * picture is tapped. initData reads the extra and finishes when it is missing or 0. initLoad marks
 * that guide as seen through GuideHelper, maps types 1 to 5 to their drawables, and finishes when
 * no type matched. onViewClicked, wired up by the ButterKnife binder, closes the screen. Methods
 * that call PatchProxy let it run a replacement installed in changeQuickRedirect first, and return
 * early when it reports isSupported.
 */
package com.rennevan.ui.other.guide;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.mvp.BasePresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuideActivity extends BaseMvpActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initLoad() {
        int resId = 0;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2843, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is cleared before the picture is shown, so the guide counts as seen even if the
        // user leaves without tapping it.
        GuideHelper.getInstance().setGuide(type);

        // The cases match GuideHelper's SHOW_ constants; for example, type 3 picks
        // img_guide_shelf_h.
        switch (type) {
            case 1:
                resId = R.drawable.img_guide_choice;
                break;
            case 2:
                resId = R.drawable.img_guide_shelf_v;
                break;
            case 3:
                resId = R.drawable.img_guide_shelf_h;
                break;
            case 4:
                resId = R.drawable.img_guide_read;
                break;
            case 5:
                resId = R.drawable.img_guide_read_setting;
                break;
        }

        if (resId == 0) {
            finishThis();
            return;
        }


        idImg.setImageDrawable(ContextCompat.getDrawable(this, resId));

    }


    @Override
    public void initListener() {

    }

    @BindView(R.id.id_img)
    ImageView idImg;
    private int type = 0;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideStatusBar();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        type = 0;
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            finishThis();
        }

    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_other_guide;
    }


    @OnClick(R.id.id_img)
    public void onViewClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2844, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        finishThis();

    }
}
