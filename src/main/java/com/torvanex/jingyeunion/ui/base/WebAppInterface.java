/*
 * Bridge object whose @JavascriptInterface methods page JavaScript can call with string arguments;
 * BaseWebView registers it under the name "android". Every method except pullWechatMiniProgram and
 * startBrowser casts the stored context to Activity, so the context must be an Activity. The page
 * can close its host, open the dialer, launch a mini program, open a further BaseWebView by action
 * name, or hand a link to another app.
 */
package com.torvanex.jingyeunion.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.ConsultUrlBean;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.PermissionUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.utils.WeChatUtils;

/**
 * JavaScript调用的接口
 */
public class WebAppInterface {
    private static final String TAG = "JavaScriptinterface";
    private Context context;
    /**
     * Source of the addresses used by startAction; only the two-argument constructor sets it.
     */
    private ConsultUrlBean consultUrl;

    public WebAppInterface(Context mContext, ConsultUrlBean consultUrl) {
        this.context = mContext;
        this.consultUrl = consultUrl;
    }

    public WebAppInterface(Context mContext) {
        this.context = mContext;
    }

    @JavascriptInterface
    public void closePage () {
        Activity activity = (Activity) context;
        activity.finish();
    }

    @JavascriptInterface
    public void jydsPhone(String number) {
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showCenterShort(context,"获取码号失败");
        } else {
            // ACTION_DIAL opens the dialer with the number filled in (for example, 12345 becomes
            // tel:12345) and is started only when CALL_PHONE is already granted. Otherwise the
            // permission is requested with code 2 and nothing is dialled, so the page must call
            // again.
            if(PermissionUtils.hasPermission((Activity)context, Manifest.permission.CALL_PHONE)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ number));
                    context.startActivity(intent);
                } catch (SecurityException e) {
                    ToastUtils.showCenterShort(context,"拨打失败，请检查系统权限是否开启");
                    LogUtils.errorTagged(TAG, e.toString());
                    // 重新请求拨号权限
                    PermissionUtils.requestCallPermissions((Activity)context, 2);
                }
            } else {
                // 没有权限时请求拨号权限
                PermissionUtils.requestCallPermissions((Activity)context, 2);
            }
        }
    }

    @JavascriptInterface
    public void pullWechatMiniProgram(String ccbData) {
        WeChatUtils.launchMiniProgram(context,ccbData);
        LogUtils.debugTagged(TAG, "ccbData：" + ccbData);
    }

    @JavascriptInterface
    public void startAction(String action, String data) {
        // 处理从网页接收到的消息
        switch (action) {
            case "newsDetail":// 进入新闻页
                BaseWebView.launch((Activity) context, "新闻详情", consultUrl.getXwxq() + "?id=" + data);
                break;
            case "applyJob":// 进入人才引进
                BaseWebView.launch((Activity) context, "人才引进", consultUrl.getZpxq() + "&f=" + data);
                break;
            case "interviewJob":// 进入我要报名
                // Login state comes from the login_flag preference, which counts as false when it
                // is absent.
                if(UserPrefs.getInstance(context).getBooleanOrDefault("login_flag", false)) {
                    BaseWebView.launch((Activity) context, "我要报名", consultUrl.getWyyp() + "&id=" + data);
                } else {
                    ToastUtils.showCenterShort(context, R.string.not_login);
                }
                break;
            case "introductionDetail":// 进入集团简介
                BaseWebView.launch((Activity) context, "集团简介", consultUrl.getJsxq());
                break;
            default:
                // 其他类型的消息
                break;
        }
    }

    /**
     * 使用系统浏览器打开其它链接
     * @param downloadUrl 链接
     */
    @JavascriptInterface
    public void startBrowser(String downloadUrl) {
        // The parsed Uri goes to whatever app handles ACTION_VIEW for it, typically a browser for
        // http links.
        Uri uri = Uri.parse(downloadUrl);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(it);
    }
}
