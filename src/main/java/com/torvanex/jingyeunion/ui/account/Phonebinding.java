/*
 * Activity that links a phone number to an account identified by a union id and nickname passed in
 * the launching Intent, then reports success back to the caller. The first page takes a phone
 * number and a six-digit captcha requested through sendCaptcha, with a 60-second countdown on the
 * send button. bindPhone submits them; a response code of 160 flips the passwordRequired flag and
 * shows a second page where bindPhoneWithPassword submits a new password instead. Either success
 * saves user info through UserPrefs, posts "login_event" on EventBus, sets RESULT_OK and finishes.
 */
package com.torvanex.jingyeunion.ui.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.bean.UserBean;
import com.torvanex.jingyeunion.databinding.ActivityPhoneBindingBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.utils.CommonUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses its own instance as the click listener for every clickable view, so onClick dispatches by
 * view id.
 */
public class Phonebinding extends BaseActivity<ActivityPhoneBindingBinding> implements View.OnClickListener {

    private static final String TAG = "Phonebinding";

    public PublicLoader loader;
    private Dialog dialog;
    private List<Map<String, String>> regionList = new ArrayList<>();
    /**
     * Created once in initData and cancelled in onDestroy, so onCreate must run before onDestroy
     * can touch it.
     */
    private SendCodeTimer sendCodeTimer;
    /**
     * Both are overwritten from the launching Intent in initData; either becomes null if the extra
     * was not supplied.
     */
    private String unionId = "";
    private String nickname = "";

    /**
     * Set only in bindPhone's onCodeError and never reset, so once the password page is shown
     * every later confirm tap goes to bindPhoneWithPassword.
     */
    private boolean passwordRequired = false;//是否需要输入登录密码


