/*
 * Covers Phonebinding, opened with unionid and nickname extras. Page 1 takes a phone and an SMS
 * code. For one phone the server binds it at once, and the activity finishes with RESULT_OK and
 * the user logged in. For another, page 2 replaces page 1 to collect a login password before the
 * same finish. Each path is checked through the toast text, the stored UserPrefs values and the
 * login_event captured by PostedEvents. verifyPhone is the shared page-1 step, able to send the
 * right code or a wrong one.
 */
package com.torvanex.jingyeunion.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torvanex.jingyeunion.SmsCodes;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.utils.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Phonebinding ("安全验证") against the stub server, started as LoginActivity starts it when a
 * WeChat login is answered with code 150 (Phonebinding.start: unionid and nickname extras).
 */
@RunWith(RobolectricTestRunner.class)
public class PhonebindingTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    @Rule
    public SmsCodes sms = new SmsCodes();
    @Rule
    public PostedEvents events = new PostedEvents();

    /**
     * The nickname extra is what ends up stored as wx_nickName after a direct bind.
     */
    private Phonebinding open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Phonebinding.class)
                .putExtra("unionid", "wx-union-0001")
                .putExtra("nickname", "微信用户");
        return Robolectric.buildActivity(Phonebinding.class, intent).setup().get();
    }

    /** Page 1: phone, SMS code from the server, confirm. */
    private void verifyPhone(Phonebinding activity, String phone, boolean rightCode) {
        activity.getBinding().phoneNumberEdit.setText(phone);
        activity.getBinding().sendcodeBtn.performClick();
        StubServerRule.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = sms.codeFor(phone);
        // For a wrong code it picks a six-digit value unlike the sent one: 111111 if the sent code
        // is 000000, else 000000.
        activity.getBinding().captchaEdit.setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
        // confirmBtn serves both pages; on page 1 it submits the phone and code.
        activity.getBinding().confirmBtn.performClick();
    }

    @Test
    public void bindPhoneAfterWeChatCode150() {
        Phonebinding activity = open();
        assertEquals(View.VISIBLE, activity.getBinding().page1Ll.getVisibility());
        // 13800138000 is bound by the server at once, so no password page appears.
        verifyPhone(activity, "13800138000", true);

        StubServerRule.idleUntil(activity::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserPrefs prefs = UserPrefs.getInstance(activity);
        assertTrue(prefs.getBooleanOrDefault("login_flag", false));
        assertEquals("13800138000", prefs.getStringValue("account"));
        assertEquals("123456", prefs.getStringValue("password")); // the server's userpass
        assertEquals("微信用户", prefs.getStringValue("wx_nickName"));
        assertEquals(Collections.singletonList("login_event"), events.posted);
    }

    @Test
    public void onCode160SetAPasswordOnPage2() {
        Phonebinding activity = open();
        // 13600136000 is answered by the server with the set-password case, so page 2 opens
        // instead of a finish.
        verifyPhone(activity, "13600136000", true);

        // The page switches only once the server answer is handled, so its visibility is polled.
        StubServerRule.idleUntil(() -> activity.getBinding().page2Ll.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.getBinding().page1Ll.getVisibility());
        assertEquals("请设置登录密码", activity.getBinding().hintShow.getText().toString());
        assertFalse(activity.isFinishing());

        activity.getBinding().passwordEdit.setText("abc123");
        // On page 2 the same confirm button submits the password, which completes registration for
        // the verified phone.
        activity.getBinding().confirmBtn.performClick();

        StubServerRule.idleUntil(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13600136000", UserPrefs.getInstance(activity).getStringValue("account"));
        assertEquals("abc123", UserPrefs.getInstance(activity).getStringValue("password"));
        assertEquals(Collections.singletonList("login_event"), events.posted);
    }

    @Test
    public void page1ChecksShowTheirMessageAndAWrongCodeStays() {
        Phonebinding activity = open();
        // Both buttons check the phone first: the code button and confirm each show their own
        // toast for an empty phone and for ten digits.
        activity.getBinding().sendcodeBtn.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        activity.getBinding().confirmBtn.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        activity.getBinding().phoneNumberEdit.setText("1360013600");
        activity.getBinding().sendcodeBtn.performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        activity.getBinding().confirmBtn.performClick();
        assertEquals("请输入正确格式的手机号", ShadowToast.getTextOfLatestToast());

        // With a valid phone, confirm moves on to the code: an empty code, then five digits, each
        // with its own toast.
        activity.getBinding().phoneNumberEdit.setText("13600136000");
        activity.getBinding().confirmBtn.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        activity.getBinding().captchaEdit.setText("12345");
        activity.getBinding().confirmBtn.performClick();
        assertEquals("请输入正确格式的验证码", ShadowToast.getTextOfLatestToast());

        // A full run with a wrong code stays on page 1 after the server refuses it; page 2 stays
        // hidden.
        verifyPhone(activity, "13600136000", false);
        StubServerRule.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.getBinding().page1Ll.getVisibility());
        assertEquals(View.GONE, activity.getBinding().page2Ll.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void page2ChecksThePassword() {
        Phonebinding activity = open();
        verifyPhone(activity, "13600136000", true);
        StubServerRule.idleUntil(() -> activity.getBinding().page2Ll.getVisibility() == View.VISIBLE);

        // With the password empty, confirm repeats the page hint as a toast; abc12 has 5
        // characters and the next value has 21, both outside 6 to 20.
        activity.getBinding().confirmBtn.performClick();
        assertEquals("请设置登录密码", ShadowToast.getTextOfLatestToast());
        activity.getBinding().passwordEdit.setText("abc12");
        activity.getBinding().confirmBtn.performClick();
        assertEquals("密码长度应在6-20位", ShadowToast.getTextOfLatestToast());
        activity.getBinding().passwordEdit.setText("abcdefghij0123456789x");
        activity.getBinding().confirmBtn.performClick();
        assertEquals("密码长度应在6-20位", ShadowToast.getTextOfLatestToast());

        // Idling runs posted work, so no delayed finish or event slips past the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(events.posted.isEmpty());
    }
}
