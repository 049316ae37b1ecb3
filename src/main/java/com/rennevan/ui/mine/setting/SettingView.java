/*
 * Screen callbacks the presenter uses after clearing cache and changing push.
 */
package com.rennevan.ui.mine.setting;

public interface SettingView {

    /**
     * 清除缓存
     */
    void clearNetCacheText();

    /**
     * 设置小说更新推送
     */
    void setNovelUpatePushBtn(boolean flag);
}
