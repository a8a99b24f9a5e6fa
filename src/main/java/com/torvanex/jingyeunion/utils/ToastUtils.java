/*
 * Shows short toasts from text or string resources; the resource overloads resolve the id and call
 * the text versions.
 */
package com.torvanex.jingyeunion.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示工具：show 为普通短提示，showCenterShort 为屏幕居中的短提示。
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showCenterShort(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // CENTER with zero offsets places the toast mid-screen; for apps targeting API 30 or
        // higher, setGravity has no effect on text toasts.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCenterShort(Context context, int resId) {
        showCenterShort(context, context.getString(resId));
    }
}
