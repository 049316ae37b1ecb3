/*
 * Keeps a stack of weak references to activities, with the most recently pushed on top, and
 * finishes or drops them in bulk. pushActivity creates the shared static stack on first use, so it
 * has to run before any other method reads the stack; only finishAllActivity checks for null.
 * popActivity only drops a reference, while endActivity also finishes the activity, and the bulk
 * methods work down from the top through currentActivity. Each method first consults PatchProxy
 * and returns early when it reports the call as supported.
 */
package com.rennevan.base.manager;

import android.app.Activity;
import android.content.Intent;

import com.rennevan.base.MyApp;
import com.rennevan.ui.main.MainActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class MyActivityManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static MyActivityManager activityManager;
    /**
     * Weak references let the stack track activities without keeping them alive, and a collected
     * entry reads as null through get().
     */
    private static Stack<WeakReference<Activity>> activityStack;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 71, new Class[0], MyActivityManager.class);
        if (proxyResult.isSupported) {
            return (MyActivityManager) proxyResult.result;
        }
        if (activityManager == null) {
            activityManager = new MyActivityManager();
        }
        return activityManager;
    }

    public void popActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 72, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null) {
            // Scans from the bottom, matches by identity and removes only the first match, without
            // finishing the activity itself.
            for (int i = 0; i < activityStack.size(); i++) {
                WeakReference<Activity> activityReference = activityStack.get(i);
                if (activityReference.get() == activity) {
                    activityStack.remove(activityReference);
                    return;
                }
            }

        }
    }

    public void endActivity(WeakReference<Activity> reference) {
        if (PatchProxy.proxy(new Object[]{reference}, this, changeQuickRedirect, false, 73, new Class[]{WeakReference.class}, Void.TYPE).isSupported) {
            return;
        }
        if (reference != null) {
            // Finishes the referent and removes that exact reference object, so callers pass the
            // WeakReference held in the stack, as the bulk methods do with lastElement().
            reference.get().finish();
            activityStack.remove(reference);
        }
    }

    public Activity currentActivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74, new Class[0], Activity.class);
        if (proxyResult.isSupported) {
            return (Activity) proxyResult.result;
        }
        // Returns null both for an empty stack and when the top reference's activity has been
        // collected.
        return !activityStack.empty() ? activityStack.lastElement().get() : null;
    }

    public void finishThis(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 75, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Acts only when the given activity is on top, and otherwise leaves the stack unchanged.
        if (!activityStack.empty()) {
            Activity fActivity = activityStack.lastElement().get();
            if (fActivity.equals(activity)) {
                fActivity.finish();
                activityStack.remove(activityStack.lastElement());
            }
        }
    }

    public void pushActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 76, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        WeakReference<Activity> reference = new WeakReference<>(activity);
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        this.activityStack.add(reference);
    }

    public void popAllActivityExceptOne(Class<? extends Activity> cls) {
        if (PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 77, new Class[]{Class.class}, Void.TYPE).isSupported) {
            return;
        }
        // Drops references from the top without finishing them until the top is an instance of
        // exactly cls, or the stack is empty or its top entry has been collected. For example,
        // with stack [Main, A, B] and cls Main, B and A are dropped and Main stays.
        while (true) {
            Activity activity = currentActivity();
            if (activity == null)
                break;
            if (activity.getClass().equals(cls))
                break;
            popActivity(activity);
        }
    }

    public void finishAllActivityExceptOne(Class<? extends Activity> cls) {
        if (PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 78, new Class[]{Class.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs until the stack is empty: activities of exactly cls are only removed from the
        // stack, and every other one is finished. For [Main, A, B] with cls Main, B and A are
        // finished, while Main stays open but is no longer tracked.
        while (!activityStack.empty()) {
            Activity activity = currentActivity();
            if (activity.getClass().equals(cls)) {
                popActivity(activity);
            } else {
                endActivity((WeakReference<Activity>) activityStack.lastElement());
            }
        }
    }

    public void finishToIndex() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Behaves like finishAllActivityExceptOne with MainActivity as the kept class.
        while (!activityStack.empty()) {
            Activity activity = currentActivity();
            if (activity.getClass().equals(MainActivity.class)) {
                popActivity(activity);
            } else {
                endActivity((WeakReference<Activity>) activityStack.lastElement());
            }
        }
    }

    public void finishAllActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The service is stopped before the activities are finished, and System.exit then ends the
        // process once the stack is drained.
        finishService();
        if (activityStack != null) {
            while (!activityStack.empty()) {
                endActivity((WeakReference<Activity>) activityStack.lastElement());
            }
        }

        System.exit(0);


    }

    public void finishService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This is the fully qualified service class, whose simple name matches the DownloadManager
        // in this package.
        Intent stopIntent = new Intent(MyApp.getAppContext(), com.rennevan.module.book.service.DownloadManager.class);
        MyApp.getAppContext().stopService(stopIntent);
    }
}
