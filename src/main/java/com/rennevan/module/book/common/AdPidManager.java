/*
 * Ad placement IDs kept as string constants, one per placement kind; nothing here reads or checks
 * them, so callers pass them on unchanged.
 */
package com.rennevan.module.book.common;

/**
 * describe:
 * Ad ID管理类
 */
public class AdPidManager {

    /**
     * 开屏
     */
    public static final String SPLASH_ID = "YOUR_SPLASH_AD_ID";

    /**
     * Banner
     */
    public static final String BANNER_ID = "YOUR_BANNER_AD_ID";

    /**
     * 全屏
     */
    public static final String SCREEN_ID = "YOUR_SCREEN_AD_ID";

    /**
     * 推荐信息
     */
    public static final String INFO_ID_1 = "YOUR_INFO_AD_ID_1";
    /**
     * The recommendation-info placement has three separate IDs.
     */
    public static final String INFO_ID_2 = "YOUR_INFO_AD_ID_2";
    public static final String INFO_ID_3 = "YOUR_INFO_AD_ID_3";
}
