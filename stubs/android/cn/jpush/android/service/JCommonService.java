/*
 * Stand-in for JPush's Android SDK (cn.jpush.android), which is not served here: the service the
 * app extends and declares with the action cn.jiguang.user.service.action; JPushInterface.init
 * starts it. It holds no connection of its own here (the stand-in's link to JPush's server is a
 * broadcast) and binds nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
