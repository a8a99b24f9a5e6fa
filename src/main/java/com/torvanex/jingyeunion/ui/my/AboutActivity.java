package com.torvanex.jingyeunion.ui.my;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.UpdateBean;
import com.torvanex.jingyeunion.databinding.ActivityAboutBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.ui.base.BaseWebView;
import com.torvanex.jingyeunion.utils.CommonUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.view.DialogUtils;

import org.greenrobot.eventbus.EventBus;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> implements View.OnClickListener {
    /**
     * Request code that pairs the CancelAccount launch in showCancelAccountDialog with the check
     * in onActivityResult.
     */
    private static final int REQUEST_CANCEL_ACCOUNT=2;
    /**
     * Holds the most recently created prompt; the click listeners dismiss through this field, so
     * creating a new dialog replaces the reference the old listener would use.
     */
    private Dialog dialog;
    /**
     * Created in onCreate before initViews wires the click listeners, so the update-check row
     * always finds it set.
     */
    private PublicLoader loader;

    /**
     * 版本检测对话框
     */
    private void showUpdateDialog(String title,String info){
        // Cancel only dismisses; confirm opens the download page in an external viewer through an
        // ACTION_VIEW intent and then dismisses, with the header fixed and info shown as the body.
        dialog=DialogUtils.createPromptDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.cancel_btn:
                        dialog.dismiss();
                        break;
                    case R.id.confirm_btn:
                        Uri uri = Uri.parse("http://203.0.113.10:8088/PhoneWeb/download/AppDownload.jsp");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        dialog.dismiss();
                        break;
                }
            }
        },"版本更新",info,"取消","去升级");
        Window window=dialog.getWindow();
        // Width is 80% of the inherited screenWidth, e.g. 1080 px gives (int) 864.0 = 864 px;
        // height wraps the content.
        window.setLayout((int)(screenWidth*0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void initViews(){
        getBinding().vTitleBar.setAppTitle("关于");
        getBinding().versionShow.setText("版本号"+CommonUtils.getAppVersionName(this));
        getBinding().copyrightInfoShow.setText("示例集团版权所有 © 2022至今");
        getBinding().llSystemPermission.setOnClickListener(this);
        getBinding().cancelAccountLl.setOnClickListener(this);
        getBinding().llPrivacyPolicy.setOnClickListener(this);
        getBinding().llUserAgreement.setOnClickListener(this);
        getBinding().llCheckUpdate.setOnClickListener(this);
        getBinding().filingInfoLl.setOnClickListener(this);
        // The cancel row shows only when the stored "login_flag" is true; a missing flag reads as
        // false and hides it.
        if(UserPrefs.getInstance(this).getBooleanOrDefault("login_flag",false))
            getBinding().cancelAccountLl.setVisibility(View.VISIBLE);
        else
            getBinding().cancelAccountLl.setVisibility(View.GONE);
    }

    private void showCancelAccountDialog(){
        // Confirm launches CancelAccount with REQUEST_CANCEL_ACCOUNT so its outcome comes back to
        // onActivityResult; the dialog is dismissed right after the launch, not after the result.
        dialog=DialogUtils.createConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.cancel_btn:
                        dialog.dismiss();
                        break;
                    case R.id.confirm_btn:
                        //注销账号
                        CancelAccount.start(AboutActivity.this,REQUEST_CANCEL_ACCOUNT);
                        dialog.dismiss();
                        break;
                }
            }
        },"确定要注销此账号?","注销后身份、账户信息将清空且无法恢复");
        Window window=dialog.getWindow();
        window.setLayout((int)(screenWidth*0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void initLoader(){
        loader=new PublicLoader(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is built before the views so no click can reach a null loader.
        initLoader();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 启动关于应用页面
     */
    public static void start(Fragment fragment){
        // Launches from a framework Fragment, using its host activity as the Intent context; no
        // result is requested.
        fragment.startActivity(new Intent(fragment.getActivity(),AboutActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Both checks are needed: leaving CancelAccount with the back key returns RESULT_CANCELED,
        // and then the row stays visible and no logout is posted.
        if (requestCode == REQUEST_CANCEL_ACCOUNT && resultCode == RESULT_OK){
            //已注销账号
            getBinding().cancelAccountLl.setVisibility(View.GONE);
            //登出
            EventBus.getDefault().post("logout_event");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_system_permission:
                SystemPermission.start(this);
                break;
            case R.id.cancel_account_ll:
                showCancelAccountDialog();
                break;
            case R.id.ll_privacy_policy:
                BaseWebView.launch(this,"隐私政策","https://app.steelworks.example/app/privacy/home.html");
                break;
            case R.id.ll_user_agreement:
                BaseWebView.launch(this,"用户政策","http://203.0.113.10:8088/PhoneWeb/union/UserAgreement.jsp");
                break;
            case R.id.filing_info_ll:
                BaseWebView.launch(this,"备案信息","http://203.0.113.10:8088/PhoneWeb/privacy/AppFilingInfo.html?app=demo");
                break;
            case R.id.ll_check_update:
                // A newver of "1" means a newer version exists, so the server message and
                // gxcontent go to the update dialog; any other value just shows the server message
                // as a centered toast.
                loader.checkUpdate().subscribe(new BaseObserver<UpdateBean>(this) {
                    @Override
                    public void onSuccess(BaseReponse<UpdateBean> baseResponse) {
                        if (baseResponse.getData().getNewver().equals("1")){
                            showUpdateDialog(baseResponse.getMessage(),baseResponse.getData().getGxcontent());
                        }else {
                            ToastUtils.showCenterShort(AboutActivity.this,baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse baseResponse) {

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
                break;

        }
    }
}
