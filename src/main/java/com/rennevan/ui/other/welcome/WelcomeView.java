/*
 * Callbacks the welcome screen implements to act on the presenter's protocol and ad results.
 */
package com.rennevan.ui.other.welcome;

import android.os.Bundle;

public interface WelcomeView {
    /**
     * 协议请求结束（成功或失败）
     */
    void getProtocolResult();

    /**
     * 广告页
     */
    void gotoAdv(Bundle bundle);

    /**
     * 直接进入首页
     */
    void gotoMain();
}
