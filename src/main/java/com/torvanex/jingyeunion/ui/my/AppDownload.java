/*
 * A plain screen that only sets the "APP下载" title on its bound layout.
 */
package com.torvanex.jingyeunion.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torvanex.jingyeunion.databinding.ActivityAppDownloadBinding;
import com.torvanex.jingyeunion.ui.base.BaseActivity;

public class AppDownload extends BaseActivity<ActivityAppDownloadBinding> {

    /**
     * 启动应用下载页面
     */
    public static void start(Activity activity){
        // Started without a request code, so nothing is returned to the caller.
        activity.startActivity(new Intent(activity,AppDownload.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().vTitleBar.setAppTitle("APP下载");
    }
}
