/*
 * Downloads a URL into a file with OkHttp and reports the outcome through a DownloadCallback.
 * getInstance builds one shared instance lazily. That instance owns a single client with long
 * timeouts and a Handler bound to the looper of the thread that created it. Each download method
 * works out the target file, enqueues an asynchronous request and streams the body to disk on
 * OkHttp's callback thread, reporting progress there, then posts the success or failure callbacks
 * through the Handler. Every method first asks PatchProxy, and when that reports the call as
 * supported the method returns at once, with the proxy's result where there is one.
 */
package com.rennevan.base.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rebuilt in the constructor from a default client so that connecting, reading and writing
     * each allow 600 seconds, so a stalled connection can wait that long before the request fails.
     */
    private OkHttpClient mClient;
    private static final int REQUEST_TIME_OUT = 600;//10分钟
    private static final int WRITE_TIME_OUT = 600;
    /**
     * Static but assigned only in the constructor, which the singleton runs once, so every
     * download posts its final callbacks to the looper of the thread that first called
     * getInstance.
     */
    private static Handler mHandler;
    private DownloadManager() {
        mClient = new OkHttpClient();
        mClient = mClient.newBuilder().connectTimeout(REQUEST_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                .build();
        mHandler = new Handler(Looper.myLooper());
    }
    private static DownloadManager mInstance;

    public static DownloadManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 59, new Class[0], DownloadManager.class);
        if (proxyResult.isSupported) {
            return (DownloadManager) proxyResult.result;
        }
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops a thread that passed the first check from building another
        // instance after a racing thread already has.
        if (mInstance == null) {
            synchronized (DownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadManager();
                }
            }
        }
        return mInstance;
    }

    public void downLoadFile(String url, String saveDirPath, DownloadCallback callback) {
        if (PatchProxy.proxy(new Object[]{url,saveDirPath,callback}, this, changeQuickRedirect, false, 60, new Class[]{String.class, String.class, DownloadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty name makes the four-argument overload derive the file name from the URL.
        downLoadFile(url, saveDirPath, "", callback);
    }

    public void downLoadFile(String url, final String saveDirPath, String saveFileName, final DownloadCallback callback) {
        if (PatchProxy.proxy(new Object[]{url, saveDirPath, saveFileName, callback}, this, changeQuickRedirect, false, 61, new Class[]{String.class, String.class, String.class, DownloadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(saveFileName)) {
            saveFileName = url.substring(url.lastIndexOf("/"), url.length());
        }
        final File file = new File(saveDirPath, saveFileName);
        // An existing file counts as already downloaded. Its success callbacks then run
        // synchronously on the caller's thread rather than through mHandler, and onStart and
        // onProgress are never called.
        if (file.exists()) {
            callback.onSuccess();
            callback.onSuccess(file);
            callback.onFinish();
            return;
        }
        try {
            // A failure to create the file is only printed and the request still goes ahead,
            // because FileOutputStream opens or creates the file again before writing.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(url).build();
        // enqueue returns immediately, and both callbacks below run on an OkHttp worker thread.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 63, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Removing the empty file created before the request keeps a retry from being
                // short-circuited by the exists check.
                file.delete();
                postFailure(callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 64, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // onStart and every onProgress call reach the callback on this worker thread, not
                // through mHandler.
                callback.onStart();
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    long total = response.body().contentLength();
                    long current = 0;
                    is = response.body().byteStream();
                    // The status is checked before any byte is written, so a non-2xx response goes
                    // to the catch, which deletes the file and reports failure instead of saving
                    // the error body.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        current += len;
                        fos.write(buf, 0, len);
                        // Multiplying before dividing keeps integer precision: with a total of
                        // 4096, a first read of 2048 bytes reports 2048*100/4096 = 50.
                        callback.onProgress(current * 100 / total, current, total);
                    }
                    fos.flush();
                    // Success is posted only after the read loop has reached the end of the
                    // stream.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            callback.onSuccess();
                            callback.onSuccess(file);
                            callback.onFinish();
                        }
                    });
                } catch (IOException e) {
                    Logger.d("下载失败, e = " + e.toString());
                    // Deleting the partial file stops the exists check in downLoadFile from
                    // treating it as complete on the next call.
                    file.delete();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            callback.onFailure();
                            callback.onFinish();
                        }
                    });
                } finally {
                    // Both streams are closed on every path, and a close failure is only logged
                    // without changing the outcome already posted.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        Logger.d("下载失败, e = " + e.toString());
                    }
                }
            }
        });
    }

    /**
     * Runs the failure callbacks on the handler's thread, as the other outcomes are.
     */
    private void postFailure(final DownloadCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
                callback.onFinish();
            }
        });
    }

    /**
     * Unlike downLoadFile, this method deletes and fetches again an existing target and creates
     * the save directory if it is missing. It also does not check the HTTP status, and neither
     * failure path deletes the file.
     */
    public void downLoadBitmap(String url, String saveDirPath, String saveFileName, final DownloadCallback callback) {
        if (PatchProxy.proxy(new Object[]{url, saveDirPath, saveFileName, callback}, this, changeQuickRedirect, false, 62, new Class[]{String.class, String.class, String.class, DownloadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(saveFileName)) {
            saveFileName = url.substring(url.lastIndexOf("/"), url.length());
        }
        File saveDir = new File(saveDirPath);
        if (!saveDir.exists()) {
            // mkdir creates only the last directory level; if a parent is missing, opening the
            // output stream throws an IOException, which ends in onFailure.
            saveDir.mkdir();
        }
        final File file = new File(saveDir, saveFileName);
        try {
            if (file.exists()) {
                // Deleting first means each call writes a fresh file rather than reusing an
                // earlier download.
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(url).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 67, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                    return;
                }
                postFailure(callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 68, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onStart();
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    long total = response.body().contentLength();
                    long current = 0;
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        current += len;
                        fos.write(buf, 0, len);
                        callback.onProgress(current * 100 / total, current, total);
                    }
                    fos.flush();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            callback.onSuccess();
                            callback.onSuccess(file);
                            callback.onFinish();
                        }
                    });
                } catch (IOException e) {
                    Logger.d("下载失败, e = " + e.toString());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            callback.onFailure();
                            callback.onFinish();
                        }
                    });
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        Logger.d("下载失败, e = " + e.toString());
                    }
                }
            }
        });
    }

    /**
     * Subclasses must implement onSuccess(), onProgress and onFailure, and may override the other
     * three, which do nothing by default. A request that reaches onResponse calls onStart, then
     * onProgress once per read, then either onSuccess(), onSuccess(File) and onFinish, or
     * onFailure and onFinish, so onFinish ends both outcomes.
     */
    public abstract static class DownloadCallback {

        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract void onSuccess();

        public void onSuccess(File file) {
        }

        public abstract void onProgress(long progress, long current, long total);

        public abstract void onFailure();

        public void onFinish() {
        }

        public void onStart() {
        }
    }
}
