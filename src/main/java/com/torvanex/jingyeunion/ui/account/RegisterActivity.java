/*
 * Registers a new account from a phone number, an SMS captcha and a password. Text watchers on the
 * three inputs let the register button respond only while all three are filled. Its click
 * validates the fields and then calls register(), which encrypts the password and sends the
 * request through the PublicLoader. A reply with code 300 fills accountList and opens a picker,
 * and the chosen name is stored in selectedAccount and sent by calling register() a second time.
 * On success the user is saved, a login event is posted and RESULT_OK is returned to the caller.
 */
package com.torvanex.jingyeunion.ui.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.bean.UserBean;
import com.torvanex.jingyeunion.databinding.ActivityRegisterBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.CommonUtils;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.StatusBarUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.view.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends
        BaseActivity<ActivityRegisterBinding> implements View.OnClickListener
{
    private static final String TAG = "RegisterActivity";
    /**
     * Created once in initData and started only after a captcha is sent successfully. onDestroy
     * cancels it so that no tick touches the views after the screen is torn down.
     */
    private SendCodeTimer captchaTimer;
    public PublicLoader loader;
    /**
     * Rows for the account picker, one per existing account, each holding a username under the key
     * "text". The item listener reads that key back by position. The list is cleared before each
     * refill.
     */
    private List<Map<String, String>> accountList = new ArrayList<>();
    /**
     * Username chosen in the account picker. register() encrypts it and sends it as the activation
     * code, so it keeps its initial value until a row is picked.
     */
    private String selectedAccount = "";
    private Dialog confirmDialog;
    private Dialog accountDialog;

    /**
     * Shows the clear button only while the phone field has text. After each edit it re-checks
     * whether the register button should respond.
     */
    public TextWatcher phoneWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {}

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if (TextUtils.isEmpty(s)) {
                RegisterActivity.this.getBinding().phoneClearBtn.setVisibility(View.GONE);
            } else {
                RegisterActivity.this.getBinding().phoneClearBtn.setVisibility(View.VISIBLE);
            }
            RegisterActivity.this.updateRegisterButton();
        }
    };

    /**
     * Same pattern as phoneWatcher, applied to the password field and its clear button.
     */
    public TextWatcher passwordWatcher = new TextWatcher()
    {
        public void afterTextChanged(Editable s) {}

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if (TextUtils.isEmpty(s)) {
                RegisterActivity.this.getBinding().passwordClearBtn.setVisibility(View.GONE);
            } else {
                RegisterActivity.this.getBinding().passwordClearBtn.setVisibility(View.VISIBLE);
            }
            RegisterActivity.this.updateRegisterButton();
        }
    };

    /**
     * The captcha field has no clear button, so this watcher only re-checks the register button.
     */
    public TextWatcher captchaWatcher = new TextWatcher()
    {
        public void afterTextChanged(Editable s) {}

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            RegisterActivity.this.updateRegisterButton();
        }
    };


    /**
     * Once registration succeeds, the caller receives RESULT_OK with this request code in
     * onActivityResult.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reads all three fields fresh on each call. The retry from the account picker therefore sends
     * the current inputs plus the chosen account.
     */
    private void register()
    {
        String phoneNumber = getBinding().phoneNumberEdit.getText().toString();
        final String encryptedPassword;
        String password = getBinding().passwordEdit.getText().toString();
        String captcha = getBinding().captchaEdit.getText().toString();
        // An exception from encryption or from building the request is only logged, and no request
        // goes out.
        try
        {
            encryptedPassword = DesCipher.encrypt(password);
            String activateCode = DesCipher.encrypt(selectedAccount);
            loader.userRegister(phoneNumber, encryptedPassword, captcha, activateCode).subscribe(new BaseObserver<UserBean>(this) {
                @Override
                public void onFailure(Throwable e, boolean isRequestError) throws Exception {

                }

                public void onSuccess(BaseReponse<UserBean> reponse)
                {
                    UserBean user = reponse.getData();
                    UserPrefs.getInstance(RegisterActivity.this);
                    // Saves the returned user with the phone text and the password as typed, not
                    // the encrypted copy that was sent.
                    UserPrefs.saveUserInfo(user, RegisterActivity.this.getBinding().phoneNumberEdit.getText()
                            .toString(), password);
                    ToastUtils.showCenterShort(RegisterActivity.this, reponse.getMessage());
                    // Posts this string event for any subscribers, then returns RESULT_OK and
                    // closes the screen.
                    EventBus.getDefault().post("login_event");
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                public void onCodeError(BaseReponse reponse)
                {
                    // code 300: the phone number belongs to several existing accounts, let the user pick one
                    if (reponse.getCode() == 300)
                    {
                        accountList.clear();
                        // The reply data is cast to UserBean. Its getDsuserdata list supplies one
                        // picker row per existing account.
                        Iterator accounts = ((UserBean) reponse.getData()).getDsuserdata().iterator();
                        for (;;)
                        {
                            if (!accounts.hasNext())
                            {
                                // The picker opens only after every account has been added.
                                // register() runs again only when the user taps a row.
                                RegisterActivity.this.showAccountDialog();
                                return;
                            }
                            UserBean.DsUserBean userDatasEntity = (UserBean.DsUserBean)accounts.next();
                            Map<String, String> map = new HashMap<>();
                            map.put("text", userDatasEntity.getUsername());
                            accountList.add(map);
                        }
                    }
                }
            });
        }
        catch (Exception e)
        {
            LogUtils.errorTagged(TAG, e.toString());
        }
    }


    /**
     * Gates the button by attaching or removing its click listener rather than disabling it. With
     * any field empty, a tap does nothing and shows no message. The fuller checks run in onClick.
     */
    private void updateRegisterButton() {
        String phoneNumber = getBinding().phoneNumberEdit.getText().toString();
        String captcha = getBinding().captchaEdit.getText().toString();
        String password = getBinding().passwordEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(captcha) || TextUtils.isEmpty(password))
        {
            getBinding().registerBtn.setOnClickListener(null);
            return;
        }
        getBinding().registerBtn.setOnClickListener(this);
    }


    private void initData() {
        // 60000 ms with 1000 ms ticks gives a 60-second lockout before a resend. silent is false,
        // so the timer updates the send button.
        captchaTimer = new RegisterActivity.SendCodeTimer(60000L, 1000L, false);
        loader = new PublicLoader(this);

    }

    private void initView()
    {

        StatusBarUtils.setStatusBar(this, false, 0, true);
        getBinding().vTitleBar.setTitleStyle(true, false, false, false, false, getResources().getColor(R.color.transparent));
        // The checkbox starts from the saved "privacy_agreement" flag and defaults to unchecked.
        getBinding().privacyAgreementCb.setChecked(UserPrefs.getInstance(this).getBooleanOrDefault("privacy_agreement", false));
        // The 13-character text carries two links: indices 0 to 6 cover the first bracketed title
        // and 7 to 13 the second. Index 6, the joining character, stays plain.
        SpannableString spannableString = new SpannableString("《用户协议》和《隐私政策》");
        spannableString.setSpan(new ClickableSpan()
        {
            public void onClick(View widget)
            {
                Uri uri = Uri.parse("http://203.0.113.10:8088/PhoneWeb/app/UserAgreement.jsp");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            // Draws the link in the main red color with an underline, replacing the default link
            // style.
            public void updateDrawState(TextPaint ds)
            {
                ds.setColor(RegisterActivity.this.getResources().getColor(R.color.main_color_red));
                ds.setUnderlineText(true);
            }
        }, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan()
        {
            public void onClick(View widget)
            {
                Uri uri = Uri.parse("https://app.company.example/app/privacy/home.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            public void updateDrawState(TextPaint ds)
            {
                ds.setColor(RegisterActivity.this.getResources().getColor(R.color.main_color_red));
                ds.setUnderlineText(true);
            }
        }, 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        getBinding().privacyAgreementBtn.setText(spannableString);
        // Without LinkMovementMethod the spans would render but taps would not reach their onClick
        // handlers.
        getBinding().privacyAgreementBtn.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().phoneNumberEdit.addTextChangedListener(this.phoneWatcher);
        getBinding().phoneClearBtn.setOnClickListener(this);
        getBinding().passwordEdit.addTextChangedListener(this.passwordWatcher);
        getBinding().passwordClearBtn.setOnClickListener(this);
        getBinding().sendcodeBtn.setOnClickListener(this);
        getBinding().captchaEdit.addTextChangedListener(this.captchaWatcher);
        getBinding().privacyAgreementCb.setOnCheckedChangeListener(new PrivacyCheckListener());
        // Tapping the background layout routes to onClick, which hides the keyboard.
        getBinding().mainLl.setOnClickListener(this);
    }


    private void showConfirmDialog(String text, String title, String tip)
    {
        confirmDialog = DialogUtils.createConfirmDialog(this, new View.OnClickListener()
        {
            public void onClick(View v)
            {
                switch (v.getId())
                {
                    case R.id.cancel_btn:
                        RegisterActivity.this.confirmDialog.dismiss();

                        return;

                    case R.id.confirm_btn:
                        RegisterActivity.this.confirmDialog.dismiss();

                        return;
                }
            }
        }, "确定提交？");

        // The dialog is 80% of screenWidth wide, e.g. 1080 px gives 864 px, and its height wraps
        // the content.
        confirmDialog.getWindow().setLayout((int)(screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmDialog.show();
    }



    private void showAccountDialog()
    {
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
            {
                // position indexes accountList directly, so the list must stay unchanged while the
                // dialog is open. The choice then triggers a second register() call.
                selectedAccount = accountList.get(position).get("text");
                accountDialog.dismiss();

                RegisterActivity.this.register();
            }
        };
        // The message asks the user to choose one of the accounts found for this phone number to
        // bind.
        accountDialog = DialogUtils.createListDialog(this, "检测到该手机号在恒达电商平台注册了以下账户，请选择其中一个账户与恒达通进行绑定", accountList, listener);
        // Sized like the confirm dialog: 80% of the screen width, with height fitting the list.
        accountDialog.getWindow().setLayout((int)(screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        accountDialog.show();
    }



    /**
     * Handles every view this activity registers itself on. register_btn only reaches here while
     * updateRegisterButton has attached the listener.
     */
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.phone_clear_btn:
                this.getBinding().phoneNumberEdit.setText("");
                return;
            case R.id.password_clear_btn:
                this.getBinding().passwordEdit.setText("");
                return;
            case R.id.sendcode_btn:
                String phone = getBinding().phoneNumberEdit.getText().toString();
                if (TextUtils.isEmpty(phone))
                {
                    ToastUtils.showCenterShort(this, "请输入手机号");
                    return;
                }
                // The phone format is checked before any request, so an invalid number never
                // reaches the server.
                if (!CommonUtils.isChinesePhoneNumber(phone))
                {
                    ToastUtils.showCenterShort(this, "请输入正确手机号");
                    return;
                }
                loader.sendCaptcha(phone).subscribe(new BaseObserver<BaseResultBean>(this) {
                    @Override
                    public void onFailure(Throwable e, boolean isRequestError) throws Exception {

                    }

                    public void onSuccess(BaseReponse<BaseResultBean> reponse) {
                        // The countdown starts only on a successful send, so a failed request
                        // leaves the button usable at once.
                        RegisterActivity.this.captchaTimer.start();
                        ToastUtils.showCenterShort(RegisterActivity.this, reponse.getMessage());
                    }

                    public void onCodeError(BaseReponse reponse) {}

                });
                return;
            case R.id.register_btn:
                String phoneNumber = this.getBinding().phoneNumberEdit.getText().toString();
                if (TextUtils.isEmpty(phoneNumber))
                {
                    ToastUtils.showCenterShort(this, "请输入手机号");
                    return;
                }
                // The checks run in field order and stop at the first failure, so the user sees
                // one toast at a time.
                if (!CommonUtils.isChinesePhoneNumber(phoneNumber))
                {
                    ToastUtils.showCenterShort(this, "请输入正确格式的手机号");
                    return;
                }
                String captcha = this.getBinding().captchaEdit.getText().toString();
                if (TextUtils.isEmpty(captcha))
                {
                    ToastUtils.showCenterShort(this, "请输入验证码");
                    return;
                }
                // A captcha that is not six digits is rejected here, before the server is asked.
                if (!CommonUtils.isSixDigitCode(captcha))
                {
                    ToastUtils.showCenterShort(this, "请输入正确格式的验证码");
                    return;
                }
                String password = this.getBinding().passwordEdit.getText().toString();
                if (TextUtils.isEmpty(password))
                {
                    ToastUtils.showCenterShort(this, "请设置登录密码");
                    return;
                }
                // Length is counted in chars, and 6 to 20 inclusive passes. A 5-character password
                // fails and a 20-character one passes.
                if ((password.length() < 6) || (password.length() > 20))
                {
                    ToastUtils.showCenterShort(this, "密码长度应在6-20位");
                    return;
                }
                // The agreement checkbox is read directly here, so unchecking it blocks
                // registration even though the listener only warns.
                if (!this.getBinding().privacyAgreementCb.isChecked())
                {
                    ToastUtils.showCenterShort(this, "请阅读并同意隐私政策及用户协议");
                    return;
                }
                register();
                return;
            case R.id.main_ll:
                this.hideKeyboard(this.getBinding().mainLl.getWindowToken());
                return;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.captchaTimer != null) {
            this.captchaTimer.cancel();
        }
    }

    /**
     * Only warns when the box is cleared. The registration gate itself reads the checkbox state in
     * onClick.
     */
    public class PrivacyCheckListener
            implements CompoundButton.OnCheckedChangeListener
    {
        private PrivacyCheckListener() {}

        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            if (!isChecked) {
                ToastUtils.showCenterShort(RegisterActivity.this, "请阅读并同意隐私政策");
            }
        }
    }

    /**
     * Drives the resend lockout on the send-code button. The silent flag suppresses all button
     * changes.
     */
    public class SendCodeTimer extends CountDownTimer
    {
        public boolean silent = false;

        public SendCodeTimer(long millisInFuture, long countDownInterval, boolean silent) {
            super(millisInFuture, countDownInterval);
            this.silent = silent;
        }

        /**
         * Restores the resend label and reattaches this activity as the send button's listener,
         * re-enabling taps.
         */
        public void onFinish()
        {
            if (!this.silent)
            {
                RegisterActivity.this.getBinding().sendcodeBtn.setText("重新获取");
                RegisterActivity.this.getBinding().sendcodeBtn.setOnClickListener(RegisterActivity.this);
            }
        }

        /**
         * Shows whole seconds left by integer division, e.g. 45300 ms remaining reads 45s. It also
         * detaches the send listener on every tick, so the button cannot resend during the
         * countdown.
         */
        public void onTick(long millisUntilFinished) {
            if (!this.silent)
            {
                RegisterActivity.this.getBinding().sendcodeBtn.setOnClickListener(null);
                RegisterActivity.this.getBinding().sendcodeBtn.setText("重新获取（" + String.valueOf(millisUntilFinished / 1000L) + "s）");
            }
        }
    }
}
