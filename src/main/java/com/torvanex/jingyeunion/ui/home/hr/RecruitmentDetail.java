/*
 * Shows a job posting as a web page inside a WebView and lets the user share it or go on to submit
 * a résumé. onCreate runs parseIntent first, which fills the id, page URL, share texts and commit
 * flag from the extras that start() writes. It then runs initView, which builds the share popup
 * and loading dialog, configures the WebView and starts loading. The loadError flag is shared by
 * the WebView callbacks, errorHandler and the retry click: an error sets it and swaps the page for
 * an error view, and a tap on that view clears it and reloads. Clicks on the screen's buttons and
 * on both share-popup buttons go through the single onClick.
 */
package com.torvanex.jingyeunion.ui.home.hr;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.databinding.ActivityRecruitmentDetailBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.account.LoginActivity;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.CommonUtils;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.utils.WeChatUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.view.BottomSharePopup;
import com.torvanex.jingyeunion.view.DialogUtils;
import com.torvanex.jingyeunion.view.LoadingDialog;

public class RecruitmentDetail extends BaseActivity<ActivityRecruitmentDetailBinding> implements View.OnClickListener {

    private static final String TAG = "RecruitmentDetail";

    /**
     * Read from the "fid" extra; sent with the résumé submit request and passed on to
     * ResumeInputActivity.
     */
    private String recruitmentId;

    private BottomSharePopup shareDialog;
    private Dialog confirmDialog;
    private LoadingDialog loadingDialog;

    private LinearLayout shareWechatBtn;
    private LinearLayout sharePyqBtn;

    /**
     * From the "iscommit" extra, false if absent; decides whether the bottom menu holding the
     * résumé button is shown.
     */
    private boolean isCommit;

    /**
     * Set when the main page fails to load, so that onPageFinished, which still fires after an
     * error, does not bring the WebView back over the error view. It is cleared before every load.
     */
    private boolean loadError = false;

    private PublicLoader loader;

    private String url;

    private String shareTitle;

    private String shareDescription;

