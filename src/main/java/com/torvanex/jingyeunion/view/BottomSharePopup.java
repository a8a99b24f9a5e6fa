/*
 * Wraps a PopupWindow that shows an inflated layout across the full width at the bottom of the
 * activity's window. The constructor inflates the layout once and builds the popup around it.
 * getView searches that same view, so callers can wire its buttons. showPopup and dismissPopup
 * check isShowing first, so repeating either call does nothing.
 */
package com.torvanex.jingyeunion.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 从页面底部弹出的分享面板，内容为传入的布局（如layout_bottom_share）。
 * 调用者通过getView取得布局里的按钮并自行设置点击事件。
 */
public class BottomSharePopup {

    private final Activity activity;
    private final View contentView;
    private final PopupWindow popupWindow;

    public BottomSharePopup(Activity activity, int layoutId) {
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        // The final true makes the popup focusable from its first show, so it takes key events
        // such as back while it is on screen.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is required for the popup to receive outside touches.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public View getView(int id) {
        return contentView.findViewById(id);
    }

    /**
     * 点击面板以外的区域是否关闭面板
     */
    public void setCancelOnTouchOutside(boolean cancelable) {
        // Both flags change together. They are set here without calling update(), so they apply on
        // the next showPopup rather than to a popup already shown.
        popupWindow.setOutsideTouchable(cancelable);
        popupWindow.setFocusable(cancelable);
    }

    public void showPopup() {
        if (!popupWindow.isShowing()) {
            // The decor view only supplies the window to attach to; Gravity.BOTTOM with zero
            // offsets places the popup flush against the window's bottom edge.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismissPopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
