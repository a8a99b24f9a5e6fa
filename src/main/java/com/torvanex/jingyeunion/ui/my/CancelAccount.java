/*
 * Lets a logged-in user cancel their account after re-entering the login password. The submit
 * button checks that the password is not empty, then a confirm dialog sends it, DES-encrypted via
 * DesCipher, through PublicLoader.cancelAccount. On success the stored login info is cleared, the
 * server message is toasted and the activity finishes with RESULT_OK, which the caller started
 * through start(...) receives.
 */
package com.torvanex.jingyeunion.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.databinding.ActivityCancelAccountBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.view.DialogUtils;

public class CancelAccount extends BaseActivity<ActivityCancelAccountBinding> implements View.OnClickListener {
    /**
     * Created in onCreate; the confirm dialog's request depends on it.
     */
    private PublicLoader loader;
    /**
     * Referenced from inside its own click listener to dismiss itself, so it must be assigned
     * before any button is tapped.
     */
    private Dialog dialog;

    /**
     * 确认注销账号对话框
     */
    private void showConfirmDialog(final String password){
        // The password is captured as a final parameter, so the value sent is the one read at
        // submit time, even if the field is edited later.
        dialog=DialogUtils.createConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.cancel_btn:
                        dialog.dismiss();
                        break;
                    case R.id.confirm_btn:
                        //注销账号
                        try {
                            // Encryption can throw; the catch below logs it and no request is
                            // sent, but the dialog is still dismissed.
                            loader.cancelAccount(DesCipher.encrypt(password))
                                    .subscribe(new BaseObserver<BaseResultBean>(CancelAccount.this) {
                                    @Override
                                    public void onSuccess(BaseReponse<BaseResultBean> baseResponse) {
                                        //已注销账号
                                        UserPrefs.getInstance(CancelAccount.this);
                                        // Runs after getInstance with this activity as context;
                                        // the instance returned there is not kept.
                                        UserPrefs.clearLoginInfo();
                                        ToastUtils.showCenterShort(CancelAccount.this, baseResponse.getMessage());
                                        Intent intent = new Intent();
                                        // The intent carries no extras; AboutActivity only checks
                                        // the request and result codes.
                                        setResult(RESULT_OK, intent);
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
                        // Dismissal happens right after subscribing, without waiting for the
                        // server reply.
                        dialog.dismiss();
                        break;
                }
            }
        },"确定申请注销？");
        Window window=dialog.getWindow();
        window.setLayout((int)(screenWidth*0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void initLoader(){
        loader=new PublicLoader(this);
    }

    private void initViews(){
        getBinding().vTitleBar.setAppTitle("注销账号");
        // Tapping the background layout hides the soft keyboard.
        getBinding().mainLl.setOnClickListener(this);
        getBinding().submitBtn.setOnClickListener(this);
        getBinding().passwordClearBtn.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoader();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 启动注销账号页面
     */
    public static void start(Activity activity, int requestCode){
        // Uses startActivityForResult so the calling activity learns whether cancellation
        // succeeded.
        activity.startActivityForResult(new Intent(activity,CancelAccount.class),requestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.password_clear_btn:
                getBinding().passwordEdit.setText("");
                break;
            case R.id.main_ll:
                hideKeyboard(getBinding().mainLl.getWindowToken());
                break;
            case R.id.submit_btn:
                String password = getBinding().passwordEdit.getText().toString();
                // Only empty text is rejected; a whitespace-only password passes isEmpty and
                // reaches the confirm dialog.
                if (TextUtils.isEmpty(password)){
                    ToastUtils.showCenterShort(this,"请输入示例App登录密码");
                }else {
                    showConfirmDialog(password);
                }
                break;
        }
    }
}
