/*
 * The untagged methods route through the tagged ones, so the logEnabled check in each tagged
 * method covers every call.
 */
package com.torvanex.jingyeunion.utils;

import android.util.Log;

import com.torvanex.jingyeunion.MyApplication;

/**
 * 日志工具：MyApplication.logEnabled 为 false 时不输出；未给 tag 时使用 MyApplication.logTag。
 */
public class LogUtils {

    public static void debug(String msg) {
        debugTagged(MyApplication.logTag, msg);
    }

    public static void debugTagged(String tag, String msg) {
        if (MyApplication.logEnabled) {
            // String.valueOf turns a null msg into the text null, so a null message is still
            // logged.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void infoTagged(String tag, String msg) {
        if (MyApplication.logEnabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        errorTagged(MyApplication.logTag, msg);
    }

    public static void errorTagged(String tag, String msg) {
        if (MyApplication.logEnabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
