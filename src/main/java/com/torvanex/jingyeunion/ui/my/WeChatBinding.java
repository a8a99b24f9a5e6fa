/*
 * Binds or unbinds the user's WeChat account and shows the bound nickname. The nickname cached in
 * UserPrefs under wx_nickName sets the starting state: empty shows the unbound icon, otherwise the
 * bound icon and the nickname. The authorisation result arrives as a WXTokenBean EventBus event.
 * onEvent fetches the WeChat user info over HTTP, WeChatResultHandler parses the reply, and
 * requestBind sends the unionid and the encrypted nickname to the server. A successful bind or
 * unbind updates the cache, the icon and the nickname text together, and the activity stays
 * registered with EventBus from onCreate until onDestroy.
 */
package com.torvanex.jingyeunion.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.bean.WXTokenBean;
import com.torvanex.jingyeunion.bean.WXUserInfo;
import com.torvanex.jingyeunion.databinding.ActivityWechatBindingBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.HttpUtils;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.utils.WeChatUtils;
import com.torvanex.jingyeunion.view.DialogUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信绑定页面
 * eventBus接收微信授权结果回调
 */
public class WeChatBinding extends BaseActivity<ActivityWechatBindingBinding> implements View.OnClickListener {

    private static final String TAG = "WeChatBinding";

    public PublicLoader loader;

    private Dialog dialog;

    /**
     * Receives the result of the user info request sent in onEvent.
     */
    private WeChatResultHandler handler;

    /**
     * The nickname is encrypted with DesCipher for the request, but it is cached and shown in
     * plain form once the server reports success. An exception from encrypting or building the
     * call is only logged, so the user sees no message.
     */
    private void requestBind(String unionId, String nickName) {
        try {
            loader.bindingWeChat(unionId, DesCipher.encrypt(nickName))
                    .subscribe(new BaseObserver<BaseResultBean>(this) {
                        @Override
                        public void onSuccess(BaseReponse<BaseResultBean> baseReponse) {
                            // The cache lets initView show the bound state on a later visit, and
                            // setting the text view switches onClick to the unbind path right
                            // away.
                            UserPrefs.getInstance(WeChatBinding.this).putStringValue("wx_nickName", nickName);
                            getBinding().wechatBindingIcon.setImageResource(R.drawable.icon_wechat_binding2);
                            getBinding().wechatNicknameShow.setText(nickName);
                            ToastUtils.showCenterShort(WeChatBinding.this, baseReponse.getMessage());
                        }

                        @Override
                        public void onCodeError(BaseReponse baseReponse) { }

                        @Override
                        public void onFailure(Throwable e, boolean isNetWorkError) throws Exception { }
                    });
        } catch (Exception ex) {
            LogUtils.errorTagged(TAG, ex.toString());
        }
    }

    private void initLoaderAndHandler() {
        loader = new PublicLoader(this);
        // Paired with unregister in onDestroy; onEvent receives tokens only while registered.
        EventBus.getDefault().register(this);
        handler = new WeChatResultHandler(this);
    }

    private void initView() {
        getBinding().vTitleBar.setAppTitle("微信绑定");
        getBinding().vTitleBar.setBarVisibility(true, true, false, false);

        getBinding().bindingBtn.setOnClickListener(this);

        String nickName = UserPrefs.getInstance(this).getStringValue("wx_nickName");
        if (TextUtils.isEmpty(nickName)) {
            getBinding().wechatBindingIcon.setImageResource(R.drawable.icon_wechat_binding2_no);
        } else {
            getBinding().wechatBindingIcon.setImageResource(R.drawable.icon_wechat_binding2);
            getBinding().wechatNicknameShow.setText(nickName);
        }
    }

