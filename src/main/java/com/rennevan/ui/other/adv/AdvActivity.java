/*
 * Splash screen with two paths, chosen by the "url", "target" and "adId" extras. If all three are
 * empty, it hides its own content and asks the QUAD SDK for a splash ad, and the SDK callbacks
 * decide when to leave. Otherwise it shows its own ad image, cached on disk or loaded from url,
 * starts a countdown ring, and schedules StartActRunnable to leave about 4 seconds after initData.
 * Tapping the image opens target in WebViewActivity, and tapping the ring skips ahead. Every exit
 * goes to AdjustTasteActivity on the first taste opening, otherwise to MainActivity.
 */
package com.rennevan.ui.other.adv;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ad4.quad.ad.QUAD;
import cn.com.ad4.quad.listener.QuadSplashAdLoadListener;
import cn.com.ad4.quad.loader.QuadSplashAdLoader;
import cn.com.ad4.quad.view.QuadSplashAd;

import com.rennevan.R;
import com.rennevan.base.Constants;
import com.rennevan.base.manager.StorageManager;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.ui.other.WebViewActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyFileUtils;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.glide.MyGlideLoadUtil;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.progress.CircleSkipView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 闪屏页
 */
public class AdvActivity extends BaseMvpActivity implements QuadSplashAdLoadListener {
    @BindView(R.id.img_logo)
    ImageView       imgLogo;
    @BindView(R.id.ll_image_logo)
    LinearLayout    llImageLogo;
    @BindView(R.id.rl_content)
    RelativeLayout  idRlContent;
    @BindView(R.id.id_img_intro)
    ImageView       idImgIntro;
    @BindView(R.id.id_progress_view)
    CircleSkipView  idProgressView;
    @BindView(R.id.rl_group)
    RelativeLayout  idRlGroup;
    /**
     * Drives the ring's 50 ms progress updates on a background thread, and is cancelled in
     * onDestroy.
     */
    private  Timer               mTimer;
    private String    url;
    private String    target;
    private String    adId;
    private Runnable myRunnable;
    private QuadSplashAdLoader splashAdLoader;
    /**
     * Created on the thread building the activity, so posted runnables run on that thread's
     * Looper.
     */
    private Handler mHandler = new Handler();
    private StartActRunnable mStartActRunnable;
    /**
     * Recorded in initData so the 4-second wait includes setup time.
     */
    private long startTimeMillis;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Re-applied on every focus change, keeping status and navigation bars hidden with
            // swipe-to-reveal sticky behaviour.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide navigation bar
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_intro;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        hideStatusBar();
        StatusBarUtils.hideStableNavBar(this);
        // This test assumes all three extras are present; initData must have run first.
        if (url.isEmpty() && target.isEmpty() && adId.isEmpty()) {
            idRlContent.setVisibility(View.GONE);
            //请求加载广告；
            setAdSdk();
        } else {
            //是否有缓存的本地图片
            if (MyFileUtils.fileIsExists(StorageManager.getCrashDir() + Constants.AD_IMAGE_PATH + "cache_image_ad.png")) {
                idImgIntro.setImageURI(Uri.parse(StorageManager.getCrashDir() + Constants.AD_IMAGE_PATH + "cache_image_ad.png"));
            } else {
                MyGlideLoadUtil.getInstance().glideLoadNotError(mContext, url, idImgIntro);
            }
        }

    }


    @Override
    public void initData() {
        startTimeMillis = System.currentTimeMillis();
        url = getIntent().getStringExtra("url");
        target = getIntent().getStringExtra("target");
        adId = getIntent().getStringExtra("adId");

    }

    @Override
    public void initLoad() {
        // The opposite of initView's test, so only the own-ad path schedules an automatic exit.
        if (!url.isEmpty() || !target.isEmpty() || !adId.isEmpty()) {

            // For example, 600 ms after initData the wait is 4000 - 600 = 3400 ms. Past 4000 ms it
            // is clamped to 0, so the exit posts immediately.
            long delay = 4000L - (System.currentTimeMillis() - startTimeMillis);
            if (delay < 0)
                delay = 0;
            mStartActRunnable = new StartActRunnable();
            mHandler.postDelayed(mStartActRunnable, delay);
            startProgressAnimation(delay);
        }

    }


    @OnClick({R.id.id_img_intro, R.id.id_progress_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_intro:
                if (target == null)
                    return;
                // Unlike WebViewActivity.isWebUrl, this prefix check is case-sensitive and does
                // not trim.
                if (!target.startsWith("http://") && !target.startsWith("https://"))
                    return;
                // Disables skipping and cancels the pending exit, so the splash stays put until
                // WebViewActivity returns.
                idProgressView.setClickable(false);
                if (mStartActRunnable != null) {
                    mHandler.removeCallbacks(mStartActRunnable);
                }
                StatisticUtil.statisticAd("启动页", adId);
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", target);
                intent.putExtra("title", "");
                // Request code 1 is the one onActivityResult waits for.
                startActivityForResult(intent, 1);


                break;
            case R.id.id_progress_view:
                // Skip cancels any pending exit and posts a fresh one to run at once, so only one
                // StartActRunnable is queued.
                idProgressView.setClickable(false);
                if (mStartActRunnable != null)
                    mHandler.removeCallbacks(mStartActRunnable);
                mStartActRunnable = new StartActRunnable();
                mHandler.post(mStartActRunnable);
                break;
        }

    }

    private void setAdSdk() {
        // This activity is the listener, so the ad outcome arrives through onAdReady, onAdShowed,
        // onAdDismissed or onAdFailed.
        splashAdLoader = QUAD.getSplashAdLoader(this, "YOUR_QUAD_SPLASH_AD_ID", this);
        if (splashAdLoader != null)
            splashAdLoader.loadAds();
    }

    private void startProgressAnimation(long duration) {
        idProgressView.setVisibility(View.VISIBLE);
        // The maximum is the wait in ms and progress is elapsed ms, so with a 3400 ms wait the
        // ring is half full at 1700 ms.
        idProgressView.setMaxProgress((int) duration);
        //开始动画
        final long startTime = System.currentTimeMillis();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Progress views may only be touched on the UI thread, so each tick is handed to
                // it.
                AdvActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = (int) (System.currentTimeMillis() - startTime);
                        try {
                            // The timer keeps ticking after unbind nulls idProgressView, and the
                            // NullPointerException that follows is swallowed.
                            idProgressView.setProgress(i);
                        } catch (NullPointerException ignored) {
                        }
                    }
                });
            }
        }, 50, 50);
    }

    @Override
    public void onAdDismissed() {
        if (AppHelper.getInstance().isFirstOpenTaste()) {
            gotoActivity(AdjustTasteActivity.class);
            finishThis();
        } else {
            gotoActivity(MainActivity.class);
            finishThis();
        }
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdReady(QuadSplashAd ad) {
        // The ad view is attached on the UI thread whichever thread delivers this callback.
        myRunnable = new MyRunnable(new WeakReference<>(this), ad);
        runOnUiThread(myRunnable);
    }

    @Override
    public void onAdShowed() {
        idRlContent.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailed(int code, String msg) {
        if (AppHelper.getInstance().isFirstOpenTaste()) {
            gotoActivity(AdjustTasteActivity.class);
            finishThis();
        } else {
            gotoActivity(MainActivity.class);
            finishThis();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer thread and drops every queued handler callback, so no exit runnable
        // fires after destruction.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        splashAdLoader = null;
        myRunnable = null;
    }

    /**
     * Holds the activity and ad weakly, so a queued run keeps neither alive.
     */
    public static class MyRunnable implements Runnable {
        WeakReference<QuadSplashAd> adRef;
        WeakReference<AdvActivity> activityRef;

        MyRunnable(WeakReference<AdvActivity> activityRef, QuadSplashAd ad) {
            this.adRef = new WeakReference<>(ad);
            this.activityRef = activityRef;
        }

        @Override
        public void run() {
            activityRef.get().idRlGroup.setVisibility(View.VISIBLE);
            // Removing before adding means a repeat run re-attaches the same ad view rather than
            // adding it to the group twice.
            activityRef.get().idRlGroup.removeView(adRef.get());
            activityRef.get().idRlGroup.addView(adRef.get());
        }
    }

    private class StartActRunnable implements Runnable {
        @Override
        public void run() {
            if (AppHelper.getInstance().isFirstOpenTaste()) {
                gotoActivity(AdjustTasteActivity.class);
                finishThis();
            } else {
                gotoActivity(MainActivity.class);
                finishThis();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens and closes Umeng analytics sessions in step with this activity's visibility.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from this screen's WebViewActivity launch with code 99 moves on; any other
        // result leaves the splash open with no exit scheduled.
        if (requestCode == 1 && resultCode == 99) {
            if (AppHelper.getInstance().isFirstOpenTaste()) {
                gotoActivity(AdjustTasteActivity.class);
                finishThis();
            } else {
                gotoActivity(MainActivity.class);
                finishThis();
            }
        }
    }
}
