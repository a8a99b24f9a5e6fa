/*
 * Shows three embedded web pages whose addresses come from one server request, plus
 * privacy-consent and update prompts. getNetData fetches the address bean and, on success,
 * replaces each container's WebView with a new one built by buildWebView. Each WebView carries a
 * slot number (1, 2 or 3) that picks its URL and, on a main-frame load error, is posted to
 * handler, which swaps that slot to its error view. Tapping an error view, a broadcast with
 * REFRESH_ACTION, or reshowing the fragment with no bean loaded triggers another fetch.
 * onCreateView must run initInfo first, because it creates the loader that the requests use.
 */
package com.torvanex.jingyeunion.ui.home;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.ConsultUrlBean;
import com.torvanex.jingyeunion.bean.UpdateBean;
import com.torvanex.jingyeunion.databinding.FragmentHomeConsultBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseFragment;
import com.torvanex.jingyeunion.ui.base.BaseWebView;
import com.torvanex.jingyeunion.ui.base.WebAppInterface;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.view.DialogUtils;

/**
 * "资讯"首页Fragment
 */
public class ConsultFragment extends BaseFragment<FragmentHomeConsultBinding> implements View.OnClickListener{
    /**
     * Set on every successful fetch, even to null when the response has no data; stays null until
     * the first fetch returns data, and onClick and onHiddenChanged test it for that.
     */
    private ConsultUrlBean urlBean;
    /**
     * Slots 1, 2 and 3 in that order; each is rebuilt on every successful fetch, so a reference
     * held elsewhere can point at a view already removed.
     */
    private WebView recruitWebView, newsWebView, introductionWebView;
    /**
     * Each holds only the dialog created last; the privacy listeners dismiss through the field, so
     * they close whichever privacy dialog is current.
     */
    private Dialog privacyDialog, promptDialog;
    private static final String TAG = "ConsultFragment";
    /**
     * Registered at most once, in initInfo, and unregistered in onDestroy.
     */
    private RefreshReceiver receiver;
    private static final String REFRESH_ACTION = "refresh_url_action";
    private PublicLoader loader;
    /**
     * Receives slot numbers from the WebViewClient error callbacks in buildWebView; a what outside
     * 1 to 3 is ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For example, what 2 comes from newsWebView's client: loading stops, newsErrView
            // appears and the web view is hidden so the error view takes its place until a tap
            // refetches.
            switch (msg.what) {
                case 1:
                    recruitWebView.stopLoading();
                    getBinding().recruitErrView.setVisibility(View.VISIBLE);
                    recruitWebView.setVisibility(View.GONE);
                    break;
                case 2:
                    newsWebView.stopLoading();
                    getBinding().newsErrView.setVisibility(View.VISIBLE);
                    newsWebView.setVisibility(View.GONE);
                    break;
                case 3:
                    introductionWebView.stopLoading();
                    getBinding().introductionErrView.setVisibility(View.VISIBLE);
                    introductionWebView.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * 检查App更新函数
     */
    private void checkUpdate() {
        // Code errors and request failures are ignored, so a failed check shows nothing.
        loader.checkUpdate().subscribe(new BaseObserver<UpdateBean>(cnt) {
            @Override
            public void onCodeError(BaseReponse reponse) {

            }

            @Override
            public void onSuccess(BaseReponse<UpdateBean> reponse) {
                // Only the exact string "1" shows the prompt, with the response message as title
                // and gxcontent as body; any other value, for example "0", does nothing.
                if (reponse.getData().getNewver().equals("1"))
                showPromptDialog("update", reponse.getMessage(), reponse.getData().getGxcontent());
            }

            @Override
            public void onFailure(Throwable e, boolean netWorkError) throws Exception {

            }
        });
    }

