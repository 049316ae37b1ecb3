/*
 * Checked exception holding only a message; callers must catch or declare it.
 */
package com.rennevan.utils.okgo.exception;

/**
 * 登录已过期（服务器返回登录失效的 code），由 OkGoUtil.exception 处理为退出登录
 */
public class TokenException extends Exception {

    public TokenException(String message) {
        super(message);
    }
}
