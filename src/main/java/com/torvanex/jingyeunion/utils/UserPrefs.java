/*
 * Wraps one SharedPreferences file for login and user data. getInstance must run first: it stores
 * the preferences in a static field that every instance method and the static saveUserInfo and
 * clearLoginInfo read, refreshing that field on each call while reusing one instance. Writes go
 * through apply, so they reach memory at once and disk asynchronously.
 */
package com.torvanex.jingyeunion.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvanex.jingyeunion.bean.UserBean;

/**
 * 用户数据存储（SharedPreferences）：登录信息、隐私协议状态等。
 * getInstance 设置共用的存储，saveUserInfo / clearLoginInfo 可在其后静态调用。
 */
public class UserPrefs {

    private static final String PREFS_NAME = "torvanex_union_prefs";

    private static UserPrefs instance;
    private static SharedPreferences prefs;

    private UserPrefs() {
    }

    public static UserPrefs getInstance(Context context) {
        // Reassigned on every call from the application context; the file name is fixed, so the
        // same preferences are returned each time.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (instance == null) {
            instance = new UserPrefs();
        }
        return instance;
    }

    /**
     * 未保存时返回 ""
     */
    public String getStringValue(String key) {
        // A key stored with another type makes getString throw ClassCastException.
        return prefs.getString(key, "");
    }

    public String getStringOrDefault(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBooleanOrDefault(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * 未保存时返回 0
     */
    public int getIntValue(String key) {
        return prefs.getInt(key, 0);
    }

    public void putStringValue(String key, String value) {
        // apply reports no failure; a later read already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public void putBooleanValue(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putIntValue(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * 登录成功后保存用户信息：账号（手机号）、密码、登录状态，以及昵称、头像、微信昵称、
     * 最后使用时间、政采平台绑定和已绑定的业务平台账号（平台标识 1 客户、2 供应商、3 政采）。
     */
    public static void saveUserInfo(UserBean user, String phone, String password) {
        // All keys go into one editor and are committed together by the single apply at the end.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("account", phone);
        editor.putString("password", password);
        editor.putBoolean("login_flag", true);
        editor.putString("nickName", user.getNicheng());
        editor.putString("head_portrait_number", user.getTxxh());
        editor.putString("wx_nickName", user.getWxnicheng());
        editor.putString("lasttime", user.getLasttime());
        editor.putString("bdzcpt", user.getBdzcpt());
        // Only platforms listed in ptdata overwrite their account keys; keys for platforms not
        // listed keep any earlier value.
        if (user.getPtdata() != null) {
            for (UserBean.PtBean pt : user.getPtdata()) {
                // A flag other than 1, 2 or 3 matches no case and writes nothing.
                switch (pt.getPtflag()) {
                    case "1":
                        editor.putString("kh_account", pt.getBdzh());
                        break;
                    case "2":
                        editor.putString("gys_account", pt.getBdzh());
                        break;
                    case "3":
                        editor.putString("zc_account", pt.getBdzh());
                        break;
                }
            }
        }
        editor.apply();
    }

    /**
     * 退出登录或注销：清除登录状态和该用户的数据，首次安装和隐私协议版本保留
     */
    public static void clearLoginInfo() {
        // Removes the keys saveUserInfo writes plus the per-platform password keys, and sets
        // login_flag to false instead of removing it, so reads see false either way.
        prefs.edit()
                .putBoolean("login_flag", false)
                .remove("account")
                .remove("password")
                .remove("nickName")
                .remove("head_portrait_number")
                .remove("wx_nickName")
                .remove("lasttime")
                .remove("bdzcpt")
                .remove("kh_account")
                .remove("kh_password")
                .remove("gys_account")
                .remove("gys_password")
                .remove("zc_account")
                .remove("zc_password")
                .apply();
    }
}
