/*
 * Shared constants: date and time format patterns, integer load-status codes, and the path of the
 * book cache directory.
 */
package com.rennevan.module.book.common;

import com.rennevan.module.book.utils.FileUtils;

import java.io.File;

public class Constant {

    //日期转换格式
    public static final String FORMAT_BOOK_DATE = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * FORMAT_BOOK_DATE quotes the T so it is matched literally between date and time; this pattern
     * keeps hours and minutes only.
     */
    public static final String FORMAT_TIME = "HH:mm";

    /**
     * Status codes run 1 to 9 with no duplicates, so callers can tell any two states apart with a
     * plain int comparison or switch.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_LOCAL_ERROR = 3;
    public static final int STATUS_EMPTY = 4;

    public static final int STATUS_PARSE = 5;
    public static final int STATUS_PARSE_ERROR = 6;

    public static final int STATUS_NET_ERROR = 7;

    public static final int STATUS_NEED_CHANGE_RES = 8;

    //未获取到对应的随机资源
    public static final int STATUS_RANDOM_NET_ERROR = 9;

    /**
     * Built once, when the class is first loaded, from FileUtils.getCachePath() and ending in a
     * separator, so a file name can be appended directly; it is not final and can be reassigned.
     */
    public static String BOOK_CACHE_PATH = FileUtils.getCachePath() + File.separator
            + "book_cache" + File.separator;
}
