/*
 * Stand-in for JPush's Android SDK (cn.jpush.android), which is not served here: the receiver the
 * app extends. It takes the broadcast cn.jpush.android.intent.RECEIVE_MESSAGE (JPushInterface's
 * ACTION_RECEIVE_MESSAGE) and calls the callback its extra "callback" names with the values in its
 * other extras: "message" (JPushMessage, CmdMessage or NotificationMessage), "registration_id",
 * "connected", "is_on" and "source". The callbacks do nothing unless overridden.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String callback = intent.getStringExtra("callback");
        if (callback == null) {
            return;
        }
        switch (callback) {
            case "alias":
                onAliasOperatorResult(context, (JPushMessage) intent.getSerializableExtra("message"));
                break;
            case "tag":
                onTagOperatorResult(context, (JPushMessage) intent.getSerializableExtra("message"));
                break;
            case "check_tag":
                onCheckTagOperatorResult(context, (JPushMessage) intent.getSerializableExtra("message"));
                break;
            case "mobile_number":
                onMobileNumberOperatorResult(context, (JPushMessage) intent.getSerializableExtra("message"));
                break;
            case "register":
                onRegister(context, intent.getStringExtra("registration_id"));
                break;
            case "connected":
                onConnected(context, intent.getBooleanExtra("connected", false));
                break;
            case "command":
                onCommandResult(context, (CmdMessage) intent.getSerializableExtra("message"));
                break;
            case "notification_dismiss":
                onNotifyMessageDismiss(context, (NotificationMessage) intent.getSerializableExtra("message"));
                break;
            case "notification_settings":
                onNotificationSettingsCheck(context, intent.getBooleanExtra("is_on", false), intent.getIntExtra("source", 0));
                break;
            case "multi_action":
                onMultiActionClicked(context, intent);
                break;
            default:
                break;
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }
}
