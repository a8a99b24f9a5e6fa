/*
 * Exercises the business-account binding screen against the stub server. Each test logs in the
 * seed user, may bind accounts on the server first through BusinessLogin, opens the screen, waits
 * for its list answer, and then reads the rendered rows or the latest toast. Helpers lay out the
 * RecyclerView to read its rows, pick a platform from the selection dialog, and press confirm on
 * the latest dialog. Answers arrive asynchronously, so each server-dependent assertion follows
 * StubServerRule.idleUntil on a visible condition. Bindings live on the server, so the order of
 * bindOnServer and open within a test decides what the first list shows.
 */
package com.torvanex.jingyeunion.ui.business;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.utils.UserPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** AccountBinding against the stub server: list, bind and unbind business accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindingTest {
    /**
     * Its static helpers log the user in and wait for asynchronous answers in every test here.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void logIn() throws Exception {
        StubServerRule.logInSeedUser();
    }

    private AccountBinding open() {
        AccountBinding activity = Robolectric.buildActivity(AccountBinding.class).setup().get();
        // The list request shows the loading dialog until its answer has arrived.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog is captured once, so the wait watches that same loading dialog rather than
        // whichever dialog is latest.
        StubServerRule.idleUntil(() -> !loading.isShowing());
        return activity;
    }

    /** The rows shown: "ptname bdzh". */
    private List<String> rows(AccountBinding activity) {
        RecyclerView rv = activity.getBinding().recycler;
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView create its row
        // views now, so the child count follows the current list.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_bind_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_bind_zh)).getText());
        }
        return rows;
    }

    private void choosePlatform(AccountBinding activity, int position) {
        activity.getBinding().spinnerBtn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请选择需要绑定的平台", ((TextView) dialog.findViewById(R.id.title_show)).getText().toString());
        ListView list = dialog.findViewById(R.id.list_view);
        // performItemClick needs a row view, so the adapter builds the view for that position
        // directly; the tests show position 0 is the customer platform and 1 the supplier.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void listMyBoundAccounts() throws Exception {
        // Both accounts are bound before the screen opens, so its first list request returns both.
        BusinessLogin.bindOnServer("1", "kh001", "khpass");
        BusinessLogin.bindOnServer("2", "gys001", "gyspass");
        AccountBinding activity = open();
        // open only waits for the loading dialog to close; the rows may be drawn later, hence this
        // second wait.
        StubServerRule.idleUntil(() -> rows(activity).size() == 2);
        assertEquals("[客户查询 kh001, 供应商查询 gys001]", rows(activity).toString());
        assertEquals(View.VISIBLE, activity.getBinding().unbindDesc.getVisibility());
    }

    @Test
    public void bindACustomerAccountAndItIsStoredForTheBusinessTab() {
        AccountBinding activity = open();
        // Nothing was bound in this test, so the first list is empty.
        assertEquals(0, rows(activity).size());

        choosePlatform(activity, 0);
        assertEquals("客户查询", activity.getBinding().platformShow.getText().toString());
        activity.getBinding().platformAccountEdit.setText("kh001");
        activity.getBinding().platformPswEdit.setText("khpass");
        activity.getBinding().btnBind.performClick();
        assertEquals("确定提交？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_show)).getText().toString());
        confirm();

        StubServerRule.idleUntil(() -> rows(activity).size() == 1);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[客户查询 kh001]", rows(activity).toString());
        // Success clears the account field and stores the customer account under kh_account; the
        // supplier test checks gys_account instead.
        assertEquals("", activity.getBinding().platformAccountEdit.getText().toString());
        assertEquals("kh001", UserPrefs.getInstance(activity).getStringValue("kh_account"));
    }

    @Test
    public void unbindAnAccountWithItsPassword() throws Exception {
        BusinessLogin.bindOnServer("2", "gys001", "gyspass");
        // Here the login is repeated after the server-side binding, ahead of the check that
        // gys_account is already stored once the list has loaded.
        StubServerRule.logInSeedUser();
        AccountBinding activity = open();
        StubServerRule.idleUntil(() -> rows(activity).size() == 1);
        assertEquals("gys001", UserPrefs.getInstance(activity).getStringValue("gys_account"));

        // The unbind control sits in the first row, and its dialog asks for the platform password
        // before confirming.
        activity.getBinding().recycler.getChildAt(0).findViewById(R.id.rl_unbind).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_edit)).setText("gyspass");
        dialog.findViewById(R.id.confirm_btn).performClick();

        StubServerRule.idleUntil(() -> rows(activity).isEmpty());
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // Unbinding leaves the stored supplier account as an empty string.
        assertEquals("", UserPrefs.getInstance(activity).getStringValue("gys_account"));
    }

    @Test
    public void bindChecksPlatformAccountAndPassword() {
        AccountBinding activity = open();
        // Checks run in the order platform, account, password, and each click stops at the first
        // missing one, so fields are filled one at a time to reach the next message.
        activity.getBinding().btnBind.performClick();
        assertEquals("请选择需要绑定的平台", ShadowToast.getTextOfLatestToast());

        choosePlatform(activity, 1);
        // Choosing the supplier platform also switches the account field's hint to the supplier
        // wording.
        assertEquals("请输入供应商账号", activity.getBinding().platformAccountEdit.getHint().toString());
        activity.getBinding().btnBind.performClick();
        assertEquals("请输入供应商账号", ShadowToast.getTextOfLatestToast());

        activity.getBinding().platformAccountEdit.setText("gys001");
        activity.getBinding().btnBind.performClick();
        assertEquals("请输入供应商查询码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusalsAreShownAndChangeNothing() throws Exception {
        // One customer account is already bound, which sets up the server's refusal of a second
        // one.
        BusinessLogin.bindOnServer("1", "kh001", "khpass");
        AccountBinding activity = open();
        StubServerRule.idleUntil(() -> rows(activity).size() == 1);

        // A second customer account is refused while one is bound.
        choosePlatform(activity, 0);
        activity.getBinding().platformAccountEdit.setText("kh002");
        activity.getBinding().platformPswEdit.setText("pass2");
        activity.getBinding().btnBind.performClick();
        confirm();
        // The refusal comes back asynchronously, so the wait is on the toast text itself.
        StubServerRule.idleUntil(() -> "该平台已绑定账号，请先解绑".equals(ShadowToast.getTextOfLatestToast()));

        // Unbinding needs the password: empty asks for it, a wrong one is refused.
        activity.getBinding().recycler.getChildAt(0).findViewById(R.id.rl_unbind).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty password is caught on the device; the toast names the customer password because
        // the bound row is a customer account.
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请输入客户查询码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.password_edit)).setText("wrong");
        dialog.findViewById(R.id.confirm_btn).performClick();
        StubServerRule.idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals the list still holds only the original account.
        assertEquals("[客户查询 kh001]", rows(activity).toString());
    }
}
