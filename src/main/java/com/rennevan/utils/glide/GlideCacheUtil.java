/*
 * Reports and clears Glide's image caches through one shared instance. getCacheSize walks the
 * photo cache directory recursively and formats the total size in bytes. clearImageAllCache clears
 * the memory and disk caches, each on the thread it needs.
 */
package com.rennevan.utils.glide;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Glide 图片缓存：计算磁盘缓存大小、清除内存和磁盘缓存
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 清除图片的内存缓存和磁盘缓存（磁盘缓存在子线程清除）
     */
    public void clearImageAllCache(Context context) {
        // Uses the application context so the background thread does not hold on to an Activity.
        final Context appContext = context.getApplicationContext();
        // Glide requires clearMemory on the main thread and clearDiskCache off it, so when called
        // from a background thread only the disk cache is cleared and memory is left as it is.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(appContext).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(appContext).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(appContext).clearDiskCache();
        }
    }

    /**
     * 磁盘缓存大小，例如 "1.25MB"
     */
    public String getCacheSize(Context context) {
        File cacheDir = Glide.getPhotoCacheDir(context.getApplicationContext());
        return formatSize(getFolderSize(cacheDir));
    }

    private long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a directory it cannot read, and such a directory then counts
        // as zero bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private String formatSize(long size) {
        // Each unit is tried in turn until the value is below 1024 of the next unit; for 1310720
        // bytes, kb is 1280 and mb is 1.25, which gives "1.25MB", while 500 bytes gives "500B".
        double kb = size / 1024d;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }
}
