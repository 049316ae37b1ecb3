/*
 * Callback through which MinePresenter delivers the loaded user profile, or null.
 */
package com.rennevan.ui.mine;

public interface MineView {
	void setUserInfo(UserInfoBean entity);
}
