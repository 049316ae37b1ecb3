/*
 * Callbacks the presenter uses to update the registration screen's state.
 */
package com.rennevan.ui.mine.account.register;

public interface RegisterView {
    void setSmsText(int seconds);

    void smsClickable();

    void smsUnClickable();

    void regError();

    void success();
}
