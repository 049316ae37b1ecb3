/*
 * Callback the presenter uses to report a successful password change.
 */
package com.rennevan.ui.mine.setting.pwd;

public interface ResetPwdView {
    void success();
}
