/*
 * Changes the logged-in user's password in two steps. The send-code button requests an SMS captcha
 * for the account stored in UserPrefs and starts a 60-second countdown that blocks resending. The
 * submit button checks the captcha and new password and then opens a confirmation dialog. On
 * confirm, the stored old password and the new one are encrypted with DesCipher and sent with the
 * captcha through PublicLoader; on success the new password replaces the stored one and the
 * activity closes. The countdown timer is created in onCreate and cancelled in onDestroy.
 */
package com.torvanex.jingyeunion.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.databinding.ActivityModifyPasswordBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.CommonUtils;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.view.DialogUtils;

/**
 * 修改密码
 */
public class ModifyPassword extends BaseActivity<ActivityModifyPasswordBinding> implements View.OnClickListener {
    private PublicLoader loader;
    /**
     * Created once in initData; the same instance is restarted after each successful send.
     */
    private SendCodeTimer countdownTimer;
    /**
     * Holds the current confirmation dialog so its own click handler can dismiss it.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the button after the activity is destroyed.
        countdownTimer.cancel();
    }


    private void initData() {
        loader = new PublicLoader(this);
        // 60,000 ms in total with a tick every 1000 ms gives a button countdown of about 60 down
        // to 1 second; silent false keeps the button updates on.
        countdownTimer = new SendCodeTimer(60 * 1000, 1000, false);
    }

    private void initViews() {
        getBinding().vTitleBar.setAppTitle("修改密码");
        getBinding().mainLl.setOnClickListener(this);
        getBinding().pwdClearBtn.setOnClickListener(this);
        getBinding().sendcodeBtn.setOnClickListener(this);
        getBinding().submitBtn.setOnClickListener(this);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ModifyPassword.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the background layout hides the soft keyboard.
            case R.id.main_ll:
                hideKeyboard(getBinding().mainLl.getWindowToken());
                break;
            case R.id.pwd_clear_btn:
                getBinding().newPasswordEdit.setText("");
                break;
            case R.id.sendcode_btn:
                // The captcha goes to the "account" value saved in UserPrefs; the error and
                // failure callbacks here do nothing.
                loader.sendCaptcha(UserPrefs.getInstance(ModifyPassword.this).getStringValue("account")).subscribe(new BaseObserver<BaseResultBean>(this) {
                    @Override
                    public void onSuccess(BaseReponse<BaseResultBean> baseResponse) {
                        countdownTimer.start();
                        String account = UserPrefs.getInstance(ModifyPassword.this).getStringValue("account");
                        // Masks the account for display by keeping the first three characters and
                        // everything from index 7 on. An 11-character account therefore shows its
                        // first three and last four characters around "****".
                        getBinding().hintShow.setText("已向手机" + account.substring(0, 3) + "****"
                                + account.substring(7, account.length()) + "发送验证码");
                        ToastUtils.showCenterShort(ModifyPassword.this, baseResponse.getMessage());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseResponse) {

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });

                break;
            case R.id.submit_btn:
                // Checks run in order and stop at the first failure: captcha present, captcha a
                // six-digit code per CommonUtils.isSixDigitCode, password present, and password
                // length 6 to 20 inclusive.
                String inputCaptcha = getBinding().captchaEdit.getText().toString();
                if (TextUtils.isEmpty(inputCaptcha)) {
                    ToastUtils.showCenterShort(this, "请输入验证码");
                    return;
                }
                if (!CommonUtils.isSixDigitCode(inputCaptcha)) {
                    ToastUtils.showCenterShort(this, "请输入正确格式的验证码");
                    return;
                }
                String inputPassword = getBinding().newPasswordEdit.getText().toString();
                if (TextUtils.isEmpty(inputPassword)) {
                    ToastUtils.showCenterShort(this, "请输入登录密码");
                    return;
                }
                if (inputPassword.length() < 6 || inputPassword.length() > 20) {
                    ToastUtils.showCenterShort(this, "密码长度应在6-20位");
                    return;
                }

                // Only input that passes every check reaches the confirmation dialog.
                showConfirmDialog(inputPassword, inputCaptcha);
                break;
        }
    }

    private void showConfirmDialog(String newPassword, String captcha) {
        dialog = DialogUtils.createConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_btn:
                        dialog.dismiss();
                        break;
                    case R.id.confirm_btn:
                        try {
                            // Sends the account, the constant "1", the stored old password and the
                            // new password (both encrypted with DesCipher.encrypt) and the
                            // captcha. An exception from encryption or the call is logged, and the
                            // dialog is dismissed either way.
                            loader.setNewPassword(UserPrefs.getInstance(ModifyPassword.this).getStringValue("account")
                                    , "1", DesCipher.encrypt(UserPrefs.getInstance(ModifyPassword.this).getStringValue("password"))
                                    , DesCipher.encrypt(newPassword), captcha).subscribe(new BaseObserver<BaseResultBean>(ModifyPassword.this) {
                                @Override
                                public void onSuccess(BaseReponse<BaseResultBean> baseResponse) {
                                    // The new password is stored in plain form under "password",
                                    // so the next change reads it as the old password.
                                    UserPrefs.getInstance(ModifyPassword.this).putStringValue("password", newPassword);
                                    ToastUtils.showCenterShort(ModifyPassword.this, baseResponse.getMessage());
                                    finish();
                                }

                                @Override
                                public void onCodeError(BaseReponse baseResponse) {

                                }

                                @Override
                                public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                                }
                            });
                        } catch (Exception e) {
                            LogUtils.error(e.toString());
                        }
                        dialog.dismiss();
                        break;
                }

            }
        }, "确定提交？");

        // The dialog width is 80% of screenWidth, e.g. 864 px on a screen 1080 px wide.
        dialog.getWindow().setLayout((int) (screenWidth * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Drives the send-code button during the countdown; with silent true it would count down
     * without touching the button.
     */
    public class SendCodeTimer extends CountDownTimer {
        public boolean silent = false;

        public SendCodeTimer(long millisInFuture, long countDownInterval, boolean silent) {
            super(millisInFuture, countDownInterval);
            this.silent = silent;
        }

        @Override
        public void onFinish() {
            if (!silent) {
                // When the countdown ends, the button shows the resend label and this activity
                // becomes its click listener again.
                getBinding().sendcodeBtn.setText("重新获取");
                getBinding().sendcodeBtn.setOnClickListener(ModifyPassword.this);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!silent) {
                // Each tick removes the click listener so no new code can be requested, and shows
                // the remaining whole seconds, e.g. 59,500 ms shows "59s".
                getBinding().sendcodeBtn.setOnClickListener(null);
                getBinding().sendcodeBtn.setText("重新获取（" + String.valueOf(millisUntilFinished / 1000) + "s）");
            }
        }
    }
}
