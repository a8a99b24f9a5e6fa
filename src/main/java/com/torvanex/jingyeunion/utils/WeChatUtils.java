/*
 * Wraps the WeChat OpenSDK: registerApp builds one static IWXAPI that login, web-page sharing and
 * mini-program launch all use, so it must run before any of them. Each sender first checks that
 * WeChat is installed and shows a centred toast instead of sending when it is not.
 */
package com.torvanex.jingyeunion.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.CcbBean;

/**
 * 微信开放平台：登录授权、分享网页、打开小程序。AppID 和小程序原始 ID 见 res/values/config.xml
 */
public class WeChatUtils {

    /**
     * Set by registerApp; every sender uses it, so registerApp must run first.
     */
    private static IWXAPI api;

    /**
     * 向微信注册本应用（MyApplication.onCreate 调用）。
     * 按包名 com.tencent.mm 找微信，不校验其签名（checkSignature=false）：本机上应答的是微信的替身（stubs/），
     * 不带微信的签名证书
     */
    public static void registerApp(Context context) {
        String appId = context.getString(R.string.wechat_app_id);
        // The application context is passed so the static api does not keep the caller alive.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, false);
        api.registerApp(appId);
    }

    /**
     * 微信登录授权（snsapi_userinfo），结果由 WXEntryActivity 接收
     */
    public static void sendAuthRequest(Activity activity) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.showCenterShort(activity, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state is returned with the authorization reply so the receiver can check it belongs to
        // this request; here it carries the package name.
        req.state = activity.getPackageName();
        api.sendReq(req);
    }

    /**
     * 分享网页到微信
     *
     * @param scene 0 好友会话，1 朋友圈
     */
    public static void shareWebpage(Activity activity, int scene, String url, String title, String description) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.showCenterShort(activity, "您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction tags the request so its response can be matched; the timestamp keeps tags
        // distinct between shares.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Any scene other than 1 falls back to a chat session, so 0 and unexpected values both
        // share to a conversation.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 打开建行支付小程序：ccbData 为网页传来的 CcbBean JSON，url 是小程序页面，
     * 其余字段作为页面参数。小程序的结果由 WXEntryActivity 接收
     */
    public static void launchMiniProgram(Context context, String ccbData) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.showCenterShort(context, "您还未安装微信客户端");
            return;
        }
        CcbBean ccb = new Gson().fromJson(ccbData, CcbBean.class);
        // Uri.Builder percent-encodes each value, and getEncodedQuery yields only the
        // name=value&name=value part, with no leading ?.
        String query = new Uri.Builder()
                .appendQueryParameter("thirdSysID", ccb.getThirdSysID())
                .appendQueryParameter("txCode", ccb.getTxCode())
                .appendQueryParameter("auth", ccb.getAuth())
                .appendQueryParameter("data", ccb.getData())
                .appendQueryParameter("balance", ccb.getBalance())
                .appendQueryParameter("checkBalance", ccb.getCheckBalance())
                .build().getEncodedQuery();

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // userName takes the mini program's original ID from the string resource.
        req.userName = context.getString(R.string.wechat_mini_program_id);
        // Joins with & when the page URL already has a query, otherwise with ?. Example:
        // pages/pay?x=1 becomes pages/pay?x=1&thirdSysID=… while pages/pay becomes
        // pages/pay?thirdSysID=….
        req.path = ccb.getUrl() + (ccb.getUrl().contains("?") ? "&" : "?") + query;
        // Targets the released mini program rather than a test or preview build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
