/*
 * Drives the main screen's 我的 tab under Robolectric against the stub server. Each test logs the
 * seed user in or leaves it out, opens the tab through MyScreensSupport, and waits with
 * StubServerRule.idleUntil until the server's answers reach the binding. It then taps rows and
 * reads the activity the shadow recorded as started. openMy fills the main and my fields, so
 * assertOpens, the tests' binding reads and tearDown all depend on it having run. Logging out is
 * checked end to end: the confirm dialog, the cleared preferences, and the home tab's app grid
 * reloading with a visitor's count.
 */
package com.torvanex.jingyeunion.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.databinding.FragmentHomeMyBinding;
import com.torvanex.jingyeunion.ui.MainActivity;
import com.torvanex.jingyeunion.ui.account.LoginActivity;
import com.torvanex.jingyeunion.ui.base.BaseWebView;
import com.torvanex.jingyeunion.ui.business.AccountBinding;
import com.torvanex.jingyeunion.ui.my.AboutActivity;
import com.torvanex.jingyeunion.ui.my.AppDownload;
import com.torvanex.jingyeunion.ui.my.EditAccountInfo;
import com.torvanex.jingyeunion.ui.my.FeedbackList;
import com.torvanex.jingyeunion.ui.my.MessageActivity;
import com.torvanex.jingyeunion.ui.my.ModifyPassword;
import com.torvanex.jingyeunion.ui.my.MyScreensSupport;
import com.torvanex.jingyeunion.ui.my.WeChatBinding;
import com.torvanex.jingyeunion.utils.UserPrefs;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen's 我的 tab: the account header and unread count, its rows, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Stays null until openMy runs, which tearDown checks before closing anything.
     */
    private ActivityController<MainActivity> main;
    /**
     * The MyFragment instance found in the opened main screen, read for its binding in every test.
     */
    private MyFragment my;

    @After
    public void tearDown() {
        // A test that fails before openMy leaves main null, and there is then nothing to close.
        if (main != null) {
            MyScreensSupport.close(main);
        }
    }

    @Test
    public void showsTheAccountAndUnreadCountAndEachRowOpensItsScreen() throws Exception {
        // The login comes before openMy, so the tab is created with the seed user already logged
        // in.
        StubServerRule.logInSeedUser();
        openMy();
        FragmentHomeMyBinding b = my.getBinding();
        // The unread count reaches the badge only after a server answer, so the test idles until
        // the badge is visible before reading its text.
        StubServerRule.idleUntil(() -> b.msgNumShwo.getVisibility() == View.VISIBLE);
        assertEquals("2", b.msgNumShwo.getText().toString()); // the two notices of a new account
        assertEquals(View.VISIBLE, b.loginLl.getVisibility());
        assertEquals(View.GONE, b.notLoginLl.getVisibility());
        assertEquals("账号：" + StubServerRule.SEED_PHONE, b.accountShow.getText().toString());
        assertEquals("演示用户", b.nicknameShow.getText().toString());
        // The shadow reports which drawable resource the avatar was created from, here the default
        // portrait.
        assertEquals(R.drawable.img_default_portrait1, shadowOf(b.avatarIm.getDrawable()).getCreatedFromResId());

        // Each assertOpens clicks one row and takes the next started activity from the shadow. A
        // row that starts nothing makes started null, and the test then fails on getComponent.
        assertOpens(b.loginLl, EditAccountInfo.class);
        assertOpens(b.rlSetting, EditAccountInfo.class);
        assertOpens(b.rlBusinessBind, AccountBinding.class);
        assertOpens(b.aboutLl, AboutActivity.class);
        assertOpens(b.feedbackLl, FeedbackList.class);
        assertOpens(b.modifyPwdBtn, ModifyPassword.class);
        assertOpens(b.btnMyMessage, MessageActivity.class);
        assertOpens(b.wechatBindingBtn, WeChatBinding.class);
        // The web page rows return their intent, so the title and URL extras handed to BaseWebView
        // can be checked as well.
        Intent report = assertOpens(b.rlDisciplineReport, BaseWebView.class);
        assertEquals("纪检举报", report.getStringExtra("mtitle"));
        assertEquals("http://203.0.113.11:8991/report/report.jsp?fnumber=", report.getStringExtra("mUrl"));
        Intent contact = assertOpens(b.rlConnectUs, BaseWebView.class);
        assertEquals("联系我们", contact.getStringExtra("mtitle"));
        assertEquals("http://203.0.113.10:16067/web/contact.html", contact.getStringExtra("mUrl"));
    }

    @Test
    public void logOutAfterTheConfirmClearsTheLoginAndTheHomeAndMyTabsRefresh() throws Exception {
        StubServerRule.logInSeedUser();
        // Three app ids joined with "!" are saved. The home grid adds a 更多 cell, so its count is 3
        // + 1 = 4.
        HomeScreens.saveAppsOnServer("home_app_steel_trade!home_app_not_steel!home_app_ggbs"); // three + 更多 on the home tab
        openMy();
        HomeFragment home = MyScreensSupport.tab(main.get(), HomeFragment.class);
        // The grid fills from a server answer, so the test waits for it before logging out.
        // Otherwise the later reload to 10 could not be told apart from the first load.
        StubServerRule.idleUntil(() -> home.getBinding().appGv.getCount() == 4);

        my.getBinding().logoutLl.performClick();
        // The logout click shows the confirm dialog, and getLatestDialog returns it without going
        // through the fragment.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录?", ((TextView) confirm.findViewById(R.id.title_show)).getText().toString());
        assertEquals("退出后将无法接收消息推送", ((TextView) confirm.findViewById(R.id.message_show)).getText().toString());
        confirm.findViewById(R.id.confirm_btn).performClick();
        // Confirming dismisses the dialog, and the logout's effects are checked only after that
        // click.
        assertFalse(confirm.isShowing());

        UserPrefs prefs = UserPrefs.getInstance(main.get());
        // The default passed here is true, so a missing key fails the assert; only a stored false
        // passes.
        assertFalse(prefs.getBooleanOrDefault("login_flag", true));
        assertEquals("", prefs.getStringValue("account"));
        assertEquals(View.VISIBLE, my.getBinding().notLoginLl.getVisibility());
        assertEquals(View.GONE, my.getBinding().loginLl.getVisibility());
        assertEquals(View.GONE, my.getBinding().logoutLl.getVisibility());
        // the home tab reloads: a visitor's nine apps + 更多
        StubServerRule.idleUntil(() -> home.getBinding().appGv.getCount() == 10);
    }

    @Test
    public void appDownloadShowsItsPageAndSystemSettingsOpensTheOsSettings() throws Exception {
        StubServerRule.logInSeedUser();
        openMy();

        // The captured intent is used to build the download page, so the page is checked as it
        // would start from this row.
        Intent download = assertOpens(my.getBinding().appDownloadBtn, AppDownload.class);
        AppDownload page = Robolectric.buildActivity(AppDownload.class, download).setup().get();
        assertEquals("APP下载", ((TextView) page.findViewById(R.id.tv_center_title)).getText().toString());
        ImageView code = page.findViewById(R.id.download_code_iv);
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals(R.drawable.img_app_download_code, shadowOf(code.getDrawable()).getCreatedFromResId());
        assertEquals("示例集团版权所有 © 2022至今", page.getBinding().copyrightInfoShow.getText().toString());

        my.getBinding().systemSettingBtn.performClick();
        // The settings row starts no app screen. Its intent is checked by action and by the
        // package: data URI instead.
        Intent settings = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + main.get().getPackageName()), settings.getData());
    }

    @Test
    public void loggedOutTheRowsThatNeedALoginOpenLoginAndNoBadgeShows() {
        // No login here, so the tab opens as a visitor.
        openMy();
        FragmentHomeMyBinding b = my.getBinding();
        // Even logged out, the test waits for the badge to be settled as GONE, so a late server
        // answer cannot change it after the check.
        StubServerRule.idleUntil(() -> b.msgNumShwo.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, b.notLoginLl.getVisibility());
        assertEquals("未设置昵称", b.nicknameShow.getText().toString());

        // Every row here except the message row redirects to LoginActivity when nobody is logged
        // in.
        assertOpens(b.loginBtn, LoginActivity.class);
        assertOpens(b.rlBusinessBind, LoginActivity.class);
        assertOpens(b.feedbackLl, LoginActivity.class);
        assertOpens(b.modifyPwdBtn, LoginActivity.class);
        assertOpens(b.wechatBindingBtn, LoginActivity.class);
        assertOpens(b.btnMyMessage, MessageActivity.class); // no login check here
    }

    @Test
    public void moreThan99UnreadShowsAs99Plus() throws Exception {
        StubServerRule.logInSeedUser();
        // 98 feedback messages plus the 2 notices give 100 unread. That is above 99, so the badge
        // shows "99+" instead of the number.
        MyScreensSupport.sendFeedback(98); // the server files a message for each: 2 notices + 98
        openMy();
        StubServerRule.idleUntil(() -> "99+".equals(my.getBinding().msgNumShwo.getText().toString()));
        assertEquals(View.VISIBLE, my.getBinding().msgNumShwo.getVisibility());
    }

    private void openMy() {
        // Opens the main screen on the 我的 tab and keeps the controller, so tearDown can close it.
        main = MyScreensSupport.openMyTab();
        my = MyScreensSupport.tab(main.get(), MyFragment.class);
    }

    /**
     * Clicks a row, asserts that the next started activity is the given screen, and returns its
     * intent so callers can check the extras.
     */
    private Intent assertOpens(View row, Class<? extends Activity> screen) {
        row.performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
