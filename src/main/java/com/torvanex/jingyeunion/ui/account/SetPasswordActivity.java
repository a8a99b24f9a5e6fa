/*
 * Takes a new password twice for the account passed in the "account" extra. Two watchers toggle
 * the clear buttons and attach the set-password button's click listener only while both fields
 * have text. A click validates the pair and, if it passes, opens a confirmation dialog sized to
 * the screen.
 */
package com.torvanex.jingyeunion.ui.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.databinding.ActivitySetPasswordBinding;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.view.DialogUtils;

public class SetPasswordActivity extends BaseActivity<ActivitySetPasswordBinding> implements View.OnClickListener {
    private static final String TAG = "SetPasswordActivity";

    public PublicLoader loader = null;
    /**
     * Phone number from the launching intent, written by start or startForResult under the same
     * key. It is null if the screen is launched without that extra.
     */
    private String account;
    private Dialog confirmDialog;

    /**
     * Toggles the password clear button with the field's content and re-checks the set-password
     * button after each edit.
     */
    public TextWatcher passwordWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s))
                SetPasswordActivity.this.getBinding().passwordClearBtn.setVisibility(View.GONE);
            else
                SetPasswordActivity.this.getBinding().passwordClearBtn.setVisibility(View.VISIBLE);
            SetPasswordActivity.this.updateSetPasswordButton();
        }
    };

    /**
     * Same pattern as passwordWatcher, applied to the confirmation field and its clear button.
     */
    public TextWatcher confirmPasswordWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s))
                SetPasswordActivity.this.getBinding().confirmPasswordClearBtn.setVisibility(View.GONE);
            else
                SetPasswordActivity.this.getBinding().confirmPasswordClearBtn.setVisibility(View.VISIBLE);
            SetPasswordActivity.this.updateSetPasswordButton();
        }
    };

    /**
     * The click listener is what gates the button. With either field empty, taps are ignored
     * without a message, and onClick repeats the checks with toasts.
     */
    private void updateSetPasswordButton() {
        String newPassword = getBinding().passwordEdit.getText().toString();
        String confirmPassword = getBinding().confirmPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            getBinding().setPasswordBtn.setBackgroundResource(R.drawable.img_default_portrait);
            getBinding().setPasswordBtn.setOnClickListener(null);
            return;
        }
        getBinding().setPasswordBtn.setBackgroundResource(R.drawable.img_default_portrait);
        getBinding().setPasswordBtn.setOnClickListener(this);
    }

    private void initData() {
        loader = new PublicLoader(this);
        // Reads the extra before the views are wired in initView, so account is set by the time
        // any click arrives.
        account = getIntent().getStringExtra("account");
    }

    private void initView()
    {
        getBinding().passwordEdit.addTextChangedListener(passwordWatcher);
        getBinding().confirmPasswordEdit.addTextChangedListener(confirmPasswordWatcher);
        // Tapping the background layout routes to onClick, which hides the keyboard.
        getBinding().mainLl.setOnClickListener(this);
    }


    private void showConfirmDialog(String password)
    {
        confirmDialog = DialogUtils.createConfirmDialog(this, new View.OnClickListener()
        {
            public void onClick(View v)
            {
                switch (v.getId())
                {
                    case R.id.cancel_btn:
                        confirmDialog.dismiss();

                        return;

                    case R.id.confirm_btn:
                        confirmDialog.dismiss();

                        return;
                }
            }
        }, "确定提交？");

        // The dialog is 80% of screenWidth wide, e.g. 1080 px gives 864 px, and its height wraps
        // the content.
        confirmDialog.getWindow().setLayout((int)(screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmDialog.show();
    }


    /**
     * Opens the screen without expecting a result. startForResult does the same but passes a
     * request code back to the caller.
     */
    public static void start(Activity activity, String phone)
    {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra("account", phone);

        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, String phone, int requestCode) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra("account", phone);

        activity.startActivityForResult(intent, requestCode);
    }

    public void onClick(View view)
    {
        // Only the set-password button and the background layout are registered on this listener.
        switch (view.getId())
        {
            case R.id.set_password_btn:
                String newPassword = getBinding().passwordEdit.getText().toString();
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.showCenterShort(this, "请输入新密码");
                    return ;
                }
                String confirmPassword = getBinding().confirmPasswordEdit.getText().toString();
                if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtils.showCenterShort(this, "请再次输入新密码");
                    return ;
                }
                // Equality is checked before length, so "abc" and "abd" show the mismatch toast
                // rather than the length one.
                if (!confirmPassword.equals(newPassword)) {
                    ToastUtils.showCenterShort(this, "两次输入的密码不一致");
                    return ;
                }
                // 6 to 20 characters inclusive pass, the same range as on the registration screen.
                if ((newPassword.length() < 6) || (newPassword.length() > 20)) {
                    ToastUtils.showCenterShort(this, "密码长度应在6-20位");
                    return ;
                }
                // The dialog opens only when every check above has passed.
                showConfirmDialog(newPassword);

                return ;
            case R.id.main_ll:
                this.hideKeyboard(this.getBinding().mainLl.getWindowToken());
                break;
        }
    }



    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
