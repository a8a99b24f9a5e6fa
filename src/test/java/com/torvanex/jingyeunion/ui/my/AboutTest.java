package com.torvanex.jingyeunion.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.ui.account.PostedEvents;
import com.torvanex.jingyeunion.ui.base.BaseWebView;
import com.torvanex.jingyeunion.utils.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * 关于: version and copyright, the update check, the policy pages, the permission help, and
 * cancelling the account (CancelAccount).
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * The stub server, started around each test.
     */
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Collects the events posted during the test in its posted list.
     */
    @Rule
    public PostedEvents events = new PostedEvents();

    @Test
    public void showsVersionChecksForUpdatesAndOpensItsPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ShadowActivity shadowAbout = shadowOf(about);
        // The text shows the package's version name; the update test lowers that name to 0.9 to
        // get an update offer.
        assertEquals("版本号1.0", about.getBinding().versionShow.getText().toString());
        assertEquals("示例集团版权所有 © 2022至今", about.getBinding().copyrightInfoShow.getText().toString());

        // this build is the latest: the server's message
        about.getBinding().llCheckUpdate.performClick();
        // The toast text comes from the server's answer, so the test waits for it.
        StubServerRule.idleUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Each page opens BaseWebView with its title and URL in the mtitle and mUrl extras;
        // assertWebPage checks the target class and both extras.
        about.getBinding().llPrivacyPolicy.performClick();
        assertWebPage(shadowAbout.getNextStartedActivity(), "隐私政策", "https://app.steelworks.example/app/privacy/home.html");
        about.getBinding().llUserAgreement.performClick();
        assertWebPage(shadowAbout.getNextStartedActivity(), "用户政策",
                "http://203.0.113.10:8088/PhoneWeb/union/UserAgreement.jsp");
        about.getBinding().filingInfoLl.performClick();
        assertWebPage(shadowAbout.getNextStartedActivity(), "备案信息",
                "http://203.0.113.10:8088/PhoneWeb/privacy/AppFilingInfo.html?app=demo");

        // 系统权限 → SystemPermission, whose rows open this app's page of the OS settings
        about.getBinding().llSystemPermission.performClick();
        Intent help = shadowAbout.getNextStartedActivity();
        assertEquals(SystemPermission.class.getName(), help.getComponent().getClassName());
        // Built from the intent About started, so SystemPermission gets the same extras it would
        // in the app.
        SystemPermission permissions = Robolectric.buildActivity(SystemPermission.class, help).setup().get();
        permissions.getBinding().cameraBtn.performClick();
        assertAppSettings(shadowOf(permissions).getNextStartedActivity());
        permissions.getBinding().storageBtn.performClick();
        assertAppSettings(shadowOf(permissions).getNextStartedActivity());
    }

    @Test
    public void cancelsTheAccountWithThePasswordAfterTwoConfirms() throws Exception {
        StubServerRule.logInSeedUser();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The row shows only for a logged-in user; the last test finds it hidden without a login.
        assertEquals(View.VISIBLE, about.getBinding().cancelAccountLl.getVisibility());

        about.getBinding().cancelAccountLl.performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("确定要注销此账号?", ((TextView) first.findViewById(R.id.title_show)).getText().toString());
        first.findViewById(R.id.confirm_btn).performClick();
        // Confirming the first dialog starts CancelAccount; its result is handed back to About
        // further down.
        Intent cancelRequest = shadowOf(about).getNextStartedActivity();
        CancelAccount cancel = Robolectric.buildActivity(CancelAccount.class, cancelRequest).setup().get();

        cancel.getBinding().passwordEdit.setText(StubServerRule.SEED_PASSWORD);
        cancel.getBinding().submitBtn.performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("确定申请注销？", ((TextView) second.findViewById(R.id.message_show)).getText().toString());
        second.findViewById(R.id.confirm_btn).performClick();
        // The second confirm sends the request, and the wait ends when CancelAccount finishes
        // itself.
        StubServerRule.idleUntil(cancel::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        // A default of true means a removed login_flag key would also fail this check; only a
        // stored false passes.
        assertFalse(UserPrefs.getInstance(about).getBooleanOrDefault("login_flag", true));
        assertEquals("", UserPrefs.getInstance(about).getStringValue("account"));

        // back in 关于: the row goes and the tabs are told of the logout
        shadowOf(about).receiveResult(cancelRequest, shadowOf(cancel).getResultCode(), shadowOf(cancel).getResultIntent());
        assertEquals(View.GONE, about.getBinding().cancelAccountLl.getVisibility());
        assertEquals(List.of("logout_event"), events.posted);

        // the account is gone on the server
        assertFalse(StubServerRule.logIn(StubServerRule.SEED_PHONE, StubServerRule.SEED_PASSWORD));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUpdateShowsItsDialogWhoseButtonOpensTheDownloadPage() {
        Context app = RuntimeEnvironment.getApplication();
        // Lowers this package's version name before the activity reads it, so the server's latest
        // version counts as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        about.getBinding().llCheckUpdate.performClick();
        // A loading dialog can be the latest one first, so the wait looks for a dialog that has
        // confirm_btn.
        StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("版本更新", ((TextView) update.findViewById(R.id.title_show)).getText().toString());
        assertEquals("1. 优化首页加载速度\n2. 修复已知问题",
                ((TextView) update.findViewById(R.id.message_show)).getText().toString());
        assertEquals("去升级", ((TextView) update.findViewById(R.id.confirm_btn)).getText().toString());
        // The button opens the download page with ACTION_VIEW and closes the dialog.
        update.findViewById(R.id.confirm_btn).performClick();
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://203.0.113.10:8088/PhoneWeb/download/AppDownload.jsp", browser.getDataString());
        assertFalse(update.isShowing());
    }

    @Test
    public void cancellingNeedsALoginAndTheRightPassword() throws Exception {
        AboutActivity anonymous = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Without a login the cancel row is hidden.
        assertEquals(View.GONE, anonymous.getBinding().cancelAccountLl.getVisibility());

        StubServerRule.logInSeedUser();
        // Built directly, without an intent from About.
        CancelAccount cancel = Robolectric.buildActivity(CancelAccount.class).setup().get();
        // An empty password is refused with a toast before any dialog shows.
        cancel.getBinding().submitBtn.performClick();
        assertEquals("请输入示例App登录密码", ShadowToast.getTextOfLatestToast());

        cancel.getBinding().passwordEdit.setText("not-my-password");
        cancel.getBinding().submitBtn.performClick();
        // A wrong password still gets the confirm dialog; the server refuses it, the screen stays
        // open and the login is kept.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        StubServerRule.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cancel.isFinishing());
        assertTrue(UserPrefs.getInstance(cancel).getBooleanOrDefault("login_flag", false));
        StubServerRule.logInSeedUser();
    }

    /**
     * Checks that the intent opens BaseWebView with the expected title and URL extras.
     */
    private static void assertWebPage(Intent intent, String title, String url) {
        assertEquals(BaseWebView.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("mtitle"));
        assertEquals(url, intent.getStringExtra("mUrl"));
    }

    private static void assertAppSettings(Intent intent) {
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI opens this app's page in the
        // system settings.
        assertEquals(Uri.parse("package:" + RuntimeEnvironment.getApplication().getPackageName()), intent.getData());
    }
}
