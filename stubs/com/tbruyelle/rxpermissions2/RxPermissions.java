/*
 * Replacement for RxPermissions (com.tbruyelle.rxpermissions2), written for this project from its
 * callers (AppVersionManager, BookScanActivity): asks Android for runtime permissions and reports
 * the answers as an Observable. Permissions already granted are reported at once; the others are
 * asked with ActivityCompat's permission dialog through a headless support Fragment
 * (RxPermissionsFragment) added to the activity, and reported when the user has answered.
 * Subscribe on the main thread (the callers do, from click handlers).
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** One value: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> list) {
                for (Permission p : list) {
                    if (!p.granted) return false;
                }
                return true;
            }
        }).toObservable();
    }

    /** One Permission per requested permission, in the order asked, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final List<String> pending = new ArrayList<>();
                for (String p : permissions) {
                    if (!isGranted(p)) pending.add(p);
                }
                if (pending.isEmpty() || !(activity instanceof FragmentActivity)) {
                    // nothing to ask (or no support fragment host to ask through): report the state
                    for (String p : permissions) {
                        boolean granted = isGranted(p);
                        emitter.onNext(new Permission(p, granted,
                                !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, p)));
                    }
                    emitter.onComplete();
                    return;
                }
                getFragment((FragmentActivity) activity).request(pending.toArray(new String[0]),
                        new RxPermissionsFragment.ResultListener() {
                            @Override
                            public void onResult(String[] asked, int[] grantResults) {
                                for (String p : permissions) {
                                    boolean granted = isGranted(p);
                                    for (int i = 0; i < asked.length && i < grantResults.length; i++) {
                                        if (asked[i].equals(p)) {
                                            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                                        }
                                    }
                                    emitter.onNext(new Permission(p, granted,
                                            !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, p)));
                                }
                                emitter.onComplete();
                            }
                        });
            }
        });
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static RxPermissionsFragment getFragment(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
