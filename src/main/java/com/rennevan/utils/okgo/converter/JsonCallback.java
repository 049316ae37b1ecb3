/*
 * Parses the response into the type named by the type argument of an anonymous subclass, then
 * checks the server's code when the result is an HttpResponse. Any other result is returned as
 * parsed, unless the parse gave null.
 */
package com.rennevan.utils.okgo.converter;

import com.lzy.okgo.convert.Converter;
import com.rennevan.utils.okgo.exception.TokenException;
import com.rennevan.utils.okgo.response.HttpResponse;

import okhttp3.Response;

/**
 * 解析 {code, msg, data} 格式的响应为 HttpResponse（带或不带 data 类型）。
 * code 为 0 才返回结果；登录失效时抛出 TokenException，其他 code 抛出带服务器 msg 的
 * IllegalStateException，请求因此走 onError，由 OkGoUtil.exception 提示用户。
 * 用法：new JsonCallback&lt;HttpResponse&lt;X&gt;&gt;(){}
 */
public class JsonCallback<T> implements Converter<T> {

    /**
     * 服务器约定的成功 code
     */
    private static final int CODE_SUCCESS = 0;

    /**
     * 服务器约定的登录失效（token 过期）code
     */
    private static final int CODE_TOKEN_INVALID = 401;

    @Override
    public T convertResponse(Response response) throws Throwable {
        // For the anonymous subclass shown in the usage note, getClass() returns that subclass,
        // which JsonConvert.typeArgument uses to find the target type.
        T result = JsonConvert.parse(response, JsonConvert.typeArgument(getClass()));
        if (result instanceof HttpResponse) {
            HttpResponse<?> httpResponse = (HttpResponse<?>) result;
            if (httpResponse.code == CODE_SUCCESS) {
                return result;
            }
            // A missing or empty msg becomes a message that carries the code; for example, code
            // 500 gives "请求失败（500）".
            String msg = httpResponse.msg == null || httpResponse.msg.isEmpty()
                    ? "请求失败（" + httpResponse.code + "）" : httpResponse.msg;
            if (httpResponse.code == CODE_TOKEN_INVALID) {
                throw new TokenException(msg);
            }
            throw new IllegalStateException(msg);
        }
        // A result that is not an HttpResponse is returned as parsed, but a null parse result
        // fails the request.
        if (result == null) {
            throw new IllegalStateException("服务器数据为空");
        }
        return result;
    }
}
