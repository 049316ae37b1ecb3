/*
 * Handles whole-app updates and Robust hot patches. checkAppVersion asks VER_APP for the latest
 * version; when MyValidator.isUpdate accepts it, showUpdateDialog offers an optional or forced
 * update. A confirmed click requests storage permission, then startDownload saves the APK through
 * DownloadManager, reports progress in the static mDialog and opens the system installer on
 * success. appPatchVersion compares the server's patch version with the stored one and, when
 * needed, startPatchDownload fetches patch_<version>.jar and starts Robust's PatchExecutor.
 * Network replies are parsed on an io thread and delivered on the main thread, and every method
 * first offers its call to a loaded Robust patch.
 */
package com.rennevan.base.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.rennevan.base.Urls;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.DeviceUtil;
import com.rennevan.utils.MyFileUtils;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.bean.util.PatchVersionBean;
import com.rennevan.utils.bean.util.VersionBean;
import com.rennevan.utils.dialog.DownloadAppDialog;
import com.rennevan.utils.dialog.GeneralDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.okgo.subscribe.MyObserver;
import com.rennevan.utils.sdk.robust.PatchManipulateImp;
import com.rennevan.utils.sdk.robust.RobustCallBackSample;
import com.lzy.okgo.OkGo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.AnalyticsConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * 类的用途：用来处理APP版本操作
 */

public class AppVersionManager {
    /**
     * Robust sets this when a patch for the class is loaded. While it holds no redirect, each
     * isSupport check returns false and the original body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int NOTIFY_ID = 233;

    /**
     * Shared between the permission callbacks that create it and the download callbacks that
     * update and dismiss it. Each new download replaces it, so only the most recently created
     * progress dialog is reachable from any running download's callbacks.
     */
    private static DownloadAppDialog mDialog;


