package com.rennevan.utils;

import android.app.Activity;
import android.widget.Toast;

import com.rennevan.base.MyApp;
import com.hjq.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyToastUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static Toast mToast;

    public static void init(){
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Must run before show(), which relies on ToastUtils being initialised with the
        // application.
        ToastUtils.init(MyApp.getInstance());
    }


    public static void show(CharSequence charSequence) {
        if (PatchProxy.proxy(new Object[]{charSequence}, null, changeQuickRedirect, true, 3247, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtils.show(charSequence);
    }

    public static void toast(Activity context,String message) {
        // A null activity is ignored without showing anything.
        if (PatchProxy.proxy(new Object[]{context, message}, null, changeQuickRedirect, true, 3248, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported || context == null) {
            return;
        }
        // runOnUiThread lets callers use this from any thread. On the UI thread it runs at once.
        context.runOnUiThread(new Runnable() {
            // The anonymous Runnable carries its own hook field, so it can be patched separately
            // from toast().
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3249, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
               Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
