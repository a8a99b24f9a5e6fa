/*
 * Hosts a web page in a WebView, taking its title and URL from the launching intent. The title
 * bar's right button closes the screen, a load error swaps in a tap-to-retry view, and the back
 * key walks the page history. onCreate runs initData, which reads the extras, builds the two
 * chooser entries and registers with EventBus, and then initWebView, which configures the WebView
 * and loads the URL. A page file input stores its callback in uploadMessage or filePathCallback.
 * onActivityResult then routes the picker result to whichever callback is pending, answers it and
 * clears it.
 */
package com.torvanex.jingyeunion.ui.home;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.ui.base.BaseWebView;
import com.torvanex.jingyeunion.ui.base.WebAppInterface;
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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc   : WebView浏览界面
 */
public class DsWebView extends BaseActivity<ActivityWebviewBinding> implements
        View.OnClickListener, DefaultTitleView.RightButtonClickListener {

    /**
     * Both are read from the "mUrl" and "mtitle" extras in initData; url is loaded again when the
     * error view is tapped.
     */
    private String url;
    private String title;

    private static final String TAG = "DsWebView";
    /**
     * When this exact string is posted on EventBus, onEvent calls a JavaScript function in the
     * loaded page.
     */
    public static final String CALLBACK_EVENT = "jyds_callback";

    /**
     * onActivityResult treats this code and FILE_CHOOSER_REQUEST_CODE the same way, picking the
     * handler by which callback is pending rather than by code.
     */
    private int PICK_IMAGE_REQUEST_CODE = 1234; // 图片选择请求码
    private int FILE_CHOOSER_REQUEST_CODE = 1; // 文件选择请求码
    /**
     * This shares the value 1 with FILE_CHOOSER_REQUEST_CODE, but permission results arrive in
     * onRequestPermissionsResult and picker results in onActivityResult, so the two never meet.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1; // 存储权限请求码
    /**
     * Results for this code only produce a toast telling the user whether the permission is on.
     */
    public static final int REQUEST_PHONE_PERMISSION = 2; // 打电话权限

    /**
     * Set by the openFileChooser overloads; it takes a single Uri, or null when nothing was
     * picked.
     */
    private ValueCallback<Uri> uploadMessage; // 单文件回调
    /**
     * Rebuilt in openGalleryPicker before each gallery launch. It is the result used when the
     * picker returns no intent, and the data of the media scanner broadcast.
     */
    private Uri cameraImageUri; // 生成的图片文件Uri
    /**
     * Set in onShowFileChooser. Every path must call onReceiveValue once and then null this field,
     * or the page's file input cannot open another chooser.
     */
    private ValueCallback<Uri[]> filePathCallback; // 多文件回调

    /**
     * Each map holds a "text" key that the switch in showChooserDialog matches; the list position
     * of an entry is its row in the dialog.
     */
    private List<Map<String, String>> dialogItems = new ArrayList<>();
    /**
     * Kept as a field so the item and cancel lambdas can dismiss the dialog they belong to.
     */
    private Dialog chooserDialog;

    /**
     * The "appid" extra set here is the key looked up by isUrlExpected.
     */
    public static void start(Activity activity, String title, String url, String appid) {
        Intent intent = new Intent(activity, DsWebView.class);
        intent.putExtra("mtitle", title);
        intent.putExtra("appid", appid);
        intent.putExtra("mUrl", url);
        activity.startActivity(intent);
    }

    /**
     * Launches BaseWebView rather than this class, passes no "appid" extra, and delivers its
     * result to the fragment under requestCode.
     */
    public static void startWebViewForResult(Fragment fragment, String title, String url, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), BaseWebView.class);
        intent.putExtra("mtitle", title);
        intent.putExtra("mUrl", url);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Must run before initWebView, which uses title for the bar and url for the first load.
     */
    private void initData() {
        LogUtils.debugTagged(TAG, "title:" + getIntent().getStringExtra("mtitle"));
        LogUtils.debugTagged(TAG, "url:" + getIntent().getStringExtra("mUrl"));

        Map<String, String> photoItem = new HashMap<>();
        photoItem.put("text", "照片");
        dialogItems.add(photoItem);

        Map<String, String> fileItem = new HashMap<>();
        fileItem.put("text", "文件");
        dialogItems.add(fileItem);

        // 注册事件总线
        EventBus.getDefault().register(this);

        // Stays null if the extra is absent, and that null is what loadUrl then receives.
        url = getIntent().getStringExtra("mUrl");
        title = getIntent().getStringExtra("mtitle");
    }

    /**
     * Configures the title bar, settings, JavaScript bridge and both clients, then starts the
     * first load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // 设置Title
        getBinding().vTitleBar.setBarVisibility(true, true, false, true);
        // The right button is labelled as the close action; onRightButtonClick handles it.
        getBinding().vTitleBar.setAppTitle(title);
        getBinding().vTitleBar.setRightTitle("关闭");
        getBinding().vTitleBar.setOnRightButtonClickListener(this);

        // A tap on the error view goes to onClick, which hides it and reloads url.
        getBinding().errView.setOnClickListener(this);

        WebSettings settings = getBinding().wvMyshow.getSettings();
        // Lets page audio and video start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);

        // 兼容 Android 5.0+ 的 Mixed Content 设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置兼容模式（允许同时加载 HTTP/HTTPS 内容）
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 反射调用以确保在所有版本下都尽力设置
        try {
            // Sets the same mode again through reflection; any exception from the lookup or the
            // call is only logged, so the page still loads.
            final Method m = WebSettings.class.getMethod("setMixedContentMode", int.class);
            //反射出来的那个方法，可能为空，
            if (m == null) {
                LogUtils.errorTagged("WebSettings", "Error getting setMixedContentMode method");
            } else {
                //反射
                m.invoke(settings, WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                LogUtils.infoTagged("WebSettings", "Successfully set MIXED_CONTENT_COMPATIBILITY_MODE");
            }
        } catch (Exception e) {
            LogUtils.error("WebSettingsError calling setMixedContentMode: " + e.getMessage());
        }

        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // Every load goes to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        // Replaces the whole default user agent; a version name of 2.1.0 gives
        // "UnionApp/Android/v2.1.0".
        settings.setUserAgentString("UnionApp/Android/v" + CommonUtils.getAppVersionName(this));

        // 注入JavaScript接口
        getBinding().wvMyshow.addJavascriptInterface(new WebAppInterface(this), "android");
        // The page reaches app code through the "android" object added above; this client handles
        // progress and file inputs.
        getBinding().wvMyshow.setWebChromeClient(new WebChromeClient() {
            // Neither overload has @Override; they match the method names that older WebView
            // versions call for file inputs, and both ignore acceptType and capture.
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
                forwardUpload(filePathCallback);
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                forwardUpload(filePathCallback);
            }

            // Stores the single-Uri callback and opens the gallery directly, without the storage
            // check or the chooser dialog used on the newer path.
            private void forwardUpload(ValueCallback<Uri> filePathCallback) {
                uploadMessage = filePathCallback;
                openImageChooser();
            }

            // Only logs the launching URL and the given one, then returns true.
            public boolean logUrl (WebView view, String url) {
                LogUtils.debugTagged(TAG, "11mUrl:" + getIntent().getStringExtra("mUrl"));
                LogUtils.debugTagged(TAG, "11当前Url:" + url);

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it and sets its progress.
                if (newProgress == 100) {
                    getBinding().progressBar1.setVisibility(View.GONE);// 加载完成
                } else {
                    getBinding().progressBar1.setVisibility(View.VISIBLE);// 开始加载
                    getBinding().progressBar1.setProgress(newProgress);
                }
            }

            // 处理拍照和相册选择逻辑
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Stored before any branch, so the dialog, the permission result or the picker
                // result can answer it later.
                DsWebView.this.filePathCallback = filePathCallback;

                // 权限检查
                if (PermissionUtils.hasStoragePermission(DsWebView.this)) {
                    showChooserDialog();
                } else {
                    // 1. 检查是否需要显示权限描述
                    if (PermissionUtils.shouldShowStorageRationale(DsWebView.this)) {
                        // Shows the rationale dialog, then answers the callback with null at once
                        // so that the input can be tried again.
                        showPermissionDialog(R.string.permission_filestorage_alert1, R.string.permission_filestorage_alert2, false);// 二次提醒用户弹出权限申请对话框告知用户
                        // 无权限选择文件：回答页面的文件框，之后的选择才能再打开
                        filePathCallback.onReceiveValue(null);
                        DsWebView.this.filePathCallback = null;
                    } else {
                        // 第一次申请权限或者用户选择不再询问过，两种情况都得申请权限，用户拒绝了可以提供dialog弹窗提供下一次申请弹窗
                        ActivityCompat.requestPermissions(
                                DsWebView.this,
                                new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                },
                                REQUEST_STORAGE_PERMISSION
                        );
                    }
                }
                // Returning true tells the WebView that the app owns the callback and will answer
                // it.
                return true;
            }
        });
        // Only load errors are handled here; the page start and finish overrides just call super.
        getBinding().wvMyshow.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            /**
             * Android 6.0 以下的加载错误回调，显示错误提示界面
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On API 23 and up, the newer overload's super call forwards main-frame errors
                // here, so returning early keeps it to one error message per failure.
                super.onReceivedError(view, errorCode, description, failingUrl);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    return;
                }
                // what = 1 is the only code errorHandler acts on.
                Message msg = errorHandler.obtainMessage();
                msg.what = 1;
                errorHandler.sendMessage(msg);
            }

            /**
             * Android 6.0 以上的加载错误回调，只处理主框架的错误
             */
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed subresources such as images or scripts are ignored; only a failed main
                // document replaces the page.
                if(request.isForMainFrame()){
                    Message msg = errorHandler.obtainMessage();
                    msg.what = 1;
                    errorHandler.sendMessage(msg);
                }
            }
        });

        getBinding().wvMyshow.loadUrl(url);
    }

    /**
     * initData must come before initWebView, since the WebView setup reads the title and URL
     * fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        initWebView();
    }

    /**
     * A Handler created without a Looper binds to the creating thread's looper, here the main
     * thread, so the view changes below run on the UI thread. Sending it what = 1 stops the load
     * and shows the error view; onClick reverses this.
     */
    public Handler errorHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                getBinding().wvMyshow.stopLoading();//停止加载
                getBinding().wvMyshow.setVisibility(View.GONE);//隐藏WebView
                getBinding().errView.setVisibility(View.VISIBLE);//显示错误提示界面
            }
        }
    };

    /**
     * 判断当前WebView中的URL是否与预期的URL匹配
     * @return 如果URL匹配返回true，否则返回false
     */
    private boolean isUrlExpected() {
        // 获取当前WebView中的URL
        String currentUrl = getBinding().wvMyshow.getUrl();

        // 获取预期的URL
        String expectedUrl = "";
        // The "appid" extra must be non-null, since a switch on a null String throws a
        // NullPointerException. An unknown id leaves expectedUrl empty, so only the launching URL
        // can match.
        switch (getIntent().getStringExtra("appid")){
            case "my_coupon":
                expectedUrl= "https://h5.mall.example/coupon/coupon";
                break;
            case "receive_coupon":
                expectedUrl= "https://h5.mall.example/receiveCoupons/couponCenter";
                break;
            case "my_order":
                expectedUrl= "https://h5steel.mall.example/#/pages/myContract/index";
                break;
            case "my_water":
                expectedUrl= "https://h5.mall.example/wather/ticket";
                break;
            case "home_app_rebar":
                expectedUrl= "https://h5steel.mall.example/#/pages/list/index?cid=111";
                break;
            case "home_app_round_steel":
                expectedUrl= "https://h5steel.mall.example/#/pages/list/index?cid=140";
                break;
            case "home_app_hot_rolled_coils":
                expectedUrl= "https://h5steel.mall.example/#/pages/list/index?cid=220";
                break;
            case "home_app_ggbs":
                expectedUrl= "https://h5steel.mall.example/#/pages/list/index?cid=390";
                break;
            case "home_app_valve_snail":
                expectedUrl= "https://h5steel.mall.example/#/pages/list/index?cid=120";
                break;
            case "home_app_circular_tube":
                expectedUrl= "=pages/list/index?cid=567&channelCode=J0000003";
                break;
            case "home_app_square_tube":
                expectedUrl= "=pages/list/index?cid=560&channelCode=J0000003";
                break;
            case "home_app_not_steel":
                expectedUrl= "https://h5.mall.example/home/main";
                break;
            case "home_app_steel_trade":
                expectedUrl= "https://h5steel.mall.example/#/pages/index/index";
                break;
            case "home_app_hotel":
                expectedUrl= "https://h5.mall.example/home/hotel";
                break;
            case "home_app_realty":
                expectedUrl= "https://h5.mall.example/home/house";
                break;
            case "home_app_tickets":
                expectedUrl= "https://h5.mall.example/home/tourism";
                break;
            case "home_app_order_water":
                expectedUrl= "https://h5.mall.example/home/wather";
                break;
            case "home_app_cut_deal":
                expectedUrl= "https://h5steel.mall.example/#/pages/list/index?cid=210";
                break;
        }

        // 打印当前URL
        LogUtils.debugTagged(TAG, "currentUrl:" + currentUrl);

        // 比较URL
        return currentUrl.equals(getIntent().getStringExtra("mUrl")) || currentUrl.equals(expectedUrl);
    }

    private void showChooserDialog() {
        // 设置列表项点击监听
        AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
            // position indexes dialogItems in insertion order: 0 is the photo entry, 1 is the file
            // entry.
            Map<String, String> selectedItem = dialogItems.get(position);
            String text = selectedItem.get("text");

            // 处理点击选项
            switch (text) {
                case "照片":
                    openImageChooser(); // 打开相册选择
                    break;
                case "文件":
                    openFilePicker(); // 调用本地存储方法
                    break;
            }
            // The callback stays pending after the dialog closes, until onActivityResult answers
            // it.
            chooserDialog.dismiss();
        };

        // 设置取消按钮点击监听
        View.OnClickListener cancelClickListener = v -> {
            // Cancelling answers the pending callback with null so that the page input is
            // released.
            chooserDialog.dismiss();
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        };

        // The dialog rows come from dialogItems.
        chooserDialog = DialogUtils.createListDialog(
                this,
                "请选择",
                dialogItems,
                itemClickListener,
                cancelClickListener
        );
        // 设置对话框宽度为屏幕宽度的 80%
        Window window = chooserDialog.getWindow();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Width is 80% of the screen; a 1080 px wide screen gives 864 px.
        window.setLayout((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        chooserDialog.show();
    }

    /**
     * Accepts any MIME type but only openable content; the result comes back under
     * FILE_CHOOSER_REQUEST_CODE.
     */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * Only the gallery is offered here; there is no camera capture in this path.
     */
    private void openImageChooser() {
        openGalleryPicker();
    }

    /**
     * Relies on filePathCallback being non-null, which onActivityResult checks first. With
     * RESULT_OK, a data Uri becomes a one-element array, and an intent without data gives null. No
     * intent at all falls back to cameraImageUri, compressed in place. Any other result code gives
     * null.
     */
    private void handleFileChooserResult(int resultCode, Intent intent) {
        if (RESULT_OK == resultCode) {
            notifyMediaScanner();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    Uri[] results = new Uri[]{data};
                    for(int i = 0; i < results.length;i++){
                        LogUtils.error("系统返回URI："+ results[i].toString());
                    }
                    filePathCallback.onReceiveValue(results);
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            } else {
                // 压缩并保存图片
                ImageUtils.compressAndSave(cameraImageUri.toString(), cameraImageUri.toString());
                // The Uri is also the path passed to compressAndSave as both source and
                // destination.
                LogUtils.error("自定义结果："+ cameraImageUri.toString());
                filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
            }
        }else {
            filePathCallback.onReceiveValue(null);
        }
        // Cleared on every branch so that the next file input can open a chooser.
        filePathCallback = null;
    }

    /**
     * The broadcast always names cameraImageUri, even when the picker returned some other Uri.
     */
    private void notifyMediaScanner() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(cameraImageUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Mirrors handleFileChooserResult for the single-Uri callback, but the fallback to
     * cameraImageUri is passed on without compression.
     */
    private void handleUploadResult(int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            notifyMediaScanner();
            if (intent != null) {
                Uri result = intent.getData();
                if (result != null) {
                    uploadMessage.onReceiveValue(result);
                } else {
                    uploadMessage.onReceiveValue(null);
                }
            } else {
                // 若无返回值，使用之前保存的cameraImageUri
                uploadMessage.onReceiveValue(cameraImageUri);
            }
        } else {
            uploadMessage.onReceiveValue(null);
        }
        uploadMessage = null;
    }

    private void openGalleryPicker() {
        // 生成图片存储路径
        String SDCardRoot = Environment.getExternalStorageDirectory() + File.separator;
        // hh is the 12-hour field, so a pick at 14:05:09 writes the time part as 020509.
        String currentTime = String.valueOf(DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)));
        String fileName = "IMG_" + currentTime + ".jpg";
        File outFile = new File(SDCardRoot + Environment.DIRECTORY_PICTURES + File.separator + fileName);
        // Only a file Uri is built here; the file itself is not created, and the ACTION_PICK
        // intent is not given this path.
        cameraImageUri = Uri.fromFile(outFile);

        // 打开系统相册
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Wraps the pick intent in a system chooser titled for image selection.
        galleryIntent = Intent.createChooser(galleryIntent, "图片选择");
        startActivityForResult(galleryIntent, PICK_IMAGE_REQUEST_CODE);
    }
    /**
     * Closes with RESULT_OK and an empty intent, so a caller sees success with no extras.
     */
    @Override
    public void onRightButtonClick(View v) {
        setResult(RESULT_OK, new Intent());

        finish();
    }

    /**
     * uploadMessage is checked before filePathCallback; when neither is pending, the result is
     * dropped with a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 处理选择的图片或文件
        if (requestCode == PICK_IMAGE_REQUEST_CODE || requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (uploadMessage != null) {
                handleUploadResult(resultCode, intent);
            } else if (filePathCallback != null) {
                handleFileChooserResult(resultCode, intent);
            } else {
                ToastUtils.showCenterShort(this, "获取失败");
            }
        }
    }

    /**
     * Only the error view is handled: it is hidden, the WebView is shown again and the launching
     * URL is reloaded.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.err_view){
            getBinding().errView.setVisibility(View.GONE);
            getBinding().wvMyshow.setVisibility(View.VISIBLE);
            getBinding().wvMyshow.loadUrl(url);
        }
    }

    /**
     * Clears history and cache and detaches the WebView from llMain before destroy(). The
     * unregister balances the register in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getBinding().wvMyshow.clearHistory();
        getBinding().wvMyshow.clearCache(true);
        getBinding().wvMyshow.removeAllViews();
        getBinding().llMain.removeAllViews();
        getBinding().wvMyshow.destroy();

        EventBus.getDefault().unregister(this);// 解注册事件
    }

    /**
     * Back goes to the previous page while there is history; otherwise the normal back handling
     * closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getBinding().wvMyshow.canGoBack()) {
            getBinding().wvMyshow.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 在Android端的EventBus监听类中（如Activity）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Runs on the main thread per the annotation. Any other string is ignored; a match runs
        // the page function through a javascript: URL.
        if(message.equals(CALLBACK_EVENT)) {
            LogUtils.debugTagged(TAG, "微信小程序回调成功！");
            getBinding().wvMyshow.loadUrl("javascript:goToTorvaNexSuccessUrl()");
        }
    }

    /**
     * Storage results either reopen the chooser dialog or answer the pending page callback with
     * null; phone results only produce a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // 处理用户授权结果
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only the first grant result is checked, which is WRITE_EXTERNAL_STORAGE as
                // requested in onShowFileChooser.
                showChooserDialog(); // 授权后重新触发文件选择
            } else {
                ToastUtils.showCenterShort(this, R.string.permission_filestorage_alert2);
                if (filePathCallback != null) { // 回答页面的文件框，之后的选择才能再打开
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        }else if(requestCode == REQUEST_PHONE_PERMISSION){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showCenterShort(this, "权限已开启");
            } else {
                ToastUtils.showCenterShort(this, "请将“权限”-“电话”打开");
            }
        }
    }
}