    private void showUnbindDialog() {
        // dialog is a field so the click listener can dismiss it; the listener only runs after
        // show, and by then the field has been assigned.
        dialog = DialogUtils.createConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_btn:
                        dialog.dismiss();
                        break;
                    case R.id.confirm_btn:
                        unbindWeChat();
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }, "确定要解除绑定？");
        Window dialogWindow = dialog.getWindow();

        // The dialog is 80% of screenWidth wide, cast to int, and as tall as its content; e.g.
        // 1080 gives 864.
        dialogWindow.setLayout((int) (screenWidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * 启动方法
     *
     * @param activity
     */
    public static void start(Activity activity) {
        Intent launcher = new Intent(activity, WeChatBinding.class);
        activity.startActivity(launcher);
    }

    /**
     * Clears the cached nickname to an empty string, so initView and onClick both see the unbound
     * state afterwards.
     */
    private void unbindWeChat() {
        loader.unbindWeChat()
                .subscribe(new BaseObserver<BaseResultBean>(this) {
                    @Override
                    public void onSuccess(BaseReponse<BaseResultBean> baseReponse) {
                        UserPrefs.getInstance(WeChatBinding.this).putStringValue("wx_nickName", "");
                        getBinding().wechatBindingIcon.setImageResource(R.drawable.icon_wechat_binding2_no);
                        getBinding().wechatNicknameShow.setText("");
                        ToastUtils.showCenterShort(WeChatBinding.this, baseReponse.getMessage());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) { }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception { }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.binding_btn) {
            // The state comes from the displayed nickname, not from the prefs. Empty text starts a
            // WeChat auth request, whose answer comes back through onEvent; otherwise the unbind
            // confirmation is shown.
            String nickName = getBinding().wechatNicknameShow.getText().toString();
            if (TextUtils.isEmpty(nickName)) {
                WeChatUtils.sendAuthRequest(this);
            } else {
                showUnbindDialog();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoaderAndHandler();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. It goes ahead only when expires_in equals the string "7200"
     * exactly, and any other value, null included, shows a failure toast and logs errmsg. The URL
     * is the base from resources followed by the userinfo path, with access_token and openid
     * filled in by String.format.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXTokenBean wxTokenBean) {
        if ("7200".equals(wxTokenBean.getExpires_in())) {
            //sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID on wechat_api_base_url
            String url = String.format(getString(R.string.wechat_api_base_url) + "sns/userinfo?access_token=%s&openid=%s", wxTokenBean.getAccess_token(), wxTokenBean.getOpenid());
            // The 4 passed here is the same value the handler's case 4 acts on.
            HttpUtils.sendGetRequest(handler, url, 4);
        } else {
            ToastUtils.showCenterShort(WeChatBinding.this, "获取微信个人信息失败");
            LogUtils.debugTagged(TAG, "errmsg:" + wxTokenBean.getErrmsg());
        }
    }

    /**
     * As an inner class it calls requestBind on the enclosing activity directly, while its toast
     * uses activityRef; message codes other than 4 are ignored.
     */
    public class WeChatResultHandler extends Handler {

        private final WeakReference<WeChatBinding> activityRef;

        public WeChatResultHandler(WeChatBinding activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int action = msg.what;
            Bundle data = msg.getData();
            switch (action) {
                case 4:
                    LogUtils.debugTagged(TAG, "get_userInfo:" + data.getString("result"));

                    // The raw reply is read from the "result" key of the message data and parsed
                    // with Gson.
                    WXUserInfo wxUserInfo = new Gson().fromJson(data.getString("result"), WXUserInfo.class);
                    // An empty errcode means the reply holds user data, so its unionid and
                    // nickname are sent for binding.
                    if (TextUtils.isEmpty(wxUserInfo.getErrcode())) {
                        requestBind(wxUserInfo.getUnionid(), wxUserInfo.getNickname());
                    } else {
                        ToastUtils.showCenterShort(activityRef.get(), "获取微信个人信息失败");
                        LogUtils.debugTagged(TAG, "errmsg:" + wxUserInfo.getErrmsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
