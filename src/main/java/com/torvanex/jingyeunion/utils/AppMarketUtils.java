package com.torvanex.jingyeunion.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class AppMarketUtils {

    // 各应用市场包名
    public static final String XIAOMI_PACKAGE = "com.xiaomi.market";
    public static final String XIAOMI_DETAIL_ACTIVITY = "com.xiaomi.market.ui.AppDetailActivity"; //小米应用市场详情Activity包名

    // 各应用市场包名
    public static final String BBK_PACKAGE = "com.bbk.appstore";
    public static final String BBK_TAB_ACTIVITY = "com.bbk.appstore.ui.AppStoreTabActivity"; //vivo

    public static final String HUAWEI_PACKAGE = "com.huawei.appmarket";
    public static final String HUAWEI_API_ACTIVITY = "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity"; // 华为应用市场api Activity包名

    public static final String OPPO_PACKAGE = "com.oppo.market";
    public static final String OPPO_DETAIL_ACTIVITY = "a.a.a.aoz"; //OPPO应用市场

    /**
     * 获取应用市场包名和入口activity
     */
    public static String[] getMarketPackageAndActivity(Context context) {
        // Index 0 holds the package and index 1 the activity. The order of checks decides which
        // store wins when several are installed; a device with both the vivo and Huawei stores
        // gets the vivo pair.
        String[] marketInfo = new String[2];

        if (CommonUtils.isPackageInstalled(context, XIAOMI_PACKAGE)) { //小米
            marketInfo[0] = XIAOMI_PACKAGE;
            marketInfo[1] = XIAOMI_DETAIL_ACTIVITY;
        } else if (CommonUtils.isPackageInstalled(context, BBK_PACKAGE)) { //vivo
            marketInfo[0] = BBK_PACKAGE;
            marketInfo[1] = BBK_TAB_ACTIVITY;
        } else if (CommonUtils.isPackageInstalled(context, OPPO_PACKAGE)) { //OPPO
            marketInfo[0] = OPPO_PACKAGE;
            marketInfo[1] = OPPO_DETAIL_ACTIVITY;
        } else if (CommonUtils.isPackageInstalled(context, HUAWEI_PACKAGE)) { //华为应用市场
            marketInfo[0] = HUAWEI_PACKAGE;
            marketInfo[1] = HUAWEI_API_ACTIVITY;
        }

        // An empty first slot means no listed store matched, and this is reported as null rather
        // than a half-filled array.
        if (TextUtils.isEmpty(marketInfo[0])) {
            return null;
        }

        return marketInfo;
    }


    /**
     * 跳转到应用市场详情
     */
    public static boolean openMarketDetail(Context context, String packageName) {
        boolean isOpened = false;
        
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String[] marketInfo = getMarketPackageAndActivity(context);
        String uri = "market://details?id=" + packageName;
        if (marketInfo != null) {

            if (marketInfo[0].equals(BBK_PACKAGE)) {
                uri = uri + "&th_name=" + packageName;
            } else {
                intent.setClassName(marketInfo[0], marketInfo[1]);
            }

        }
        intent.setData(Uri.parse(uri)); // 没有以上市场时，由能打开market://的应用打开

        // The intent is started only when CommonUtils.canHandleIntent accepts it; otherwise a
        // toast is shown and false is returned.
        if (CommonUtils.canHandleIntent(context, intent)) {
            context.startActivity(intent);
            isOpened = true;
        } else {
            ToastUtils.showCenterShort(context, "未找到应用市场APP");
        }

        return isOpened;
    }
}