    /**
     * 获取后台链接的网络请求函数
     */
    private void getNetData() {
        // Either failure path shows all three error views at once, whichever page is affected, and
        // leaves the current web views in place.
        loader.getConsultUrl().subscribe(new BaseObserver<ConsultUrlBean>(cnt) {
            @Override
            public void onCodeError(BaseReponse reponse) {
                getBinding().recruitErrView.setVisibility(View.VISIBLE);
                getBinding().newsErrView.setVisibility(View.VISIBLE);
                getBinding().introductionErrView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(BaseReponse<ConsultUrlBean> reponse) {
                if ((urlBean = reponse.getData()) != null) {
                    // Old views are removed first so each container ends up holding only the view
                    // built below; the error views are hidden because a fresh load is starting.
                    if (recruitWebView != null) {
                        getBinding().webviewLl.removeView(recruitWebView);
                    }
                    getBinding().recruitErrView.setVisibility(View.GONE);
                    if (newsWebView != null) {
                        getBinding().newsWebviewLl.removeView(newsWebView);
                    }
                    getBinding().newsErrView.setVisibility(View.GONE);
                    if (introductionWebView != null) {
                        getBinding().introductionWebviewLl.removeView(introductionWebView);
                    }
                    getBinding().introductionErrView.setVisibility(View.GONE);
                    // The numbers passed here must match the handler's cases and the URL switch in
                    // buildWebView.
                    recruitWebView = buildWebView(getBinding().webviewLl, 1);
                    newsWebView = buildWebView(getBinding().newsWebviewLl, 2);
                    introductionWebView = buildWebView(getBinding().introductionWebviewLl, 3);
                }else{
                    ToastUtils.showCenterShort(cnt, "获取资讯信息失败");
                }
            }

            @Override
            public void onFailure(Throwable e, boolean netWorkError) throws Exception {
                getBinding().recruitErrView.setVisibility(View.VISIBLE);
                getBinding().newsErrView.setVisibility(View.VISIBLE);
                getBinding().introductionErrView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 初始化信息函数
     */
    private void initInfo() {
        loader = new PublicLoader(cnt);
        if (receiver == null) { // a new view of this fragment keeps the one receiver
            receiver = new RefreshReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(REFRESH_ACTION);
            cnt.registerReceiver(receiver, filter);
        }
    }

    /**
     * 初始化绑定
     */
    private void initView() {
        getBinding().applyjobAllBtn.setOnClickListener(this);
        getBinding().newsAllBtn.setOnClickListener(this);
        getBinding().recruitErrView.setOnClickListener(this);
        getBinding().introductionErrView.setOnClickListener(this);
        getBinding().newsErrView.setOnClickListener(this);
        getBinding().introductionBtn.setOnClickListener(this);
    }

    /**
     * 成功获取链接后，替换现在的HybridLl
     * @param llBinding 需要替换的部分
     * @param which 第几个webview
     */

    @SuppressLint({"SetJavaScriptEnabled"})
    private WebView buildWebView(ViewGroup llBinding, int which) {
        // The view is built with the container's context; page scripts reach WebAppInterface under
        // the name "android", and it is given the bean current at build time.
        WebView webView = new WebView(llBinding.getContext());
        webView.addJavascriptInterface(new WebAppInterface(cnt, urlBean), "android");
        WebSettings settings = webView.getSettings();

        // Both error callbacks post the same slot number: the older one acts only below API 23,
        // the request-based one only for main-frame failures.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                } else {
                    // Below API 23 every error reported to this callback switches the slot to its
                    // error view.
                    Message msg = handler.obtainMessage();
                    msg.what = which;
                    handler.sendMessage(msg);
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Subresource failures such as a missing image are skipped, so only a failed page
                // load replaces the view.
                if (request.isForMainFrame()) {
                    Message msg = handler.obtainMessage();
                    msg.what = which;
                    handler.sendMessage(msg);
                }
            }
        });

        //支持 <meta name="viewport" content="width=device-width, content="
        settings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        //支持js
        settings.setJavaScriptEnabled(true);
        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启DOM存储
        settings.setDomStorageEnabled(true);
        //默认文本编码
        settings.setDefaultTextEncodingName("UTF-8");
        // Slot 1 loads getZpsy, 2 getXwsy and 3 getJssy; any other number loads nothing but still
        // adds the view.
        switch (which) {
            case 1:
                webView.loadUrl(urlBean.getZpsy());
                break;
            case 2:
                webView.loadUrl(urlBean.getXwsy());
                break;
            case 3:
                webView.loadUrl(urlBean.getJssy());
                break;
        }
        // The view is added after loading starts and returned so getNetData can store it and
        // remove it on the next refresh.
        llBinding.addView(webView);
        return webView;
    }

    /**
     * 隐私政策改动版弹窗
     */
    private void showPrivacyChangeDialog() {
        // Cancel chains into a privacy prompt whose own cancel finishes the activity; confirm
        // stores version 1, which stops the check in onCreateView from showing this dialog again.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_btn:
                        showPromptDialog("privacy", "温馨提示", "您需要同意本隐私政策才能继续使用易联宝");
                        privacyDialog.dismiss();
                        break;
                    case R.id.confirm_btn:
                        UserPrefs.getInstance(cnt).putIntValue("privacy_agreement_version", 1);
                        privacyDialog.dismiss();
                        break;
                }
            }
        };
        privacyDialog = DialogUtils.createPrivacyChangeDialog(cnt, listener);
        // Width is 80% of mWidth; height wraps the content.
        privacyDialog.getWindow().setLayout((int) (mWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        privacyDialog.show();
    }

    /**
     * 显示隐私政策弹窗函数
     */
    private void showPrivacyDialog() {
        // Confirm clears first_install and stores version 1, so neither privacy dialog appears on
        // later views; cancel leads into the same privacy prompt as the change dialog.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_btn:
                        showPromptDialog("privacy", "温馨提示", "您需要同意本隐私政策才能继续使用易联宝");
                        privacyDialog.dismiss();
                        break;
                    case R.id.confirm_btn:
                        UserPrefs.getInstance(cnt).putBooleanValue("first_install", false);
                        UserPrefs.getInstance(cnt).putIntValue("privacy_agreement_version", 1);
                        privacyDialog.dismiss();
                        break;
                }
            }
        };
        privacyDialog = DialogUtils.createPrivacyDialog(cnt, listener);
        // Sized to 80% of both mWidth and mHeight.
        privacyDialog.getWindow().setLayout((int) (mWidth * 0.8), (int) (mHeight * 0.8));
        privacyDialog.show();
    }

    /**
     * 所有信息对话框总函数
     * @param type 弹出信息的类型：update\privacy等
     * @param title 信息标题
     * @param content 信息内容
     */
    private void showPromptDialog(String type, String title, String content) {
        // Only "update" and "privacy" get button labels; for any other type no label is set here
        // and both buttons only dismiss.
        String confirmString = "";
        String cancelString = "";
        View.OnClickListener listener;
        final Dialog[] shown = new Dialog[1]; // the prompt these buttons belong to; promptDialog may be a later one
        switch (type) {
            case "update":
                confirmString = "去升级";
                cancelString = "取消";
                break;
            case "privacy":
                confirmString = "查看协议";
                cancelString = "仍不同意";
                break;
        }
        // Update confirm opens a fixed download page through ACTION_VIEW; privacy confirm reopens
        // the full privacy dialog, and privacy cancel finishes the hosting activity. Every branch
        // then dismisses its own prompt.
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_btn:
                        switch (type) {
                            case "update":
                                break;
                            case "privacy":
                                getActivity().finish();
                                break;
                        }
                        shown[0].dismiss();
                        break;
                    case R.id.confirm_btn:
                        switch (type) {
                            case "update":
                                Uri uri = Uri.parse("http://203.0.113.10:8088/PhoneWeb/download/AppDownload.jsp");
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(it);
                                break;
                            case "privacy":
                                showPrivacyDialog();
                                break;
                        }
                        shown[0].dismiss();
                        break;
                }
            }
        };
        // Stored in both places: the field keeps the latest prompt, the array keeps this one for
        // its listener.
        promptDialog = shown[0] = DialogUtils.createPromptDialog(cnt, listener, title, content, cancelString, confirmString);
        promptDialog.getWindow().setLayout((int) (mWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        promptDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The three button cases open BaseWebView with a title and a URL from urlBean, or show a
        // toast while no bean is loaded; cnt is cast to Activity, so it must be one.
        switch (v.getId()) {
            case R.id.applyjob_all_btn:
                if (urlBean != null) {
                    BaseWebView.launch((Activity) cnt, "人才引进", urlBean.getZpqb());
                }else{
                    ToastUtils.showCenterShort(cnt, "获取人才引进信息失败");
                }
                break;
            case R.id.introduction_btn:
                if (urlBean != null) {
                    BaseWebView.launch((Activity) cnt, "集团简介", urlBean.getJsxq());
                }else{
                    ToastUtils.showCenterShort(cnt, "获取地址失败，请刷新页面");
                }
                break;
            case R.id.news_all_btn:
                if (urlBean != null) {
                    BaseWebView.launch((Activity) cnt, "集团新闻", urlBean.getXwqb());
                }else{
                    ToastUtils.showCenterShort(cnt, "获取集团新闻失败");
                }
                break;
            case R.id.recruit_err_view:
            case R.id.news_err_view:
            // Any error view refetches and rebuilds all three slots, not just the failed one.
            case R.id.introduction_err_view:
                getNetData();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initInfo creates the loader that getNetData and checkUpdate use, so it must come before
        // them; initView wires the click listeners.
        initInfo();
        initView();
        getNetData();
        // first_install defaults to true, so a fresh install sees the full dialog; otherwise a
        // stored version below 1, for example 0, shows the change dialog.
        if (UserPrefs.getInstance(cnt).getBooleanOrDefault("first_install", true)) {
            showPrivacyDialog();
        }else if (UserPrefs.getInstance(cnt).getIntValue("privacy_agreement_version") < 1){
            showPrivacyChangeDialog();
        }
        // Runs whatever happened above, so an update prompt can show alongside a privacy dialog.
        checkUpdate();
        return view;
    }

    /**
     * An inner, non-static class, so it refreshes the fragment instance that registered it.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                switch (intent.getAction()) {
                    case REFRESH_ACTION:
                        getNetData();
                        break;
                }
            }
        }
    }

    /**
     * 隐藏Fragment的调用
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches only when the fragment becomes visible with no bean loaded; once loaded,
        // showing it again changes nothing.
        if (!hidden) {
            if (urlBean == null) {
                getNetData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in initInfo.
        cnt.unregisterReceiver(receiver);
    }
}
