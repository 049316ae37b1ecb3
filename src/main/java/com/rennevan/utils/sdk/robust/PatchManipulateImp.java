/*
 * Supplies Robust with one hot-fix patch and readies it for loading. fetchPatchList builds a Patch
 * whose local path is the patch directory plus "patch_" and AppHelper's patch version. verifyPatch
 * sets the temp path from that same directory and version, then moves the local file there through
 * copy. ensurePatchExist accepts any patch. fetchPatchList, verifyPatch and copy each first ask
 * PatchProxy whether a patch held in the static changeQuickRedirect replaces them.
 */
package com.rennevan.utils.sdk.robust;

import android.content.Context;
import android.util.Log;

import com.rennevan.base.manager.StorageManager;
import com.rennevan.utils.AppHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.meituan.robust.RobustApkHashUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PatchManipulateImp extends PatchManipulate {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PatchManipulateImp() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Patch> fetchPatchList(Context context) {
        // When a patch in changeQuickRedirect covers this method, its result is returned and the
        // body below is skipped; fetchPatchList, verifyPatch and copy all open with this check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3600,
                new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List<Patch>) result.result;
        }
        // The APK hash is only logged; it does not affect the returned list.
        Log.w("robust", "robustApkHash :" + RobustApkHashUtils.readRobustApkHash(context));
        Patch patch = new Patch();
        patch.setName("123");

        //the path of local patch
        String version = AppHelper.getInstance().getPatchVersion(context);
        // For example, version "110.2" gives the patch directory followed by a separator and
        // "patch_110.2".
        patch.setLocalPath(StorageManager.getPatchDir() + File.separator + "patch_" + version);
        patch.setPatchesInfoImplClassFullName("com.meituan.robust.patch.PatchesInfoImpl");
        List<Patch> patches = new ArrayList<>();
        patches.add(patch);
        return patches;

    }

    @Override
    public boolean verifyPatch(Context context, Patch patch) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, patch}, this, changeQuickRedirect, false, 3601,
                new Class[]{Context.class, Patch.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String version = AppHelper.getInstance().getPatchVersion(context);
        patch.setTempPath(StorageManager.getPatchDir() + File.separator + "patch_" + version);
        // Any copy failure, including a missing source, becomes a RuntimeException naming the temp
        // path, so this method never returns false.
        try {
            copy(patch.getLocalPath(), patch.getTempPath());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("copyShareLink source patch to local patch error, no patch execute in path " + patch.getTempPath());
        }

    }


    /**
     * A missing source throws RuntimeException rather than IOException, and any missing parent
     * directories of toFile are created before the output opens.
     */
    public void copy(String fromFile, String toFile) throws IOException {
        if (PatchProxy.proxy(new Object[]{fromFile, toFile}, this, changeQuickRedirect, false, 3602,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        File fosfrom = new File(fromFile);
        if (!fosfrom.exists()) {
            throw new RuntimeException("source patch does not exist ");
        }
        File fosto = new File(toFile);
        if (!fosto.getParentFile().exists()) {
            fosto.getParentFile().mkdirs();
        }
        InputStream fis = new FileInputStream(fosfrom);
        try {
            OutputStream fos = new FileOutputStream(fosto);
            try {
                byte[] bt = new byte[1024];
                // copy file contents
                int count;
                // read returns -1 at end of stream, which ends the loop; count limits each write
                // to the bytes actually read, e.g. 300 for the second chunk of a 1324-byte file.
                while ((count = fis.read(bt)) > 0) {
                    fos.write(bt, 0, count);
                }
            } finally {
                fos.close();
            }
        } finally {
            fis.close();
        }
    }

    /**
     * Returns true for any patch, so nothing is downloaded or checked here.
     */
    @Override
    public boolean ensurePatchExist(Patch patch) {
        return true;
    }

}
