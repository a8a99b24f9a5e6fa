package com.torvanex.jingyeunion.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.service.PushService;
import com.torvanex.jingyeunion.ui.account.LoginActivity;
import com.torvanex.jingyeunion.ui.home.MyFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushMessage;
import jpush.JPushServer;

/** JPush: the app's service, and the results the receiver hands to PushOperationHandler. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** The screens subscribe to EventBus until destroyed. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void pushServiceIsDeclaredAndStartsWithTheApp() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("cn.jiguang.user.service.action", started.getAction());
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
        assertNotNull(Robolectric.buildService(PushService.class, started).create().startCommand(0, 1).get());
    }

    @Test
    public void aliasFollowsTheLoggedInAccount() {
        JPushServer jPush = JPushServer.start();
        logIn();
        StubServerRule.idleUntil(() -> "13800138000".equals(jPush.alias()));
        assertTrue(handlerLog().get(0).startsWith("[onAliasOperatorResult] 成功"));

        // log out on the my tab
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        screens.add(host);
        MyFragment my = new MyFragment();
        host.get().getFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        my.getBinding().logoutLl.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        StubServerRule.idleUntil(() -> handlerLog().size() == 2);
        assertNull(jPush.alias());
        assertTrue(handlerLog().get(1).startsWith("[onAliasOperatorResult] 成功"));
    }

    @Test
    public void aliasTimedOutIsSetAgainAMinuteLater() {
        logIn();
        StubServerRule.idleUntil(() -> !handlerLog().isEmpty());
        assertTrue(handlerLog().get(0).startsWith("[onAliasOperatorResult] 失败，一分钟后重试"));

        JPushServer jPush = JPushServer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("13800138000", jPush.alias());
    }

    @Test
    public void tagCheckTagAndMobileNumberResultsReachTheHandler() {
        JPushServer jPush = JPushServer.start();
        JPushMessage tags = new JPushMessage();
        tags.setTags(Collections.singleton("vip"));
        jPush.deliver("tag", tags);
        JPushMessage check = new JPushMessage();
        check.setCheckTag("vip");
        check.setTagCheckStateResult(true);
        jPush.deliver("check_tag", check);
        JPushMessage mobile = new JPushMessage();
        mobile.setMobileNumber("13800138000");
        mobile.setErrorCode(6002);
        jPush.deliver("mobile_number", mobile);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> log = handlerLog();
        assertEquals(3, log.size());
        assertTrue(log.get(0).startsWith("[onTagOperatorResult] 成功") && log.get(0).contains("tags=[vip]"));
        assertTrue(log.get(1).startsWith("[onCheckTagOperatorResult] 成功") && log.get(1).contains("tagCheckStateResult=true"));
        assertTrue(log.get(2).startsWith("[onMobileNumberOperatorResult] 失败") && log.get(2).contains("errorCode=6002"));
    }

    /** Logs the demo user in through LoginActivity. */
    private void logIn() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        screens.add(controller);
        LoginActivity login = controller.get();
        login.getBinding().phoneNumberEdit.setText("13800138000");
        login.getBinding().passwordEdit.setText("123456");
        login.getBinding().privacyAgreementCb.performClick();
        login.getBinding().loginBtn.performClick();
        StubServerRule.idleUntil(login::isFinishing);
    }

    private static List<String> handlerLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushOperationHandler")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
