/*
 * Replacement for the OkGo HTTP library (com.lzy.okgo), written for this project from its callers
 * (DetailPresenter, ShelfPresenter: book covers): decodes the response body into a Bitmap
 * (null when the body is not an image).
 */
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.ResponseBody;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {
    public BitmapCallback() {
    }

    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        byte[] bytes = body.bytes();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
