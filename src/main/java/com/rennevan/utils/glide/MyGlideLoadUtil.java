/*
 * Loads images into ImageViews with Glide and skips any request whose context is null or whose
 * Activity is finishing or destroyed. glideLoadNotError passes the address through
 * StringUtils.imgUrlConvert and loads it with no error image. displayBlurImageJudgeHttp chooses
 * the model from the address, which is a raw http(s) URL, an existing local File or a converted
 * address, and applies BlurTransformation. That transformation shrinks the bitmap, then blurs it
 * several times horizontally and vertically with a box filter.
 */
package com.rennevan.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 图片加载：不设置失败图的加载、模糊背景图（网络地址或本地文件）
 */
public class MyGlideLoadUtil {

    private static final MyGlideLoadUtil INSTANCE = new MyGlideLoadUtil();

    private MyGlideLoadUtil() {
    }

    public static MyGlideLoadUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 加载图片，失败时不显示占位图
     */
    public void glideLoadNotError(Context context, String url, ImageView imageView) {
        // An empty address is ignored rather than loaded, so the view keeps whatever it showed
        // before.
        if (!canLoad(context) || MyValidator.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(StringUtils.imgUrlConvert(url)).into(imageView);
    }

    /**
     * 加载模糊处理后的图片作为背景：http 地址从网络加载，本地存在的文件从文件加载
     */
    public void displayBlurImageJudgeHttp(BaseMvpActivity activity, String url, ImageView imageView) {
        if (!canLoad(activity) || MyValidator.isEmpty(url)) {
            return;
        }
        Object model;
        // Full http(s) URLs go to Glide unconverted; only other strings pass through
        // imgUrlConvert.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            model = url;
        } else if (new File(url).exists()) {
            // Only an existing local path loads as a File; a path that does not exist falls
            // through to the converted address.
            model = new File(url);
        } else {
            model = StringUtils.imgUrlConvert(url);
        }
        Glide.with(activity)
                .load(model)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation()))
                .into(imageView);
    }

    /**
     * Glide.with throws for a destroyed Activity, so such contexts are filtered out here, while
     * any non-Activity context is accepted.
     */
    private boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * 模糊变换：先缩小再做多次均值模糊
     */
    private static class BlurTransformation extends BitmapTransformation {

        /**
         * Feeds equals, hashCode and the disk cache key, so Glide treats every instance as the
         * same transformation and can reuse cached blurred results.
         */
        private static final String ID = "com.rennevan.utils.glide.MyGlideLoadUtil.BlurTransformation";
        /**
         * Downscale factor for each side; for example, an 800x600 source is blurred at 100x75.
         */
        private static final int SAMPLING = 8;
        /**
         * Each output pixel averages up to 2*RADIUS+1 = 9 neighbours along one axis, and fewer
         * near the edges.
         */
        private static final int RADIUS = 4;
        /**
         * Repeating the horizontal-plus-vertical box blur three times gives a smoother result,
         * close to a Gaussian blur.
         */
        private static final int PASSES = 3;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Taking the max with 1 keeps a tiny source, such as one 5 pixels wide (5/8 = 0), from
            // producing a zero-size bitmap.
            int width = Math.max(1, toTransform.getWidth() / SAMPLING);
            int height = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Scaling the canvas by 1/8 draws the full-size source into the small bitmap, and the
            // bitmap filter flag smooths the downsampled pixels.
            canvas.scale(1f / SAMPLING, 1f / SAMPLING);
            canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

            // The two arrays take turns: each step reads one and writes the other, so after the
            // vertical step the result is back in pixels.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] buffer = new int[pixels.length];
            for (int i = 0; i < PASSES; i++) {
                boxBlur(pixels, buffer, width, height, true);
                boxBlur(buffer, pixels, width, height, false);
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        }

        /**
         * 一维均值模糊（横向或纵向），结果写入 out
         */
        private static void boxBlur(int[] in, int[] out, int width, int height, boolean horizontal) {
            // Horizontal steps walk each of the height rows across width pixels; vertical steps
            // walk each column down height pixels, using the index formula with its terms swapped.
            int lines = horizontal ? height : width;
            int length = horizontal ? width : height;
            for (int line = 0; line < lines; line++) {
                for (int pos = 0; pos < length; pos++) {
                    int a = 0, r = 0, g = 0, b = 0, count = 0;
                    // The window is clipped at the edges and count tracks its real size, so at pos
                    // 0 with RADIUS 4 only 5 pixels are averaged.
                    int from = Math.max(0, pos - RADIUS);
                    int to = Math.min(length - 1, pos + RADIUS);
                    for (int k = from; k <= to; k++) {
                        int color = in[horizontal ? line * width + k : k * width + line];
                        // The unsigned shift keeps alpha in the range 0 to 255, and a sum of at
                        // most 9 values of 255 cannot overflow an int.
                        a += color >>> 24;
                        r += (color >> 16) & 0xFF;
                        g += (color >> 8) & 0xFF;
                        b += color & 0xFF;
                        count++;
                    }
                    // Integer division truncates each channel's average before the channels are
                    // packed back into ARGB.
                    out[horizontal ? line * width + pos : pos * width + line] =
                            ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            // Matches any BlurTransformation, which fits hashCode and the cache key because the
            // class has no parameters.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // ID must change whenever SAMPLING, RADIUS, PASSES or the algorithm changes, or Glide
            // may serve old blurred images from its disk cache.
            messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        }
    }
}
