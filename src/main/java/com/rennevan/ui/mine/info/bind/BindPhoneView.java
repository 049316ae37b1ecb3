/*
 * Callbacks the presenter uses to drive the SMS label and report binding success.
 */
package com.rennevan.ui.mine.info.bind;

/**
 * 绑定手机
 */
public interface BindPhoneView {
    void smsUnClickable();

    void smsClickable();

    void setSmsText(int second);

    void success();
}
