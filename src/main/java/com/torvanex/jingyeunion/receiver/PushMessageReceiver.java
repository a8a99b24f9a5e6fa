/*
 * Receives JPush callbacks and routes them by kind. Results of alias, tag, tag-check and
 * mobile-number operations go to the shared PushOperationHandler singleton and then to the base
 * receiver. Command results, connection changes, dismissed notifications and registration IDs are
 * only written to the debug log. The receiver keeps no state of its own, and the Context and
 * JPushMessage are passed on unchanged.
 */
package com.torvanex.jingyeunion.receiver;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.PushOperationHandler;

public class PushMessageReceiver  extends JPushMessageReceiver {
    /**
     * Tag for every debug line this receiver writes.
     */
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The handler sees the result before the base class, so its handling runs ahead of the
        // default JPush processing. The tag, tag-check and mobile-number callbacks use the same
        // order.
        PushOperationHandler.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtils.debugTagged(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        // Only logged; the connection flag is neither stored nor passed on.
        LogUtils.debugTagged(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // Here the base class runs first and the log line follows, the reverse of the
        // operation-result callbacks.
        super.onNotificationSettingsCheck(context, isOn, source);
        LogUtils.debugTagged(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        LogUtils.debugTagged(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtils.debugTagged(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }
}
