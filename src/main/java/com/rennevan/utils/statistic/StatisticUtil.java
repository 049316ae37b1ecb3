/*
 * Holds the page codes used for statistics, plus two reporting entry points that take a page id or
 * an ad position and id. Codes form a tree by prefix: a child repeats its parent's code and adds
 * one digit, so "02" leads to "022" and then "0221". The fields are static but not final, so any
 * caller can reassign them.
 */
package com.rennevan.utils.statistic;

import com.meituan.robust.ChangeQuickRedirect;

public class StatisticUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 首页
    public static String HOME_SHELF = "01";
    public static String HOME_BOOK = "02";
    public static String HOME_BOOKLIST = "03";
    public static String HOME_MINE = "04";

    // 其他
    public static String HOME_OTHER_SEARCH = "051";
    public static String HOME_OTHER_SEARCH_LIST = "0511";
    public static String HOME_OTHER_RECOMMEND = "052";

    // 首页-书城
    public static String HOME_BOOK_CHOICE = "021";   // 精选
    public static String HOME_BOOK_MALE = "022";   // 男生
    public static String HOME_BOOK_MALE_RANK = "0221";
    public static String HOME_BOOK_MALE_OTHER_RANK = "0222";
    public static String HOME_BOOK_FEMALE = "023";   // 女生
    public static String HOME_BOOK_CATEGORY = "024";
    public static String HOME_BOOK_CATEGORY_DETAIL = "0241";
    /**
     * Book detail codes run three levels deep: "025", then "0251", then "02511" under that.
     */
    public static String HOME_BOOK_DETAIL = "025";
    public static String HOME_BOOK_DETAIL_READ = "0251";
    public static String HOME_BOOK_DETAIL_READ_RES = "02511";
    public static String HOME_BOOK_DETAIL_DIR = "0252";

    // 首页-书单
    public static String HOME_BOOKLIST_DETAIL = "031";
    public static String HOME_BOOKLIST_CREATE = "032";
    public static String HOME_BOOKLIST_CREATE_LIST = "0321";

    // 首页-我的
    public static String HOME_MINE_LOGIN = "041";
    public static String HOME_MINE_HISTORY = "042";
    public static String HOME_MINE_CACHE = "043";
    public static String HOME_MINE_BOOKLIST = "044";
    public static String HOME_MINE_CUSTOM = "045";
    public static String HOME_MINE_ABOUT = "046";
    public static String HOME_MINE_ABOUT_STATEMENT = "0461";
    public static String HOME_MINE_ABOUT_PRIVACY = "0462";
    public static String HOME_MINE_ABOUT_FEEDBACK = "0463";
    public static String HOME_MINE_PWD = "047";

    public static void statisticAppPage(String pageId) {

    }

    public static void statisticAd(String adPosition, String adId) {
    }

}
