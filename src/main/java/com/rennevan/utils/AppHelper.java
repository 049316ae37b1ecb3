/*
 * Keeps app-wide settings and flags in key-value storage through MySharedPreUtil, with one getter
 * and setter pair per string key held in the SP_ fields, and reads the package version from the
 * PackageManager. Callers reach it through the lazily created shared instance from getInstance.
 * Every method first offers the call to PatchProxy with changeQuickRedirect; when the returned
 * result is marked supported, that result is returned and the body is skipped. Several methods
 * depend on what others wrote: setReadCount, setUserIdSex and setUserNickname read the current
 * value before writing, and getPatchVersion weighs the stored patch version against one derived
 * from the version name.
 */
package com.rennevan.utils;

import com.rennevan.R;
import android.content.Context;

import com.rennevan.base.MyApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import java.util.Map;

public class AppHelper {

    /**
     * Static hook handed to every PatchProxy.proxy call in this class; a method body runs only
     * when the proxy's result is not marked supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /******
     * 首次进入应用权限
     ******/
    public String SP_FIRST_OPEN_PERMISSIONS = "first_open_permissions";

    /******
     * 首次进入应用读取偏好
     ******/
    public String SP_FIRST_OPEN_TASTE = "first_open_taste";

    /******
     * 读取偏好
     ******/
    public String SP_TASTE = "custom_made";

    /******
     * 读取偏好随机数
     ******/
    public String SP_TASTE_RANDOM = "custom_made_random";

    /******
     * 读取偏好值
     ******/
    public String SP_TASTE_VALUE = "taste_value";

    /******
     * 默认头像
     ******/
    public String SP_DEFAULT_AVATAR = "default_avatar";

    /******
     * 阅读反馈计数
     ******/
    public String SP_READ_COUNT = "read_count";

    /******
     * 写入专属本地包日期
     ******/
    public String SP_EXCLUSIVE_LOAD_DATE = "exclusive_load_date";
    /******
     * 每日阅读计时
     ******/
    public String SP_READING_TIMING = "reading_timing";
    /******
     * 每日阅读计时次数
     ******/
    public String SP_READING_TIMING_COUNT = "reading_timing_count";

    /******
     * 书架列表样式
     ******/
    public String SP_SHELF_LIST_MODE = "shelf_list_mode";
    /******
     * 书架排序样式
     ******/
    public String SP_SHELF_SORT_MODE = "shelf_book_show_mode";
    /******
     * 每日推荐日期
     ******/
    public String SP_CUSTOM_DATA = "custom_data";
    /******
     * 专属本地包内容
     ******/
    public String SP_EXCLUSIVE_DATA = "exclusive_data";

    /******
     * 补丁版本
     ******/
    public String SP_PATCH_VERSION = "patch_version";


    /******
     * 小说更新推送开关
     ******/
    public String SP_NOVEL_UPDATE_PUSH = "novel_update_push";
    /******
     * 搜索历史
     ******/
    public String SP_SEARCH_HISTORY_KEY = "search_history";
    /******
     * 初始化引导页
     ******/
    public String SP_FIRST_OPEN_GUIDE = "first_open_guide";
    /******
     * 本地性别
     ******/
    public String SP_LOCAL_SEX = "local_sex";
    /******
     * 本地性别设定
     ******/
    public String SP_LOCAL_SEX_SET = "local_sex_set";
    /******
     * 用户ID性别匹配
     ******/
    public String SP_USER_ID_SEX = "user_id_sex";
    /******
     * 用户昵称
     ******/
    public String SP_NICKNAME = "user_nickname";

    /******
     * 分享书籍详情页链接
     ******/
    public String SP_SHARE_BOOK_DETAIL_URL = "share_book_detail_url";

    /******
     * sdk来源
     ******/
    public String SP_ADV_SDK = "adv_sdk";

    /**
     * Shared instance, created lazily by getInstance; volatile so a thread that sees it non-null
     * outside the lock also sees the fully built object with its key strings set.
     */
    private static volatile AppHelper sInstance;

