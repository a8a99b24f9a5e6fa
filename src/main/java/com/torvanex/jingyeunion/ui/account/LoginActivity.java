/*
 * Runs the login screen, with phone-and-password login and a WeChat login that goes from a token
 * event to a profile fetch to a server login. Text watchers enable the login button only when both
 * fields have text, and onClick checks the input and the privacy checkbox before calling doLogin.
 * For WeChat, onEvent takes a WXTokenBean from EventBus and requests the profile over HTTP, then
 * LoginHandler parses the reply and calls doLogin with the union id and nickname. A successful
 * login stores the user in UserPrefs, posts "login_event" and closes the screen, and so does a
 * RESULT_OK from the register or phone-binding screen.
 */
package com.torvanex.jingyeunion.ui.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.UserBean;
import com.torvanex.jingyeunion.bean.WXTokenBean;
import com.torvanex.jingyeunion.bean.WXUserInfo;
import com.torvanex.jingyeunion.databinding.ActivityLoginBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.CommonUtils;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.HttpUtils;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.StatusBarUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.utils.WeChatUtils;
import com.torvanex.jingyeunion.view.DefaultTitleView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements View.OnClickListener, DefaultTitleView.RightButtonClickListener {


    private static final String TAG = "LoginActivity";
    /**
     * Request codes for the screens this activity starts; onActivityResult closes the login screen
     * when either one returns RESULT_OK.
     */
    private static final int REQUEST_CODE_REGISTER = 1;
    private static final int REQUEST_CODE_BINDING = 2;
    /**
     * Created in initData on the main thread, so the profile reply from HttpUtils is handled on
     * the main looper.
     */
    private LoginHandler wxHandler;

    private PublicLoader publicLoader;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Starts the activity through the fragment so the launch belongs to the fragment, not directly
     * to its host activity.
     */
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivity(intent);
    }

    /**
     * Registers this activity with EventBus so onEvent can receive WeChat tokens; onDestroy
     * unregisters it, so the two must stay paired.
     */
    private void initData() {
        publicLoader = new PublicLoader(this);
        EventBus.getDefault().register(this);
        wxHandler = new LoginHandler(this);
    }

    private void initView() {

        StatusBarUtils.setStatusBar(LoginActivity.this, false, Color.TRANSPARENT, true);
        getBinding().vTitleBar.setTitleStyle(true, false, false,
                true, false, getResources().getColor(R.color.transparent));
        getBinding().vTitleBar.setRightTitle("注册");


        // Restores the checkbox before its listener is attached at the end of initView, so
        // restoring an unchecked state shows no toast.
        getBinding().privacyAgreementCb.setChecked(UserPrefs.getInstance(this).getBooleanOrDefault("privacy_agreement", false));

        // The span offsets below match this 13-character text: 0 to 6 covers 《用户协议》, 6 is 和, and 7
        // to 13 covers 《隐私政策》. Editing the text means recounting these offsets.
        SpannableString spannableString = new SpannableString("《用户协议》和《隐私政策》");
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        Uri uri = Uri.parse("http://203.0.113.10:8088/PhoneWeb/app/UserAgreement.jsp");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setColor(getResources().getColor(R.color.main_color_red));
                                        ds.setUnderlineText(true);
                                    }
                                }, 0, 6,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        Uri uri = Uri.parse("https://privacy.example/app/privacy/home.html");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setColor(getResources().getColor(R.color.main_color_red));
                                        ds.setUnderlineText(true);
                                    }
                                }, 7, 13,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        getBinding().privacyAgreementBtn.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans draw as links but taps on them do nothing.
        getBinding().privacyAgreementBtn.setMovementMethod(LinkMovementMethod.getInstance());

        getBinding().phoneNumberEdit.addTextChangedListener(phoneTextWatcher);
        getBinding().phoneClearBtn.setOnClickListener(this);

        getBinding().passwordEdit.addTextChangedListener(passwordTextWatcher);
        getBinding().passwordClearBtn.setOnClickListener(this);
        getBinding().retrievePswBtn.setOnClickListener(this);

        getBinding().vTitleBar.setOnRightButtonClickListener(this);

        getBinding().mainLl.setOnClickListener(this);
        getBinding().registerBtn.setOnClickListener(this);
        getBinding().btnWecahtLogin.setOnClickListener(this);
        getBinding().privacyAgreementCb.setOnCheckedChangeListener(new PrivacyCheckListener());

    }

    //隐私协议 checkBox 勾选监听
    public class PrivacyCheckListener implements CompoundButton.OnCheckedChangeListener {

        private PrivacyCheckListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only unchecking gives feedback; the toast reminds the user that login and WeChat
            // login both require agreement.
            if (!isChecked) {
                ToastUtils.showCenterShort(LoginActivity.this, "请阅读并同意隐私政策");
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data first, so the loader, EventBus registration and handler exist before any view
        // listener can fire.
        initData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the clear button only while the phone field has text, then rechecks whether login can
     * be tapped.
     */
    public TextWatcher phoneTextWatcher = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int
                after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int
                count) {
            if (TextUtils.isEmpty(s)) {
                getBinding().phoneClearBtn.setVisibility(View.GONE);
            } else {
                getBinding().phoneClearBtn.setVisibility(View.VISIBLE);
            }

            updateLoginButtonState();

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Same pattern as the phone watcher, for the password field and its clear button.
     */
    public TextWatcher passwordTextWatcher = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int
                after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int
                count) {
            if (TextUtils.isEmpty(s)) {
                getBinding().passwordClearBtn.setVisibility(View.GONE);
            } else {
                getBinding().passwordClearBtn.setVisibility(View.VISIBLE);
            }

            updateLoginButtonState();


        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Attaches or removes the click listener rather than disabling the button. Until either
     * watcher fires, no listener is set, so tapping login on an untouched form does nothing.
     */
    private void updateLoginButtonState() {
        boolean hasLoginName = !TextUtils.isEmpty(getBinding().phoneNumberEdit.getText().toString());
        boolean hasLoginPassword = !TextUtils.isEmpty(getBinding().passwordEdit.getText().toString());

        if (hasLoginName && hasLoginPassword) {
            getBinding().loginBtn.setOnClickListener(this);
        } else {
            getBinding().loginBtn.setOnClickListener(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A successful registration or phone binding counts as logged in, so this screen is closed
        // instead of shown again.
        if ((requestCode == REQUEST_CODE_REGISTER || requestCode == REQUEST_CODE_BINDING) && resultCode == RESULT_OK) {
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_clear_btn:
                getBinding().phoneNumberEdit.setText("");
                break;
            case R.id.password_clear_btn:
                getBinding().passwordEdit.setText("");
                break;
            case R.id.main_ll:
                // Tapping the background layout dismisses the soft keyboard.
                hideKeyboard(getBinding().mainLl.getWindowToken());
                break;
            case R.id.register_btn:
                RegisterActivity.startForResult(this, REQUEST_CODE_REGISTER);
                break;
            case R.id.retrieve_psw_btn:

                FindPasswordActivity.startFindPassword(this);
                break;
            // Checks run in order: empty phone, phone format, empty password, then agreement, and
            // each failure shows its own toast and stops. The empty checks repeat the listener
            // gating in updateLoginButtonState.
            case R.id.login_btn: {
                String uTel = getBinding().phoneNumberEdit.getText().toString();
                if (TextUtils.isEmpty(uTel)) {
                    ToastUtils.showCenterShort(this, "请输入手机号");
                    return;
                }

                if (!CommonUtils.isChinesePhoneNumber(uTel)) {
                    ToastUtils.showCenterShort(this, "请输入正确格式的手机号");
                    return;
                }
                if (TextUtils.isEmpty(getBinding().passwordEdit.getText().toString())) {
                    ToastUtils.showCenterShort(this, "请输入登录密码");
                    return;
                }

                if (!getBinding().privacyAgreementCb.isChecked()) {
                    ToastUtils.showCenterShort(this, "请阅读并同意隐私政策及用户协议");
                    return;
                }
                doLogin("btn", "", "");
            }
            break;

            case R.id.btn_wecaht_login:
                // WeChat login needs the same agreement; after the auth request, the flow
                // continues only when a WXTokenBean reaches onEvent.
                if (!getBinding().privacyAgreementCb.isChecked()) {
                    ToastUtils.showCenterShort(this, "请阅读并同意隐私政策及用户协议");
                    return;
                }
                WeChatUtils.sendAuthRequest(this);
                break;
            default:
                break;

        }
    }

    @Override
    public void onRightButtonClick(View v) {
        // The title bar's right button, labelled 注册, opens registration just like register_btn.
        RegisterActivity.startForResult(this, REQUEST_CODE_REGISTER);

    }

    /**
     * loginType is "btn" for phone login or "wechat"; for "wechat" phone and password stay empty,
     * and unionID and nickName come from the WeChat profile. Password and nickname go through
     * DesCipher.encrypt, whose exceptions land in the catch below with a log and an error toast.
     */
    private void doLogin(final String loginType, final String unionID, String nickName) {


        String phone = "";
        String password = "";
        if (loginType.equals("wechat")) {
        } else if (loginType.equals("btn")) {
            phone = getBinding().phoneNumberEdit.getText().toString();
            password = getBinding().passwordEdit.getText().toString();
        }

        try {
            publicLoader.toLogin(phone, DesCipher.encrypt(password), unionID, DesCipher.encrypt(nickName))
                    .subscribe(new BaseObserver<UserBean>(this) {
                        @Override
                        public void onSuccess(BaseReponse<UserBean> t) {

                            // For phone login, the phone and password saved are the ones typed
                            // into the fields; for WeChat login, they are the utel and userpass
                            // returned in the server's UserBean.
                            String phone = loginType.equals("btn")
                                    ? getBinding().phoneNumberEdit.getText().toString()
                                    : t.getData().getUtel();
                            UserPrefs.getInstance(LoginActivity.this).saveUserInfo(t.getData(), phone,
                                    loginType.equals("btn") ? getBinding().passwordEdit.getText().toString() : t.getData().getUserpass()
                            );

                            ToastUtils.showCenterShort(LoginActivity.this, t.getMessage());
                            // The bare string event lets other EventBus subscribers refresh after
                            // login before this screen finishes.
                            EventBus.getDefault().post("login_event");
                            finish();

                        }

                        @Override
                        public void onCodeError(BaseReponse t) {
                            // On server code 150, the phone-binding screen opens with the WeChat
                            // union id and nickname; its RESULT_OK is then handled by
                            // onActivityResult through REQUEST_CODE_BINDING.
                            if (t.getCode() == 150) {
                                Phonebinding.start(LoginActivity.this, unionID, nickName, REQUEST_CODE_BINDING);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        }
                    });
        } catch (Exception e) {
            LogUtils.errorTagged(TAG, e.toString());
            ToastUtils.showCenterShort(this, R.string.code_err);
        }

    }

    /**
     * Delivered on the main thread, so the toast and handler call below need no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXTokenBean event) {
        // Continues only when expires_in equals the string "7200"; any other value, including
        // null, counts as failure and logs the token's errmsg.
        if ("7200".equals(event.getExpires_in())) {
            // The base URL comes from a string resource, and the access token and openid are
            // formatted into the userinfo query.
            String urlstr = String.format(getString(R.string.wechat_api_base_url) + "sns/userinfo?access_token=%s&openid=%s",
                    event.getAccess_token(), event.getOpenid());
            // The 4 is the message tag that LoginHandler.handleMessage checks; the two values have
            // to stay equal.
            HttpUtils.sendGetRequest(wxHandler, urlstr, 4);//获取个人信息
        } else {
            ToastUtils.showCenterShort(this, "获取微信个人信息失败");
            LogUtils.debugTagged(TAG, "errmsg:" + event.getErrmsg());
        }

    }

    /**
     * Static and holding only a weak reference, so a pending HTTP reply does not keep a closed
     * activity alive.
     */
    public static class LoginHandler extends Handler {
        private final WeakReference<LoginActivity> activityRef;

        public LoginHandler(LoginActivity loginActivity) {
            this.activityRef = new WeakReference<LoginActivity>(loginActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginActivity activity = activityRef.get();
            // Replies that arrive after the activity is collected or destroyed are dropped, so
            // doLogin never runs on a dead screen.
            if (activity == null || activity.isDestroyed()) return;
            int what = msg.what;
            Bundle data = msg.getData();
            if (what == 4) {

                LogUtils.debugTagged(TAG, "get_userInfo:" + data.getString("result"));

                // Parses the raw JSON under the "result" key; a non-empty errcode means WeChat
                // refused, otherwise the unionid and nickname drive a "wechat" login.
                WXUserInfo wxUserInfo = new Gson().fromJson(data.getString("result"), WXUserInfo.class);
                if (!TextUtils.isEmpty(wxUserInfo.getErrcode())) {
                    ToastUtils.showCenterShort(activityRef.get(), "获取微信个人信息失败");
                    LogUtils.debugTagged(TAG, "errmsg:" + wxUserInfo.getErrmsg());
                } else {
                    activity.doLogin("wechat", wxUserInfo.getUnionid(), wxUserInfo.getNickname());
                }
            }
        }

    }
}
