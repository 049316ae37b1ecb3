/*
 * Resolves app storage directories under one root, creating each one on demand, and deletes the
 * patch directory recursively. Every getter goes through getAppRootDir, which needs MyApp's
 * context, so none of them works before MyApp.onCreate has run.
 */
package com.rennevan.base.manager;

import android.content.Context;

import com.rennevan.base.MyApp;

import java.io.File;

/**
 * 存储目录管理：所有目录都在应用自己的外部文件目录下（不可用时用内部文件目录），
 * 返回的路径不以分隔符结尾，取用时目录已创建
 */
public class StorageManager {

    private static final String DIR_CRASH = "crash";
    private static final String DIR_PATCH = "patch";
    private static final String DIR_COVER = "cover";

    /**
     * 应用根目录
     */
    public static String getAppRootDir() {
        Context context = MyApp.getAppContext();
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is the fallback.
        if (root == null) {
            root = context.getFilesDir();
        }
        if (!root.exists()) {
            root.mkdirs();
        }
        return root.getAbsolutePath();
    }

    /**
     * 崩溃日志目录（缓存的广告图片也放在此目录下）
     */
    public static String getCrashDir() {
        return getDir(DIR_CRASH);
    }

    /**
     * 热修复补丁目录
     */
    public static String getPatchDir() {
        return getDir(DIR_PATCH);
    }

    /**
     * 删除补丁目录及其中所有文件
     */
    public static void removePatchDir() {
        // The path is built directly instead of through getPatchDir, so removing a directory that
        // doesn't exist does not create it first.
        deleteFile(new File(getAppRootDir(), DIR_PATCH));
    }

    /**
     * 书籍封面目录
     */
    public static String getCoverDir() {
        return getDir(DIR_COVER);
    }

    private static String getDir(String name) {
        File dir = new File(getAppRootDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    private static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // Children are deleted depth-first before the directory itself, because File.delete
            // removes only empty directories; a null listing goes straight to that delete.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
