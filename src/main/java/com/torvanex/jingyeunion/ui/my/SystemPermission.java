/*
 * Shows a titled screen whose camera and storage buttons both open the system's application
 * details settings page for this package.
 */
package com.torvanex.jingyeunion.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.databinding.ActivitySystemPermissionBinding;
import com.torvanex.jingyeunion.ui.base.BaseActivity;

/**
 * 系统权限页面
 */
public class SystemPermission extends BaseActivity<ActivitySystemPermissionBinding> implements View.OnClickListener {
    /**
     * 初始化views
     */
    private void initViews() {
        getBinding().vTitleBar.setAppTitle("系统权限");

        getBinding().cameraBtn.setOnClickListener(this);
        getBinding().storageBtn.setOnClickListener(this);
    }

    /**
     * 启动方法
     *
     * @param activity
     */
    public static void start(Activity activity) {
        // Started without a result, so nothing is returned to the caller.
        Intent launcher = new Intent(activity, SystemPermission.class);
        activity.startActivity(launcher);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share one case, so each opens the same settings page; the "package:" URI
        // picks out this app for the settings action.
        switch (v.getId()) {
            case R.id.camera_btn:
            case R.id.storage_btn:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepare();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 数据准备
     */
    private void prepare() { }
}
