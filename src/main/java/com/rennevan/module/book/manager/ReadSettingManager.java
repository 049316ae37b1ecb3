package com.rennevan.module.book.manager;

import com.rennevan.utils.MySharedPreUtil;

/**
 * 阅读设置：亮度、字号、行间距、翻页模式、背景、夜间模式、全屏、音量键翻页、繁简体。
 * 保存在应用的 SharedPreferences 中。
 */
public class ReadSettingManager {
    //默认字号，与 PageLoader.DEFAULT_TEXT_SIZE 一致
    private static final int DEFAULT_TEXT_SIZE = 28;
    //默认行间距倍数（设置面板可选 "1.2"、"1"、"0.8"）
    private static final String DEFAULT_INTERVAL = "1";
    private static final int DEFAULT_BRIGHTNESS = 125;

    private static final String SHARED_READ_BG = "shared_read_bg";
    private static final String SHARED_READ_BRIGHTNESS = "shared_read_brightness";
    private static final String SHARED_READ_OUT_BRIGHTNESS = "shared_read_out_brightness";
    private static final String SHARED_READ_IS_BRIGHTNESS_AUTO = "shared_read_is_brightness_auto";
    private static final String SHARED_READ_TEXT_SIZE = "shared_read_text_size";
    private static final String SHARED_READ_INTERVAL = "shared_read_interval";
    private static final String SHARED_READ_PAGE_MODE = "shared_read_mode";
    private static final String SHARED_READ_NIGHT_MODE = "shared_night_mode";
    private static final String SHARED_READ_FULL_SCREEN = "shared_read_full_screen";
    private static final String SHARED_READ_VOLUME_TURN_PAGE = "shared_read_volume_turn_page";
    private static final String SHARED_READ_RTW = "shared_read_rtw";

    private static volatile ReadSettingManager sInstance;

    private MySharedPreUtil sharedPreUtils;

    public static ReadSettingManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadSettingManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadSettingManager();
                }
            }
        }
        return sInstance;
    }

    private ReadSettingManager() {
        sharedPreUtils = MySharedPreUtil.getInstance();
    }

    //==============背景==============
    public void setReadBackground(int theme) {
        sharedPreUtils.putInt(SHARED_READ_BG, theme);
    }

    public int getReadBgTheme() {
        return sharedPreUtils.getInt(SHARED_READ_BG, 0);
    }

    //==============亮度 0-255==============
    public void setBrightness(int progress) {
        sharedPreUtils.putInt(SHARED_READ_BRIGHTNESS, progress);
    }

    public int getBrightness() {
        return sharedPreUtils.getInt(SHARED_READ_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }

    /**
     * 进入阅读前（主页）记下的系统亮度
     */
    public void setOutBrightness(int brightness) {
        sharedPreUtils.putInt(SHARED_READ_OUT_BRIGHTNESS, brightness);
    }

    public int getOutBrightness() {
        return sharedPreUtils.getInt(SHARED_READ_OUT_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }

    public void setAutoBrightness(boolean isAuto) {
        sharedPreUtils.putBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, isAuto);
    }

    public boolean isBrightnessAuto() {
        return sharedPreUtils.getBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, true);
    }

    //==============字号与间距==============
    public void setTextSize(int textSize) {
        sharedPreUtils.putInt(SHARED_READ_TEXT_SIZE, textSize);
    }

    public int getTextSize() {
        return sharedPreUtils.getInt(SHARED_READ_TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }

    public boolean isDefaultTextSize() {
        return getTextSize() == DEFAULT_TEXT_SIZE;
    }

    public void setInterval(String interval) {
        sharedPreUtils.putString(SHARED_READ_INTERVAL, interval);
    }

    public String getInterval() {
        return sharedPreUtils.getString(SHARED_READ_INTERVAL, DEFAULT_INTERVAL);
    }

    //==============翻页模式：0 仿真，1 覆盖==============
    public void setPageMode(int mode) {
        sharedPreUtils.putInt(SHARED_READ_PAGE_MODE, mode);
    }

    public int getPageMode() {
        return sharedPreUtils.getInt(SHARED_READ_PAGE_MODE, 0);
    }

    //==============夜间模式==============
    public void setNightMode(boolean isNight) {
        sharedPreUtils.putBoolean(SHARED_READ_NIGHT_MODE, isNight);
    }

    public boolean isNightMode() {
        return sharedPreUtils.getBoolean(SHARED_READ_NIGHT_MODE, false);
    }

    public boolean isFullScreen() {
        return sharedPreUtils.getBoolean(SHARED_READ_FULL_SCREEN, false);
    }

    //==============音量键翻页==============
    public void setVolumeTurnPage(boolean isTurn) {
        sharedPreUtils.putBoolean(SHARED_READ_VOLUME_TURN_PAGE, isTurn);
    }

    public boolean isVolumeTurnPage() {
        return sharedPreUtils.getBoolean(SHARED_READ_VOLUME_TURN_PAGE, false);
    }

    //==============繁体（true）/ 简体（false）==============
    public void setRTW(boolean isRTW) {
        sharedPreUtils.putBoolean(SHARED_READ_RTW, isRTW);
    }

    public boolean isRTW() {
        return sharedPreUtils.getBoolean(SHARED_READ_RTW, false);
    }
}
