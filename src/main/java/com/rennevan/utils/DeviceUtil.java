/*
 * Provides device facts: a per-install id kept in preferences and cached in a static field, a
 * model name safe for file names, and free storage in MB.
 */
package com.rennevan.utils;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.rennevan.base.MyApp;

import java.io.File;
import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtil {
    private static final String SP_DEVICE_UUID = "device_uuid";

    private static String sUuid;

    /**
     * 设备唯一标识：第一次使用时生成并保存，之后不变
     */
    public static synchronized String getDeviceUuidToString() {
        // sUuid caches the id after the first read. The method is synchronized so two first
        // callers cannot each generate a different id.
        if (sUuid == null) {
            String saved = MySharedPreUtil.getInstance().getString(SP_DEVICE_UUID, "");
            if (saved == null || saved.isEmpty()) {
                // A random UUID with its four dashes removed, leaving 32 hex chars.
                saved = UUID.randomUUID().toString().replace("-", "");
                MySharedPreUtil.getInstance().putString(SP_DEVICE_UUID, saved);
            }
            sUuid = saved;
        }
        return sUuid;
    }

    /**
     * 手机型号（空格换成下划线，可放进文件名）
     */
    public static String getPhoneModel() {
        String model = Build.MODEL;
        // Trims, then swaps spaces for underscores: "Pixel 3 XL" becomes "Pixel_3_XL". A null
        // model gives "unknown".
        return model == null ? "unknown" : model.trim().replace(' ', '_');
    }

    /**
     * 存储空间的可用大小（MB）
     */
    public static int getAvailableBlocks() {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory()
                : MyApp.getAppContext().getFilesDir();
        try {
            StatFs stat = new StatFs(dir.getPath());
            long bytes = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            // MB are truncated: 1,000,000 free blocks of 4096 bytes is 4,096,000,000 bytes, or
            // 3906 MB.
            return (int) Math.min(Integer.MAX_VALUE, bytes / (1024 * 1024));
        } catch (IllegalArgumentException e) {
            // StatFs rejects an unusable path with this exception, which is reported as 0 MB.
            return 0;
        }
    }
}
