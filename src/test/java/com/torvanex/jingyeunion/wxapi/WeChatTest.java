/*
 * Drives WeChat sign-in, account binding and the mini program launch through real screens under
 * Robolectric. The WeChatApp instance installed before each test captures what the app sends to
 * WeChat (receive) and replies to it (answer), which returns the activity the reply started.
 * StubServerRule answers the app's HTTP calls, and its idleUntil blocks until a given condition
 * holds. Each test opens a screen, clicks, lets WeChat receive and answer, then waits on idleUntil
 * before asserting on UserPrefs, started intents, toasts or views.
 */
package com.torvanex.jingyeunion.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.account.LoginActivity;
import com.torvanex.jingyeunion.ui.account.Phonebinding;
import com.torvanex.jingyeunion.ui.base.WebAppInterface;
import com.torvanex.jingyeunion.ui.home.DsWebView;
import com.torvanex.jingyeunion.ui.my.WeChatBinding;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.UserPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wechat.WeChatApp;

/** WeChat sign-in, binding, sharing and the mini program, with the WeChat app's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    /**
     * The identity WeChat reports back, which the tests then expect to find in prefs, intents and
     * views.
     */
    private static final String UNIONID = "union-wx-0001";
    private static final String NICKNAME = "微信小明";

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private WeChatApp weChat;

    @Before
    public void installWeChat() {
        // Runs before every test and gives WeChat the API base URL from resources together with
        // the fixed identity.
        weChat = WeChatApp.install(context.getString(R.string.wechat_api_base_url), UNIONID, NICKNAME);
    }

    @Test
    public void logInWithWeChat() throws Exception {
        // WeChat login only finds an account whose unionid is already bound, so a seed user logs
        // in, binds WeChat and logs out before the login screen opens.
        StubServerRule.logInSeedUser();
        bindWeChat();
        UserPrefs.clearLoginInfo();

        LoginActivity login = open(LoginActivity.class, null);
        // The privacy box must be ticked first, otherwise the WeChat button only shows a toast.
        login.getBinding().privacyAgreementCb.performClick();
        login.getBinding().btnWecahtLogin.performClick();
        assertEquals("snsapi_userinfo", ((SendAuth.Req) weChat.receive()).scope);
        // The reply is delivered to the app's WeChat entry activity, which carries on the sign-in.
        assertTrue(weChat.answer() instanceof WXEntryActivity);

        // Once the login screen finishes, the login flag, the bound phone number and the WeChat
        // nickname are expected in UserPrefs.
        StubServerRule.idleUntil(login::isFinishing);
        UserPrefs prefs = UserPrefs.getInstance(context);
        assertTrue(prefs.getBooleanOrDefault("login_flag", false));
        assertEquals("13800138000", prefs.getStringValue("account"));
        assertEquals(NICKNAME, prefs.getStringValue("wx_nickName"));
    }

    @Test
    public void unboundWeChatGoesOnToPhoneBinding() throws Exception {
        // Nothing is bound here, so the unionid matches no account.
        LoginActivity login = open(LoginActivity.class, null);
        login.getBinding().privacyAgreementCb.performClick();
        login.getBinding().btnWecahtLogin.performClick();
        weChat.receive();
        weChat.answer();

        // The screen's record of what it started also holds the request it sent to WeChat.
        Intent[] phoneBinding = new Intent[1];
        // Drains the intents the login screen started until one targets Phonebinding, skipping
        // others such as the WeChat request. The one-element array keeps the match across the
        // repeated checks.
        StubServerRule.idleUntil(() -> {
            ShadowActivity.IntentForResult started;
            while (phoneBinding[0] == null && (started = shadowOf(login).getNextStartedActivityForResult()) != null) {
                if (Phonebinding.class.getName().equals(started.intent.getComponent().getClassName())) {
                    phoneBinding[0] = started.intent;
                }
            }
            return phoneBinding[0] != null;
        });
        // Phonebinding gets the WeChat identity as extras so it can attach it to the phone number.
        assertEquals(UNIONID, phoneBinding[0].getStringExtra("unionid"));
        assertEquals(NICKNAME, phoneBinding[0].getStringExtra("nickname"));
    }

    @Test
    public void bindWeChatToMyAccountThenUnbindIt() throws Exception {
        StubServerRule.logInSeedUser();
        WeChatBinding binding = open(WeChatBinding.class, null);
        // The seed user starts with no WeChat bound, so the nickname view is empty.
        assertEquals("", binding.getBinding().wechatNicknameShow.getText().toString());

        binding.getBinding().bindingBtn.performClick();
        assertTrue(weChat.receive() instanceof SendAuth.Req);
        weChat.answer();
        StubServerRule.idleUntil(() -> NICKNAME.equals(binding.getBinding().wechatNicknameShow.getText().toString()));
        assertEquals(NICKNAME, UserPrefs.getInstance(context).getStringValue("wx_nickName"));

        // Clicked while bound, the same button opens a confirm dialog. Confirming unbinds and
        // clears both the view and the stored nickname.
        binding.getBinding().bindingBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        StubServerRule.idleUntil(() -> binding.getBinding().wechatNicknameShow.getText().length() == 0);
        assertEquals("", UserPrefs.getInstance(context).getStringValue("wx_nickName"));
    }

    @Test
    public void pageLaunchesTheMiniProgramAndIsToldOfSuccess() throws Exception {
        DsWebView page = open(DsWebView.class, new Intent(context, DsWebView.class)
                .putExtra("mtitle", "在线订水").putExtra("appid", "home_app_order_water")
                .putExtra("mUrl", context.getString(R.string.server_base_url) + "page/mall"));
        // The page's WebView exposes the JavaScript bridge under the name android, and the test
        // calls it as a page script would.
        WebView web = page.getBinding().wvMyshow;

        ((WebAppInterface) shadowOf(web).getJavascriptInterface("android")).pullWechatMiniProgram(
                "{\"url\":\"pages/pay/index\",\"thirdSysID\":\"TS01\",\"txCode\":\"T0001\",\"auth\":\"A1\","
                        + "\"data\":\"D1\",\"balance\":\"10.00\",\"checkBalance\":\"1\"}");
        // The bridge sends the configured mini program id and builds the path from the url field,
        // with every other field appended as a query parameter, as the expected path shows.
        WXLaunchMiniProgram.Req launch = (WXLaunchMiniProgram.Req) weChat.receive();
        assertEquals(context.getString(R.string.wechat_mini_program_id), launch.userName);
        assertEquals("pages/pay/index?thirdSysID=TS01&txCode=T0001&auth=A1&data=D1&balance=10.00&checkBalance=1",
                launch.path);

        weChat.answer();
        // Success reaches the page as a JavaScript call loaded into the WebView.
        assertEquals("javascript:goToTorvaNexSuccessUrl()", shadowOf(web).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void weChatSignInWaitsForThePrivacyBox() {
        LoginActivity login = open(LoginActivity.class, null);
        login.getBinding().btnWecahtLogin.performClick();
        assertEquals("请阅读并同意隐私政策及用户协议", ShadowToast.getTextOfLatestToast());
        // A null result shows that no request reached WeChat.
        assertNull(weChat.receive());
    }

    @Test
    public void aSignInCodeUsedAgainShowsTheTokenFailure() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        login.getBinding().privacyAgreementCb.performClick();
        login.getBinding().btnWecahtLogin.performClick();
        weChat.receive();
        Activity entry = weChat.answer();
        // The first use of the code succeeds, but the unionid is unbound, so the app asks for a
        // phone number to be bound.
        StubServerRule.idleUntil(() -> "该微信尚未绑定手机号，请先绑定".equals(ShadowToast.getTextOfLatestToast()));

        // The same answer again, as when the entry activity is recreated from its intent.
        Robolectric.buildActivity(WXEntryActivity.class, entry.getIntent()).setup();
        // Presenting the same code a second time fails at the token step, and the app shows it
        // could not fetch the WeChat profile.
        StubServerRule.idleUntil(() -> "获取微信个人信息失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Runs the screen through create, start and resume; a null intent leaves Robolectric to supply
     * a default launch intent.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Binds the WeChat user to the logged-in account as WeChatBinding does. */
    private void bindWeChat() throws Exception {
        // Calls the binding endpoint directly, with the nickname encrypted by DesCipher. The error
        // callbacks are empty, so a failed bind never sets done.
        boolean[] done = {false};
        new PublicLoader(context).bindingWeChat(UNIONID, DesCipher.encrypt(NICKNAME))
                .subscribe(new BaseObserver<BaseResultBean>(context, false) {
                    @Override
                    public void onSuccess(BaseReponse<BaseResultBean> model) {
                        done[0] = true;
                    }

                    @Override
                    public void onCodeError(BaseReponse model) {
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isRequestError) {
                    }
                });
        StubServerRule.idleUntil(() -> done[0]);
    }
}
