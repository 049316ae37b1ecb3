/*
 * Parses an HTTP response body with Gson into the type argument of an anonymous subclass and hands
 * the result to OkGo as the converted response. convertResponse finds that type with typeArgument,
 * then parse reads the body through readBody and deserializes it. Read failures, blank bodies and
 * malformed JSON all surface as IllegalStateException, so OkGo reports them as request errors.
 */
package com.rennevan.utils.okgo.converter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.convert.Converter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 把整个响应 json 解析为 T（自带 code/data 的实体，由调用者自己判断 code）。
 * 用法：new JsonConvert&lt;Bean&gt;(){}，T 从匿名子类的泛型父类读取。
 */
public class JsonConvert<T> implements Converter<T> {

    private static final Gson GSON = new Gson();

    /**
     * The type is resolved again from getClass() on every response.
     */
    @Override
    public T convertResponse(Response response) throws Throwable {
        return parse(response, typeArgument(getClass()));
    }

    /**
     * 读取响应体并解析为 type；空响应或格式错误按请求失败处理
     */
    static <R> R parse(Response response, Type type) {
        // readBody has already closed the response by the time Gson runs, so the body cannot be
        // read a second time.
        String json = readBody(response);
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new IllegalStateException("数据解析失败");
        }
    }

    private static String readBody(Response response) {
        ResponseBody body = response.body();
        String json = null;
        try {
            json = body == null ? null : body.string();
        } catch (IOException e) {
            throw new IllegalStateException("数据读取失败");
        } finally {
            // The response is closed in finally, so it is released even when string() throws.
            response.close();
        }
        // A body of only whitespace counts as empty, like a missing one.
        if (json == null || json.trim().isEmpty()) {
            throw new IllegalStateException("服务器数据为空");
        }
        return json;
    }

    /**
     * 匿名子类（new JsonConvert&lt;X&gt;(){}）声明的类型参数 X
     */
    static Type typeArgument(Class<?> cls) {
        // For new JsonConvert<Bean>(){} the generic superclass is JsonConvert<Bean> and index 0 is
        // Bean. A plain new JsonConvert<Bean>() has Object as its superclass, which is not
        // parameterized, so it fails here.
        Type superType = cls.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            throw new IllegalStateException("没有填写泛型参数，请用匿名子类创建：new " + cls.getSimpleName() + "<X>(){}");
        }
        return ((ParameterizedType) superType).getActualTypeArguments()[0];
    }
}
