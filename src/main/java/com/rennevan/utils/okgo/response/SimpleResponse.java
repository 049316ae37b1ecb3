/*
 * Serializable response that carries only a status and a message, and can be turned into the
 * generic HttpResponse envelope used elsewhere.
 */
package com.rennevan.utils.okgo.response;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**@描述 :和服务器约定好的响应数据json格式
 */

public class SimpleResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -1477609349345966116L;
    public int status;
    public String msg;

    /**
     * Copies status into code and msg into msg, leaving data null because this response has no
     * payload. When PatchProxy reports the call as supported, its result is returned instead.
     */
    public HttpResponse toHttpResponse() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3557, new Class[0], HttpResponse.class);
        if (patchProxyResult.isSupported) {
            return (HttpResponse) patchProxyResult.result;
        }
        HttpResponse httpResponse = new HttpResponse();
        httpResponse.code = status;
        httpResponse.msg = msg;
        return httpResponse;
    }
}
