/*
 * Implements Robust's patch callbacks by writing each event to Logger. List, fetch and apply
 * results and plain log messages go out at debug level. Exceptions go out at error level with
 * their throwable.
 */
package com.rennevan.utils.sdk.robust;

import com.meituan.robust.Patch;
import com.meituan.robust.RobustCallBack;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 热修复补丁加载过程的回调，只记录日志
 */
public class RobustCallBackSample implements RobustCallBack {

    @Override
    public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches) {
        // A null patch list is logged as a count of 0.
        Logger.d("robust patch list fetched: result=" + result + " isNet=" + isNet
                + " count=" + (patches == null ? 0 : patches.size()));
    }

    @Override
    public void onPatchFetched(boolean result, boolean isNet, Patch patch) {
        Logger.d("robust patch fetched: result=" + result + " isNet=" + isNet + " patch=" + name(patch));
    }

    @Override
    public void onPatchApplied(boolean result, Patch patch) {
        Logger.d("robust patch applied: result=" + result + " patch=" + name(patch));
    }

    @Override
    public void logNotify(String log, String where) {
        Logger.d("robust " + where + ": " + log);
    }

    @Override
    public void exceptionNotify(Throwable throwable, String where) {
        Logger.e(throwable, "robust exception in " + where);
    }

    /**
     * A null patch is logged as the text "null" instead of failing on getName().
     */
    private static String name(Patch patch) {
        return patch == null ? "null" : patch.getName();
    }
}
