/*
 * Shows a fixed set of system names as styled radio buttons under a red title bar, and opens
 * DeptActivity for whichever name is tapped. onCreate fills the name list before building the
 * view, because the buttons are created from that list. Every button, the trailing "更多..." one
 * included, passes its own text on as the system name.
 */
package com.torvanex.jingyeunion.ui.home.hr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.databinding.ActivityAllSystemBinding;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有系统
 */
public class AllSystem extends BaseActivity<ActivityAllSystemBinding> {

    private static final String TAG = "AllSystem";

    /**
     * Filled once in onCreate; its order is the order in which the buttons appear.
     */
    private List<String> systemNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemList();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置系统标签数据
     */
    private void initSystemList() {
        systemNames.add("生产系统");
        systemNames.add("经营系统");
        systemNames.add("物流系统");
        systemNames.add("金属回收加工");
        systemNames.add("机械设备");
        // This label is treated like the others here, while in HrHome the same text opens this
        // screen instead.
        systemNames.add("更多...");
    }

    /**
     * 初始化view
     */
    private void initView() {
        StatusBarUtils.setStatusBar(AllSystem.this, true, getResources().getColor(R.color.main_color_red), false);
        getBinding().vTitleBar.setAppTitle("人才引进");
        getBinding().vTitleBar.setTitleStyle(
                true,
                true,
                false,
                true,
                true,
                getResources().getColor(R.color.main_color_red));
        // 设置系统标签
        populateSystemButtons();
    }

    /**
     * 设置系统标签
     */
    private void populateSystemButtons() {
        // Clears the group first so that calling this again does not duplicate buttons.
        getBinding().systemRg.removeAllViews();
        for (String name : systemNames) {
            RadioButton button = new RadioButton(this);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding are plain pixel values, not density-scaled.
            params.setMargins(0, 20, 30, 20);
            // Removing the radio circle leaves only the background drawable and the text, so each
            // option looks like a tag.
            button.setButtonDrawable(null);
            button.setBackgroundResource(R.drawable.bg_light_red);
            button.setText(name);
            button.setTextColor(getResources().getColorStateList(R.color.main_color_red));
            button.setPadding(40, 0, 40, 0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the label back from the button, so the name sent to DeptActivity is
                    // exactly the text shown.
                    DeptActivity.start(AllSystem.this, button.getText().toString());
                }
            });
            getBinding().systemRg.addView(button, params);
        }
    }

    /**
     * 启动当前activity
     */
    public static void start(Activity activity){
        // Takes no extras; the screen always builds the same list.
        Intent intent = new Intent(activity,AllSystem.class);
        activity.startActivity(intent);
    }
}
