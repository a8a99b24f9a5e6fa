/*
 * Application subclass whose onCreate, run once per process start, first sets up the push handler
 * singleton with this application, then registers with WeChat.
 */
package com.torvanex.jingyeunion;

import android.app.Application;

import com.torvanex.jingyeunion.utils.PushOperationHandler;
import com.torvanex.jingyeunion.utils.WeChatUtils;

public class MyApplication extends Application {
	public static final String logTag = "torvanexUnio_log";

	private static final String TAG = "MyApplication";


	public static boolean logEnabled = true;


	@Override
	public void onCreate() {
		super.onCreate();
		PushOperationHandler.getInstance().init(this);
		WeChatUtils.registerApp(this);
	}

}
