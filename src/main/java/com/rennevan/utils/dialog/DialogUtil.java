/*
 * Night-mode skinning helpers for dialog views. Each checks the reading settings' night-mode flag
 * and, only when it is on, replaces the given view's background with a dark resource loaded
 * through the application context. In day mode the view keeps whatever its layout set. Each method
 * begins with a PatchProxy check that can hand the call to a loaded hot patch.
 */
package com.rennevan.utils.dialog;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * desc：弹窗工具类
 */
public class DialogUtil {

    public static ChangeQuickRedirect changeQuickRedirect; // patch修改

    /**
     * 夜间模式下设置圆角弹窗背景
     */
    public static void tipDialogNight(View view) {
        /*patch start*/
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 3382, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        /*patch end*/
        if (ReadSettingManager.getInstance().isNightMode()) {
            // The application context is used for the drawable lookup, so callers need not pass a
            // context, only the view.
            view.setBackground(ContextCompat.getDrawable(MyApp.getAppContext(),R.drawable.shape_bg_fillet_night));
        }
    }

    /**
     * 夜间模式下设置顶部圆角弹窗背景
     */
    public static void topFilletDialogNight(View view) {
        /*patch start*/
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 3383, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        /*patch end*/
        if (ReadSettingManager.getInstance().isNightMode()) {
            // This variant is used by bottom-anchored dialogs such as the share sheet, which
            // passes its mask view here.
            view.setBackground(ContextCompat.getDrawable(MyApp.getAppContext(),R.drawable.shape_bg_fillet_top_black_night));
        }
    }

    /**
     * 普通黑白换肤
     */
    public static void normalNight(View view) {
        /*patch start*/
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 3384, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        /*patch end*/
        if (ReadSettingManager.getInstance().isNightMode()) {
            // A flat translucent colour rather than a shaped drawable, so it replaces any drawable
            // background with a plain fill.
            view.setBackgroundColor(ContextCompat.getColor(MyApp.getAppContext(),R.color.colorTranslucentBlack));
        }
    }
}
