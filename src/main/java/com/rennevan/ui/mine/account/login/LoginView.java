/*
 * Callbacks through which LoginPresenter reports login outcomes to the screen.
 */
package com.rennevan.ui.mine.account.login;

public interface LoginView {
	/**
	 * Receives the profile when the server returns no usable user id.
	 */
	void thirdPartyLogin(ThirdPartyBean bean);
	void loginFinish();
	void loginError();
}
