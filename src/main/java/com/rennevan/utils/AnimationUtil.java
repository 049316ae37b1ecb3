/*
 * Static factory for the view animations used across the app: spinning loaders, rotations about
 * the view's centre, a pop-in scale and fades. Every method first offers the call to the Robust
 * patch redirect; when a patch handles it, the patch's Animation is returned unchanged, and
 * otherwise a new instance is built. Because each call returns a fresh object, callers can start,
 * cancel or tweak one without affecting another. Durations are in milliseconds, and the int speed
 * arguments are widened to long by setDuration.
 */
package com.rennevan.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 常用动画工具类
 */
public class AnimationUtil {

    //Robust 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构建加载动画
     */
    public static Animation createLoadAnimation(){
        // Static methods pass a null target and true for the static flag; a supported result is
        // cast and returned in place of the body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 3068, new Class[]{}, Animation.class);
        if (result.isSupported) {
            return (Animation) result.result;
        }

        // The 1 arguments equal Animation.RELATIVE_TO_SELF, so 0.5F puts the pivot at the view's
        // centre: one full clockwise turn in 500 ms at constant speed, played once.
        Animation mLoadAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        mLoadAnimation.setInterpolator(new LinearInterpolator());
        mLoadAnimation.setDuration(500L);
        return mLoadAnimation;
    }

