/*
 * Stand-in for JPush's server, which can't be had here, on Robolectric's device: it takes the
 * requests of the JPush SDK's stand-in (stubs/android cn.jpush.android: JPushInterface's ordered
 * broadcast ACTION_REQUEST), keeps the device's registration id and alias, and answers the app
 * the way JPush does, with the broadcast the app's receiver declares
 * (cn.jpush.android.intent.RECEIVE_MESSAGE, category = the app's package): register is answered
 * with onRegister and onConnected, an alias set or delete with onAliasOperatorResult.
 */
package jpush;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

public class JPushServer {
    private final Application device = RuntimeEnvironment.getApplication();
    private String registrationId;
    private String alias;

    private JPushServer() {
    }

    /** Starts answering the device's JPush requests. */
    public static JPushServer start() {
        JPushServer server = new JPushServer();
        server.device.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent request) {
                setResultCode(0);
                server.handle(request);
            }
        }, new IntentFilter(JPushInterface.ACTION_REQUEST));
        return server;
    }

    /** The alias bound to the device, or null. */
    public String alias() {
        return alias;
    }

    private void handle(Intent request) {
        switch (request.getStringExtra("op")) {
            case "register":
                if (registrationId == null) {
                    registrationId = Long.toHexString(System.nanoTime());
                }
                device.sendBroadcast(answer("register").putExtra("registration_id", registrationId));
                device.sendBroadcast(answer("connected").putExtra("connected", true));
                break;
            case "alias_set":
            case "alias_delete":
                alias = request.getStringExtra("alias");
                JPushMessage result = new JPushMessage();
                result.setSequence(request.getIntExtra("sequence", 0));
                result.setAlias(alias);
                device.sendBroadcast(answer("alias").putExtra("message", result));
                break;
            default:
                break;
        }
    }

    private Intent answer(String callback) {
        String pkg = device.getPackageName();
        return new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).addCategory(pkg).setPackage(pkg).putExtra("callback", callback);
    }
}
