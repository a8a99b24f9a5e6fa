/*
 * Exercises LoginActivity against StubServerRule. The successful phone login must store the
 * account in UserPrefs and post login_event on EventBus, which PostedEvents captures. Other tests
 * cover the title bar register link, the two clickable agreement spans, and the local checks. Each
 * failure path asserts the toast text and that the activity stays open with login_flag unset. The
 * server-backed cases wait with StubServerRule.idleUntil until the answer has been handled.
 */
package com.torvanex.jingyeunion.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.utils.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** LoginActivity against the stub server: phone login, its checks, and the agreement links. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    @Rule
    public PostedEvents events = new PostedEvents();

    /**
     * setup creates, starts and resumes the activity, so the binding and its listeners are in
     * place.
     */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void fill(LoginActivity activity, String phone, String password) {
        activity.getBinding().phoneNumberEdit.setText(phone);
        activity.getBinding().passwordEdit.setText(password);
    }

    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity activity = open();
        fill(activity, "13800138000", "123456");
        // One click ticks the agreement box; without it the login is refused locally.
        activity.getBinding().privacyAgreementCb.performClick();
        activity.getBinding().loginBtn.performClick();

        StubServerRule.idleUntil(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        UserPrefs prefs = UserPrefs.getInstance(activity);
        // A successful login writes login_flag, the credentials and the nickname the server
        // returned to UserPrefs, and posts exactly one login_event.
        assertTrue(prefs.getBooleanOrDefault("login_flag", false));
        assertEquals("13800138000", prefs.getStringValue("account"));
        assertEquals("123456", prefs.getStringValue("password"));
        assertEquals("演示用户", prefs.getStringValue("nickName"));
        assertEquals(Collections.singletonList("login_event"), events.posted);
    }

    @Test
    public void theTitleBarsRegisterOpensRegistration() {
        LoginActivity activity = open();
        TextView register = activity.findViewById(R.id.tv_right_complete);
        assertEquals(View.VISIBLE, register.getVisibility());
        assertEquals("注册", register.getText().toString());
        // The click goes to the ll_right container, not the label; registration is started for a
        // result so LoginActivity can react when it ends.
        activity.findViewById(R.id.ll_right).performClick();
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void openUserAgreementAndPrivacyPolicy() {
        LoginActivity activity = open();
        TextView links = activity.getBinding().privacyAgreementBtn;
        // The test relies on getSpans returning the user agreement span first and the privacy
        // policy span second.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class);
        assertEquals(2, spans.length);

        // Calling onClick directly skips finding the span's position on screen; each span opens an
        // ACTION_VIEW intent whose URL ends in its page path.
        spans[0].onClick(links);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertTrue(agreement.getDataString().endsWith("/UserAgreement.jsp"));

        spans[1].onClick(links);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().endsWith("/privacy/home.html"));
    }

    @Test
    public void loginButtonIsLiveOnlyWithPhoneAndPassword() {
        LoginActivity activity = open();
        fill(activity, "", "123456");
        // The button has no listener until both fields are filled, so performClick returns false
        // and no toast appears.
        assertFalse(activity.getBinding().loginBtn.performClick());
        fill(activity, "13800138000", "");
        assertFalse(activity.getBinding().loginBtn.performClick());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void screenChecksShowTheirMessageAndSendNothing() {
        LoginActivity activity = open();
        // Ten digits with the box ticked reach the phone-format check.
        fill(activity, "1380013800", "123456");
        activity.getBinding().privacyAgreementCb.performClick();
        activity.getBinding().loginBtn.performClick();
        assertEquals("请输入正确格式的手机号", ShadowToast.getTextOfLatestToast());

        // Unticking the box shows a reminder toast by itself; a valid phone then fails on the
        // agreement instead.
        activity.getBinding().privacyAgreementCb.performClick();
        assertEquals("请阅读并同意隐私政策", ShadowToast.getTextOfLatestToast());
        fill(activity, "13800138000", "123456");
        activity.getBinding().loginBtn.performClick();
        assertEquals("请阅读并同意隐私政策及用户协议", ShadowToast.getTextOfLatestToast());

        // Idling runs any posted work, so the checks below would catch a late finish or login.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertFalse(UserPrefs.getInstance(activity).getBooleanOrDefault("login_flag", false));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity activity = open();
        // 654321 differs from the demo password 123456, so the server refuses; its message becomes
        // the toast and no event is posted.
        fill(activity, "13800138000", "654321");
        activity.getBinding().privacyAgreementCb.performClick();
        activity.getBinding().loginBtn.performClick();

        StubServerRule.idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(UserPrefs.getInstance(activity).getBooleanOrDefault("login_flag", false));
        assertTrue(events.posted.isEmpty());
    }
}
