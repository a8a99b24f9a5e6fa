/*
 * Drives FindPasswordActivity under Robolectric against StubServerRule, with SmsCodes giving the
 * code the server sent to a phone. The main path opens from LoginActivity, requests a code,
 * submits a new password through the confirmation dialog, and then logs in with that password. The
 * other tests check that local validation rejects bad input before any dialog appears, and that a
 * wrong code leaves the activity open with no password stored. fill, submit and askForCode are the
 * shared steps: askForCode first, then fill, then submit.
 */
package com.torvanex.jingyeunion.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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

/** FindPasswordActivity against the stub server: reset a forgotten password with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    @Rule
    public SmsCodes sms = new SmsCodes();

    /**
     * Sets all four fields every time, so each validation case starts from a fully known form and
     * not from the previous case's leftovers.
     */
    private void fill(FindPasswordActivity activity, String phone, String code, String password, String again) {
        activity.getBinding().phoneNumberEdit.setText(phone);
        activity.getBinding().captchaEdit.setText(code);
        activity.getBinding().newPwdEdit.setText(password);
        activity.getBinding().confirmPwdEdit.setText(again);
    }

    /** Submits the form and confirms "确定提交？". */
    private void submit(FindPasswordActivity activity) {
        // The first click only opens a confirmation dialog; the request is sent when confirm_btn
        // is clicked.
        activity.getBinding().setPasswordBtn.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定提交？", ((TextView) confirm.findViewById(R.id.message_show)).getText().toString());
        confirm.findViewById(R.id.confirm_btn).performClick();
    }

    /**
     * Waits for the sent-code toast so the server has issued the code before SmsCodes is read.
     */
    private String askForCode(FindPasswordActivity activity, String phone) {
        activity.getBinding().phoneNumberEdit.setText(phone);
        activity.getBinding().sendcodeBtn.performClick();
        StubServerRule.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return sms.codeFor(phone);
    }

    @Test
    public void resetForgottenPasswordThenItLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // retrievePswBtn starts FindPasswordActivity with a plain start, so the intent comes from
        // getNextStartedActivity and is reused to build the screen.
        login.getBinding().retrievePswBtn.performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPasswordActivity.class.getName(), started.getComponent().getClassName());
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class, started).setup().get();

        String code = askForCode(activity, "13800138000");
        fill(activity, "13800138000", code, "newpass1", "newpass1");
        submit(activity);

        // Success finishes the activity, shows a toast and stores the new password in UserPrefs
        // under password.
        StubServerRule.idleUntil(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", UserPrefs.getInstance(activity).getStringValue("password"));

        // A fresh login with the new password shows that the server accepted the change, not just
        // the local prefs.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.getBinding().phoneNumberEdit.setText("13800138000");
        again.getBinding().passwordEdit.setText("newpass1");
        again.getBinding().privacyAgreementCb.performClick();
        again.getBinding().loginBtn.performClick();
        StubServerRule.idleUntil(again::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formChecksShowTheirMessageAndSendNothing() {
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        fill(activity, "13800138000", "123456", "newpass1", "");
        // performClick returns false when the button has no click listener; with the confirm field
        // empty the button is not live.
        assertFalse(activity.getBinding().setPasswordBtn.performClick()); // live only when all four are set

        // Ten digits fail the phone check; next, 1234567 has seven digits and fails the code
        // format; then differing entries fail the match; last, abc12 has five characters, below
        // the 6 to 20 length.
        fill(activity, "1380013800", "123456", "newpass1", "newpass1");
        activity.getBinding().setPasswordBtn.performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        fill(activity, "13800138000", "1234567", "newpass1", "newpass1");
        activity.getBinding().setPasswordBtn.performClick();
        assertEquals("请输入正确格式的验证码", ShadowToast.getTextOfLatestToast());

        fill(activity, "13800138000", "123456", "newpass1", "newpass2");
        activity.getBinding().setPasswordBtn.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        fill(activity, "13800138000", "123456", "abc12", "abc12");
        activity.getBinding().setPasswordBtn.performClick();
        assertEquals("密码长度应在6-20位", ShadowToast.getTextOfLatestToast());

        // Idling runs any posted work, so the checks below would catch a dialog or a finish that
        // came late.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStays() {
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        String code = askForCode(activity, "13800138000");
        // Picks a six-digit code that differs from the one sent: 111111 if the sent code happens
        // to be 000000, otherwise 000000.
        fill(activity, "13800138000", code.equals("000000") ? "111111" : "000000", "newpass1", "newpass1");
        submit(activity);

        StubServerRule.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The stored password stays empty, so a refused reset writes nothing to UserPrefs.
        assertTrue(UserPrefs.getInstance(activity).getStringValue("password").isEmpty());
    }
}
