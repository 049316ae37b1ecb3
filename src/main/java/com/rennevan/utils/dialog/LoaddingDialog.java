/*
 * Shows one shared spinner dialog with a transparent background and hides it again, routing every
 * show and dismiss onto the main thread. The dialog field is the only shared state. show creates
 * and stores a dialog only if none is showing and a live Activity is available. dismiss closes the
 * dialog and clears the field, so a later call can create a fresh one.
 */
package com.rennevan.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.rennevan.R;
import com.rennevan.base.MyApp;

/**
 * 加载中对话框：居中的转圈进度，显示/关闭可在任意线程调用（切到主线程执行）
 */
public class LoaddingDialog {

    /**
     * Lazily created with double-checked locking, where volatile keeps other threads from seeing a
     * partly built instance; the constructor is public, so any separately created instance keeps
     * its own dialog.
     */
    private static volatile LoaddingDialog sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Written only inside callbacks that run on the main thread.
     */
    private Dialog dialog;

    public static LoaddingDialog getInstance() {
        if (sInstance == null) {
            synchronized (LoaddingDialog.class) {
                if (sInstance == null) {
                    sInstance = new LoaddingDialog();
                }
            }
        }
        return sInstance;
    }

    public LoaddingDialog() {
    }

    /**
     * 显示不可取消的加载对话框
     */
    public void createLoadingDialog(Context context) {
        createLoadingDialog(context, false);
    }

    /**
     * 显示加载对话框，cancelable 为 true 时可按返回键关闭；已在显示时不重复创建
     */
    public void createLoadingDialog(final Context context, final boolean cancelable) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                show(context, cancelable);
            }
        });
    }

    /**
     * 关闭加载对话框
     */
    public void dismissDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        try {
                            dialog.dismiss();
                        } catch (RuntimeException e) {
                            // 所在窗口已销毁
                        }
                    }
                    // Cleared even when the dialog was already closed, for example by the back
                    // key, so no stale dialog or its Activity stays referenced.
                    dialog = null;
                }
            }
        });
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    private void show(Context context, boolean cancelable) {
        if (isShow()) {
            return;
        }
        // 对话框必须依附于 Activity 窗口
        Activity activity = context instanceof Activity ? (Activity) context : MyApp.getActivity();
        // A non-Activity context falls back to MyApp.getActivity(); with no usable Activity the
        // request is dropped silently and dialog stays unchanged.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog loading = new Dialog(activity, R.style.DialogBackgroundTransparent);
        loading.setContentView(new ProgressBar(activity));
        loading.setCancelable(cancelable);
        loading.setCanceledOnTouchOutside(false);
        try {
            loading.show();
            // Stored only after show succeeds, so a failed show leaves isShow returning false.
            dialog = loading;
        } catch (RuntimeException e) {
            // 窗口已失效，不显示
        }
    }

    private void runOnMain(Runnable runnable) {
        // Runs at once when already on the main thread; from any other thread it posts, so the
        // work happens later, in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
