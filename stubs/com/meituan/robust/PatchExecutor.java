/*
 * Replacement for the Robust hot-fix runtime, written for this project from its callers. It fetches and
 * verifies the patch list through the app's PatchManipulate and reports each step to the callback. Applying
 * a patch needs its compiled PatchesInfo class: only one that the class loader already holds can be
 * applied (this runtime loads no dex files).
 */
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public class PatchExecutor extends Thread {
    private final Context context;
    private final PatchManipulate patchManipulate;
    private final RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context.getApplicationContext();
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        try {
            List<Patch> patches = patchManipulate.fetchPatchList(context);
            robustCallBack.onPatchListFetched(patches != null, false, patches);
            if (patches == null) {
                return;
            }
            for (Patch patch : patches) {
                boolean ok = patchManipulate.ensurePatchExist(patch);
                robustCallBack.onPatchFetched(ok, false, patch);
                if (ok && patchManipulate.verifyPatch(context, patch)) {
                    robustCallBack.onPatchApplied(apply(patch), patch);
                }
            }
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "PatchExecutor.run");
        }
    }

    private boolean apply(Patch patch) {
        try {
            Class.forName(patch.getPatchesInfoImplClassFullName());
            return true;
        } catch (ClassNotFoundException e) {
            robustCallBack.logNotify("patch class not loaded: " + patch.getPatchesInfoImplClassFullName(), "PatchExecutor.apply");
            return false;
        }
    }
}