    /**
     * Only shows the phone clear button while the field holds text; the other two callbacks do
     * nothing.
     */
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (TextUtils.isEmpty(charSequence)) {
                getBinding().phoneClearBtn.setVisibility(View.GONE);
            } else {
                getBinding().phoneClearBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same show-or-hide rule as phoneTextWatcher, applied to the password clear button.
     */
    public TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (TextUtils.isEmpty(charSequence)) {
                getBinding().passwordClearBtn.setVisibility(View.GONE);
            } else {
                getBinding().passwordClearBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private void initData() {
        // Counts 60 seconds in 1-second steps; silent is false here, so each tick updates the send
        // button.
        sendCodeTimer = new SendCodeTimer(60 * 1000L, 1000, false);
        loader = new PublicLoader(this);

        // The extra keys must match the ones written by start().
        Intent intent = getIntent();
        unionId = intent.getStringExtra("unionid");
        nickname = intent.getStringExtra("nickname");
        LogUtils.debugTagged(TAG,"nickname:" +nickname);
    }


    private void initViews() {
        getBinding().vTitleBar.setAppTitle("安全验证");
        getBinding().vTitleBar.setBarVisibility(true, true, false, false);
        getBinding().phoneNumberEdit.addTextChangedListener(phoneTextWatcher);
        getBinding().phoneClearBtn.setOnClickListener(this);
        getBinding().passwordEdit.addTextChangedListener(passwordTextWatcher);
        getBinding().passwordClearBtn.setOnClickListener(this);

        getBinding().sendcodeBtn.setOnClickListener(this);

        getBinding().mainLl.setOnClickListener(this);
        getBinding().confirmBtn.setOnClickListener(this);
    }

    /**
     * Sends the phone and captcha as they are in the fields when called; onClick validates them
     * first. The nickname is passed through DesCipher.encrypt, and any exception thrown while
     * building the request is only logged.
     */
    private void bindPhone() {
        String phoneNumber = getBinding().phoneNumberEdit.getText().toString();
        String captcha = getBinding().captchaEdit.getText().toString();

        try {
            loader.bindingPhone(phoneNumber, captcha,unionId,DesCipher.encrypt(nickname))
                    .subscribe(new BaseObserver<UserBean>(this) {
                        @Override
                        public void onSuccess(BaseReponse<UserBean> reponse) {
                            UserPrefs.getInstance(Phonebinding.this);
                            // The password stored here is the one returned by the server, not
                            // anything the user typed.
                            UserPrefs.saveUserInfo(reponse.getData(),getBinding().phoneNumberEdit.getText().toString(), reponse.getData().getUserpass());
                            ToastUtils.showCenterShort(Phonebinding.this, reponse.getMessage());
                            // Broadcasts a plain string event, so subscribers must match on the
                            // String "login_event".
                            EventBus.getDefault().post("login_event");
                            Intent intent = new Intent();
                            // The empty Intent only carries RESULT_OK back to the activity that
                            // used start() with its request code.
                            setResult(RESULT_OK,intent);
                            finish();
                        }

                        @Override
                        public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                        }

                        @Override
                        public void onCodeError(BaseReponse reponse) {
                            // Any other error code leaves the page unchanged; the page switch
                            // hides page1Ll, which holds the captcha step, and shows page2Ll.
                            if(reponse.getCode() == 160) {//需要设置密码
                                passwordRequired = true;
                                getBinding().hintShow.setText("请设置登录密码");
                                getBinding().page1Ll.setVisibility(View.GONE);
                                getBinding().page2Ll.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtils.errorTagged(TAG, e.toString());
        }

    }

    /**
     * Reuses the phone number already in the field without checking it again; only the password is
     * validated before this call. Both the password and the nickname go through DesCipher.encrypt.
     */
    private void bindPhoneWithPassword() {
        String phoneNumber = getBinding().phoneNumberEdit.getText().toString();
        String password = getBinding().passwordEdit.getText().toString();

        try {
            loader.bindingPhoneSetPass(phoneNumber, DesCipher.encrypt(password),unionId,DesCipher.encrypt(nickname))
                    .subscribe(new BaseObserver<UserBean>(this) {
                        @Override
                        public void onSuccess(BaseReponse<UserBean> reponse) {
                            UserPrefs.getInstance(Phonebinding.this);
                            // Unlike bindPhone, saves the password exactly as typed, captured from
                            // the local variable rather than the response.
                            UserPrefs.saveUserInfo(reponse.getData(),getBinding().phoneNumberEdit.getText().toString(), password);
                            ToastUtils.showCenterShort(Phonebinding.this, reponse.getMessage());
                            EventBus.getDefault().post("login_event");

                            Intent intent = new Intent();
                            setResult(RESULT_OK,intent);
                            finish();
                        }

                        @Override
                        public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                        }

                        @Override
                        public void onCodeError(BaseReponse reponse) {

                        }
                    });
        } catch (Exception e) {
            LogUtils.errorTagged(TAG, e.toString());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they do not reach the binding after the activity is gone.
        sendCodeTimer.cancel();
    }

    /**
     * Launches with startActivityForResult, so the caller receives RESULT_OK under reqCode after a
     * successful bind.
     */
    public static void start(Activity context, String unionid, String nickname, int reqCode) {
        Intent intent = new Intent(context, Phonebinding.class);
        intent.putExtra("unionid", unionid);
        intent.putExtra("nickname",nickname);
        context.startActivityForResult(intent,reqCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Validates the number the same way as the confirm path before asking the server for a
            // captcha.
            case R.id.sendcode_btn: {
                String phoneNumber = getBinding().phoneNumberEdit.getText().toString();
                if(TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showCenterShort(this,"请输入手机号");
                    return;
                }
                if(!CommonUtils.isChinesePhoneNumber(phoneNumber)) {
                    ToastUtils.showCenterShort(this,"请输入正确手机号");
                    return;
                }
                loader.sendCaptcha(phoneNumber).subscribe(new BaseObserver<BaseResultBean>(this) {
                    @Override
                    public void onSuccess(BaseReponse<BaseResultBean> reponse) {
                        // The countdown starts only after the server confirms sending, so a failed
                        // request leaves the button usable.
                        sendCodeTimer.start();
                        ToastUtils.showCenterShort(Phonebinding.this,reponse.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }

                    @Override
                    public void onCodeError(BaseReponse reponse) {

                    }
                });
                break;
            }
            case R.id.password_clear_btn:
                getBinding().passwordEdit.setText("");
                break;
            case R.id.phone_clear_btn:
                getBinding().phoneNumberEdit.setText("");
                break;
            // Tapping the background layout dismisses the soft keyboard.
            case R.id.main_ll:
                hideKeyboard(getBinding().mainLl.getWindowToken());
                break;
            case R.id.confirm_btn:
                // The flag picks which page's fields are validated and which request is sent.
                if(passwordRequired) {
                    String password = getBinding().passwordEdit.getText().toString();
                    if(TextUtils.isEmpty(password)) {
                        ToastUtils.showCenterShort(this,"请设置登录密码");
                        return;
                    }
                    // Bounds are inclusive: 5 characters is rejected, 6 and 20 are accepted, 21 is
                    // rejected.
                    if(password.length() < 6 || password.length() > 20) {
                        ToastUtils.showCenterShort(this,"密码长度应在6-20位");
                        return;
                    }
                    bindPhoneWithPassword();
                }
                else {
                    String phoneNumber = getBinding().phoneNumberEdit.getText().toString();
                    if(TextUtils.isEmpty(phoneNumber)) {
                        ToastUtils.showCenterShort(this,"请输入手机号");
                        return;
                    }
                    if(!CommonUtils.isChinesePhoneNumber(phoneNumber)) {
                        ToastUtils.showCenterShort(this,"请输入正确格式的手机号");
                        return;
                    }
                    String captcha = getBinding().captchaEdit.getText().toString();
                    if(TextUtils.isEmpty(captcha)) {
                        ToastUtils.showCenterShort(this,"请输入验证码");
                        return;
                    }
                    // Checks the captcha format locally before bindPhone sends it to the server.
                    if(!CommonUtils.isSixDigitCode(captcha)) {
                        ToastUtils.showCenterShort(this,"请输入正确格式的验证码");
                        return;
                    }

                    bindPhone();
                }
                break;
        }
    }

    /**
     * Countdown for the send-code button that blocks repeat taps while it runs.
     */
    public class SendCodeTimer extends CountDownTimer {

        /**
         * When true, ticks and finish leave the button untouched.
         */
        public boolean silent = false;

        public SendCodeTimer(long millisInFuture, long countDownInterval, boolean silent) {
            super(millisInFuture, countDownInterval);
            this.silent = silent;
        }

        @Override
        public void onFinish() {
            if (!this.silent) {
                // Restores the activity as the click listener that onTick removed, so a new
                // captcha can be requested.
                getBinding().sendcodeBtn.setText("重新获取");
                getBinding().sendcodeBtn.setOnClickListener(Phonebinding.this);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!this.silent) {
                // Removing the listener on each tick keeps the button from sending again
                // mid-countdown. The label shows whole seconds by integer division, for example
                // 59500 ms left shows 59s.
                getBinding().sendcodeBtn.setOnClickListener(null);
                getBinding().sendcodeBtn.setText("重新获取（" + String.valueOf(millisUntilFinished / 1000) + "s）");
            }
        }
    }
}
