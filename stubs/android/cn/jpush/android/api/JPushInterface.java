/*
 * Stand-in for JPush's Android SDK (cn.jpush.android), which is not served here: the calls the app
 * makes. init starts the app's JPush service (the one declared with the action
 * cn.jiguang.user.service.action) and registers the device with JPush's server; setAlias and
 * deleteAlias ask the server to bind or drop the device's alias. The link to the server is an
 * ordered broadcast (ACTION_REQUEST) that JPush's server (its stand-in in stubs/server/jpush)
 * answers; the server's answers reach the app's JPushMessageReceiver as the broadcast its manifest
 * filter declares. When no server answers, the operation ends with error 6002 (timeout), as JPush
 * reports it.
 */
package cn.jpush.android.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public class JPushInterface {
    /** The request the SDK sends to JPush's server: extras op, sequence, alias, package. */
    public static final String ACTION_REQUEST = "cn.jpush.android.intent.REQUEST";
    /** What the app's receiver gets: extras callback and its values (see JPushMessageReceiver). */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String ACTION_USER_SERVICE = "cn.jiguang.user.service.action";
    private static final int ERROR_TIMEOUT = 6002;

    public static void init(Context context) {
        Intent service = new Intent(ACTION_USER_SERVICE).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveService(service, 0);
        if (info != null) {
            context.startService(service.setClassName(info.serviceInfo.packageName, info.serviceInfo.name));
        }
        request(context, new Intent(ACTION_REQUEST).putExtra("op", "register"));
    }

    public static void setAlias(Context context, int sequence, String alias) {
        request(context, new Intent(ACTION_REQUEST).putExtra("op", "alias_set").putExtra("sequence", sequence)
                .putExtra("alias", alias));
    }

    public static void deleteAlias(Context context, int sequence) {
        request(context, new Intent(ACTION_REQUEST).putExtra("op", "alias_delete").putExtra("sequence", sequence));
    }

    /** Sends the request; if no server took it, tells the app's receiver it timed out. */
    private static void request(Context context, final Intent request) {
        final String pkg = context.getPackageName();
        request.putExtra("package", pkg);
        context.sendOrderedBroadcast(request, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getResultCode() != ERROR_TIMEOUT) {
                    return;
                }
                Intent answer = new Intent(ACTION_RECEIVE_MESSAGE).addCategory(pkg).setPackage(pkg);
                if ("register".equals(request.getStringExtra("op"))) {
                    answer.putExtra("callback", "connected").putExtra("connected", false);
                } else {
                    JPushMessage message = new JPushMessage();
                    message.setSequence(request.getIntExtra("sequence", 0));
                    message.setAlias(request.getStringExtra("alias"));
                    message.setErrorCode(ERROR_TIMEOUT);
                    answer.putExtra("callback", "alias").putExtra("message", message);
                }
                context.sendBroadcast(answer);
            }
        }, null, ERROR_TIMEOUT, null, null);
    }
}
