/*
 * Callback the presenter uses to tell the screen the avatar was saved.
 */
package com.rennevan.ui.mine.info.avatar;

public interface ModifyAvatarView {

    /**
     * 头像修改成功
     */
    void modifySuccess();
}
