/*
 * Callback the presenter uses to hand loaded user data to the screen.
 */
package com.rennevan.ui.mine.info;

import com.rennevan.ui.mine.UserInfoBean;

public interface UserInfoView {
    /**
     * 设置用户信息
     */
    void setUserInfo(UserInfoBean data);
}
