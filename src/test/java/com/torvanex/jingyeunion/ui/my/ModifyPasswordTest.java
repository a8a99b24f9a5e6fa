/*
 * Drives the logged-in password change against the stub server. A code is requested, SmsCodes
 * reads back what the server sent, and submit with a new password opens a confirm dialog whose
 * button sends the change. The first test checks that afterwards only the new password logs in.
 * The second runs the local input checks, each of which must toast without showing a dialog, then
 * sends a wrong code and checks that the screen and the stored password are unchanged. Both tests
 * log the seed user in before building the screen.
 */
package com.torvanex.jingyeunion.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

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

/**
 * 修改密码 while logged in: an SMS code to the account's phone, the new password, a confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest {
    /**
     * Each test gets the stub server that the app's requests reach; accounts, codes and passwords
     * are kept there.
     */
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Holds the SMS codes the stub server sends, per phone, so a test can type the real code;
     * codeFor gives null until one is sent.
     */
    @Rule
    public SmsCodes sms = new SmsCodes();

    @Test
    public void changesThePasswordWithAnSmsCodeAndTheNewOneLogsIn() throws Exception {
        // The code request and the change are made as this account, whose phone the hint below
        // shows.
        StubServerRule.logInSeedUser();
        ModifyPassword screen = Robolectric.buildActivity(ModifyPassword.class).setup().get();

        screen.getBinding().sendcodeBtn.performClick();
        // Sending the code is asynchronous; waiting for the toast means the code exists before
        // codeFor reads it below.
        StubServerRule.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The hint masks the middle four digits of the phone.
        assertEquals("已向手机138****8000发送验证码", screen.getBinding().hintShow.getText().toString());

        screen.getBinding().captchaEdit.setText(sms.codeFor(StubServerRule.SEED_PHONE));
        screen.getBinding().newPasswordEdit.setText("654321");
        screen.getBinding().submitBtn.performClick();
        // Submit only opens a confirm dialog when the input passes; the change is sent from the
        // dialog's confirm button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.confirm_btn).performClick();
        // The screen closes itself once the server accepts the change.
        StubServerRule.idleUntil(screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The locally stored login password is replaced by the new one as well.
        assertEquals("654321", UserPrefs.getInstance(screen).getStringValue("password"));

        // With the local login cleared, logIn asks the server, so the old password failing and the
        // new one passing shows the server changed it.
        UserPrefs.clearLoginInfo();
        assertFalse(StubServerRule.logIn(StubServerRule.SEED_PHONE, StubServerRule.SEED_PASSWORD));
        assertTrue(StubServerRule.logIn(StubServerRule.SEED_PHONE, "654321"));
    }

    @Test
    public void inputChecksStopBeforeTheConfirmAndAWrongCodeIsRefused() throws Exception {
        StubServerRule.logInSeedUser();
        ModifyPassword screen = Robolectric.buildActivity(ModifyPassword.class).setup().get();

        // Each row is code, new password, expected toast, and each row fails exactly one check:
        // empty code, a letter in the code, empty password, then 5 and 21 characters, both outside
        // 6 to 20.
        String[][] cases = {
                {"", "654321", "请输入验证码"},
                {"12a456", "654321", "请输入正确格式的验证码"},
                {"123456", "", "请输入登录密码"},
                {"123456", "12345", "密码长度应在6-20位"},
                {"123456", "123456789012345678901", "密码长度应在6-20位"},
        };
        for (String[] c : cases) {
            screen.getBinding().captchaEdit.setText(c[0]);
            screen.getBinding().newPasswordEdit.setText(c[1]);
            screen.getBinding().submitBtn.performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // No dialog has been shown in this test yet, so every case must be stopped before the
            // confirm step.
            assertNull(ShadowDialog.getLatestDialog());
        }

        // a code the server did not send: its message, and the screen stays
        screen.getBinding().sendcodeBtn.performClick();
        // Waits on SmsCodes rather than a toast for the code to be sent.
        StubServerRule.idleUntil(() -> sms.codeFor(StubServerRule.SEED_PHONE) != null);
        String sent = sms.codeFor(StubServerRule.SEED_PHONE);
        // Types six digits sure to differ from the code sent, so the server has to refuse them.
        screen.getBinding().captchaEdit.setText(sent.equals("000000") ? "111111" : "000000");
        screen.getBinding().newPasswordEdit.setText("654321");
        screen.getBinding().submitBtn.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.confirm_btn).performClick();
        // The server's refusal reaches the user as this toast.
        StubServerRule.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The stored password is still the seed one, so a refused change alters nothing locally.
        assertEquals(StubServerRule.SEED_PASSWORD, UserPrefs.getInstance(screen).getStringValue("password"));
    }
}