    /**
     * 构建刷新动画
     */
    public static Animation createRefreshAnimation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 3069, new Class[]{}, Animation.class);
        if (result.isSupported) {
            return (Animation) result.result;
        }
        Animation mRefreshAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        mRefreshAnimation.setInterpolator(new LinearInterpolator());
        mRefreshAnimation.setDuration(500L);
        // Repeats forever, so the caller must cancel or clear it on the view to stop the spin.
        mRefreshAnimation.setRepeatCount(Animation.INFINITE);
        return mRefreshAnimation;
    }

    /**
     * 创建向上旋转的动画
     * @param speed 动画时长
     */
    public static Animation createRotateUpAnimation(int speed){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{speed}, null, changeQuickRedirect, true, 3070, new Class[]{int.class}, Animation.class);
        if (result.isSupported) {
            return (Animation) result.result;
        }
        // The negative end angle turns the view counter-clockwise by half a turn; no interpolator
        // is set, so the platform default easing applies.
        RotateAnimation mRotateUpAnim = new RotateAnimation(0.0f, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mRotateUpAnim.setDuration(speed);
        // Keeps the view drawn at -180 degrees after the end instead of snapping back to 0.
        mRotateUpAnim.setFillAfter(true);
        return mRotateUpAnim;
    }

    /**
     * 创建向下旋转的动画
     * @param fromDegrees 起始角度
     * @param toDegress 结束角度
     * @param speed 动画时长
     */
    public static Animation createRotateDownAnimation(float fromDegrees , float toDegress,int speed){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromDegrees, toDegress,speed }, null, changeQuickRedirect, true, 3071, new Class[]{float.class, float.class,int.class}, Animation.class);
        if (result.isSupported) {
            return (Animation) result.result;
        }
        // Callers pick both angles, e.g. 0 to 180 for a clockwise half turn; unlike
        // createRotateUpAnimation, this one moves at constant speed.
        RotateAnimation mRotateDownAnim = new RotateAnimation(fromDegrees, toDegress,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mRotateDownAnim.setDuration(speed);
        mRotateDownAnim.setFillAfter(true);
        mRotateDownAnim.setInterpolator(new LinearInterpolator());
        return mRotateDownAnim;
    }

    /**
     * Overload of the int version below that takes both angles, so 0 to -90 reproduces it; no
     * interpolator is set, so it eases with the default rather than moving linearly like
     * createRotateDownAnimation.
     */
    public static Animation createRotateLeftAnimation(float fromDegrees , float toDegress,int speed){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromDegrees, toDegress,speed }, null, changeQuickRedirect, true, 3072, new Class[]{float.class, float.class,int.class}, Animation.class);
        if (result.isSupported) {
            return (Animation) result.result;
        }
        RotateAnimation mRotateAnim = new RotateAnimation(fromDegrees,toDegress,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        mRotateAnim.setDuration(speed);
        mRotateAnim.setFillAfter(true);
        return mRotateAnim;
    }

    /**
     * 创建向左旋转90度的动画
     * @param speed 动画时长
     */
    public static Animation createRotateLeftAnimation(int speed){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{speed}, null, changeQuickRedirect, true, 3073, new Class[]{int.class}, Animation.class);
        if (result.isSupported) {
            return (Animation) result.result;
        }
        // Quarter turn counter-clockwise. createRotateReverseLeftAnimation runs the same path back
        // from -90 to 0, and both fill after, so chaining them returns the view to its rest angle.
        RotateAnimation mRotateAnim = new RotateAnimation(0.0f, -90f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mRotateAnim.setDuration(speed);
        mRotateAnim.setFillAfter(true);
        return mRotateAnim;
    }

    /**
     * 创建从-90度转回0度的动画
     * @param speed 动画时长
     */
    public static Animation createRotateReverseLeftAnimation(int speed){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{speed}, null, changeQuickRedirect, true, 3074, new Class[]{int.class}, Animation.class);
        if (result.isSupported) {
            return (Animation) result.result;
        }
        RotateAnimation mRotateReverseAnim = new RotateAnimation(-90f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mRotateReverseAnim.setDuration(speed);
        mRotateReverseAnim.setFillAfter(true);
        return mRotateReverseAnim;
    }

    public static Animation createScaleAnimation(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 3075, new Class[]{}, Animation.class);
        if (result.isSupported) {
            return (Animation) result.result;
        }
        // Grows from nothing to 1.4 times its size about the centre in 500 ms. With no fill-after
        // the view snaps back to normal size at the end, e.g. a 100 px icon peaks at 140 px and
        // then shows at 100 px.
        ScaleAnimation mRefreshAnimation = new ScaleAnimation(0.0F,1.4F,0.0F,1.4F,Animation.RELATIVE_TO_SELF,0.5F,Animation.RELATIVE_TO_SELF,0.5F);
        mRefreshAnimation.setDuration(500L);
        return mRefreshAnimation;
    }

    /**
     * 创建透明度动画
     * @param speed 动画时长
     */
    public static Animation createAlphaAnimation(int speed){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{speed}, null, changeQuickRedirect, true, 3076, new Class[]{int.class}, Animation.class);
        if (result.isSupported) {
            return (Animation) result.result;
        }
        // Fade-in without fill-after; since the end value is fully opaque, the view looks the same
        // once the animation ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(speed);
        return alphaAnimation;
    }
    /**
     * 创建隐藏动画
     * @param speed 动画时长
     */
    public static AlphaAnimation createHideAnimation(int speed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{speed}, null, changeQuickRedirect, true, 3077, new Class[]{int.class}, AlphaAnimation.class);
        if (result.isSupported) {
            return (AlphaAnimation) result.result;
        }
        // Fill-after keeps the view drawn fully transparent after the fade, but its visibility is
        // untouched, so it still takes layout space and the caller must change visibility to
        // remove it.
        AlphaAnimation hiddenAction = new AlphaAnimation(1.0F, 0.0F);
        hiddenAction.setDuration(speed);
        hiddenAction.setFillAfter(true);
        return hiddenAction;
    }

    /**
     * Same fade as createAlphaAnimation but with fill-after; paired with createHideAnimation at
     * the same speed, it gives matching show and hide effects.
     */
    public static AlphaAnimation createShowAnimation(int speed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{speed}, null, changeQuickRedirect, true, 3078, new Class[]{int.class}, AlphaAnimation.class);
        if (result.isSupported) {
            return (AlphaAnimation) result.result;
        }
        AlphaAnimation likeAction = new AlphaAnimation(0.0F, 1.0F);
        likeAction.setDuration(speed);
        likeAction.setFillAfter(true);
        return likeAction;
    }
}
