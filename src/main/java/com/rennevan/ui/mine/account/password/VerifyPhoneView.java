/*
 * Callbacks the presenter uses to report success and drive the SMS button.
 */
package com.rennevan.ui.mine.account.password;

public interface VerifyPhoneView {
    void success();

    void setSmsText(int second);

    void smsClickable();

    void smsUnClickable();
}