    public static AppHelper getInstance() {
        // Redirect check comes first: when the proxy reports the call supported, its result is the
        // instance handed back and the lazy creation below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 3079, new Class[]{}, AppHelper.class);
        if (result.isSupported) {
            return (AppHelper) result.result;
        }
        // Double-checked creation: the unlocked test skips synchronization once the instance
        // exists, and the second test inside the lock stops two threads that both saw null from
        // each building one.
        if (sInstance == null)
            synchronized (AppHelper.class) {
                if (sInstance == null) {
                    sInstance = new AppHelper();
                }
            }
        return sInstance;
    }

    /**
     * 获取版本号
     */
    public int getPackageVersionCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3080, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int versionCode = 0;
        try {
            // Looks up this app's own package through MyApp's PackageManager; flag 0 asks for no
            // extra package data.
            versionCode = MyApp.getInstance().getPackageManager().getPackageInfo(MyApp.getInstance().getPackageName(),
                    0).versionCode;
        } catch (Exception e) {

            // Any lookup failure is logged and the method then returns the initial 0.
            Logger.e("获取版本号错误", e);
        }
        return versionCode;
    }

    /**
     * 获取版本名称
     */
    public String getPackageVersionName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3081, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String versionName = "";
        try {
            // String.valueOf turns a null versionName into the text "null" rather than throwing;
            // on an exception the initial empty string is returned after logging.
            versionName = String.valueOf(MyApp.getInstance().getPackageManager().getPackageInfo(MyApp
                    .getInstance().getPackageName(), 0).versionName);
        } catch (Exception e) {
            Logger.e("获取版本名错误", e);
        }
        return versionName;
    }


    /**
     * 首次启动应用权限
     */
    public boolean isFirstOpenPermissions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3082, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // true is the fallback for an unset key, so this reads true until setFirstOpenPermissions
        // stores false.
        return MySharedPreUtil.getInstance().getBoolean(SP_FIRST_OPEN_PERMISSIONS, true);
    }

    /**
     * 设置首次启动应用权限
     */
    public void setFirstOpenPermissions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only ever stores false; no method in this class sets the key back to true.
        MySharedPreUtil.getInstance().putBoolean(SP_FIRST_OPEN_PERMISSIONS, false);
    }

    /**
     * 首次启动读取偏好
     */
    public boolean isFirstOpenTaste() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3084, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // true until setFirstOpenTaste has stored false.
        return MySharedPreUtil.getInstance().getBoolean(SP_FIRST_OPEN_TASTE, true);
    }

    /**
     * 设置首次启动读取偏好
     */
    public void setFirstOpenTaste() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only ever stores false, ending the first-launch state for isFirstOpenTaste.
        MySharedPreUtil.getInstance().putBoolean(SP_FIRST_OPEN_TASTE, false);
    }

    /**
     * 设置读取偏好
     */
    public void setCustomData(String custom_made, String custom_made_list) {
        if (PatchProxy.proxy(new Object[]{custom_made, custom_made_list}, this, changeQuickRedirect, false, 3086, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Two separate writes: custom_made gets the first argument and taste_value the second,
        // read back by getCustomData and getTasteValue respectively.
        MySharedPreUtil.getInstance().putString(SP_TASTE, custom_made);
        MySharedPreUtil.getInstance().putString(SP_TASTE_VALUE, custom_made_list);
    }

    /**
     * 设置读取偏好随机数
     */
    public void setCustomDataRandom(String custom_made_random) {
        if (PatchProxy.proxy(new Object[]{custom_made_random}, this, changeQuickRedirect, false, 3087, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Overwrites any earlier value; getCustomDataRandom returns an empty string until this has
        // been called.
        MySharedPreUtil.getInstance().putString(SP_TASTE_RANDOM, custom_made_random);
    }

    /**
     * 读取读取偏好
     */
    public String getCustomData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3088, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Empty string when nothing has been stored under custom_made.
        return MySharedPreUtil.getInstance().getString(SP_TASTE, "");
    }

    /**
     * 读取读取偏好随机数
     */
    public String getCustomDataRandom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3089, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return MySharedPreUtil.getInstance().getString(SP_TASTE_RANDOM, "");
    }

    /**
     * 读取读取偏好值
     */
    public String getTasteValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3090, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return MySharedPreUtil.getInstance().getString(SP_TASTE_VALUE, "");
    }

    /**
     * 每日推荐
     */
    public void setDailyRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stores the MyDateUtil.getCurDay() value as an int, which isDailyRecommend later compares
        // against the current one.
        MySharedPreUtil.getInstance().putInt(SP_CUSTOM_DATA, MyDateUtil.getCurDay());
    }

    /**
     * 判断推荐
     */
    public boolean isDailyRecommend() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3092, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // 0 is the fallback for an unset key and is treated as never recorded, so the
        // recommendation is due.
        int date = MySharedPreUtil.getInstance().getInt(SP_CUSTOM_DATA, 0);
        if (date == 0) {
            return true;
        } else {
            // Otherwise due whenever the stored day differs from the current one: stored 14 with
            // getCurDay() at 15 gives true, stored 15 gives false.
            return date != MyDateUtil.getCurDay();
        }
    }

    /**
     * 设置专属本地包载入时间戳
     */
    public void setExclusiveLoadDate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3093, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stored as a long from MyDateUtil.getCurTimeMillis(); getExclusiveLoadDate reads it back.
        MySharedPreUtil.getInstance().putLong(SP_EXCLUSIVE_LOAD_DATE, MyDateUtil.getCurTimeMillis());
    }

    /**
     * 获取上次专属本地包载入时间戳
     */
    public long getExclusiveLoadDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3094, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // 0 when setExclusiveLoadDate has never run.
        return MySharedPreUtil.getInstance().getLong(SP_EXCLUSIVE_LOAD_DATE, 0);
    }

    /**
     * 获取专属本地包内容
     */
    public String getExclusiveData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3095, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return MySharedPreUtil.getInstance().getString(SP_EXCLUSIVE_DATA, "");
    }

    /**
     * 设置专属本地包内容
     */
    public void setExclusiveData(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 3096, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces the whole stored content; getExclusiveData returns an empty string until this
        // is called.
        MySharedPreUtil.getInstance().putString(SP_EXCLUSIVE_DATA, content);
    }

    /**
     * 设置补丁版本
     */
    public void setPatchVersion(Context context, String version) {
        if (PatchProxy.proxy(new Object[]{context, version}, this, changeQuickRedirect, false, 3097, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Overwrites the stored patch version; getPatchVersion returns it only while
        // compareFloatString ranks it above the version derived from the package name.
        MySharedPreUtil.getInstance().putString(SP_PATCH_VERSION, version);
    }

    /**
     * 获取补丁版本
     */
    public String getPatchVersion(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3098, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Builds a baseline from the version name by removing every dot and appending ".0":
        // "2.3.1" becomes "231.0", and an empty version name gives ".0".
        String patchversion = getInstance().getPackageVersionName().replace(".", "") + ".0";

        // The baseline doubles as the fallback for an unset key, so with nothing stored the
        // comparison below sees two equal strings.
        String lastVersion = MySharedPreUtil.getInstance().getString(SP_PATCH_VERSION, patchversion);
        // A stored empty string returns the baseline instead of being compared.
        if (lastVersion.isEmpty()) {
            return patchversion;
        }

        // Keeps the stored value only when compareFloatString(stored, baseline) returns 1; any
        // other result gives the baseline.
        if (MyValidator.compareFloatString(lastVersion, patchversion) == 1) {
            return lastVersion;
        }
        return patchversion;

    }

    /**
     * 设置每日阅读计时
     */
    public void setDailyReadingTiming(long count) {
        if (PatchProxy.proxy(new Object[]{new Long(count)}, this, changeQuickRedirect, false, 3099, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the value as given; this class does no accumulation or reset of it.
        MySharedPreUtil.getInstance().putLong(SP_READING_TIMING, count);
    }

    /**
     * 获取每日阅读计时
     */
    public long getDailyReadingTiming() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3100, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // 0 when nothing has been stored.
        return MySharedPreUtil.getInstance().getLong(SP_READING_TIMING, 0);
    }

    /**
     * 设置每日阅读计时次数
     */
    public void setDailyReadingTimingCount(long count) {
        if (PatchProxy.proxy(new Object[]{new Long(count)}, this, changeQuickRedirect, false, 3101, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored as given, independent of the timing value kept under reading_timing.
        MySharedPreUtil.getInstance().putLong(SP_READING_TIMING_COUNT, count);
    }

    /**
     * 每日阅读计时次数
     */
    public long getDailyReadingTimingCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3102, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // 0 when nothing has been stored.
        return MySharedPreUtil.getInstance().getLong(SP_READING_TIMING_COUNT, 0);
    }

    /**
     * 获取书架书籍列表模式
     */
    public int getShelfListMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3103, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // 0 when no list mode has been stored.
        return MySharedPreUtil.getInstance().getInt(SP_SHELF_LIST_MODE, 0);
    }

    /**
     * 设置书架书籍列表模式
     */
    public void setShelfListMode(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 3104, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MySharedPreUtil.getInstance().putInt(SP_SHELF_LIST_MODE, mode);
    }

    /**
     * 获取书架书籍排序模式
     */
    public int getShelfSortMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3105, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // An unset sort mode reads as 1, unlike the list mode, which falls back to 0.
        return MySharedPreUtil.getInstance().getInt(SP_SHELF_SORT_MODE, 1);
    }

    /**
     * 设置书架书籍排序模式
     */
    public void setShelfSortMode(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 3106, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MySharedPreUtil.getInstance().putInt(SP_SHELF_SORT_MODE, mode);
    }

    /**
     * 获取阅读反馈统计次数
     */
    public int getReadCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3107, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return MySharedPreUtil.getInstance().getInt(SP_READ_COUNT, 0);
    }

    /**
     * 记录阅读反馈次数
     */
    public void setReadCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Read-then-write increment through getReadCount, which runs its own redirect check:
        // stored 4 becomes 5, and an unset key starts from the 0 fallback so the first call stores
        // 1.
        int read_count = getReadCount() + 1;
        MySharedPreUtil.getInstance().putInt(SP_READ_COUNT, read_count);
    }

    /**
     * 设置默认头像编号
     */
    public void setDefaultAvatar(int avatar) {
        if (PatchProxy.proxy(new Object[]{new Integer(avatar)}, this, changeQuickRedirect, false, 3109, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stores whatever int the caller passes; getDefaultAvatar returns it in place of its
        // fallback.
        MySharedPreUtil.getInstance().putInt(SP_DEFAULT_AVATAR, avatar);
    }

    /**
     * 获取默认头像编号
     */
    public int getDefaultAvatar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3110, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Until an avatar is chosen, the first bundled avatar.
        return MySharedPreUtil.getInstance().getInt(SP_DEFAULT_AVATAR, R.drawable.icon_avatar_modify_0);
    }

    /**
     * 设置小说更新推送开关
     */
    public void setNovelUpdatePush(boolean isOpen) {
        // The flag is handed to the proxy boxed as a Byte of 1 or 0, while the declared parameter
        // type stays boolean.
        if (PatchProxy.proxy(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3111, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MySharedPreUtil.getInstance().putBoolean(SP_NOVEL_UPDATE_PUSH, isOpen);
    }

    /**
     * 获取小说更新推送开关
     */
    public boolean getNovelUpdatePush() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3112, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // An unset key reads as on (true); getNovelUpdatePushKey tells that default apart from an
        // explicit choice.
        return MySharedPreUtil.getInstance().getBoolean(SP_NOVEL_UPDATE_PUSH, true);
    }

    /**
     * 是否已设置小说更新推送开关
     */
    public boolean getNovelUpdatePushKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3113, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Tests key presence only, so it is true after setNovelUpdatePush(false) as well as after
        // setNovelUpdatePush(true).
        return MySharedPreUtil.getInstance().contains(SP_NOVEL_UPDATE_PUSH);
    }

    /**
     * 设置搜索历史
     */
    public void setSearchHistory(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 3114, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The history is a single string; this class does no joining or splitting of entries.
        MySharedPreUtil.getInstance().putString(SP_SEARCH_HISTORY_KEY, data);
    }

    /**
     * 获取搜索历史
     */
    public String getSearchHistory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3115, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return MySharedPreUtil.getInstance().getString(SP_SEARCH_HISTORY_KEY, "");
    }


    /**
     * 首次启动引导页
     */
    public boolean isFirstOpenGuide() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3116, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // true until setFirstOpenGuide has stored false.
        return MySharedPreUtil.getInstance().getBoolean(SP_FIRST_OPEN_GUIDE, true);
    }

    /**
     * 设置首次启动引导页
     */
    public void setFirstOpenGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3117, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only ever stores false, ending the first-launch state for isFirstOpenGuide.
        MySharedPreUtil.getInstance().putBoolean(SP_FIRST_OPEN_GUIDE, false);
    }

    /**
     * 获取本地性别
     */
    public int getLocalSex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3118, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // -1 is the fallback when nothing has been stored under local_sex.
        return MySharedPreUtil.getInstance().getInt(SP_LOCAL_SEX, -1);
    }

    /**
     * 记录设定使用本地性别内容
     */
    public void setLocalSex(int sex) {
        if (PatchProxy.proxy(new Object[]{new Integer(sex)}, this, changeQuickRedirect, false, 3119, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Written under a key separate from local_sex_set, so the two values are read back
        // independently.
        MySharedPreUtil.getInstance().putInt(SP_LOCAL_SEX, sex);
    }

    /**
     * 记录设定使用本地性别
     */
    public void setLocalSexSet(int sex) {
        if (PatchProxy.proxy(new Object[]{new Integer(sex)}, this, changeQuickRedirect, false, 3120, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored under local_sex_set, which getLocalSexSet reads back.
        MySharedPreUtil.getInstance().putInt(SP_LOCAL_SEX_SET, sex);
    }

    /**
     * 获取本地设定性别
     */
    public int getLocalSexSet() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3121, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // -1 when setLocalSexSet has never run.
        return MySharedPreUtil.getInstance().getInt(SP_LOCAL_SEX_SET, -1);
    }

    /**
     * 记录已设置性别的用户ID
     */
    public void setUserIdSex(String user_id) {
        if (PatchProxy.proxy(new Object[]{user_id}, this, changeQuickRedirect, false, 3122, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Appends a comma and the id to the existing list read through getUserIdSex: from empty,
        // adding 42 then 7 stores ",42,7". There is no duplicate check, so adding 42 twice stores
        // it twice.
        MySharedPreUtil.getInstance().putString(SP_USER_ID_SEX, getUserIdSex() + "," + user_id);
    }

    /**
     * 判断用户ID是否已设置性别
     */
    public boolean isUserIdSex(String user_id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{user_id}, this, changeQuickRedirect, false, 3123, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String ids = MySharedPreUtil.getInstance().getString(SP_USER_ID_SEX, "");
        // Splitting ",42,7" on commas yields "", "42" and "7"; the leading empty element comes
        // from the leading comma, and String.split drops trailing empty strings.
        String[] idsArr = ids.split(",");
        for (int i = 0; i < idsArr.length; i++) {
            // Exact, case-sensitive match against each element; a null user_id never matches,
            // because equals(null) is false.
            if (idsArr[i].equals(user_id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取已设置性别的用户ID
     */
    public String getUserIdSex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3124, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The raw comma-joined list, empty when no id has been recorded.
        return MySharedPreUtil.getInstance().getString(SP_USER_ID_SEX, "");
    }

    /**
     * 记录用户昵称
     */
    public void setUserNickname(String nickname) {
        if (PatchProxy.proxy(new Object[]{nickname}, this, changeQuickRedirect, false, 3125, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same comma-append scheme as setUserIdSex: from empty, adding "a" stores ",a". A nickname
        // containing a comma is stored whole but splits into pieces when isUserNickname reads it.
        MySharedPreUtil.getInstance().putString(SP_NICKNAME, getUserNickname() + "," + nickname);
    }

    /**
     * 判断昵称是否已记录
     */
    public boolean isUserNickname(String nickname) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{nickname}, this, changeQuickRedirect, false, 3126, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String ids = MySharedPreUtil.getInstance().getString(SP_NICKNAME, "");
        // Same split-and-scan as isUserIdSex, over the nickname list instead of the id list.
        String[] idsArr = ids.split(",");
        for (int i = 0; i < idsArr.length; i++) {
            if (idsArr[i].equals(nickname)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取已记录的昵称
     */
    public String getUserNickname() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3127, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return MySharedPreUtil.getInstance().getString(SP_NICKNAME, "");
    }

    /**
     * 设置分享页链接
     */
    public void setShareBookDetailUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3128, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the base url that getShareBookDetailUrl extends with query parameters.
        MySharedPreUtil.getInstance().putString(SP_SHARE_BOOK_DETAIL_URL, url);
    }

    /**
     * 获取sdk广告来源
     */
    public int getAdvSdk(String domain) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{domain}, this, changeQuickRedirect, false, 3129, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Each domain has its own key built from the prefix, an underscore and the domain: domain
        // "news" reads "adv_sdk_news", giving 0 when unset.
        return MySharedPreUtil.getInstance().getInt(SP_ADV_SDK + "_" + domain, 0);
    }

    /**
     * 设置sdk广告来源
     */
    public void setAdvSdk(String domain, int value) {
        if (PatchProxy.proxy(new Object[]{domain, new Integer(value)}, this, changeQuickRedirect, false, 3130, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MySharedPreUtil.getInstance().putInt(SP_ADV_SDK + "_" + domain, value);
    }

    /**
     * 清除sdk广告来源
     */
    public void removeAdvSdk() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3131, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Walks every stored entry from getAll and removes each key containing "adv_sdk" anywhere,
        // which covers every per-domain key written by setAdvSdk along with any other key that
        // contains that text.
        for (Map.Entry<String, ?> entry : MySharedPreUtil.getInstance().getAll().entrySet()) {
            String key = entry.getKey();
            if (key.contains(SP_ADV_SDK)) {
                MySharedPreUtil.getInstance().remove(key);
            }
        }
    }

    /**
     * 获取分享页链接
     */
    public String getShareBookDetailUrl(String list_type, String booklist_id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list_type, booklist_id}, this, changeQuickRedirect, false, 3132, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String url = MySharedPreUtil.getInstance().getString(SP_SHARE_BOOK_DETAIL_URL, "");

        // When MyValidator.isEmpty accepts the stored url, the method returns an empty string
        // instead of building parameters.
        if (!MyValidator.isEmpty(url)) {
            // Chooses the separator: "page" becomes "page?", "page?a=1" becomes "page?a=1&", and
            // "page?" or "page?a=1&" stay as they are.
            if (!url.contains("?")) {
                url += "?";
            } else if (!url.endsWith("?") && !url.endsWith("&")) {
                url += "&";
            }

            // Appends both values as given, without encoding: base "page" with list type 2 and id
            // 9 gives "page?type=2&id=9".
            return url + "type=" + list_type + "&id=" + booklist_id;
        }

        return "";
    }
}
