/*
 * Builds the app's server endpoint addresses by appending fixed paths to a base address read from
 * shared preferences under Constants.SP_BASE_URL, with a built-in default when none is stored.
 * Every endpoint constant is a static final field set through getUrl() when the class is first
 * loaded, in source order. So the base stored at that moment fixes all of them for the life of the
 * process, and a later change to the preference only shows up through direct getUrl() calls.
 * getInstance hands out a lazily created singleton, though every endpoint member is static. Each
 * method first lets a loaded Robust patch take over its body.
 */
package com.rennevan.base;

import com.rennevan.utils.MySharedPreUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 接口地址
 */


public class Urls {
    /**
     * Robust fills this when a patch for the class is loaded. While it holds no redirect, the
     * isSupport checks below return false and the method bodies run as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Marked volatile so that the double-checked locking in getInstance never hands another thread
     * a reference to a partly constructed object.
     */
    private static volatile Urls sInstance;
    /**
     * Holds the last base address read by getUrl. It is overwritten on every call and read nowhere
     * else in this class.
     */
    private static String url;

    /**
     * 直接访问此方法的地址
     *
     * @return url
     */
    public static String getUrl() {
        // When a Robust patch redirects this method, the patch's string is returned and the
        // preference is not read at all.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 21, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 21, new Class[0], String.class);
        }
        //读取sp中保存的地址，若无则使用默认地址
        url = MySharedPreUtil.getInstance().getString(Constants.SP_BASE_URL,"https://api.example");
        // Every path below brings its own leading slash. With a stored base B, USER_LOGIN becomes
        // B + "/user/login", so a base that ends in a slash produces a double slash in every
        // constant.
        return url;
    }

    /**
     * Returns the one shared Urls object, creating it on first use. No lock is taken once it
     * exists.
     */
    public static Urls getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 22, new Class[0], Urls.class)) {
            return (Urls) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 22, new Class[0], Urls.class);
        } else if (sInstance == null) {
            synchronized (Urls.class) {
                if (sInstance == null) {
                    sInstance = new Urls();
                }
            }
        }
        return sInstance;
    }

    //上报用户阅读记录
    public static final String book_syncReadingRecord = getUrl()+"/v1/book/syncReadingRecord";

    /**
     * 用户相关
     */
    //注册
    public static final String USER_REG = getUrl() + "/user/reg";
    //手机号注册
    public static final String USER_REG_MOBILE = getUrl() + "/user/reg/mobile";
    //用户密码登录
    public static final String USER_LOGIN = getUrl() + "/user/login";
    //修改密码验证码校验
    public static final String USER_FORGET_CHECK = getUrl() + "/user/forget/check";
    //修改密码
    public static final String USER_FORGET_UPDATE = getUrl() + "/user/forget/update";
    //发送注册短信
    public static final String USER_REG_MOBILE_SMS = getUrl() + "/user/reg/mobile/sms";
    //手机号绑定
    public static final String USER_BIND_MOBILE = getUrl() + "/user/bind/mobile";
    //qq绑定
    public static final String USER_3BIND_QQ = getUrl() + "/user/3bind/qq";
    //qq登录
    public static final String USER_3LOGIN_QQ = getUrl() + "/user/3login/qq";
    //微信登录
    public static final String USER_3LOGIN_WX = getUrl() + "/user/3login/wx";
    //微信绑定
    public static final String USER_3BIND_WX = getUrl() + "/user/3bind/wx";
    //用户信息
    public static final String USER_LOGIN_INFO = getUrl() + "/user/login/info";
    //公告
    public static final String NOTICE = getUrl() + "/notice";
    //注销
    public static final String USER_LOGOUT = getUrl() + "/user/logout";
    //发送找回密码短信
    public static final String USER_SMS_FIND = getUrl() + "/user/sms/find";
    //发送绑定手机短信
    public static final String USER_SMS_BIND = getUrl() + "/user/sms/bind";
    //同步用户偏好
    public static final String USER_PREFERENCE_SYNC = getUrl() + "/user/preference/sync";
    //创建QQ 快捷登录
    public static final String USER_CREATE_QQ = getUrl() + "/user/create/qq";
    //创建微信 快捷登录
    public static final String USER_CREATE_WX = getUrl() + "/user/create/wx";
    //已登录用户QQ绑定
    public static final String USER_QQ_BIND = getUrl() + "/user/qq/bind";
    //已登录用户微信绑定
    public static final String USER_WX_BIND = getUrl() + "/user/wx/bind";
    //修改密码
    public static final String USER_RESET_PASSWORD = getUrl() + "/user/reset/password";
    //用户昵称设置
    public static final String USER_SET_NAME = getUrl() + "/user/set/name";
    //用户性别设置
    public static final String USER_SET_GENDER = getUrl() + "/user/set/gender";
    //用户头像上传
    public static final String USER_SET_AVATAR = getUrl() + "/user/set/avatar";

    /**
     * 首页
     */
    public static final String INDEX_LIKE = getUrl() + "/index/like";
    //精选 - 全部
    public static final String CHOICE_ALL = getUrl() + "/index";
    //精选 - 性别
    public static final String CHOICE_PERSONAL = getUrl() + "/index/personal";
    //精选 - 随机推荐
    public static final String CHOICE_RAND = getUrl() + "/index/rand";

    //获取书籍详情
    public static final String BOOK_DETAIL = getUrl() + "/book/detail";
    //获取目录列表
    public static final String BOOK_CATALOGUE = getUrl() + "/book/catalogue";
    //章节内容源
    public static final String BOOK_SITE_LIST = getUrl() + "/book/site/list";

    /**
     * Both ad detail endpoints share the /ad/book prefix. Like every constant here, they are
     * computed once when the class loads, not per request.
     */
    public static final String AD_BOOK_DETAIL = getUrl() + "/ad/book/detail";
    public static final String AD_BOOK_END = getUrl() + "/ad/book/end";
    //广告位
    public static final String AD_START = getUrl() + "/ad/start";

    /**
     * 排行榜
     */
    public static final String BOOK_RANK_GENDER = getUrl() + "/book/rank/gender";
    public static final String BOOK_RANK_LIST = getUrl() + "/book/rank/list";

    /**
     * Three category lists: one without a gender segment, and two that append /male and /female to
     * the same path.
     */
    public static final String CATEGORY_LIST = getUrl() + "/category/list";
    public static final String CATEGORY_LIST_MALE = getUrl() + "/category/list/male";
    public static final String CATEGORY_LIST_FEMALE = getUrl() + "/category/list/female";

    /**
     * 书单列表
     */
    public static final String BOOKLIST_GENDER_LIST = getUrl() + "/booklist/gender/list";

    /**
     * 书架相关
     */
    //书架推荐
    public static final String BOOKSHELF_REFRESH = getUrl() + "/bookshelf/refresh";
    //用户书架同步
    public static final String BOOKSHELF_USER = getUrl() + "/bookshelf/user";
    //本地书架同步
    public static final String BOOKSHELF_USER_SYNC = getUrl() + "/bookshelf/user/sync";

    /**
     * 书单详情
     */
    public static final String BOOKLIST_DETAIL = getUrl() + "/booklist/detail";
    public static final String BOOKLIST_INFO = getUrl() + "/booklist/info";
    //分享相关
    public static final String SYS_SHARE_GET = getUrl() + "/sys/share/get";

    /**
     * 书单相关
     */
    //推荐
    public static final String BOOKLIST_REFRESH = getUrl() + "/booklist/refresh";
    //用户书单同步
    public static final String BOOKLIST_USER = getUrl() + "/booklist/user";
    //本地书单同步
    public static final String BOOKLIST_USER_SYNC = getUrl() + "/booklist/user/sync";

    //作者作品列表
    public static final String BOOK_AUTHOR = getUrl() + "/book/author";

    /**
     * 升级App
     */
    public static final String VER_APP = getUrl() + "/ver/app";
    /**
     * AppVersionManager.checkAppVersion queries VER_APP with device and channel parameters.
     * AppVersionManager.appPatchVersion queries VER_APP_PATCH with type=android to learn the
     * current hot-patch version.
     */
    public static final String VER_APP_PATCH = getUrl() + "/ver/app/patch";

    public static final String VER_DECODE = getUrl() + "/ver/decode";

    /**
     * 日志上报
     */
    public static final String LOG_SAVE = getUrl() + "/log/save";

    /**
     * mine_setting
     */
    //意见反馈
    public static final String FEEDBACK_SYSTEMFEEDBACK = getUrl() + "/feedback/systemFeedBack";
    public static final String SYS_PRIVACY = getUrl() + "/sys/privacy";
    public static final String SYS_DISDAIMER = getUrl() + "/sys/disclaimer";

    public static final String CATEGORY_MAJOR_LIST_CONFIG = getUrl() + "/category/major/list/config";

    /**
     * 站点
     */
    public static final String SITE_LIST = getUrl() + "/site/list";

    /**
     * 相关书籍
     */
    //相关書籍熱門作品
    public static final String BOOK_SAME_HOT = getUrl() + "/book/same/hot";
    public static final String BOOK_FRIEND_READ = getUrl() + "/book/friend/read";
    public static final String BOOK_CATEGORY = getUrl() + "/book/category";

    /**
     * 搜索页面
     */
    public static final String SEARCH_HOTKEY = getUrl() + "/search/hotkey";
    public static final String SEARCH_BOOK = getUrl() + "/search/book";
    public static final String SEARCH_BOOKLIST = getUrl() + "/search/booklist";
    public static final String SEARCH_MATCH = getUrl() + "/search/match";
    //为你推荐
    public static final String SEARCH_CHOICE = getUrl() + "/search/choice";

    /**
     * 完本
     */
    public static final String BOOK_FINISH_ALL = getUrl() + "/book/finish/all";

    /**
     * 大首页
     */
    //兴趣爱好
    public static final String INDEX_PREFERENCE = getUrl() + "/index/preferences";
    /**
     * The gender feeds come in pairs: a base path and a /refresh variant under the same prefix,
     * for the girl and boy sections alike.
     */
    public static final String V2_GIRL = getUrl() + "/v2/girl";
    public static final String V2_GIRL_REFRESH = getUrl() + "/v2/girl/refresh";
    public static final String V2_BOY = getUrl() + "/v2/boy";
    public static final String V2_BOY_REFRESH = getUrl() + "/v2/boy/refresh";
    public static final String V2_INDEX = getUrl() + "/v2/index";
    //首页分段合集
    public static final String V2_INDEX_MODULE_1 = getUrl() + "/v2/index/module1";
    /**
     * Together with V2_INDEX_MODULE_1 above, this splits the home collection into two separately
     * fetched modules under /v2/index.
     */
    public static final String V2_INDEX_MODULE_2 = getUrl() + "/v2/index/module2";

    /**
     * ADV_SDK and PUSH sit under the /v2 prefix like the V2_ feeds, although their constant names
     * carry no V2 marker.
     */
    public static final String ADV_SDK = getUrl() + "/v2/sys/sdk";
    public static final String PUSH = getUrl() + "/v2/push/user";

}
