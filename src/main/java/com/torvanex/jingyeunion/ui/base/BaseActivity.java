/*
 * Base for screens whose subclass names a ViewBinding type as its generic argument. onCreate
 * caches the screen width, reads that type by reflection, calls its static three-argument inflate
 * and sets the binding root as the content view. The helpers hide the keyboard, offer the app
 * settings page after a permission is denied, show a top dialog while a permission request is
 * pending, and open a file through a FileProvider URI. The pending-permission dialog is held in a
 * field so that hidePermissionExplanation and onDestroy can dismiss it.
 */
package com.torvanex.jingyeunion.ui.base;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import com.torvanex.jingyeunion.utils.FileUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

/**
 * 页面基类：按泛型参数 T 加载布局并设为内容；提供屏幕宽度、收起键盘、权限提示和打开文件。
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    /**
     * Pixel width of the default display, taken once in onCreate; it is 0 before then and is not
     * updated on rotation.
     */
    public int screenWidth;
    private T binding;
    private Dialog permissionExplanationDialog;

    public T getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        // This only works when the concrete class directly extends BaseActivity with a concrete
        // type, for example BaseActivity<ActivityWechatBindingBinding>. Any other shape fails one
        // of these casts.
        Class<T> bindingClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Invoked with a null receiver because inflate is static. The null parent and false
            // arguments match the generated inflate overload.
            binding = (T) bindingClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, getLayoutInflater(), null, false);
        } catch (NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException e) {
            // Any reflection failure stops onCreate, because the content view cannot be set
            // without a binding.
            throw new IllegalStateException("binding inflate failed", e);
        }

        // getBinding returns null until this point in onCreate has run.
        setContentView(binding.getRoot());
    }

    /**
     * 收起软键盘
     */
    public void hideKeyboard(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With HIDE_NOT_ALWAYS, a keyboard that the user opened explicitly is left open.
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 权限被拒绝后的提示：message 说明去设置中开启；去设置打开本应用的设置页，
     * 取消则提示 toast，finishOnCancel 为 true 时关闭页面。
     */
    public void showPermissionDialog(int message, int toast, boolean finishOnCancel) {
        // message and toast are string resource ids. The dialog cannot be cancelled, so only its
        // two buttons close it.
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" URI opens this app's own details page, where the user can
                        // grant the permission.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.showCenterShort(BaseActivity.this, toast);
                        if (finishOnCancel) {
                            finish();
                        }
                    }
                })
                .show();
    }

    /**
     * 系统申请权限时在页面顶部说明权限用途，收到申请结果后由 hidePermissionExplanation 关闭
     */
    public void showPermissionExplanation(String title, String purpose) {
        // Dismissing first means repeated calls never leave an earlier dialog showing without a
        // reference to it.
        hidePermissionExplanation();
        permissionExplanationDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(purpose)
                .setCancelable(false)
                .create();
        // The dialog is built with create() rather than show() so that its window exists and its
        // gravity can be set before it appears.
        permissionExplanationDialog.getWindow().setGravity(Gravity.TOP);
        permissionExplanationDialog.show();
    }

    public void hidePermissionExplanation() {
        if (permissionExplanationDialog != null) {
            permissionExplanationDialog.dismiss();
            permissionExplanationDialog = null;
        }
    }

    /**
     * 用其他应用打开文件（文件须在 FileProvider 声明的路径下），类型按扩展名确定
     */
    public void openFile(File file) {
        // The authority must match the provider declared in the manifest, and FileProvider throws
        // IllegalArgumentException for a file outside its declared paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        String extension = FileUtils.getFileExtension(file.getName());
        String mimeType = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        // The read grant lets the chosen app open the content URI without any storage permission
        // of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showCenterShort(this, "未找到可以打开该文件的应用");
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that the dialog's window does not outlive the
        // activity.
        hidePermissionExplanation();
        super.onDestroy();
    }
}
