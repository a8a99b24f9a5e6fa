/*
 * Lets a user reset a password by phone: request a six-digit code, then submit it with a new
 * password typed twice. Text watchers on the four fields attach the submit click listener only
 * while all are non-empty. Tapping submit runs local checks, then a confirmation dialog whose
 * confirm button encrypts the password and sends the reset request. On success the plain password
 * is stored under the "password" preference key and the screen finishes with RESULT_OK.
 * CaptchaTimer locks the send-code button for a minute after each accepted code request.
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
import android.view.ViewGroup;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.databinding.ActivityFindpwdBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.utils.CommonUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.view.DialogUtils;

public class FindPasswordActivity extends BaseActivity<ActivityFindpwdBinding> implements View.OnClickListener {

    /**
     * When an activity started with this request code returns RESULT_OK, onActivityResult closes
     * this screen as well.
     */
    private static final int REQUEST_CODE_RESET = 0x0001;

    /**
     * Set from the "account" extra; null when started through startFindPassword, which
     * TextUtils.isEmpty treats as empty.
     */
    public String account = "";

    private PublicLoader loader;

    private CaptchaTimer captchaTimer;

    /**
     * Kept in a field so the dialog's own click listener can dismiss it.
     */
    private Dialog dialog;

    /**
     * Shows the clear button only while the phone field has text, then checks again whether submit
     * may be tapped.
     */
    public TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                getBinding().phoneClearBtn.setVisibility(View.GONE);
            } else {
                getBinding().phoneClearBtn.setVisibility(View.VISIBLE);
            }
            updateSubmitButton();
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Shared by the new password, confirm and captcha fields; each edit only checks again whether
     * submit may be tapped.
     */
    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks do not reach the views of a destroyed activity.
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_RESET:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_clear_btn:
                getBinding().phoneNumberEdit.setText("");
                break;

            case R.id.sendcode_btn:
                String phone = getBinding().phoneNumberEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showCenterShort(this, "请输入手机号");
                    return;
                }
                if (!CommonUtils.isChinesePhoneNumber(phone)) {
                    ToastUtils.showCenterShort(this, "请输入正确手机号");
                    return;
                }

                // The timer starts only after the server accepts the request, so a failed send
                // leaves the button tappable; both error callbacks are empty here.
                BaseObserver<BaseResultBean>  observer = new BaseObserver<BaseResultBean>(this) {
                    @Override
                    public void onSuccess(BaseReponse<BaseResultBean> reponse) {
                        captchaTimer.start();
                        ToastUtils.showCenterShort(FindPasswordActivity.this, reponse.getMessage());
                    }

                    @Override
                    public void onCodeError(BaseReponse reponse) {}

                    @Override
                    public void onFailure(Throwable e, boolean networkError) throws Exception {}
                };
                loader.sendCaptcha(phone).subscribe(observer);
                break;

            // Checks run in this order and stop at the first failure with its own toast. For
            // example, "abc12" typed in both password fields passes the empty and match checks,
            // then fails the length check because 5 is below 6.
            case R.id.set_password_btn:
                String mobile = getBinding().phoneNumberEdit.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showCenterShort(this, "请输入手机号");
                    return;
                }
                if (!CommonUtils.isChinesePhoneNumber(mobile)) {
                    ToastUtils.showCenterShort(this, "请输入正确手机号");
                    return;
                }
                String captcha = getBinding().captchaEdit.getText().toString();
                if (TextUtils.isEmpty(captcha)) {
                    ToastUtils.showCenterShort(this, "请输入验证码");
                    return;
                }
                if (!CommonUtils.isSixDigitCode(captcha)) {
                    ToastUtils.showCenterShort(this, "请输入正确格式的验证码");
                    return;
                }
                String newPassword = getBinding().newPwdEdit.getText().toString();
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.showCenterShort(this, "请输入新密码（6-20位字母/数字/符号）");
                    return;
                }
                String confirmPassword = getBinding().confirmPwdEdit.getText().toString();
                if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtils.showCenterShort(this, "请再次输入新密码");
                    return;
                }
                if (!confirmPassword.equals(newPassword)) {
                    ToastUtils.showCenterShort(this, "两次输入的密码不一致");
                    return;
                }
                if (newPassword.length() < 6 || newPassword.length() > 20) {
                    ToastUtils.showCenterShort(this, "密码长度应在6-20位");
                    return;
                }

                showConfirmDialog(mobile, newPassword, captcha);
                break;

            case R.id.main_ll:
                // Tapping the background layout closes the soft keyboard.
                hideKeyboard(getBinding().mainLl.getWindowToken());
                break;
        }
    }

    /**
     * Attaches or removes the click listener instead of changing the enabled state, so taps are
     * ignored until phone, captcha and both passwords are all non-empty. Only emptiness counts
     * here; format checks wait for onClick.
     */
    private void updateSubmitButton() {
        String phone = getBinding().phoneNumberEdit.getText().toString();
        String newPassword = getBinding().newPwdEdit.getText().toString();
        String newPasswordConfirmed = getBinding().confirmPwdEdit.getText().toString();
        String captcha = getBinding().captchaEdit.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(captcha)
                && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(newPasswordConfirmed)) {
            getBinding().setPasswordBtn.setOnClickListener(this);
        } else {
            getBinding().setPasswordBtn.setOnClickListener(null);
        }
    }

    private void initData() {
        loader = new PublicLoader(this);
        // One minute counting down in one-second steps, with button updates on because silent is
        // false.
        captchaTimer = new CaptchaTimer(1 * 60000, 1000, false);

        // A non-empty account locks the phone field. This runs before initListeners, so setText
        // fires no watcher: the clear button stays hidden and submit stays detached until another
        // field changes.
        account = getIntent().getStringExtra("account");
        if (!TextUtils.isEmpty(account)) {
            getBinding().phoneNumberEdit.setText(account);
            getBinding().phoneNumberEdit.setEnabled(false);
            getBinding().phoneClearBtn.setVisibility(View.GONE);
        } else {
            getBinding().phoneNumberEdit.setEnabled(true);
        }
    }

    private void initListeners() {
        getBinding().phoneNumberEdit.addTextChangedListener(phoneWatcher);
        getBinding().newPwdEdit.addTextChangedListener(passwordWatcher);
        getBinding().confirmPwdEdit.addTextChangedListener(passwordWatcher);
        getBinding().captchaEdit.addTextChangedListener(passwordWatcher);

        getBinding().phoneClearBtn.setOnClickListener(this);
        getBinding().sendcodeBtn.setOnClickListener(this);
        getBinding().mainLl.setOnClickListener(this);
    }

    /**
     * Cancel only dismisses. Confirm encrypts the password with DesCipher and sends it with the
     * arguments "2" and "" as they stand; if encryption throws, the error is logged and no request
     * is sent. In each confirm case the dialog closes at once, without waiting for the response.
     */
    private void showConfirmDialog(final String phone, final String password, final String captcha) {
        dialog = DialogUtils.createConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_btn:
                        dialog.dismiss();
                        break;

                    case R.id.confirm_btn:
                        try {
                            String encryptedPassword = DesCipher.encrypt(password);
                            BaseObserver<BaseResultBean> observer = new BaseObserver<BaseResultBean>(FindPasswordActivity.this) {
                                @Override
                                public void onSuccess(BaseReponse<BaseResultBean> reponse) {
                                    ToastUtils.showCenterShort(FindPasswordActivity.this, reponse.getMessage());
                                    // Stores the plain new password, not the encrypted one, under
                                    // the key MainActivity reads at start.
                                    UserPrefs.getInstance(FindPasswordActivity.this).putStringValue("password", password);
                                    Intent intent = new Intent();
                                    // Lets a caller that started this screen for a result learn
                                    // that the reset succeeded.
                                    FindPasswordActivity.this.setResult(RESULT_OK, intent);
                                    FindPasswordActivity.this.finish();
                                }

                                @Override
                                public void onCodeError(BaseReponse reponse) {}

                                @Override
                                public void onFailure(Throwable e, boolean networkError) throws Exception {}
                            };
                            loader.setNewPassword(phone, "2", "", encryptedPassword, captcha).subscribe(observer);
                        } catch (Exception e) {
                            LogUtils.error(e.toString());
                        }
                        dialog.dismiss();
                        break;
                }
            }
        }, "确定提交？");
        // Sizes the dialog to 80% of screenWidth, truncated to int; a width of 1080 gives 864.
        dialog.getWindow().setLayout((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public static void startFindPassword(Activity activity) {
        Intent intent = new Intent(activity, FindPasswordActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Puts the account in the "account" extra, which initData writes into a locked phone field.
     */
    public static void startFindPasswordWithAccount(Activity activity, String account) {
        Intent intent = new Intent(activity, FindPasswordActivity.class);
        intent.putExtra("account", account);
        activity.startActivity(intent);
    }

    /**
     * Unless silent, keeps the send-code button detached from its click listener and shows the
     * seconds left, then restores the label and listener when time runs out.
     */
    public class CaptchaTimer extends CountDownTimer {

        public boolean silent = false;

        public CaptchaTimer(long millisInFuture, long countDownInterval, boolean silent) {
            super(millisInFuture, countDownInterval);
            this.silent = silent;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!silent) {
                getBinding().sendcodeBtn.setOnClickListener(null);
                // Integer division drops the fraction: 59500 ms left shows 59s.
                getBinding().sendcodeBtn.setText("重新获取（" + millisUntilFinished / 1000 + "s）");
            }
        }

        @Override
        public void onFinish() {
            if (!silent) {
                getBinding().sendcodeBtn.setText("重新获取");
                // Reattaching the listener here is what makes the button tappable again after a
                // countdown.
                getBinding().sendcodeBtn.setOnClickListener(FindPasswordActivity.this);
            }
        }
    }
}
