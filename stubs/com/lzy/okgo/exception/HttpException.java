/*
 * Replacement for the OkGo HTTP library (com.lzy.okgo), written for this project from its callers
 * (utils/okgo/OkGoUtil.exception): the server answered with a status outside 200-299.
 */
package com.lzy.okgo.exception;

public class HttpException extends Exception {
    private final int code;

    public HttpException(okhttp3.Response response) {
        super("HTTP " + response.code() + " " + response.message());
        this.code = response.code();
    }

    public HttpException(String message) {
        super(message);
        this.code = -1;
    }

    public int code() {
        return code;
    }
}
