/*
 * Checks whether the stored patch version suits the installed app, reading both versions from
 * AppHelper; a Robust patch may replace the check through changeQuickRedirect.
 */
package com.rennevan.utils.sdk.robust;

import android.content.Context;

import com.rennevan.utils.AppHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RobustHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean verifyPatch(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3608,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // E.g. patch "110.2" with app "1.1.0": 110 equals 110 and 2 > 0, so true, while "110.0"
        // gives false. Parsing throws unless both versions hold digits and the patch version
        // contains a dot.
        String[] results = AppHelper.getInstance().getPatchVersion(context).split("\\.");
        String serverVersion = AppHelper.getInstance().getPackageVersionName().replace(".", "");
        // the major part of the patch version must match the app version without dots
        if (Integer.parseInt(results[0]) != Integer.parseInt(serverVersion)) {
            return false;
        }
        return Integer.parseInt(results[1]) > 0;
    }

}
