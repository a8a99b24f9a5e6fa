/*
 * Keeps the JPush alias in step with the login state: a singleton subscribes to EventBus string
 * events and, on login or logout, sets or deletes the alias using the account from UserPrefs. init
 * must run before those events, because updateAlias uses the context it stores. The result
 * callbacks only log whether each operation succeeded.
 */
package com.torvanex.jingyeunion.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 极光推送：推送别名跟随登录账号，登录后设为账号，退出登录后删除（退出后不再收到按别名发送的推送）。
 * PushMessageReceiver 把别名、标签、标签检查、手机号的操作结果交给这里记录日志
 */
public class PushOperationHandler {

    private static final String TAG = "PushOperationHandler";

    /**
     * Created lazily by getInstance; construction registers it with EventBus, so the single
     * instance stays subscribed.
     */
    private static PushOperationHandler instance;

    private Context context;

    /**
     * Incremented before each alias call, so each alias request carries its own sequence number.
     */
    private int sequence;

    private PushOperationHandler() {
        // EventBus registration requires at least one @Subscribe method, which onEvent provides.
        EventBus.getDefault().register(this);
    }

    public static synchronized PushOperationHandler getInstance() {
        if (instance == null) {
            instance = new PushOperationHandler();
        }
        return instance;
    }

    /**
     * 启动极光推送（MyApplication.onCreate 调用）
     */
    public void init(Context context) {
        // The application context is kept so the singleton never holds an activity.
        this.context = context.getApplicationContext();
        JPushInterface.init(this.context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any other string posted on the bus is ignored.
        if (event.equals("login_event") || event.equals("logout_event")) {
            updateAlias(context);
        }
    }

    /**
     * 已登录时别名设为登录账号，未登录时删除别名
     */
    private void updateAlias(Context context) {
        UserPrefs prefs = UserPrefs.getInstance(context);
        sequence++;
        // login_flag and account are the keys written by UserPrefs.saveUserInfo and cleared by
        // clearLoginInfo.
        if (prefs.getBooleanOrDefault("login_flag", false)) {
            JPushInterface.setAlias(context, sequence, prefs.getStringValue("account"));
        } else {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        log("[onAliasOperatorResult] ", jPushMessage);
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("[onTagOperatorResult] ", jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("[onCheckTagOperatorResult] ", jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        log("[onMobileNumberOperatorResult] ", jPushMessage);
    }

    private void log(String callback, JPushMessage jPushMessage) {
        // Error code 0 means success; any other code is logged at error level.
        if (jPushMessage.getErrorCode() == 0) {
            LogUtils.debugTagged(TAG, callback + "成功 " + jPushMessage);
        } else {
            LogUtils.errorTagged(TAG, callback + "失败 " + jPushMessage);
        }
    }
}
