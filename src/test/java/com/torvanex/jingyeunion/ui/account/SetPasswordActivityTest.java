/*
 * Drives SetPasswordActivity through Robolectric and walks one pair of password fields through
 * each check in turn: one field filled, mismatched entries, a too-short pair, then a valid pair.
 * Each step reads the latest toast or dialog, so the order matters, because a later step could
 * otherwise see an earlier step's message.
 */
package com.torvanex.jingyeunion.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.torvanex.jingyeunion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** SetPasswordActivity, started on its own (nothing in the app starts it): its checks. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    @Test
    public void checksTheNewPasswordBeforeAskingToSubmit() {
        // The account extra is the only input the test hands to the activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                .putExtra("account", "13800138000");
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        TextView password = activity.getBinding().passwordEdit;
        TextView again = activity.getBinding().confirmPasswordEdit;

        password.setText("abc123");
        assertFalse(activity.getBinding().setPasswordBtn.performClick()); // live only when both are set
        assertNull(ShadowToast.getLatestToast());

        again.setText("abc124");
        activity.getBinding().setPasswordBtn.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // Five matching characters isolate the length check from the equality check, one below the
        // 6 to 20 range the message names.
        password.setText("abc12");
        again.setText("abc12");
        activity.getBinding().setPasswordBtn.performClick();
        assertEquals("密码长度应在6-20位", ShadowToast.getTextOfLatestToast());
        // No dialog yet shows that a failed length check stops before the submit confirmation.
        assertNull(ShadowDialog.getLatestDialog());

        password.setText("abc123");
        again.setText("abc123");
        activity.getBinding().setPasswordBtn.performClick();
        // Six matching characters pass both checks, so only now does the confirmation dialog
        // appear.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("确定提交？", ((TextView) confirm.findViewById(R.id.message_show)).getText().toString());
    }
}
