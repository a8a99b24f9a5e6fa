/*
 * Builds the app's dialogs on one base. newDialog creates a title-less Dialog with a transparent
 * window background and optionally sets its layout. Each factory then fills in text and attaches
 * the caller's listener to the buttons. No factory shows or dismisses the dialog: one listener
 * receives every button click, tells the buttons apart by view id and must close the dialog
 * itself.
 */
package com.torvanex.jingyeunion.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.databinding.DialogUnbundlingBinding;

import java.util.List;
import java.util.Map;

/**
 * 应用内各类对话框。返回的Dialog尚未显示，由调用者设置窗口大小后show()。
 * 按钮的id为cancel_btn/confirm_btn（评论框为release_btn），点击都交给传入的listener，由它按id区分并关闭对话框。
 */
public class DialogUtils {

    /**
     * 确认对话框：一条提示信息，取消/确定两个按钮
     */
    public static Dialog createConfirmDialog(Context context, View.OnClickListener listener, String message) {
        return createPromptDialog(context, listener, null, message, null, null);
    }

    /**
     * 带标题的确认对话框
     */
    public static Dialog createConfirmDialog(Context context, View.OnClickListener listener, String title, String message) {
        return createPromptDialog(context, listener, title, message, null, null);
    }

    /**
     * 提示对话框：标题、内容，两个按钮的文字由调用者给出（为空时用“取消”“确定”）
     */
    public static Dialog createPromptDialog(Context context, View.OnClickListener listener, String title,
                                            String content, String cancelText, String confirmText) {
        Dialog dialog = newDialog(context, R.layout.dialog_confirm);
        TextView titleShow = dialog.findViewById(R.id.title_show);
        // Unless a non-empty title is passed, the title view keeps the visibility the layout gives
        // it, so the single-message createConfirmDialog, which passes null, relies on that
        // default.
        if (!TextUtils.isEmpty(title)) {
            titleShow.setText(title);
            titleShow.setVisibility(View.VISIBLE);
        }
        ((TextView) dialog.findViewById(R.id.message_show)).setText(content);
        TextView cancelBtn = dialog.findViewById(R.id.cancel_btn);
        TextView confirmBtn = dialog.findViewById(R.id.confirm_btn);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelBtn.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmBtn.setText(confirmText);
        }
        // Both buttons share one listener, so it has to switch on v.getId() between cancel_btn and
        // confirm_btn.
        cancelBtn.setOnClickListener(listener);
        confirmBtn.setOnClickListener(listener);
        return dialog;
    }

    /**
     * 列表选择对话框，每一项显示item中"text"对应的文字，没有取消按钮
     */
    public static Dialog createListDialog(Context context, String title, List<Map<String, String>> items,
                                          AdapterView.OnItemClickListener itemClickListener) {
        return createListDialog(context, title, items, itemClickListener, null);
    }

    /**
     * 列表选择对话框，底部有取消按钮，点击交给cancelListener
     */
    public static Dialog createListDialog(Context context, String title, List<Map<String, String>> items,
                                          AdapterView.OnItemClickListener itemClickListener,
                                          View.OnClickListener cancelListener) {
        Dialog dialog = newDialog(context, R.layout.dialog_list);
        ((TextView) dialog.findViewById(R.id.title_show)).setText(title);
        ListView listView = dialog.findViewById(R.id.list_view);
        // SimpleAdapter copies each map's "text" value into the cotent_show view of one row; any
        // other keys in the maps are ignored.
        listView.setAdapter(new SimpleAdapter(context, items, R.layout.item_pulic_simple_text,
                new String[]{"text"}, new int[]{R.id.cotent_show}));
        listView.setOnItemClickListener(itemClickListener);
        View cancelBtn = dialog.findViewById(R.id.cancel_btn);
        // With no cancel listener, the button and its divider line are both hidden rather than
        // left without a handler, so picking a list item is the only choice offered.
        if (cancelListener != null) {
            cancelBtn.setOnClickListener(cancelListener);
        } else {
            cancelBtn.setVisibility(View.GONE);
            dialog.findViewById(R.id.cancel_line).setVisibility(View.GONE);
        }
        return dialog;
    }

    /**
     * 首次启动时的用户协议与隐私政策对话框。点击外部或返回键不能关闭，只能选择同意或不同意。
     */
    public static Dialog createPrivacyDialog(Context context, View.OnClickListener listener) {
        Dialog dialog = newDialog(context, R.layout.dialog_privacy);
        bindButtons(dialog, listener);
        // setCancelable(false) blocks the back key as well as outside taps, so the dialog closes
        // only when the listener dismisses it after a button click.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 隐私政策更新后的提示对话框，同样只能选择同意或不同意
     */
    public static Dialog createPrivacyChangeDialog(Context context, View.OnClickListener listener) {
        Dialog dialog = newDialog(context, R.layout.dialog_privacy_change);
        bindButtons(dialog, listener);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 解除业务账号绑定的对话框，ptflag为平台类型（"1"客户查询，"2"供应商查询），
     * 调用者通过password_edit读取输入的查询码
     */
    public static Dialog createUnbindDialog(Context context, View.OnClickListener listener, String ptflag, String account) {
        // Passing 0 makes newDialog skip setContentView, because the content here comes from the
        // view binding set just below.
        Dialog dialog = newDialog(context, 0);
        DialogUnbundlingBinding binding = DialogUnbundlingBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
        String platformName = "";
        // A ptflag other than "1" or "2" leaves the platform name empty and the hint as the layout
        // defines it. For example, ptflag "1" and account "A1" give the message 确定解除客户查询账号 A1 的绑定？
        if ("1".equals(ptflag)) {
            platformName = "客户查询";
            binding.passwordEdit.setHint(R.string.input_custom_num);
        } else if ("2".equals(ptflag)) {
            platformName = "供应商查询";
            binding.passwordEdit.setHint(R.string.input_vendor_num);
        }
        binding.titleShow.setText("解除绑定");
        binding.messageShow.setText("确定解除" + platformName + "账号 " + account + " 的绑定？");
        binding.cancelBtn.setOnClickListener(listener);
        binding.confirmBtn.setOnClickListener(listener);
        return dialog;
    }

    /**
     * 发表评论的对话框，贴在屏幕底部并弹出键盘；输入框id为et_comment，发布按钮id为release_btn
     */
    public static Dialog createCommentDialog(Context context, View.OnClickListener listener) {
        Dialog dialog = newDialog(context, R.layout.dialog_comment);
        dialog.findViewById(R.id.release_btn).setOnClickListener(listener);
        Window window = dialog.getWindow();
        // Gravity and the MATCH_PARENT width pin this dialog to the bottom edge at full width, so,
        // unlike the others, the caller need not size its window.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // STATE_VISIBLE opens the keyboard when the dialog takes focus, and ADJUST_RESIZE shrinks
        // the window so the input stays above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    /**
     * 无标题栏、透明窗口背景的对话框，layoutId为0时由调用者设置内容
     */
    private static Dialog newDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        // The no-title feature must be requested before any content view is set. That is why it
        // comes first here, and why createUnbindDialog sets its content only after this method
        // returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (layoutId != 0) {
            dialog.setContentView(layoutId);
        }
        // The transparent window background lets the layout's own shape and corners show in place
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Both ids must exist in the layout, since findViewById returns null otherwise and the call on
     * it throws.
     */
    private static void bindButtons(Dialog dialog, View.OnClickListener listener) {
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(listener);
        dialog.findViewById(R.id.confirm_btn).setOnClickListener(listener);
    }
}
