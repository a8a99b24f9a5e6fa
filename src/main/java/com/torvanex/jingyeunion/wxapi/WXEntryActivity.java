/*
 * Receives results from the WeChat app. onCreate hands the launching intent to the WeChat SDK,
 * which dispatches to onReq or onResp, and then the activity finishes at once. A successful login
 * returns a code, which is exchanged for a token by a GET request; the reply reaches the
 * main-thread TokenHandler, which parses it and posts it on EventBus. A successful mini-program
 * return posts DsWebView.CALLBACK_EVENT instead.
 */
package com.torvanex.jingyeunion.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.WXTokenBean;
import com.torvanex.jingyeunion.ui.home.DsWebView;
import com.torvanex.jingyeunion.utils.HttpUtils;
import com.torvanex.jingyeunion.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页面：微信带着请求的结果启动本页面。
 * 登录授权：用 code 换取 access_token，结果 WXTokenBean 经 EventBus 发给登录页和微信绑定页；
 * 小程序返回：发送 "jyds_callback"，由 DsWebView 通知网页支付成功
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    /**
     * finish() is called right after handleIntent, so the token reply may arrive after the
     * activity is gone; a static handler on the main looper does not depend on the activity.
     */
    private final TokenHandler handler = new TokenHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), false);
        api.handleIntent(getIntent(), this);
        // Finishing immediately keeps this page from showing, while the request started in onResp
        // carries on through the handler.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.debugTagged(TAG, "onResp type:" + baseResp.getType() + ", errCode:" + baseResp.errCode);
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // Any other errCode, such as the user cancelling, posts no event, so listeners
                // receive nothing.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    //sns/oauth2/access_token on wechat_api_base_url: appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code
                    String url = String.format(getString(R.string.wechat_api_base_url)
                                    + "sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                            getString(R.string.wechat_app_id), getString(R.string.wechat_app_secret),
                            ((SendAuth.Resp) baseResp).code);
                    // what = 1 tags the reply so that TokenHandler can pick it out.
                    HttpUtils.sendGetRequest(handler, url, 1);
                }
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                LogUtils.debugTagged(TAG, "extMsg:" + ((WXLaunchMiniProgram.Resp) baseResp).extMsg);
                // Only a successful return posts the event; extMsg is logged but not passed on.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    EventBus.getDefault().post(DsWebView.CALLBACK_EVENT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * access_token 接口的返回，转成 WXTokenBean 发出
     */
    private static class TokenHandler extends Handler {

        TokenHandler() {
            // The main looper makes handleMessage, and therefore the EventBus post, run on the UI
            // thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Expects HttpUtils to put the response body under the "result" key of the message
                // data.
                String result = msg.getData().getString("result");
                LogUtils.debugTagged(TAG, "access_token:" + result);
                // Receivers get the parsed bean whatever the reply contains; nothing here checks
                // for an error reply.
                EventBus.getDefault().post(new Gson().fromJson(result, WXTokenBean.class));
            }
        }
    }
}