    /**
     * 显示版本更新提示框
     */
    public static void showUpdateDialog(Activity activity, VersionBean bean) {
        if (PatchProxy.isSupport(new Object[]{activity, bean}, null, changeQuickRedirect, true, 23, new Class[]{Activity.class, VersionBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, bean}, null, changeQuickRedirect, true, 23, new Class[]{Activity.class, VersionBean.class}, Void.TYPE);
            return;
        } else if (activity == null || activity.isFinishing()) {
            return;
        } else {
            final GeneralDialog generalDialog = new GeneralDialog();
            // Only the exact string "0" gives the two-button dialog with a postpone option. Any
            // other value takes the single-button forced path below.
            if (bean.getForcedUpdating().equals("0")) {
                generalDialog.showVersionDialog(activity, bean.getContent(), "稍后更新", "立即更新", new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 29, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 29, new Class[]{View.class}, Void.TYPE);
                        } else {
                            // The download starts only when both storage permissions are granted.
                            // On denial nothing happens and the version dialog stays open, so the
                            // user can tap again.
                            new RxPermissions(activity).request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void accept(Boolean granted) throws Exception {
                                    if (PatchProxy.isSupport(new Object[]{granted}, this, changeQuickRedirect, false, 30, new Class[]{Boolean.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{granted}, this, changeQuickRedirect, false, 30, new Class[]{Boolean.class}, Void.TYPE);
                                    } else if (granted.booleanValue()) {
                                        generalDialog.dismiss();
                                        // startDownload returns false when storage is short. In
                                        // that case no progress dialog appears, although the
                                        // version dialog has already been dismissed.
                                        if (AppVersionManager.startDownload(activity, bean)) {
                                            AppVersionManager.mDialog = new DownloadAppDialog(activity);
                                            AppVersionManager.mDialog.show();
                                            // Not cancelable, so the progress dialog stays until
                                            // onFailure or onFinish dismisses it.
                                            AppVersionManager.mDialog.setCancelable(false);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }, null);
            } else {
                // The forced path offers a single button and no way to postpone.
                generalDialog.showVersionDialogOneButton(activity, bean.getContent(), "立即更新", new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 31, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 31, new Class[]{View.class}, Void.TYPE);
                        } else {
                            new RxPermissions(activity).request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void accept(Boolean granted) throws Exception {
                                    if (PatchProxy.isSupport(new Object[]{granted}, this, changeQuickRedirect, false, 32, new Class[]{Boolean.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{granted}, this, changeQuickRedirect, false, 32, new Class[]{Boolean.class}, Void.TYPE);
                                    } else if (granted.booleanValue()) {
                                        generalDialog.dismiss();
                                        if (AppVersionManager.startDownload(activity, bean)) {
                                            AppVersionManager.mDialog = new DownloadAppDialog(activity);
                                            AppVersionManager.mDialog.show();
                                            AppVersionManager.mDialog.setCancelable(false);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
                // Only the forced dialog gets these two settings; the optional dialog above keeps
                // its defaults.
                generalDialog.setKeyCancle();
                generalDialog.setOutsideCancle(false);
            }
            return;
        }
    }

    /**
     * 检查版本更新
     */
    public static void checkAppVersion(final Activity activity) {
        if (!PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 24, new Class[]{Activity.class}, Void.TYPE)) {
            // A TreeMap iterates keys in sorted order (device, then key), so the header and
            // parameter builders both see the same ordering.
            Map<String, String> params = new TreeMap<>();
            params.put("device", "1");
            // The channel name comes from the Umeng analytics configuration for this activity.
            params.put("key", AnalyticsConfig.getChannel(activity));

            // The request is parsed on an io thread, and results are delivered on the main thread
            // because onNext may open a dialog.
            OkGo.<HttpResponse<VersionBean>>get(Urls.VER_APP)
                    .headers(OkGoUtil.getHttpHeaders(params))
                    .params(OkGoUtil.getHttpParams(params))
                    .converter(new JsonCallback<HttpResponse<VersionBean>>() {
                    })
                    .adapt(new ObservableResponse<HttpResponse<VersionBean>>())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<HttpResponse<VersionBean>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onSubscribe(Disposable d) {
                        }

                        public void onNext(HttpResponse<VersionBean> response) {
                            if (!PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 33, new Class[]{HttpResponse.class}, Void.TYPE)) {
                                // A reply without data, or with a verCode that
                                // MyValidator.isUpdate rejects, is ignored silently.
                                if (response.data != null && MyValidator.isUpdate(response.data.getVerCode())) {
                                    AppVersionManager.showUpdateDialog(activity, response.data);
                                }
                            }
                        }

                        public void onError(Throwable e) {
                            if (!PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 34, new Class[]{Throwable.class}, Void.TYPE)) {
                                // Failures are only logged and passed to OkGoUtil.exception with
                                // false; the user sees no update prompt.
                                e.printStackTrace();
                                OkGoUtil.exception(e, false);
                            }
                        }

                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * 下载新版本安装包
     *
     * @param bean
     */
    private static boolean startDownload(final Activity activity, VersionBean bean) {
        if (PatchProxy.isSupport(new Object[]{activity, bean}, null, changeQuickRedirect, true, 25, new Class[]{Activity.class, VersionBean.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{activity, bean}, null, changeQuickRedirect, true, 25, new Class[]{Activity.class, VersionBean.class}, Boolean.TYPE)).booleanValue();
        } else if (DeviceUtil.getAvailableBlocks() < 100) {
            MyToastUtil.show("手机存储不足");
            return false;
        } else {
            final String saveDir = StorageManager.getAppRootDir();
            // The millisecond timestamp keeps each attempt's name distinct. For example, time
            // 1700000000000 and verName "2.1" give "rennevan_1700000000000v2.1.apk".
            final String fileName = "rennevan_" + System.currentTimeMillis() + "v" + bean.getVerName() + ".apk";
            DownloadManager.getInstance().downLoadFile(bean.getDownloadLink(), saveDir, fileName, new DownloadManager.DownloadCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // Records the last reported progress value; within this callback it is only
                // written.
                long progress = 0;

                // Bound to the looper of the thread that calls startDownload. onSuccess posts the
                // installer launch to it, and onFinish removes progressRunnable from it.
                final Handler handler = new Handler(Looper.myLooper());
                // When run, this reposts itself every 1000 ms until onFinish removes it from the
                // handler.
                Runnable progressRunnable = new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 39, new Class[0], Void.TYPE)) {
                            handler.postDelayed(this, 1000);
                        }
                    }
                };

                public void onStart() {
                }

                public void onProgress(long downProgress, long max, long pStep) {
                    if (!PatchProxy.isSupport(new Object[]{new Long(downProgress), new Long(max), new Long(pStep)}, this, changeQuickRedirect, false, 35, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE)) {
                        if (AppVersionManager.mDialog != null) {
                            // The (int) cast keeps only the low 32 bits, so progress values above
                            // Integer.MAX_VALUE wrap before they reach the dialog.
                            AppVersionManager.mDialog.updateProgress((int) downProgress);
                        }
                        setProgress(downProgress);
                    }
                }

                public void onSuccess() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 36, new Class[0], Void.TYPE)) {
                        Logger.d("下载完成，启动安装器");
                        // The installer launch is posted to the captured handler rather than run
                        // directly inside the download callback.
                        this.handler.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void run() {
                                if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 40, new Class[0], Void.TYPE)) {
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    // NEW_TASK lets the installer start in its own task.
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        Uri apkUri = FileProvider.getUriForFile(activity, "com.rennevan.fileprovider", new File(saveDir + File.separator + fileName));
                                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        i.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                    } else {
                                        i.setDataAndType(Uri.fromFile(new File(saveDir + File.separator + fileName)), "application/vnd.android.package-archive");
                                    }
                                    activity.startActivity(i);
                                }
                            }
                        });
                    }
                }

                public void onFailure() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 37, new Class[0], Void.TYPE)) {
                        // The dialog is dismissed before the failure toast so it does not stay on
                        // screen after the download has stopped.
                        if (AppVersionManager.mDialog != null) {
                            AppVersionManager.mDialog.dismiss();
                        }
                        AppVersionManager.showDownloadFail(activity);
                    }
                }

                public void onFinish() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38, new Class[0], Void.TYPE)) {
                        // Dismisses the progress dialog and stops the repeating progressRunnable,
                        // so it no longer reposts itself on the handler.
                        if (AppVersionManager.mDialog != null) {
                            AppVersionManager.mDialog.dismiss();
                        }
                        this.handler.removeCallbacks(this.progressRunnable);
                    }
                }

                private void setProgress(long progress) {
                    this.progress = progress;
                }
            });
            return true;
        }
    }

    /**
     * 下载失败提示
     */
    public static void showDownloadFail(Activity activity) {
        if (!PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 26, new Class[]{Activity.class}, Void.TYPE)) {
            MyToastUtil.show("下载失败");
        }
    }

    /**
     * Saves the patch in the patch directory as patch_<version>.jar; for example, version "1.2"
     * gives "patch_1.2.jar", the same name appPatchVersion checks for. There is no storage check,
     * and it always returns true once the download is queued.
     */
    public static boolean startPatchDownload(final Context context, String url, final String version) {
        if (PatchProxy.isSupport(new Object[]{context, url, version}, null, changeQuickRedirect, true, 27, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, url, version}, null, changeQuickRedirect, true, 27, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        DownloadManager.getInstance().downLoadFile(url, StorageManager.getPatchDir(), "patch_" + version + ".jar", new DownloadManager.DownloadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onProgress(long progress, long max, long pStep) {
            }

            public void onSuccess() {
                if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 41, new Class[0], Void.TYPE)) {
                    Logger.d("补丁下载完成");
                    // The version is stored only after the file arrives, and then Robust's
                    // PatchExecutor thread loads the patch through PatchManipulateImp.
                    AppHelper.getInstance().setPatchVersion(context, String.valueOf(version));
                    new PatchExecutor(context, new PatchManipulateImp(), new RobustCallBackSample()).start();
                }
            }

            // Failures are ignored here. appPatchVersion has already stored the server version, so
            // on the next check the comparison yields 0, the file is found missing and the
            // download is retried.
            public void onFailure() {
            }
        });
        return true;
    }


    /**
     * robust热更新补丁检测
     * 根据本地保存的补丁版本与服务器对比判断是否需要重新下载补丁
     */
    public static void appPatchVersion(final Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 28, new Class[]{Context.class}, Void.TYPE)) {
            // Read before the request and captured as final, so the comparison in onNext uses the
            // value that was stored before this check began.
            final String memoryPatchVersion = AppHelper.getInstance().getPatchVersion(context);
            final String patchJarDir = StorageManager.getPatchDir();

            Map<String, String> params = new TreeMap<>();
            params.put("type", "android");
            OkGo.<HttpResponse<PatchVersionBean>>get(Urls.VER_APP_PATCH)
                    .headers(OkGoUtil.getHttpHeaders(params))
                    .params(OkGoUtil.getHttpParams(params))

                    .converter(new JsonCallback<HttpResponse<PatchVersionBean>>() {
                    })
                    .adapt(new ObservableResponse<HttpResponse<PatchVersionBean>>())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<HttpResponse<PatchVersionBean>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onSubscribe(Disposable d) {
                        }

                        public void onNext(HttpResponse<PatchVersionBean> response) {
                            if (!PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 42, new Class[]{HttpResponse.class}, Void.TYPE)) {
                                if (response.data != null) {
                                    PatchVersionBean data = response.data;
                                    String serviceVersion = data.getVerName();
                                    // The stored version is overwritten before comparing, but the
                                    // comparison below still uses the earlier captured value, so
                                    // this write does not affect the current decision.
                                    AppHelper.getInstance().setPatchVersion(context, serviceVersion);
                                    Logger.d(serviceVersion + "=" + memoryPatchVersion);
                                    if (!MyValidator.isEmpty(serviceVersion)) {
                                        // data.getUrl() must end with a slash. For example, base
                                        // B/ and version "1.2" give
                                        // B/android/robust/1.2/patch.jar.
                                        String url = data.getUrl() + "android/robust/" + serviceVersion + "/patch.jar";
                                        // A result of 1 downloads the patch; 0 downloads only if
                                        // patch_<version>.jar is missing from the patch directory;
                                        // any other result deletes the patch directory.
                                        int versionCompare = MyValidator.compareFloatString(serviceVersion, memoryPatchVersion);
                                        if (versionCompare == 1) {
                                            AppVersionManager.startPatchDownload(context, url, serviceVersion);
                                        } else if (versionCompare == 0) {
                                            if (MyFileUtils.fileIsExists(patchJarDir + "/patch_" + serviceVersion + ".jar")) {
                                                Logger.d("补丁存在，无需下载");
                                            } else {
                                                Logger.d("补丁不存在，重新下载");
                                                AppVersionManager.startPatchDownload(context, url, serviceVersion);
                                            }
                                        } else {
                                            StorageManager.removePatchDir();
                                            Logger.d("补丁小于版本号，无需下载");
                                        }
                                    }
                                }
                            }
                        }

                        public void onError(Throwable e) {
                            if (!PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 43, new Class[]{Throwable.class}, Void.TYPE)) {
                                e.printStackTrace();
                                // Errors are printed, passed to OkGoUtil.exception without user
                                // notice and logged. The stored patch version stays unchanged.
                                OkGoUtil.exception(e, false);
                                Logger.d("errorMsg:" + e.getMessage());
                            }
                        }

                        public void onComplete() {
                        }
                    });
        }
    }
}
