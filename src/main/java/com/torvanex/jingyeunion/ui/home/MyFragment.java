/*
 * Runs the "my" tab: it shows either the logged-in panel with account, nickname and avatar, or the
 * not-logged-in panel, based on the "login_flag" entry in UserPrefs. It also shows an
 * unread-message badge and routes every entry's click to its screen. Several entries need login
 * and open LoginActivity when the flag is false. It registers with EventBus during onCreateView
 * and unregisters in onDestroy, so the login and logout string events refresh the panels. The
 * badge is reloaded on every onStart and each time the fragment is shown again, and the profile is
 * refreshed when the edit-account screen returns RESULT_OK.
 */
package com.torvanex.jingyeunion.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.MsgMunBean;
import com.torvanex.jingyeunion.databinding.FragmentHomeMyBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.account.LoginActivity;
import com.torvanex.jingyeunion.ui.base.BaseFragment;
import com.torvanex.jingyeunion.ui.base.BaseWebView;
import com.torvanex.jingyeunion.ui.business.AccountBinding;
import com.torvanex.jingyeunion.ui.my.AboutActivity;
import com.torvanex.jingyeunion.ui.my.AppDownload;
import com.torvanex.jingyeunion.ui.my.EditAccountInfo;
import com.torvanex.jingyeunion.ui.my.FeedbackList;
import com.torvanex.jingyeunion.ui.my.MessageActivity;
import com.torvanex.jingyeunion.ui.my.ModifyPassword;
import com.torvanex.jingyeunion.ui.my.WeChatBinding;
import com.torvanex.jingyeunion.utils.ImageUtils;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.view.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<FragmentHomeMyBinding> implements View.OnClickListener {

    private static final String TAG = "MyFragment";

    /**
     * Request codes passed to the screens started from here and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_MESSAGE = 3;
    private static final int REQUEST_CODE_EDIT_ACCOUNT = 4;

    /**
     * Held in a field so that the button listener built in showConfirmDialog can dismiss it; each
     * call replaces it.
     */
    private Dialog dialog;
    private PublicLoader loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView reaches views through getBinding(), so it runs only after super.onCreateView
        // has produced the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initInfo();
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call made in initInfo.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化数据
     */
    private void initInfo() {
        // The loader serves loadMessageNumber, which onStart calls after this view setup has run.
        loader = new PublicLoader(cnt);
        EventBus.getDefault().register(this);
    }

    /**
     * 更新登录状态
     */
    private void updateLoginState() {
        // 已登录显示我的信息页面，否则显示未登录页面
        if (UserPrefs.getInstance(cnt).getBooleanOrDefault("login_flag", false)) {
            // Logged in: show the profile panel and the logout entry, and hide the login prompt.
            getBinding().loginLl.setVisibility(View.VISIBLE);
            getBinding().notLoginLl.setVisibility(View.GONE);
            getBinding().logoutLl.setVisibility(View.VISIBLE);
        } else {
            getBinding().loginLl.setVisibility(View.GONE);
            getBinding().notLoginLl.setVisibility(View.VISIBLE);
            getBinding().logoutLl.setVisibility(View.GONE);
        }

        // 更新用户信息
        updateAccountInfo();
        // Both profile updates run in either state, but updateAvatar changes nothing when the user
        // is logged out.
        updateAvatar();
    }

    /**
     * 更新我的页面用户帐号
     */
    private void updateAccountInfo() {
        String userName = UserPrefs.getInstance(cnt).getStringValue("account");
        getBinding().accountShow.setText("账号："+userName);

        userName = UserPrefs.getInstance(cnt).getStringValue("nickName");
        // TextUtils.isEmpty covers both null and "", so a missing nickname shows the "not set"
        // text.
        if(TextUtils.isEmpty(userName)){
            getBinding().nicknameShow.setText("未设置昵称");
        }else {
            getBinding().nicknameShow.setText(userName);
        }
    }

    /**
     * 修改头像
     */
    private void updateAvatar() {
        try {
            // Logged out: the avatar view keeps whatever image it already has.
            if(UserPrefs.getInstance(cnt).getBooleanOrDefault("login_flag", false)) {
                // The drawable name is the prefix plus the stored number; for example, a stored
                // "3" gives "img_default_portrait3".
                String pic = "img_default_portrait" + UserPrefs.getInstance(cnt).getStringValue("head_portrait_number");
                getBinding().avatarIm.setImageResource(ImageUtils.getDrawableId(cnt,pic));
            }
        }catch (Exception e){
            // Any exception while resolving the avatar falls back to portrait 1, and the error is
            // logged.
            getBinding().avatarIm.setImageResource(ImageUtils.getDrawableId(cnt,"img_default_portrait1"));
            LogUtils.errorTagged(TAG, e.toString());
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Every entry uses this fragment as its listener, and onClick tells them apart by view id.
        getBinding().loginBtn.setOnClickListener(this);
        getBinding().myResume.setOnClickListener(this);
        getBinding().rlDisciplineReport.setOnClickListener(this);
        getBinding().rlSetting.setOnClickListener(this);
        getBinding().rlBusinessBind.setOnClickListener(this);
        getBinding().rlConnectUs.setOnClickListener(this);
        getBinding().feedbackLl.setOnClickListener(this);
        getBinding().modifyPwdBtn.setOnClickListener(this);
        getBinding().loginLl.setOnClickListener(this);
        getBinding().rlSetting.setOnClickListener(this);
        getBinding().logoutLl.setOnClickListener(this);
        getBinding().appDownloadBtn.setOnClickListener(this);
        getBinding().systemSettingBtn.setOnClickListener(this);
        getBinding().aboutLl.setOnClickListener(this);
        getBinding().btnMyMessage.setOnClickListener(this);
        getBinding().wechatBindingBtn.setOnClickListener(this);
        // Sets the panels for the stored login state when the view is first built.
        updateLoginState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_MESSAGE:
                // For the message screen a RESULT_OK is only logged; the badge is refreshed by
                // onStart and onHiddenChanged instead.
                if (resultCode == Activity.RESULT_OK)
                    LogUtils.debug("message_test_ok");
                break;
            case REQUEST_CODE_EDIT_ACCOUNT:
                // 修改个人信息页面关闭后，可能修改了内容，在此更新个人信息
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.debug("userinfo_update");
                    // Only the text and the avatar are refreshed; the panel visibility is left
                    // alone.
                    updateAccountInfo();
                    updateAvatar();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // Starts login from the fragment; the panels refresh through the login_event
                // handled in onEvent.
                LoginActivity.start(this);
                break;
            case R.id.rl_discipline_report:
                String url = "http://203.0.113.11:8991/report/report.jsp?fnumber=";
                BaseWebView.launch((Activity) cnt, "纪检举报", url);
                break;
            // Tapping the profile panel and tapping settings both open account editing, and its
            // result comes back under REQUEST_CODE_EDIT_ACCOUNT.
            case R.id.login_ll:
            case R.id.rl_setting:
                EditAccountInfo.start(this,REQUEST_CODE_EDIT_ACCOUNT);
                break;
            case R.id.rl_business_bind:
                // Login-gated entry: logged-out users are sent to login instead.
                if(UserPrefs.getInstance(cnt).getBooleanOrDefault("login_flag", false)){
                    AccountBinding.start((Activity) cnt);
                }else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.rl_connect_us:
                String contactUrl = "http://203.0.113.10:16067/web/contact.html";
                BaseWebView.launch((Activity) cnt, "联系我们", contactUrl);
                break;
            case R.id.about_ll:
                AboutActivity.start(this);
                break;
            case R.id.feedback_ll:
                if(UserPrefs.getInstance(cnt).getBooleanOrDefault("login_flag", false)) {
                    FeedbackList.start((Activity) cnt);
                }else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.modify_pwd_btn:
                if (UserPrefs.getInstance(cnt).getBooleanOrDefault("login_flag", false)) {
                    UserPrefs.getInstance(cnt).getStringValue("account");
                    ModifyPassword.start((Activity) cnt);
                }else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.logout_ll:
                // Logout is not immediate; it waits for the user to confirm in the dialog.
                showConfirmDialog(R.id.logout_ll);
                break;
            case R.id.app_download_btn:
                AppDownload.start((Activity) cnt);
                break;
            case R.id.system_setting_btn:
                // Opens the system app-details page for this package, where the user can manage
                // this app's permissions.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + cnt.getPackageName()));
                this.startActivity(intent);
                break;
            case R.id.btn_my_message:
                // Started for a result, which onActivityResult handles under REQUEST_CODE_MESSAGE.
                MessageActivity.start(this, REQUEST_CODE_MESSAGE);
                break;
            case R.id.wechat_binding_btn:
                if(UserPrefs.getInstance(cnt).getBooleanOrDefault("login_flag", false)){
                    UserPrefs.getInstance(cnt).getStringValue("account");
                    WeChatBinding.start((Activity) cnt);
                }else {
                    LoginActivity.start(this);
                }
                break;
        }
    }

    /**
     * 监听登录和退出登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Delivered on the main thread for every String posted to the default EventBus, including
        // the logout_event posted from showConfirmDialog; any other string is ignored.
        if (message.equals("logout_event") ||
                message.equals("login_event")) {
            LogUtils.debugTagged(TAG, "登录登出事件，更新用户信息");
            updateLoginState();

            message.equals("logout_event");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the badge each time the tab becomes visible again; onStart handles the first
        // showing.
        if (!hidden) {
            loadMessageNumber();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadMessageNumber();
    }

    /**
     * 获取未读消息数
     */
    private void loadMessageNumber() {
        // Failures and error codes are ignored, so the badge keeps its last state.
        loader.getMessageNumber().subscribe(new BaseObserver<MsgMunBean>(cnt, false) {
            @Override
            public void onSuccess(BaseReponse<MsgMunBean> reponse) {
                try {
                    // A null data object or a non-numeric count throws, and the catch below logs
                    // it without changing the badge.
                    int msgn = Integer.valueOf(reponse.getData().getMesn());
                    if (0 == msgn) {
                        getBinding().msgNumShwo.setVisibility(View.GONE);
                    } else {
                        getBinding().msgNumShwo.setVisibility(View.VISIBLE);
                        // Counts above 99 are capped to keep the badge small: 150 shows "99+" at
                        // 7sp, while 42 shows "42" at 8sp.
                        if (msgn > 99) {
                            getBinding().msgNumShwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
                            getBinding().msgNumShwo.setText("99+");
                        } else {
                            getBinding().msgNumShwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                            getBinding().msgNumShwo.setText("" + msgn);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.error(e.toString());
                }
            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

            }

            @Override
            public void onCodeError(BaseReponse reponse) {
            }
        });
    }

    /**
     * 退出登录和修改密码时弹出确认框
     */
    private void showConfirmDialog(int op) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.confirm_btn:
                        // The op the caller passed picks the action; logout clears the stored
                        // login info and posts logout_event, which comes back through onEvent and
                        // switches the panels.
                        switch(op) {
                            case R.id.logout_ll: {
                                UserPrefs pref = UserPrefs.getInstance(cnt);
                                pref.clearLoginInfo();
                                EventBus.getDefault().post("logout_event");
                            }
                            break;
                            case R.id.modify_pwd_btn:{
                                ModifyPassword.start((Activity) cnt);
                            }
                            break;
                        }
                        // Dismissed after the action for either op.
                        dialog.dismiss();
                        break;
                    case R.id.cancel_btn:
                        dialog.dismiss();
                        break;
                }
            }
        };


        // If op matches no case, the dialog shows empty strings.
        String title = "";
        String message = "";
        switch(op) {
            case R.id.logout_ll:{
                title = "确定要退出登录?";
                message = "退出后将无法接收消息推送";
            }break;
            case R.id.modify_pwd_btn:
                {
                    String uname = UserPrefs.getInstance(cnt).getStringValue("account");
                    title="修改登录密码";
                    // Masks the middle of the stored account; for example, "12345678901" becomes
                    // "123****8901". The account needs at least seven characters for these
                    // substrings.
                    message = "将给手机" + uname.substring(0,3) + "****" + uname.substring(7,uname.length()) +"发送验证码";
                }break;
        }


        dialog = DialogUtils.createConfirmDialog(cnt, listener , title, message);
        // Width is 80% of mWidth; for example, 1080 gives 864, and the height wraps the content.
        dialog.getWindow().setLayout((int) (mWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
