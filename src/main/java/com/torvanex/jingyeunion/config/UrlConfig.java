/*
 * Builds page addresses for two H5 malls. A key picks a path from one of two static maps, an
 * unknown key falls back to that mall's home path, and withLogin appends the stored account and
 * the MD5 of the stored password as query parameters. The maps are filled once in the static
 * initializer and only read afterwards, so adding a page means adding one put line under the right
 * map.
 */
package com.torvanex.jingyeunion.config;

import android.content.Context;

import com.torvanex.jingyeunion.utils.Md5Utils;
import com.torvanex.jingyeunion.utils.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城页面地址：服务商城（酒店、订水、房产、旅游、优惠券等）和钢贸商城的各页面，
 * 带上当前用户的登录参数（与电商页相同：userPass 为密码的 MD5，mobile 为账号）。
 */
public final class UrlConfig {

    private static final String SERVICE_MALL = "https://h5.mall.example/";
    private static final String TRADE_MALL = "https://h5steel.mall.example/#/pages/";

    // 服务商城各页面
    private static final Map<String, String> SERVICE_PAGES = new HashMap<>();
    // 钢贸商城各页面
    private static final Map<String, String> TRADE_PAGES = new HashMap<>();

    static {
        SERVICE_PAGES.put("hot_steel_home", "home/main");
        SERVICE_PAGES.put("home_app_realty", "home/house");
        SERVICE_PAGES.put("home_app_order_water", "home/wather");
        SERVICE_PAGES.put("home_app_hotel", "home/hotel");
        SERVICE_PAGES.put("home_app_tickets", "home/tourism");
        SERVICE_PAGES.put("receive_coupon", "receiveCoupons/couponCenter");
        SERVICE_PAGES.put("my_coupon", "coupon/coupon");
        SERVICE_PAGES.put("my_water", "wather/ticket");

        TRADE_PAGES.put("steel_home", "index/index");
        TRADE_PAGES.put("my_order", "myContract/index");
        TRADE_PAGES.put("home_app_rebar", "list/index?cid=111");
        TRADE_PAGES.put("home_app_valve_snail", "list/index?cid=120");
        TRADE_PAGES.put("home_app_round_steel", "list/index?cid=140");
        TRADE_PAGES.put("home_app_cut_deal", "list/index?cid=210");
        TRADE_PAGES.put("home_app_hot_rolled_coils", "list/index?cid=220");
        TRADE_PAGES.put("home_app_ggbs", "list/index?cid=390");
        TRADE_PAGES.put("home_app_square_tube", "list/index?cid=560&channelCode=J0000003");
        TRADE_PAGES.put("home_app_circular_tube", "list/index?cid=567&channelCode=J0000003");
    }

    /**
     * The private constructor keeps this a holder of static methods only.
     */
    private UrlConfig() {
    }

    /**
     * 服务商城中 key 对应页面的地址；没有单独页面的 key（如社保）打开服务商城首页
     */
    public static String getServiceUrl(String key, Context context) {
        // A missing key falls back to the home path: for example, a key with no entry gets
        // SERVICE_MALL plus "home/main".
        String page = SERVICE_PAGES.containsKey(key) ? SERVICE_PAGES.get(key) : SERVICE_PAGES.get("hot_steel_home");
        return withLogin(SERVICE_MALL + page, context);
    }

    /**
     * 钢贸商城中 key 对应页面的地址；没有单独页面的 key 打开钢贸商城首页
     */
    public static String getTradeUrl(String key, Context context) {
        // For example, "my_order" maps to TRADE_MALL plus "myContract/index", and any other
        // unknown key maps to "index/index".
        String page = TRADE_PAGES.containsKey(key) ? TRADE_PAGES.get(key) : TRADE_PAGES.get("steel_home");
        return withLogin(TRADE_MALL + page, context);
    }

    private static String withLogin(String url, Context context) {
        UserPrefs prefs = UserPrefs.getInstance(context);
        // List pages already carry "?cid=...", so "&" joins the login parameters there and "?" is
        // used otherwise. For the trade mall the whole path follows "#", so these parameters end
        // up in the URL fragment.
        return url + (url.contains("?") ? "&" : "?")
                + "userPass=" + Md5Utils.md5(prefs.getStringValue("password"))
                + "&mobile=" + prefs.getStringValue("account");
    }
}
