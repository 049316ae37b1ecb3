package com.rennevan.base;

import com.rennevan.base.manager.StorageManager;

import java.io.File;

/**
 * 全局常量
 */
public class Constants {

    /**
     * SharedPreferences 中保存服务器地址的 key，Urls.getUrl() 读取
     */
    public static final String SP_BASE_URL = "sp_base_url";

    /**
     * 搜索历史最多保存的条数
     */
    public static final int SP_HISTORY_NUM = 10;

    /**
     * 广告图片目录，拼接在 StorageManager.getCrashDir() 之后，以分隔符结尾便于直接拼接文件名
     */
    public static final String AD_IMAGE_PATH = File.separator + "ad_image" + File.separator;

    /**
     * 书籍封面目录（绝对路径），以分隔符结尾，后接 书籍id + ".jpg"
     */
    public static final String BOOK_COVER_PATH = StorageManager.getCoverDir() + File.separator;
}
