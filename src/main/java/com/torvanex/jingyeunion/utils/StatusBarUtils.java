/*
 * Colours the status bar and sets its layout and icon flags in one call.
 */
package com.torvanex.jingyeunion.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtils {

    /**
     * 设置状态栏
     *
     * @param fitsStatusBar 为 false 时页面内容延伸到状态栏下（沉浸式）
     * @param color         状态栏颜色
     * @param darkIcons     状态栏文字、图标为深色（用于浅色背景）
     */
    public static void setStatusBar(Activity activity, boolean fitsStatusBar, int color, boolean darkIcons) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);

        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        if (!fitsStatusBar) {
            // LAYOUT_FULLSCREEN lays content out under the status bar, and LAYOUT_STABLE keeps the
            // insets steady as system bars show or hide.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // The light-status-bar flag exists from API 23 (M), so below that the dark-icon request is
        // ignored.
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // These flags replace any system UI visibility set earlier rather than adding to it.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
