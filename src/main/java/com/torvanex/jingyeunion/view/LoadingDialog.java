/*
 * Sets itself up in the constructor with no title bar, the loading layout as its content and a
 * transparent window background, so only the layout shows; callers just show and dismiss it.
 */
package com.torvanex.jingyeunion.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.torvanex.jingyeunion.R;

/**
 * 请求或网页加载期间显示的转圈提示框。点击外部不会关闭，返回键可以关闭。
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }
}
