/*
 * Fetches a shop URL from the server, adds query parameters built from the stored account, and
 * opens the result in BaseWebView for a result. It does this on creation and each time the
 * fragment is shown again. The fetched bean is cached, so later opens reuse it and fetch again
 * only while it is null. An embedded WebView, wvShow, is set up with a progress bar and with error
 * handling that posts to a Handler, which swaps in recruitErrView. Tapping the error view retries,
 * and a broadcast with REFRESH_URL_ACTION reloads the URL into wvShow.
 */
package com.torvanex.jingyeunion.ui.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.ElectronicUrlBean;
import com.torvanex.jingyeunion.databinding.FragmentHomeProductBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.MainActivity;
import com.torvanex.jingyeunion.ui.base.BaseFragment;
import com.torvanex.jingyeunion.ui.base.BaseWebView;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.Md5Utils;
import com.torvanex.jingyeunion.utils.UserPrefs;

public class ProductFragment extends BaseFragment<FragmentHomeProductBinding> implements View.OnClickListener{

    private static final String TAG = "ProductFragment";
    /**
     * Set by the first successful fetch; while it is null, every open attempt fetches first.
     */
    private ElectronicUrlBean electronicUrl;

    /**
     * The only action the registered RefreshReceiver handles.
     */
    private static final String REFRESH_URL_ACTION = "refresh_url_action";

    /**
     * The request code for the web page, handled in onActivityResult.
     */
    private static final int REQUEST_CODE_WEB = 110;
    private PublicLoader loader;
    private RefreshReceiver refreshReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initInfo();
        initView();
        // A successful fetch opens the page right away, from onSuccess.
        getNetData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initInfo.
        cnt.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab is shown again the page is reopened, or fetched if no URL is cached
        // yet.
        if (!hidden) {
            if (electronicUrl != null)
                openWebPage(electronicUrl.getDsurl() + buildUrlParams());
            else
                getNetData();
        }
    }

    /**
     * URL拼接参数
     */
    private String buildUrlParams() {
        // The result starts with '?', so it becomes the whole query string of dsurl; for account
        // "a" it gives "?userPass=<md5 of stored password>&mobile=a&formType=DEMOAPP".
        return "?userPass=" + Md5Utils.md5(UserPrefs.getInstance(cnt).getStringValue("password")) +
                "&mobile=" + UserPrefs.getInstance(cnt).getStringValue("account") +
                "&formType=" + "DEMOAPP";
    }

    /**
     * 打开地址
     */
    private void openWebPage(String url) {
        // The result comes back to onActivityResult under REQUEST_CODE_WEB.
        BaseWebView.launchForResult(this, "示例电商", url, REQUEST_CODE_WEB);
    }

    /**
     * 加载数据
     */
    private void getNetData() {
        // A server error code and a request failure both hide wvShow and show the retry view.
        loader.getElectronicUrl().subscribe(new BaseObserver<ElectronicUrlBean>(cnt) {

            @Override
            public void onCodeError(BaseReponse reponse) {
                getBinding().recruitErrView.setVisibility(View.VISIBLE);
                getBinding().wvShow.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                getBinding().recruitErrView.setVisibility(View.VISIBLE);
                getBinding().wvShow.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(BaseReponse<ElectronicUrlBean> reponse) {
                // Cached before opening, so later shows and retries skip the fetch.
                electronicUrl = reponse.getData();
                getBinding().recruitErrView.setVisibility(View.GONE);
                getBinding().wvShow.setVisibility(View.VISIBLE);
                LogUtils.debugTagged(TAG,"URL:" + electronicUrl.getDsurl());
                openWebPage(electronicUrl.getDsurl() + buildUrlParams());
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initInfo() {
        loader = new PublicLoader(cnt);
        if (refreshReceiver == null) { // a new view of this fragment keeps the one receiver
            refreshReceiver = new RefreshReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(REFRESH_URL_ACTION);
            cnt.registerReceiver(refreshReceiver, filter);
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        getBinding().recruitErrView.setOnClickListener(this);
        WebSettings settings = getBinding().wvShow.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // LOAD_NO_CACHE makes every load in wvShow go to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);

        getBinding().wvShow.setWebViewClient(new WebViewClient() {
            /**
             * 网页加载错误
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23, the newer overload's super call also invokes this one for
                // main-frame errors, so returning here keeps one error message per failure.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                // The message goes through the handler, which stops the load and shows the error
                // view.
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }

            /**
             * 网页加载错误
             */
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Sub-resource failures are ignored; only a failed main page triggers the error
                // view.
                if (request.isForMainFrame()) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        });

        getBinding().wvShow.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible with the current percentage until progress reaches 100,
                // then it is hidden.
                if (newProgress == 100) {
                    getBinding().progressBar1.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    getBinding().progressBar1.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    getBinding().progressBar1.setProgress(newProgress);//设置进度值
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_WEB:
                // On RESULT_OK the host is cast to MainActivity and asked to return to the
                // previous tab, so this fragment must live inside MainActivity.
                if (resultCode == Activity.RESULT_OK) {
                    ((MainActivity) cnt).restoreLastTab();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recruit_err_view:
                // Retry: restore the WebView, then reopen the cached URL or fetch again.
                getBinding().wvShow.setVisibility(View.VISIBLE);
                getBinding().recruitErrView.setVisibility(View.GONE);
                if (electronicUrl != null)
                    openWebPage(electronicUrl.getDsurl() + buildUrlParams());
                else
                    getNetData();
                break;
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 根据不同的消息，执行不同的代码
            if (msg.what == 1) {
                // Stops the failing load before hiding wvShow behind the error view.
                getBinding().wvShow.stopLoading();
                getBinding().recruitErrView.setVisibility(View.VISIBLE);
                getBinding().wvShow.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Registered once in initInfo and kept for the fragment's lifetime.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                switch (intent.getAction()) {
                    case REFRESH_URL_ACTION:
                        // Unlike a tab show, which launches BaseWebView, this reloads into the
                        // embedded wvShow; with no cached URL it fetches, and the fetch then opens
                        // the page.
                        if (electronicUrl != null)
                            getBinding().wvShow.loadUrl(electronicUrl.getDsurl() + buildUrlParams());
                        else
                            getNetData();
                        break;
                }
            }
        }
    }


}
