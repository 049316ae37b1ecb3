/*
 * Serializable base for list items that carry a checked flag, false until set, for selection
 * screens.
 */
package com.rennevan.base.bean;

import java.io.Serializable;

/**
 * 可勾选的实体基类：保存选中状态
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean checked; // 是否选中

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
