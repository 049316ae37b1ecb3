/*
 * Generic envelope holding a numeric code, a message and a typed data payload; toString first
 * offers the call to PatchProxy and, only when that is not supported, builds text from the data
 * field alone.
 */
package com.rennevan.utils.okgo.response;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**@描述 :响应的json数据中，首要获取的字段
 */

public class HttpResponse<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3556, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "HttpResponse{" +
                "data=" + data +
                '}';
    }
}
