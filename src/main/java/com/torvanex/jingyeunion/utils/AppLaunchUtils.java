/*
 * Helpers shared across the app: a global click debounce, launching the park app or opening its
 * market page, and reading an asset as UTF-8 text. The debounce keeps a single static timestamp,
 * so every caller shares one 500 ms window.
 */
package com.torvanex.jingyeunion.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 启动相关工具：防止连续点击、打开其他应用、读取 assets 文件
 */
public class AppLaunchUtils {

    // 敬业园区app的包名（代码中没有它的真实包名，这里是占位值）
    public static final String TIZI_PACKAGE = "com.torvanex.park";

    private static final long MIN_CLICK_INTERVAL = 500; // 两次点击的最短间隔（毫秒）
    private static long lastClickTime;

    /**
     * 距上次点击不足 MIN_CLICK_INTERVAL 时返回 true
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // A rejected click does not move the timestamp. For example, a click at 1000 ms is
        // recorded, one at 1300 ms is rejected, and one at 1600 ms is accepted because 600 ms have
        // passed since 1000.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 打开敬业园区app，未安装时跳到应用市场的详情页
     */
    public static void launchTizi(Activity activity) {
        // The launch intent is null when the package is not installed or has no launcher activity,
        // and that case falls back to the market page.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(TIZI_PACKAGE);
        if (intent != null) {
            activity.startActivity(intent);
        } else {
            AppMarketUtils.openMarketDetail(activity, TIZI_PACKAGE);
        }
    }

    /**
     * 读取 assets 下的文本文件（UTF-8），失败时返回 ""
     */
    public String readAssetFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The bytes are decoded once, after all reads, so multibyte characters split across
            // buffer boundaries stay intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.error(e.toString());
            // Every IOException, including a missing file, yields "", which callers cannot tell
            // apart from an empty file.
            return "";
        }
    }
}
