/* Replacement for the Robust hot-fix runtime, written for this project: the answer of PatchProxy.proxy. */
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
