/* Replacement for the Robust hot-fix runtime, written for this project: the build's APK hash, from assets. */
package com.meituan.robust;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class RobustApkHashUtils {
    public static String readRobustApkHash(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("robust.apkhash")))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