    /**
     * Created on the thread that builds the activity, so error callbacks become messages handled
     * on that thread; the message's what value is never read. It stops loading, shows the error
     * view in place of the WebView and closes the loading dialog.
     */
    public Handler errorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getBinding().detailWv.stopLoading();
            getBinding().errView.setVisibility(View.VISIBLE);
            getBinding().detailWv.setVisibility(View.GONE);
            loadingDialog.dismiss();
        }
    };

    /**
     * Must run before initView, which reads isCommit and url; the extra keys match those written
     * by start().
     */
    private void parseIntent(){
        Intent intent = getIntent();
        recruitmentId = intent.getStringExtra("fid");
        url = intent.getStringExtra("mUrl");
        isCommit =  intent.getBooleanExtra("iscommit",false);
        shareTitle = intent.getStringExtra("shareTitle");
        shareDescription = intent.getStringExtra("shareDescription");
        loader = new PublicLoader(this);
        LogUtils.debugTagged(TAG,"mUrl:"+url);
    }

    private void initView(){
        if(isCommit){
            getBinding().bottomMenuLl.setVisibility(View.VISIBLE);
        }else{
            getBinding().bottomMenuLl.setVisibility(View.GONE);
        }
        //声明弹窗
        shareDialog = new BottomSharePopup(this,R.layout.layout_bottom_share);
        shareWechatBtn = (LinearLayout) shareDialog.getView(R.id.share_wechat_btn);
        sharePyqBtn = (LinearLayout) shareDialog.getView(R.id.share_pyq_btn);
        shareWechatBtn.setOnClickListener(this);
        sharePyqBtn.setOnClickListener(this);
        // Created before loadUrl so the progress and error callbacks below never find it null.
        loadingDialog=new LoadingDialog(this);


        getBinding().vTitleBar.setAppTitle("职位详情");
        getBinding().vTitleBar.setBarVisibility(true,true,false,false);

        getBinding().uploadResumeBtn.setOnClickListener(this);


        getBinding().shareBtn.setOnClickListener(this);


        // JavaScript and DOM storage are on for the page; the no-cache mode makes every load,
        // retries included, fetch the page from the network.
        getBinding().detailWv.getSettings().setJavaScriptEnabled(true);
        getBinding().detailWv.getSettings().setDomStorageEnabled(true);
        getBinding().detailWv.getSettings().setAllowFileAccess(true);
        getBinding().detailWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getBinding().detailWv.getSettings().setDomStorageEnabled(true);
        getBinding().detailWv.getSettings().setDefaultTextEncodingName("UTF-8");
        // The user agent carries the app's version name, e.g. version name 2.3 gives
        // "ExampleApp/Android/v2.3".
        getBinding().detailWv.getSettings().setUserAgentString("ExampleApp/Android/v"+ CommonUtils.getAppVersionName(this));
        getBinding().detailWv.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(!loadError){
                    getBinding().errView.setVisibility(View.GONE);
                    getBinding().detailWv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and later the request-based overload below reports errors, so
                // returning here keeps one failure from being posted twice.
                if (Build.VERSION.SDK_INT >= 23){
                    return;
                }
                loadError = true;
                Message message = errorHandler.obtainMessage();
                message.what = 1;
                errorHandler.sendMessage(message);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count; a failed image or script inside a page that
                // loaded leaves the page visible.
                if (request.isForMainFrame()) {
                    loadError = true;
                    Message message = errorHandler.obtainMessage();
                    message.what = 1;
                    errorHandler.sendMessage(message);
                }
            }

        });
        getBinding().detailWv.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Closes the dialog once progress reaches 100; errorHandler also closes it, so a
                // failed load does not leave it showing.
                if(newProgress == 100){
                    loadingDialog.dismiss();
                }
            }
        });
        // Reset before the first load so no earlier error state can keep the page hidden.
        loadError = false;
        getBinding().detailWv.loadUrl(url);
        getBinding().errView.setOnClickListener(this);
        loadingDialog.show();
    }

    //显示确认提交弹窗
    private void showConfirmDialog(){
        confirmDialog = DialogUtils.createConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.cancel_btn:
                        confirmDialog.dismiss();
                        break;

                    case R.id.confirm_btn:
                        loader.submitResume(recruitmentId)
                                .subscribe(new BaseObserver<BaseResultBean>(RecruitmentDetail.this) {
                                    @Override
                                    public void onSuccess(BaseReponse<BaseResultBean> resultBean) {
                                        ToastUtils.show(RecruitmentDetail.this,resultBean.getMessage());
                                    }

                                    @Override
                                    public void onCodeError(BaseReponse resultBean) {

                                    }

                                    @Override
                                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                                    }
                                });
                        confirmDialog.dismiss();
                        break;
                }
            }
        },"确定提交？");
        // Width is 80% of screenWidth from BaseActivity, e.g. 1080 px gives 864 px; height wraps
        // the content.
        confirmDialog.getWindow().setLayout((int) (screenWidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        confirmDialog.show();
    }


    /**
     * 启动本Activity
     *
     */
    public static void start(Activity activity, String fid, String mUrl, String shareTitle, String shareDescription, boolean isCommit) {
        // Each argument goes under the key that parseIntent reads back, so a key changed here must
        // change there too.
        Intent intent = new Intent(activity, RecruitmentDetail.class);
        intent.putExtra("fid",fid);
        intent.putExtra("mUrl",mUrl);
        intent.putExtra("shareTitle",shareTitle);
        intent.putExtra("shareDescription",shareDescription);
        intent.putExtra("iscommit",isCommit);
        activity.startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Retry: the flag is cleared before reloading so onPageFinished can show the page
            // again.
            case R.id.err_view:
                loadError = false;
                getBinding().errView.setVisibility(View.GONE);
                getBinding().detailWv.loadUrl(url);
                loadingDialog.show();
                break;

            case R.id.upload_resume_btn:
                // A missing "login_flag" counts as logged out, so the user is sent to
                // LoginActivity instead of the résumé form.
                if(!UserPrefs.getInstance(RecruitmentDetail.this).getBooleanOrDefault("login_flag",false)){
                    LoginActivity.start(RecruitmentDetail.this);
                }else{
                    ResumeInputActivity.start(RecruitmentDetail.this,true,recruitmentId);
                }
                break;

            case R.id.share_btn:
                shareDialog.setCancelOnTouchOutside(true);
                shareDialog.showPopup();
                break;

            case R.id.share_wechat_btn:
                // Both share buttons send the page URL with a fixed prefix before shareTitle and
                // differ only in the scene argument, 0 here and 1 for the other button; the popup
                // is closed afterwards.
                WeChatUtils.shareWebpage(RecruitmentDetail.this,0,url,"最新岗位：" + shareTitle,shareDescription);
                if(null != shareDialog){
                    shareDialog.dismissPopup();
                }
                break;

            case R.id.share_pyq_btn:
                WeChatUtils.shareWebpage(RecruitmentDetail.this,1,url,"最新岗位：" + shareTitle,shareDescription);
                if(null != shareDialog){
                    shareDialog.dismissPopup();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
