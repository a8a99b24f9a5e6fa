/*
 * Tests RegisterActivity against StubServerRule, with SmsCodes giving sent codes and PostedEvents
 * capturing EventBus posts. It covers registration started from LoginActivity for a result and the
 * server answer that lists existing accounts in a dialog to choose from. It also covers the
 * 60-second countdown on the code button, and the local checks that run before any request.
 * askForCode sets the phone and waits until the code exists; fill then sets code and password, so
 * tests call them in that order.
 */
package com.torvanex.jingyeunion.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.SmsCodes;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.utils.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/** RegisterActivity against the stub server: SMS code, registration, the mall-account choice. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    @Rule
    public SmsCodes sms = new SmsCodes();
    @Rule
    public PostedEvents events = new PostedEvents();

    private RegisterActivity open() {
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /** Types the phone, asks for a code and waits until the server has sent it. */
    private String askForCode(RegisterActivity activity, String phone) {
        activity.getBinding().phoneNumberEdit.setText(phone);
        activity.getBinding().sendcodeBtn.performClick();
        StubServerRule.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return sms.codeFor(phone);
    }

    /**
     * Leaves the phone field alone, so the phone askForCode typed is the one registered.
     */
    private void fill(RegisterActivity activity, String code, String password) {
        activity.getBinding().captchaEdit.setText(code);
        activity.getBinding().passwordEdit.setText(password);
    }

    @Test
    public void registerWithPhoneSmsCodeAndPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register button starts RegisterActivity for a result; the same intent then builds
        // the activity under test.
        login.getBinding().registerBtn.performClick();
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, started).setup().get();

        fill(activity, askForCode(activity, "13700137000"), "abc123");
        activity.getBinding().privacyAgreementCb.performClick();
        activity.getBinding().registerBtn.performClick();

        // Success finishes with RESULT_OK, stores the new credentials and posts one login_event.
        StubServerRule.idleUntil(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13700137000", UserPrefs.getInstance(activity).getStringValue("account"));
        assertEquals("abc123", UserPrefs.getInstance(activity).getStringValue("password"));
        assertEquals(Collections.singletonList("login_event"), events.posted);

        // Feeding RESULT_OK back to LoginActivity must finish it too, so a completed registration
        // closes the login screen.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void onCode300ChooseWhichMallAccountToLink() {
        RegisterActivity activity = open();
        // 13900139000 is the phone the server answers with a list of existing accounts instead of
        // registering it at once.
        fill(activity, askForCode(activity, "13900139000"), "abc123");
        activity.getBinding().privacyAgreementCb.performClick();
        activity.getBinding().registerBtn.performClick();

        // Polls until the account-choice dialog, recognised by its list_view, is showing; other
        // dialogs without that list do not count.
        StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.list_view) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("检测到该手机号在恒达电商平台注册了以下账户，请选择其中一个账户与恒达通进行绑定",
                ((TextView) dialog.findViewById(R.id.title_show)).getText().toString());
        ListView accounts = dialog.findViewById(R.id.list_view);
        // Two accounts are listed; each adapter row is a map whose text key holds the account
        // name.
        assertEquals(2, accounts.getAdapter().getCount());
        assertEquals("mall_zhang", ((Map<?, ?>) accounts.getAdapter().getItem(0)).get("text"));
        assertEquals("mall_zhang_2", ((Map<?, ?>) accounts.getAdapter().getItem(1)).get("text"));
        assertFalse(activity.isFinishing());

        // Picks the second row: position and id are both 1, and no row view is passed.
        accounts.performItemClick(null, 1, 1);

        StubServerRule.idleUntil(activity::isFinishing);
        // Choosing closes the dialog and completes registration for the same phone.
        assertFalse(dialog.isShowing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13900139000", UserPrefs.getInstance(activity).getStringValue("account"));
    }

    @Test
    public void askForSmsCodeButtonCountsDown60Seconds() {
        RegisterActivity activity = open();
        String code = askForCode(activity, "13700137000");

        // The sent code has six digits, which is why the wrong-code cases can use 000000 or
        // 111111.
        assertTrue(code.matches("\\d{6}"));
        TextView button = activity.getBinding().sendcodeBtn;
        // While counting, the button shows the seconds left and has no click listener, so no
        // second code can be requested.
        assertEquals("重新获取（60s）", button.getText().toString());
        assertFalse(button.hasOnClickListeners());

        // Advancing the paused looper 30 s takes the count from 60 to 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("重新获取（30s）", button.getText().toString());
        assertFalse(button.hasOnClickListeners());

        // Another 30 s reaches zero: the label drops the seconds and the listener is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.hasOnClickListeners());
    }

    @Test
    public void codeButtonChecksThePhoneFirst() {
        RegisterActivity activity = open();
        // An empty phone, then an 11-digit number that fails the format check, both stop before
        // the request. No code is recorded and the button keeps its listener, so no countdown
        // started.
        activity.getBinding().sendcodeBtn.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        activity.getBinding().phoneNumberEdit.setText("12345678901");
        activity.getBinding().sendcodeBtn.performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sms.codeFor("12345678901"));
        assertTrue(activity.getBinding().sendcodeBtn.hasOnClickListeners());
    }

    @Test
    public void registerChecksShowTheirMessageAndSendNothing() {
        RegisterActivity activity = open();
        activity.getBinding().phoneNumberEdit.setText("13700137000");
        fill(activity, "123456", "");
        // With the password empty the button has no listener, so performClick returns false.
        assertFalse(activity.getBinding().registerBtn.performClick()); // live only when all three are set

        // Ten digits fail the phone format; 12345 fails the code format; passwords of 5 and 21
        // characters fail the 6 to 20 length; with all fields valid but the box unticked, the
        // agreement message comes last.
        activity.getBinding().phoneNumberEdit.setText("1370013700");
        fill(activity, "123456", "abc123");
        activity.getBinding().registerBtn.performClick();
        assertEquals("请输入正确格式的手机号", ShadowToast.getTextOfLatestToast());

        activity.getBinding().phoneNumberEdit.setText("13700137000");
        fill(activity, "12345", "abc123");
        activity.getBinding().registerBtn.performClick();
        assertEquals("请输入正确格式的验证码", ShadowToast.getTextOfLatestToast());

        fill(activity, "123456", "abc12");
        activity.getBinding().registerBtn.performClick();
        assertEquals("密码长度应在6-20位", ShadowToast.getTextOfLatestToast());
        fill(activity, "123456", "abcdefghij0123456789x");
        activity.getBinding().registerBtn.performClick();
        assertEquals("密码长度应在6-20位", ShadowToast.getTextOfLatestToast());

        fill(activity, "123456", "abc123");
        activity.getBinding().registerBtn.performClick();
        assertEquals("请阅读并同意隐私政策及用户协议", ShadowToast.getTextOfLatestToast());

        // Idling runs posted work, so a late finish would still be caught below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aServerRefusalShowsTheServersMessage() {
        RegisterActivity activity = open();
        String code = askForCode(activity, "13700137000");
        // A six-digit code that differs from the sent one makes the server refuse; its message is
        // the toast, the activity stays open and no event is posted.
        fill(activity, code.equals("000000") ? "111111" : "000000", "abc123");
        activity.getBinding().privacyAgreementCb.performClick();
        activity.getBinding().registerBtn.performClick();
        StubServerRule.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(events.posted.isEmpty());
    }
}
