/*
 * Saves or clears one alias string in a private SharedPreferences file according to the action
 * code in a TagAliasBean, then logs the stored value. All state lives in the preferences, and the
 * double-checked singleton holds nothing itself.
 */
package com.rennevan.utils.sdk.jpush;

import android.content.Context;
import android.content.SharedPreferences;

import com.orhanobut.logger.Logger;

/**
 * 推送别名设置的替代实现（不接入推送服务）：别名只保存在本机，供登录时设置、退出时删除。
 */
public class TagAliasOperatorHelper {

    /**
     * 设置别名
     */
    private static final int ACTION_SET = 2;
    /**
     * 删除别名
     */
    private static final int ACTION_DELETE = 3;

    private static final String SP_NAME = "push_alias";
    private static final String SP_ALIAS = "alias";

    private static volatile TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (instance == null) {
                    instance = new TagAliasOperatorHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 处理别名操作，sequence 为本次操作的序号（仅用于日志）
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // A null context or bean, or a bean not flagged as an alias action, returns without
        // writing or logging.
        if (context == null || tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (tagAliasBean.action == ACTION_SET) {
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // getString in the log below already sees the new value.
            sp.edit().putString(SP_ALIAS, tagAliasBean.alias).apply();
        } else if (tagAliasBean.action == ACTION_DELETE) {
            sp.edit().remove(SP_ALIAS).apply();
        } else {
            // Action codes other than set and delete are ignored and not logged.
            return;
        }
        // After a delete the log shows the empty default.
        Logger.d("alias action " + tagAliasBean.action + " sequence " + sequence + ": " + sp.getString(SP_ALIAS, ""));
    }

    /**
     * 别名操作参数
     */
    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
