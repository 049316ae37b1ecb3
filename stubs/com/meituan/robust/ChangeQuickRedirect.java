/*
 * Replacement for the Robust hot-fix runtime, written for this project from its callers (the library is
 * not served). A class's static changeQuickRedirect field stays null until a patch sets it; with no patch
 * loaded every method runs its original body.
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(String methodKey, Object[] paramArrayOfObject);

    Object accessDispatch(String methodKey, Object[] paramArrayOfObject);
}
