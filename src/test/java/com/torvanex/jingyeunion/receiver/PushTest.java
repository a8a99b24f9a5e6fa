/*
 * Checks the push integration under Robolectric. The first test checks that creating the app
 * starts PushService with a specific action, and that the service accepts a start command. The
 * second checks that the push alias follows the account. It logs in through the real LoginActivity
 * against StubServerRule, then logs out through MyFragment's confirm dialog, polling with
 * StubServerRule.idleUntil while each alias operation completes. Results are read back from the
 * log lines ShadowLog captured under the PushOperationHandler tag.
 */
package com.torvanex.jingyeunion.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.service.PushService;
import com.torvanex.jingyeunion.ui.account.LoginActivity;
import com.torvanex.jingyeunion.ui.home.MyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import jpush.JPushServer;

/** JPush: the app's service, and the results the receiver hands to PushOperationHandler. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The Application Robolectric created for this test; the service starts recorded on its shadow
     * are the ones the app made while starting up.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Test
    public void pushServiceIsDeclaredAndStartsWithTheApp() {
        // getNextStartedService pops the oldest recorded start, so this reads the first service
        // intent the app sent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("cn.jiguang.user.service.action", started.getAction());
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
        // Builds the service from that same intent and delivers one start command with flags 0 and
        // startId 1; get() returns the created instance.
        assertNotNull(Robolectric.buildService(PushService.class, started).create().startCommand(0, 1).get());
    }

    @Test
    public void aliasFollowsTheLoggedInAccount() {
        // Started before logIn so its alias() can be polled once the login sets the alias.
        JPushServer jPush = JPushServer.start();
        logIn();
        // Polls until the alias equals the logged-in phone number; the first handler log line is
        // then the result of setting it.
        StubServerRule.idleUntil(() -> "13800138000".equals(jPush.alias()));
        assertTrue(handlerLog().get(0).startsWith("[onAliasOperatorResult] 成功"));

        // log out on the my tab
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        MyFragment my = new MyFragment();
        // commitNow attaches MyFragment synchronously, so its binding and logout row exist before
        // the click below.
        host.get().getFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        my.getBinding().logoutLl.performClick();
        // Logout first asks for confirmation; clicking confirm_btn on the latest dialog carries it
        // out.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // A second handler log line marks the end of the alias removal; after it, alias() must be
        // null.
        StubServerRule.idleUntil(() -> handlerLog().size() == 2);
        assertNull(jPush.alias());
        assertTrue(handlerLog().get(1).startsWith("[onAliasOperatorResult] 成功"));
    }

    /** Logs the demo user in through LoginActivity. */
    private void logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().phoneNumberEdit.setText("13800138000");
        login.getBinding().passwordEdit.setText("123456");
        login.getBinding().privacyAgreementCb.performClick();
        login.getBinding().loginBtn.performClick();
        StubServerRule.idleUntil(login::isFinishing);
    }

    /**
     * Collects the message of each log entry under the PushOperationHandler tag, in the order
     * ShadowLog recorded them, so index 0 is the login result and index 1 the logout result.
     */
    private static List<String> handlerLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushOperationHandler")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
