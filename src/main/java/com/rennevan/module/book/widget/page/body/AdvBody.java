/*
 * Draws a banner ad onto the reading page's canvas and turns taps on it into ad clicks. The
 * constructor and getAdvData fill imgUrl and target from the OkGo cache entry
 * "cache_ad_book_read". setAdvView draws a bitmap it already holds when the cached ad is valid for
 * the same chapter. Otherwise it reloads from that cache entry or, if the entry is empty, asks the
 * QUAD SDK for a native ad and scales its image to screen width. setAdvView also sets the band
 * topY..bottomY that isAdvClickEvent tests against, so it must run before the touch methods.
 * isAdvClickEvent stores the press that setAdvTouchListener later reports.
 */
package com.rennevan.module.book.widget.page.body;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.ad4.quad.ad.QUAD;
import cn.com.ad4.quad.base.QuadNativeAd;
import cn.com.ad4.quad.listener.QuadNativeAdLoadListener;
import cn.com.ad4.quad.loader.QuadNativeAdLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rennevan.base.MyApp;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.ui.other.WebViewActivity;
import com.rennevan.ui.shelf.bean.AdvBean;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.ScreenUtils;
import com.rennevan.utils.statistic.StatisticUtil;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.db.CacheManager;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvBody {
    private String imgUrl;
    private String target;
    private String name;
    private String adId;

    /**
     * Vertical band of the drawn ad, in canvas pixels; only y is hit-tested.
     */
    private float topY;
    private float bottomY;
    private int imgHeight;
    private int mScreenWidth;
    /**
     * Last ad image scaled to screen width, reused on later draws of the same chapter.
     */
    private Bitmap mPageBmp;

    private float downX;
    private float downY;
    private float downRawX;
    private float downRawY;
    private long time;
    /**
     * Height of the native ad image once scaled to screen width, taken from the ad's own w and h.
     */
    private float height;
    /**
     * Set only after a native ad loads; while it is null, taps are not reported to the SDK.
     */
    private QuadNativeAd nativeAD;
    private boolean isVoiceStart;
    private Context mActivity;

    private View idPvReadPage;
    /**
     * Chapter the current ad belongs to; a change of chapter sends setAdvView down the reload
     * path.
     */
    private int mCurChapterPos;

    public AdvBody(Context mActivity) {
        this.mActivity = mActivity;
        mCurChapterPos = 0;

        // Every ad bitmap is scaled to this width and drawn from x = 0, so the ad spans the full
        // screen width.
        mScreenWidth = ScreenUtils.screentWidth(MyApp.getAppContext());
        // Empty strings make the validity checks fail until cache data is read.
        imgUrl = "";
        target = "";
        name = "";
        adId = "";

        getAdvData();
    }

    /**
     * 广告数据是否不为空
     */
    public boolean isAdvNotEmpty(boolean isNeedGetAdvData) {
        // Valid only when both imgUrl and target are non-empty and both pass isUrl; a target that
        // is not a URL makes the ad count as empty.
        if (!(MyValidator.isEmpty(imgUrl) || MyValidator.isEmpty(target))
                && MyValidator.isUrl(imgUrl) && MyValidator.isUrl(target)) {
            return true;
        }
        // The refresh only helps a later call; this call still returns false.
        if (isNeedGetAdvData) {
            getAdvData();
        }
        return false;
    }

    /**
     * 绘制广告
     */
    public void setAdvView(final Canvas canvas, final float advTopY, final int mCurChapterPos, boolean isVoiceStart, final View idPvReadPage) {
        // Kept so image callbacks can invalidate it and clicks can be reported against it.
        this.idPvReadPage = idPvReadPage;
        topY = advTopY;
        // Cached ads use a fixed height of 200 px, so with topY 800 the tap band is 800 to 1000.
        imgHeight = 200;
        bottomY = topY + imgHeight;
        this.isVoiceStart = isVoiceStart;

        // Fast path needs valid cached data and the same chapter as the previous call.
        if (!(MyValidator.isEmpty(imgUrl) || MyValidator.isEmpty(target))
                && MyValidator.isUrl(imgUrl) && MyValidator.isUrl(target)
                && this.mCurChapterPos == mCurChapterPos) {
            if (mPageBmp != null) {
                canvas.drawBitmap(mPageBmp, 0, advTopY, null);
            } else {
                // Glide loads asynchronously, so the callback draws on the passed canvas after
                // this method has returned.
                Glide.with(mActivity).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mPageBmp = Bitmap.createScaledBitmap(resource, mScreenWidth, imgHeight, true);
                        canvas.drawBitmap(mPageBmp, 0, advTopY, null);
                    }
                });
            }
        } else {
            // Recording the chapter first means the next call for this chapter can take the fast
            // path.
            this.mCurChapterPos = mCurChapterPos;
            // Only the first item of the cached list is used.
            CacheEntity bookReadAdv = CacheManager.getInstance().get("cache_ad_book_read");
            if (bookReadAdv != null && bookReadAdv.getData() != null
                    && ((AdvBean) bookReadAdv.getData()).getData() != null
                    && !(((AdvBean) bookReadAdv.getData()).getData().isEmpty())
                    && !(((AdvBean) bookReadAdv.getData()).getData().get(0).getImage().isEmpty())) {
                imgUrl = ((AdvBean) bookReadAdv.getData()).getData().get(0).getImage();
                target = ((AdvBean) bookReadAdv.getData()).getData().get(0).getCode();
                adId = ((AdvBean) bookReadAdv.getData()).getData().get(0).getId();
                Glide.with(mActivity).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Drops the result if the activity is gone; mActivity is cast to
                        // BookReadActivity here.
                        if (((BookReadActivity) mActivity).isDestroyed()) return;
                        mPageBmp = Bitmap.createScaledBitmap(resource, mScreenWidth, imgHeight, true);
                        canvas.drawBitmap(mPageBmp, 0, advTopY, null);
                    }
                });
            } else {
                // The view's tag holds the chapter whose native ad bitmap is loaded, so a matching
                // tag reuses that bitmap and the native height for the tap band.
                if (idPvReadPage.getTag() != null && ((int) idPvReadPage.getTag() == this.mCurChapterPos) && mPageBmp != null) {
                    bottomY = topY + height;
                    canvas.drawBitmap(mPageBmp, 0, advTopY, null);
                    idPvReadPage.invalidate();
                } else {
                    QuadNativeAdLoader nativeAdLoader = QUAD.getNativeAdLoader((Activity) mActivity, "YOUR_AD_POSITION_ID",
                            new QuadNativeAdLoadListener() {
                                @Override
                                public void onAdLoadSuccess(QuadNativeAd quadNativeAd) {
                                    Logger.e("adjson\t" + quadNativeAd.getContent().toString());
                                    nativeAD = quadNativeAd;
                                    JSONObject jsonObject = quadNativeAd.getContent();
                                    try {
                                        int w = jsonObject.optInt("w");
                                        int h = jsonObject.optInt("h");
                                        // Scales the ad to screen width: with w 640, h 200 and a
                                        // 1080 px screen, ratio is 1.6875 and height 337.5, so
                                        // bottomY is topY + 337.5.
                                        float ratio = (float) mScreenWidth / (float) w;
                                        height = ratio * h;
                                        bottomY = topY + height;

                                        Glide.with(mActivity).asBitmap().load(jsonObject.optJSONArray("contentimg").get(0)).into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                // Tags the view with this chapter so the next draw
                                                // of it reuses the bitmap instead of requesting
                                                // again.
                                                idPvReadPage.setTag(AdvBody.this.mCurChapterPos);
                                                // The scaled height is truncated to whole pixels
                                                // here, while bottomY keeps the fraction.
                                                mPageBmp = Bitmap.createScaledBitmap(resource, mScreenWidth, (int) AdvBody.this.height, true);
                                                canvas.drawBitmap(mPageBmp, 0, advTopY, null);
                                                idPvReadPage.invalidate();
                                            }
                                        });
                                        // The impression is reported as soon as the content
                                        // arrives, before the image has loaded.
                                        quadNativeAd.onAdShowed(idPvReadPage);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdLoadFailed(int i, String s) {

                                }
                            });
                    // When the SDK returns no loader, no request is made and nothing is drawn.
                    if (nativeAdLoader != null) nativeAdLoader.loadAds();
                }

            }

        }
    }

    /**
     * 获取广告数据
     */
    private void getAdvData() {
        // Uses the same checks as setAdvView but refreshes only imgUrl and target; when the cache
        // has no usable item the fields keep their previous values.
        CacheEntity bookReadAdv = CacheManager.getInstance().get("cache_ad_book_read");
        if (bookReadAdv != null && bookReadAdv.getData() != null
                && ((AdvBean) bookReadAdv.getData()).getData() != null
                && !(((AdvBean) bookReadAdv.getData()).getData().isEmpty())
                && !(((AdvBean) bookReadAdv.getData()).getData().get(0).getImage().isEmpty())) {
            imgUrl = ((AdvBean) bookReadAdv.getData()).getData().get(0).getImage();
            target = ((AdvBean) bookReadAdv.getData()).getData().get(0).getCode();
        }
    }

    /**
     * 广告点击事件
     */
    public boolean isAdvClickEvent(float downX, float downY, float downRawX, float downRawY) {
        // The press position and time are kept so setAdvTouchListener can report the whole gesture
        // to the SDK.
        this.downX = downX;
        this.downY = downY;
        this.downRawX = downRawX;
        this.downRawY = downRawY;
        time = System.currentTimeMillis();
        // Inclusive on both edges, and x is ignored because the ad is drawn across the whole
        // width.
        return (downY >= topY) && (downY <= bottomY);
    }

    /**
     * 广告点击事件跳转
     */
    public void setAdvTouchListener(float upX, float upY, float upRawX, float upRawY) {
        if (nativeAD != null) {
            long currentTime = System.currentTimeMillis();
            // The SDK takes every coordinate and both timestamps as strings.
            nativeAD.onAdClick((Activity) mActivity, idPvReadPage, downX + "",
                    downY + "", upX + "", upY + "",
                    downRawX + "", downRawY + "", upRawX + "",
                    upRawY + "", time + "", currentTime + "");
        }
        // The native click is reported first, but no page opens without a target or while voice
        // reading is running.
        if (MyValidator.isEmpty(target)) return;
        if (isVoiceStart) return;
        StatisticUtil.statisticAd(name, adId);
        // Opens target in the app's web view with an empty title, after the ad statistic is
        // recorded.
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", target);
        intent.putExtra("title", "");
        mActivity.startActivity(intent);
    }
}
