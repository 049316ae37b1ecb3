/*
 * Wraps one built-in avatar's int resource id, fixed at construction, on top of BaseBean.
 */
package com.rennevan.ui.mine.info.avatar;

import com.rennevan.base.bean.BaseBean;

/**
 * 可选的内置头像（可勾选）
 */
public class ModifyAvatarBean extends BaseBean {
    private int avatar; // 头像资源ID

    public ModifyAvatarBean(int avatar) {
        this.avatar = avatar;
    }

    public int getAvatar() {
        return avatar;
    }
}
