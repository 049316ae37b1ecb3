/*
 * Drives the launch screen. initData gives the presenter this view and the handler and asks for
 * the protocol, and the presenter answers through the WelcomeView callbacks. getProtocolResult
 * sends first-time users to the guide and otherwise asks for an ad, after which gotoAdv or
 * gotoMain fires. Every exit goes through jump, which uses the jumped flag so only the first route
 * wins, stops the presenter's thread and finishes this screen.
 */
package com.rennevan.ui.other.welcome;

import android.os.Bundle;
import android.os.Handler;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.manager.AppVersionManager;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.ui.other.adv.AdvActivity;
import com.rennevan.ui.other.guide.GuideHelpActivity;
import com.rennevan.utils.AppHelper;

/**
 * 启动页：
 *      1>请求协议，结束后首次打开进入引导页，否则请求开屏广告；
 *      2>有广告进入广告页，否则进入首页（首次选择口味时先进入口味页）。
 */
public class WelcomeActivity extends BaseMvpActivity<WelcomeView, WelcomePresenter> implements WelcomeView {

    /**
     * Created with the activity on the main thread, so anything posted to it runs there; it is
     * handed to the presenter in initData.
     */
    private final Handler handler = new Handler();

    /**
     * 协议、广告、倒计时都可能结束在跳转上，只跳一次
     */
    private boolean jumped = false;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_welcome;
    }

    @Override
    public WelcomePresenter initPresenter() {
        return new WelcomePresenter();
    }

    @Override
    public void initView() {
        hideStatusBar();
    }

    @Override
    public void initData() {
        // init comes first, so the presenter holds the view and the handler before getProtocol
        // starts.
        presenter.init(this, this, handler);
        presenter.getProtocol();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initLoad() {
    }

    @Override
    public void getProtocolResult() {
        // robust 热修复补丁检测
        AppVersionManager.appPatchVersion(getApplicationContext());
        if (AppHelper.getInstance().isFirstOpenGuide()) {
            jump(GuideHelpActivity.class, null);
        } else {
            presenter.getAdv();
        }
    }

    @Override
    public void gotoAdv(Bundle bundle) {
        jump(AdvActivity.class, bundle);
    }

    @Override
    public void gotoMain() {
        jump(AppHelper.getInstance().isFirstOpenTaste() ? AdjustTasteActivity.class : MainActivity.class, null);
    }

    private void jump(Class<?> target, Bundle bundle) {
        if (jumped) {
            return;
        }
        // The flag is set before navigating, so a callback that arrives during gotoActivity is
        // already ignored.
        jumped = true;
        presenter.closeThread();
        gotoActivity(target, bundle);
        finishThis();
    }

    @Override
    protected void onDestroy() {
        // Also stops the thread when the screen closes without a jump, for example by back.
        presenter.closeThread();
        super.onDestroy();
    }
}
