/*
 * Builds process-wide state at startup and exposes it through static accessors. onCreate stores
 * the instance and reads the ad identifier. It then registers activity tracking, sets up logging,
 * crash handling, toasts, networking and the database, restores the logged-in user, creates the
 * notification channel and starts two services. The lifecycle callbacks push and pop every
 * activity on MyActivityManager's stack and keep a weak reference to the current one, which
 * getActivity reads. The static accessors work only after onCreate has assigned instance.
 */
package com.rennevan.base;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.rennevan.R;
import com.rennevan.base.manager.MyActivityManager;
import com.rennevan.module.book.db.helper.DaoDbHelper;
import com.rennevan.module.book.service.DownloadManager;
import com.rennevan.services.DataProcessService;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.crash.CrashHandler;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.user.LoginBean;
import com.rennevan.utils.user.LoginHelper;

import java.lang.ref.WeakReference;

/**
 * Application：全局 Context、当前前台 Activity、登录用户信息和广告 SDK 标识。
 * 注意：这里不读取 Urls（其常量在类加载时读取一次服务器地址）。
 */
public class MyApp extends Application {

    /**
     * 前台服务通知使用的渠道 id（DataProcessService、DownloadManager 使用 "1"）
     */
    private static final String NOTIFICATION_CHANNEL_ID = "1";

    /**
     * Assigned at the start of onCreate; getAppContext and getAppResources dereference it, so
     * calling them earlier throws NullPointerException.
     */
    private static MyApp instance;

    /**
     * Weak, so this field does not keep a finished activity alive; it is replaced on create, on
     * resume and when the current activity is destroyed.
     */
    private static WeakReference<Activity> currentActivity;

    /**
     * 当前登录用户，未登录时 userId 为 "0"、token 为空
     */
    public static LoginBean user = new LoginBean();

    /**
     * 本应用接入的广告 SDK 的标识（与服务器返回的 key 比较），取自 R.string.wawa
     */
    public String wawa;

    /**
     * 向服务器查询广告开关时上报的广告 SDK 列表
     */
    public String[] adv_sdk;

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    /**
     * 当前前台（最近创建或显示）的 Activity，没有时为 null
     */
    public static Activity getActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup so that code reached from the calls below can already use the
        // static accessors.
        instance = this;
        wawa = getString(R.string.wawa);
        // Only this app's own identifier is reported.
        adv_sdk = new String[]{wawa};
        registerActivityLifecycleCallbacks(new ActivityCallbacks());
        Logger.addLogAdapter(new AndroidLogAdapter());
        CrashHandler.getInstance().init();
        MyToastUtil.init();
        OkGoUtil.initOkGo(this);
        // 打开数据库（DaoDbHelper 基于 MySQLiteOpenHelper + DaoMaster 建立会话，必要时升级表）
        DaoDbHelper.getInstance().getSession();
        initLoginData();
        createNotificationChannel();
        // Each start is attempted on its own, so a refused DataProcessService start does not stop
        // DownloadManager from starting.
        startAppService(DataProcessService.class);
        startAppService(DownloadManager.class);
    }

    public MyActivityManager getActivityManager() {
        return MyActivityManager.getInstance();
    }

    /**
     * 从本地保存的登录信息重建 user
     */
    public void initLoginData() {
        LoginHelper helper = LoginHelper.getInstance();
        // The bean is filled completely and swapped in at the end, so other readers of user never
        // see a half-built object.
        LoginBean bean = new LoginBean();
        bean.setUserId(helper.getUserId());
        bean.setToken(helper.getUserToken());
        bean.setName(helper.getUsername());
        bean.setAvatar(helper.getAvatar());
        bean.setThirdParty(helper.isThirdParty());
        bean.setDefault_avatar(AppHelper.getInstance().getDefaultAvatar());
        user = bean;
    }

    /**
     * 用户资料更新后刷新 user 的昵称和头像
     */
    public void initUserInfo() {
        LoginHelper helper = LoginHelper.getInstance();
        // Updates user in place: an empty name keeps the current one, while the avatar is
        // overwritten even with an empty value.
        if (!MyValidator.isEmpty(helper.getName())) {
            user.setName(helper.getName());
        }
        user.setAvatar(helper.getAvatar());
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // IMPORTANCE_MIN is the lowest importance, so the channel makes no sound; the package
            // name is the channel name that users see.
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getPackageName(), NotificationManager.IMPORTANCE_MIN));
        }
    }

    private void startAppService(Class<?> service) {
        try {
            startService(new Intent(this, service));
        } catch (IllegalStateException e) {
            // 应用处于后台时系统不允许启动服务
            Logger.e("start service failed: " + service.getSimpleName() + " " + e.getMessage());
        }
    }

    /**
     * 记录 Activity 栈和当前前台 Activity
     */
    private static class ActivityCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The new activity becomes current at once, before it is resumed.
            MyActivityManager.getInstance().pushActivity(activity);
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Returning to an activity that already exists makes it current again.
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            MyActivityManager.getInstance().popActivity(activity);
            // Only when the destroyed activity was current does the reference move to whatever
            // MyActivityManager.currentActivity reports, which may be null.
            if (getActivity() == activity) {
                currentActivity = new WeakReference<>(MyActivityManager.getInstance().currentActivity());
            }
        }
    }
}
