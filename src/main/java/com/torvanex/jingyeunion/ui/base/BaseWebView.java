/*
 * Activity that shows one web page in a WebView; launch or launchForResult passes the page address
 * as extra "mUrl" and the title as "mtitle". onCreate calls initData, which reads the title and
 * builds a two-entry upload menu, then initWebView, which configures settings, registers the
 * JavaScript bridge under the name "android" and loads the address. File uploads from the page
 * follow one path: the page's callback is stored, storage permission is checked, the chooser
 * dialog opens a picker activity, and onActivityResult answers the stored callback and clears it.
 * Main-frame load errors are posted to messageHandler, which swaps the WebView for an error view
 * that reloads on tap, and Back walks page history until the start page.
 */
package com.torvanex.jingyeunion.ui.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.databinding.ActivityWebviewBinding;
import com.torvanex.jingyeunion.utils.ImageUtils;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.PermissionUtils;
import com.torvanex.jingyeunion.utils.CommonUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.view.DefaultTitleView;
import com.torvanex.jingyeunion.view.DialogUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * WebView基类
 */
public class BaseWebView extends BaseActivity<ActivityWebviewBinding> implements View.OnClickListener, DefaultTitleView.RightButtonClickListener {
    private static final String BASE_TAG = "BaseWebView";
    /**
     * Matched in onRequestPermissionsResult; the activity-result codes below travel on a separate
     * channel, so sharing the value 1 with FILE_PICKER_REQUEST_CODE does not mix them up.
     */
    private static final int PERMISSION_REQUEST_CODE = 1; // 权限请求码
    /**
     * onActivityResult treats this code and FILE_PICKER_REQUEST_CODE alike; the pending callback,
     * not the code, decides how a result is delivered.
     */
    private int IMAGE_CAPTURE_REQUEST_CODE = 1234;
    private int FILE_PICKER_REQUEST_CODE = 1;
    /**
     * Single-Uri upload callback set by the openFileChooser overloads; onActivityResult checks it
     * before filePathCallback.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Uri-array callback from onShowFileChooser; each handler that answers it with onReceiveValue
     * also sets it back to null so the page can open the file chooser again.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Planned image location, set each time the image picker launches; it is used as the result
     * when the picker returns RESULT_OK without an Intent, and as the media-scan target.
     */
    private Uri cameraImageUri;
    private Dialog chooserDialog;
    /**
     * Chooser entries keyed by "text"; showChooserDialog switches on these exact labels, so a
     * label must be changed in both places.
     */
    private List<Map<String, String>> menuItems = new ArrayList<>();
    private String title;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first because it sets title, which initWebView writes to the title
        // bar.
        initData();
        initWebView();
    }

    @Override
    public void onRightButtonClick(View view) {
        // The right title-bar button, labelled close in initWebView, ends the activity with
        // RESULT_OK and an empty Intent, so a launchForResult caller sees success.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry: hides the error view, shows the WebView again and reloads the start address
            // stored by initWebView.
            case R.id.err_view:
                getBinding().errView.setVisibility(View.GONE);
                getBinding().wvMyshow.setVisibility(View.VISIBLE);
                getBinding().wvMyshow.loadUrl(url);
                break;
        }
    }

    /**
     * 设置启动WebView
     *
     * @param context ctx
     * @param title   title
     * @param url     url
     */
    public static void launch(Activity context, String title, String url) {
        // These extra keys must match the ones read in initData, initWebView and onBackPressed.
        Intent intent = new Intent(context, BaseWebView.class);
        intent.putExtra("mtitle", title);
        intent.putExtra("mUrl", url);
        context.startActivity(intent);
    }

    /**
     * WebView启动器
     *
     * @param fragment    fragment
     * @param url         url
     * @param requestCode requestCode
     */
    public static void launchForResult(Fragment fragment, String title, String url,int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), BaseWebView.class);
        intent.putExtra("mtitle", title);
        intent.putExtra("mUrl", url);
        // Started from the fragment, so the result returns to that fragment's onActivityResult
        // with the given requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 初始化
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        getBinding().vTitleBar.setBarVisibility(true, true, false, true);
        getBinding().vTitleBar.setAppTitle(title);
        getBinding().vTitleBar.setRightTitle("关闭");
        getBinding().vTitleBar.setOnRightButtonClickListener(this);

        // Stored in a field because the error-view retry in onClick reloads this same address.
        url = getIntent().getStringExtra("mUrl");
        getBinding().errView.setOnClickListener(this);
        WebSettings settings = getBinding().wvMyshow.getSettings();
        settings.setMediaPlaybackRequiresUserGesture(false); // 允许音频和视频无需用户手势即可播放
        // 尝试设置混合内容模式为兼容模式，允许http和https内容混合
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 通过反射再次设置混合内容模式
        try {
            // Repeats the same setting through reflection; any exception is only logged, and the
            // mode set directly above stays in effect.
            Method method = WebSettings.class.getMethod("setMixedContentMode", int.class);
            if (method == null) {
                LogUtils.errorTagged("WebSettings", "Error getting setMixedContentMode method");
            } else {
                method.invoke(settings, WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                LogUtils.infoTagged("WebSettings", "Successfully set MIXED_CONTENT_COMPATIBILITY_MODE");
            }
        } catch (Exception e) {
            LogUtils.error("WebSettingsError calling setMixedContentMode: " + e.getMessage());
        }

        settings.setDefaultTextEncodingName("utf-8");// 设置编码为utf-8
        settings.setJavaScriptEnabled(true);// 设置WebView支持js
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);// 设置可以访问文件
        // 使用默认缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // For a version name X this gives PortalApp/Android/vX; it replaces the WebView's whole
        // default user agent rather than appending to it.
        String ua = "PortalApp/Android/v" + CommonUtils.getAppVersionName(this);
        settings.setUserAgentString(ua);
        // 注册供网页调用的js接口
        getBinding().wvMyshow.addJavascriptInterface(new WebAppInterface(this), "android");

        getBinding().wvMyshow.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100 and the bar hides only at exactly 100; for example,
                // 60 keeps it visible with 60 shown.
                if (newProgress == 100) {
                    // 网页加载完成
                    getBinding().progressBar1.setVisibility(View.GONE);
                } else {
                    // 加载中
                    getBinding().progressBar1.setVisibility(View.VISIBLE);
                    getBinding().progressBar1.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stored before any branch so the chooser dialog or the permission result can
                // answer it later; returning true below tells WebView the app has taken the
                // request.
                BaseWebView.this.filePathCallback = filePathCallback;
                if (PermissionUtils.hasStoragePermission(BaseWebView.this)) {
                    showChooserDialog();
                } else {
                    // When a rationale is due, the page's request is answered with null at once,
                    // so the user must tap the file input again after granting.
                    if (PermissionUtils.shouldShowStorageRationale(BaseWebView.this)) {
                        showPermissionDialog(R.string.permission_filestorage_alert1, R.string.permission_filestorage_alert2, false);
                        // 无权限选择文件：回答页面的文件框，之后的选择才能再打开
                        filePathCallback.onReceiveValue(null);
                        BaseWebView.this.filePathCallback = null;
                    } else {
                        // 直接请求权限
                        showPermissionExplanation("权限说明", "用于在纪检举报功能中上传举报材料文件。");
                        // Both storage permissions are requested, but onRequestPermissionsResult
                        // looks only at the first grant result.
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(BaseWebView.this, perms, PERMISSION_REQUEST_CODE);
                    }
                }
                return true;
            }

            // These overloads carry no @Override because they are not part of the public
            // WebChromeClient API. They match the older file-chooser callbacks, store the
            // single-Uri callback and go straight to the image picker without a permission check.
            public void openFileChooser(ValueCallback<Uri> uploadMsg/**/, String acceptType, String capture) {
                fileCallback = uploadMsg;
                openImageChooser();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                fileCallback = uploadMsg;
                openImageChooser();
            }

            public boolean logCurrentUrl(WebView view, String url) {
                LogUtils.debugTagged(BASE_TAG, "11mUrl:" + getIntent().getStringExtra("mUrl"));
                LogUtils.debugTagged(BASE_TAG, "11当前Url:" + url);
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 拒绝权限请求
                callback.invoke(origin, false, false);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // 拒绝权限请求
                request.deny();
            }
        });
        getBinding().wvMyshow.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and later the request-based overload below handles errors, so this one
                // posts the message only on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 由新版回调处理
                } else {
                    //加载失败出现error图片
                    Message msg = messageHandler.obtainMessage();
                    msg.what = 1;
                    messageHandler.sendMessage(msg);
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures show the error view; a failed image or script inside a
                // loaded page leaves the page visible.
                if (request.isForMainFrame()) {
                    // Posted through messageHandler so the view changes run from its message queue
                    // on the main thread.
                    Message msg = messageHandler.obtainMessage();
                    msg.what = 1;
                    messageHandler.sendMessage(msg);
                }
            }
        });
        getBinding().wvMyshow.loadUrl(url);
    }

    /**
     * 判断当前Url
     */
    private boolean isCurrentUrl() {
        // getUrl returns null before any page has loaded, so this comparison needs a loaded page.
        String currentUrl = getBinding().wvMyshow.getUrl();
        LogUtils.debugTagged(BASE_TAG, "currentUrl:" + currentUrl);
        if (currentUrl.equals(getIntent().getStringExtra("mUrl"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Built with the no-argument constructor while the activity object is created, so it runs on
     * the main thread's looper. Message what=1, posted by both onReceivedError overloads, is the
     * only one it acts on.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //加载失败出现error图片
                    getBinding().wvMyshow.stopLoading();
                    getBinding().wvMyshow.setVisibility(View.GONE);
                    getBinding().errView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * 读取标题并初始化选择菜单
     */
    private void initData() {
        LogUtils.debugTagged(BASE_TAG, "title:" + getIntent().getStringExtra("mtitle"));
        LogUtils.debugTagged(BASE_TAG, "url:" + getIntent().getStringExtra("mUrl"));
        // Runs once per activity instance, so menuItems holds exactly these two entries in this
        // order.
        Map<String, String> photoItem = new HashMap<>();
        photoItem.put("text", "照片");
        menuItems.add(photoItem);
        Map<String, String> fileItem = new HashMap<>();
        fileItem.put("text", "文件");
        menuItems.add(fileItem);
        title = getIntent().getStringExtra("mtitle");
    }

    private void showChooserDialog() {
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes menuItems, the same list handed to the dialog, and the entry's
                // label selects the picker.
                switch (menuItems.get(position).get("text")) {
                    case "照片":
                        openImageChooser();
                        break;
                    case "文件":
                        openFilePicker();
                        break;
                }
                // Closing the dialog does not answer the page; the pending callback is answered
                // later in onActivityResult.
                chooserDialog.dismiss();
            }
        };
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel answers the page with null so its file input can be used again.
                chooserDialog.dismiss();
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        };

        chooserDialog = DialogUtils.createListDialog(this, "请选择", menuItems, listener, cancelListener);
        // The dialog width is 80% of screenWidth (for example, 1080 px gives 864 px) and its
        // height wraps its content.
        chooserDialog.getWindow().setLayout((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        chooserDialog.show();
    }

    private void openFilePicker() {

        // 打开文件选择器
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits results to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*"); // 或者具体的MIME类型，如"application/pdf"
        // The result comes back in onActivityResult under FILE_PICKER_REQUEST_CODE.
        startActivityForResult(intent, FILE_PICKER_REQUEST_CODE);
    }

    private void openImageChooser() {
        launchImageChooser();
    }

    private void launchImageChooser() {
        // Builds a path in the public Pictures folder with a timestamped IMG_ name ending in .jpg;
        // only the Uri is kept, and no file is created here.
        String cameraImagePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        String cameraImageName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        cameraImageUri = Uri.fromFile(new File(cameraImagePath + cameraImageName));
        // Picks from the media store's external image collection through a system chooser; a
        // picked image normally comes back as a content Uri in getData.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(Intent.createChooser(i, "图片选择"), IMAGE_CAPTURE_REQUEST_CODE);
    }

    private void handleFilePickerResult(int resultCode, Intent data) {
        Uri results = null;
        // With RESULT_OK, a returned data Uri goes back as a one-element array, a null Uri as
        // null, and a missing Intent falls back to cameraImageUri; any other result code answers
        // null.
        if (RESULT_OK == resultCode) {
            // Requests a scan of cameraImageUri whichever branch follows, including when a
            // different file was picked.
            scanMediaFile();
            if (data != null) {
                // 文件被选中
                results = data.getData();
                if (results != null) {
                    Uri[] filePaths = new Uri[]{results};
                    for (int i = 0; i < filePaths.length; i++) {
                        LogUtils.error("系统返回URI：" + filePaths[i].toString());
                    }
                    filePathCallback.onReceiveValue(filePaths);
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            } else {
                // 无返回数据时处理并返回预设的图片Uri
                ImageUtils.compressAndSave(cameraImageUri.toString(), cameraImageUri.toString());
                LogUtils.error("自定义结果：" + cameraImageUri.toString());
                filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
            }
        } else {
            // 文件未被选中，重置回调
            filePathCallback.onReceiveValue(null);
        }
        // Cleared after every outcome so the next onShowFileChooser starts fresh.
        filePathCallback = null;
    }

    /**
     * Follows the same decisions as handleFilePickerResult, but for the single-Uri callback and
     * without compressing the fallback image.
     */
    private void handleFileCallbackResult(int resultCode, Intent data) {
        Uri results = null;
        if (RESULT_OK == resultCode) {
            scanMediaFile();
            if (data != null) {
                // 文件被选中
                results = data.getData();
                if (results != null) {
                    fileCallback.onReceiveValue(results);
                } else {
                    fileCallback.onReceiveValue(null);
                }
            } else {
                fileCallback.onReceiveValue(cameraImageUri);
            }
        } else {
            // 文件未被选中，重置回调
            fileCallback.onReceiveValue(null);
        }
        fileCallback = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes share this path, and the pending callback picks the handler, trying
        // fileCallback first; with neither pending, a failure toast is shown.
        if (requestCode == IMAGE_CAPTURE_REQUEST_CODE || requestCode == FILE_PICKER_REQUEST_CODE) {
            if (fileCallback != null) {
                handleFileCallbackResult(resultCode, data);
            } else if (filePathCallback != null) {
                handleFilePickerResult(resultCode, data);
            } else {
                ToastUtils.showCenterShort(this, "获取失败");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hides the explanation shown in onShowFileChooser before checking which request answered.
        hidePermissionExplanation();
        // On grant, the filePathCallback stored in onShowFileChooser is still pending, and the
        // chooser dialog answers it.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // 文件选择
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 文件存储权限已经授予
                showChooserDialog();
            } else {
                // Reached on denial or on an empty grantResults, which occurs when the request is
                // interrupted.
                ToastUtils.showCenterShort(this, R.string.permission_filestorage_alert2);
                if (filePathCallback != null) { // 回答页面的文件框，之后的选择才能再打开
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // History and cache are cleared and the views are detached from llMain before destroy(),
        // so the WebView is out of the layout when it is released.
        getBinding().wvMyshow.clearHistory();
        getBinding().wvMyshow.clearCache(true);
        getBinding().wvMyshow.removeAllViews();
        getBinding().llMain.removeAllViews();
        getBinding().wvMyshow.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        String currentUrl = getBinding().wvMyshow.getUrl();
        // No page yet, or no history to go back through (the start address redirected): close.
        if (currentUrl == null || !getBinding().wvMyshow.canGoBack()
                || currentUrl.equals(getIntent().getStringExtra("mUrl")) || currentUrl.equals("http://h5.shop.example/home/main")) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Otherwise steps back one entry in the WebView's own history instead of closing the
            // activity.
            getBinding().wvMyshow.goBack();
        }
    }

    private void scanMediaFile() {
        // Asks the media scanner to index the file at cameraImageUri, so an image written there
        // appears in gallery apps.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(cameraImageUri); // Set the URI of the photo
        sendBroadcast(mediaScanIntent);
    }
}
