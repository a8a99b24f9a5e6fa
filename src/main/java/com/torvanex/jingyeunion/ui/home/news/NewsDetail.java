/*
 * Shows one news article in a WebView, with its comment list below, a dialog for posting a
 * comment, and a bottom popup for sharing. Callers use start(), which packs the URL, id and share
 * text into extras; onCreate reads them in initData, then initView wires up the views, loads the
 * page and shows a loading dialog. When load progress reaches 100 the dialog closes and comments
 * are fetched into the shared commentList. Main-frame load errors set loadFailed and post to
 * errorHandler, which swaps in the error view. Posting needs the login flag and, on success,
 * reloads comments and scrolls the list to the top.
 */
package com.torvanex.jingyeunion.ui.home.news;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.bean.NewsCommentListBean;
import com.torvanex.jingyeunion.databinding.ActivityNewsDetailBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.account.LoginActivity;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.CommonUtils;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.ImageUtils;
import com.torvanex.jingyeunion.utils.KeyboardUtils;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.utils.WeChatUtils;
import com.torvanex.jingyeunion.view.BottomSharePopup;
import com.torvanex.jingyeunion.view.DialogUtils;
import com.torvanex.jingyeunion.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class NewsDetail extends BaseActivity<ActivityNewsDetailBinding> implements View.OnClickListener {
    private static final String TAG = "NewsDetail";
    private String newsUrl;
    private String shareTitle;
    private String shareDescription;
    /**
     * Set true by the main-frame error callbacks and read by onPageFinished, so a page that
     * finishes after an error does not cover the error view; it is reset to false before the first
     * load and before each retry.
     */
    private boolean loadFailed = false;
    private LoadingDialog loadingDialog;
    private EditText commentEditText;//评论内容
    private Dialog commentDialog;//评论弹框
    /**
     * The same list instance is handed to the adapter, so loadComments clears and refills it in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<NewsCommentListBean.NewsCommentBean> commentList = new ArrayList<>();
    private CommentAdapter commentAdapter;
    private PublicLoader publicLoader;
    private String newsId;
    private BottomSharePopup sharePopup;
    private LinearLayout shareWechatButton;
    private LinearLayout sharePyqButton;

    /**
     * The error callbacks post a message here instead of changing views directly; the handler
     * stops loading, shows the error view, hides the WebView and closes the loading dialog. It
     * does not check msg.what, so any message triggers the error state.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first, because initView loads newsUrl and the progress callback uses
        // publicLoader and newsId.
        initData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //初始化数据
    private void initData() {
        // One loader is used both for fetching comments and for posting them.
        publicLoader = new PublicLoader(this);
        Intent intent = getIntent();
        // The keys match those written by start(); a missing extra leaves the field null.
        newsUrl = intent.getStringExtra("mUrl");
        shareTitle = intent.getStringExtra("shareTitle");
        newsId = intent.getStringExtra("newsId");
        shareDescription = intent.getStringExtra("shareDescription");
        LogUtils.debugTagged(TAG,"mUrl:"+newsUrl);
    }

    //初始化视图
    private void initView() {
        // The popup is built once, and its two buttons are routed to onClick below.
        sharePopup = new BottomSharePopup(this, R.layout.layout_bottom_share);
        shareWechatButton = (LinearLayout) sharePopup.getView(R.id.share_wechat_btn);
        sharePyqButton = (LinearLayout) sharePopup.getView(R.id.share_pyq_btn);
        shareWechatButton.setOnClickListener(this);
        sharePyqButton.setOnClickListener(this);

        // Must exist before loadUrl, since the progress callback and errorHandler both dismiss it.
        loadingDialog = new LoadingDialog(this);
        getBinding().vTitleBar.setAppTitle("新闻详情");
        getBinding().vTitleBar.setBarVisibility(true, true, false, false);

        getBinding().editBtn.setOnClickListener(this);
        getBinding().shareBtn.setOnClickListener(this);

        //布局管理器，LinearLayoutManager是一个便利的类，可以设置listView或recyclerView是水平的或是垂直的，有多少个item数目可变的item
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {

            // 列表随页面整体滚动，自身不滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //为recyclerView添加LinearLayoutManager
        getBinding().commentRecordRv.setLayoutManager(layoutManager);
        // The adapter wraps commentList directly, so changes made to the list show up after
        // notifyDataSetChanged.
        commentAdapter = new CommentAdapter(commentList, this);
        getBinding().commentRecordRv.setAdapter(commentAdapter);

        WebSettings settings = getBinding().detailWv.getSettings();
        // 设置WebView支持JavaScript
        settings.setJavaScriptEnabled(true);
        // 启用或禁用DOM缓存
        settings.setDomStorageEnabled(true);
        // 启用或禁用访问文件数据
        settings.setAllowFileAccess(true);
        // No cache, so every load, including a retry from the error view, fetches the page fresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        // 设置编码格式
        settings.setDefaultTextEncodingName("UTF-8");
        // 设置自定义的UA信息
        settings.setUserAgentString("TorvanexUnion/Android/v" + CommonUtils.getAppVersionName(this));

        //错误页的方法。
        getBinding().detailWv.setWebViewClient(new WebViewClient() {
            //加载页面完成时则显示出来
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // If an error was already flagged during this load, the error view stays on
                // screen.
                if (!loadFailed) {
                    getBinding().errView.setVisibility(View.GONE);
                    getBinding().detailWv.setVisibility(View.VISIBLE);
                }
            }

            //6.0以下执行
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On M and above the request-based overload below handles errors, so this one
                // returns early rather than posting a second error message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                loadFailed = true;
                Message errorMsg = errorHandler.obtainMessage();
                errorMsg.what = 1;
                errorHandler.sendMessage(errorMsg);
            }

            //6.0以上执行
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed main page counts; a failed image or script does not replace the
                // article with the error view.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    Message errorMsg = errorHandler.obtainMessage();
                    errorMsg.what = 1;
                    errorHandler.sendMessage(errorMsg);
                }
            }
        });
        getBinding().detailWv.setWebChromeClient(new WebChromeClient() {
            //载入中
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // This can happen on every load, including retries, so comments are fetched again
                // each time the page reaches 100.
                if (progress == 100) {
                    //载入完成
                    LogUtils.debugTagged(TAG, "加载100>>>>>>>");
                    loadingDialog.dismiss();
                    loadComments(false);
                }
            }
        });
        // Cleared before the first load, so onPageFinished can show the WebView.
        loadFailed = false;
        getBinding().detailWv.loadUrl(newsUrl);

        getBinding().errView.setOnClickListener(this);
        // Shown once loading has started; it is closed either at progress 100 or by errorHandler.
        loadingDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_btn:
                // The "login_flag" pref defaults to false; a user who is not logged in is sent to
                // LoginActivity and gets no dialog.
                if (!UserPrefs.getInstance(this).getBooleanOrDefault("login_flag", false)) {
                    LoginActivity.start(NewsDetail.this);
                    return;
                }
                showCommentDialog();
                break;
            case R.id.share_wechat_btn:
                // Both share buttons make the same call and differ only in the second argument (0
                // here, 1 below); the popup is then closed.
                WeChatUtils.shareWebpage(this,
                        0,
                        newsUrl, shareTitle, shareDescription);
                if (sharePopup != null) {
                    sharePopup.dismissPopup();
                }
                break;
            case R.id.share_pyq_btn:
                WeChatUtils.shareWebpage(this,
                        1,
                        newsUrl, shareTitle, shareDescription);
                if (sharePopup != null) {
                    sharePopup.dismissPopup();
                }
                break;
            case R.id.share_btn:
                // Tapping outside the popup closes it.
                sharePopup.setCancelOnTouchOutside(true);
                sharePopup.showPopup();
                break;
            case R.id.err_view:
                // Retry: the flag is cleared first so onPageFinished can reveal the WebView again,
                // which stays GONE until then.
                loadFailed = false;
                getBinding().errView.setVisibility(View.GONE);
                // 重新载入
                getBinding().detailWv.loadUrl(newsUrl);
                loadingDialog.show();
                break;
        }
    }

    /**
     * fromComment is true only after posting, so the list scrolls to the newest position; the
     * progress callback passes false.
     */
    private void loadComments(boolean fromComment) {
        publicLoader.getCommentData(newsId)
                .subscribe(new BaseObserver<NewsCommentListBean>(this) {
                    @Override
                    public void onSuccess(BaseReponse<NewsCommentListBean> reponse) {
                        commentList.clear();
                        commentList.addAll(reponse.getData().getXwpjdata());
                        commentAdapter.notifyDataSetChanged();
                        // The count is shown in brackets, so three comments display as "(3)".
                        getBinding().nubmerShow.setText("(" + commentList.size() + ")");
                        // An empty result hides the list and shows the placeholder instead.
                        if (commentList.size() == 0) {
                            getBinding().commentRecordRv.setVisibility(View.GONE);
                            getBinding().notRecordLl.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().commentRecordRv.setVisibility(View.VISIBLE);
                            getBinding().notRecordLl.setVisibility(View.GONE);
                        }
                        if (fromComment) {
                            getBinding().commentRecordRv.scrollToPosition(0);
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse reponse) {
                        // A server error code shows the placeholder but leaves the count text and
                        // the list contents as they were.
                        getBinding().commentRecordRv.setVisibility(View.GONE);
                        getBinding().notRecordLl.setVisibility(View.VISIBLE);
                    }

                    // Failures are ignored, so the screen keeps whatever it showed before.
                    @Override
                    public void onFailure(Throwable e, boolean isNetworkError) throws Exception {
                    }
                });
    }


    /**
     * 启动显示到新闻详情的activity
     */
    public static void start(Activity activity, String mUrl, String newsId, String shareTitle, String shareDescription) {
        // The extra keys here must match the ones initData reads back.
        Intent intent = new Intent(activity, NewsDetail.class);
        intent.putExtra("mUrl", mUrl);
        intent.putExtra("newsId", newsId);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareDescription", shareDescription);
        activity.startActivity(intent);
    }

    // 评论列表适配器
    public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * This holds a reference to the activity's list, not a copy, so loadComments updates it in
         * place.
         */
        private List<NewsCommentListBean.NewsCommentBean> mData;
        private Context mContext;
        private LayoutInflater inflater;

        public CommentAdapter(List<NewsCommentListBean.NewsCommentBean> data, Context context) {
            mData = data;
            mContext = context;
            inflater = LayoutInflater.from(mContext);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_comment, parent, false);
            return new CommentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // position indexes straight into the shared list, so the list must not change between
            // updates without a notify call.
            NewsCommentListBean.NewsCommentBean item = mData.get(position);
            ((CommentViewHolder) holder).nicknameShow.setText(item.getNicheng());
            ((CommentViewHolder) holder).commentTimeShow.setText(item.getPltime());
            ((CommentViewHolder) holder).commentContentShow.setText(item.getPlnr());
            // The avatar resource name is built from getTxxh(), so a value of 3 gives
            // "img_default_portrait3"; if the lookup or setting throws, it falls back to
            // "img_default_portrait1".
            try {
                ((CommentViewHolder) holder).avatarIm.setImageResource(ImageUtils.getDrawableId(mContext,
                        "img_default_portrait" + item.getTxxh()));
            } catch (Exception e) {
                LogUtils.errorTagged(TAG, e.toString());
                ((CommentViewHolder) holder).avatarIm.setImageResource(ImageUtils.getDrawableId(mContext,
                        "img_default_portrait" + 1));
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }


        /**
         * Looks up the row's four views once per inflated row, so binding does not repeat
         * findViewById.
         */
        public class CommentViewHolder extends RecyclerView.ViewHolder {
            public TextView nicknameShow;
            public TextView commentTimeShow;
            public TextView commentContentShow;
            public ImageView avatarIm;

            public CommentViewHolder(@NonNull View itemView) {
                super(itemView);
                nicknameShow = itemView.findViewById(R.id.nickname_show);
                commentTimeShow = itemView.findViewById(R.id.comment_time_show);
                commentContentShow = itemView.findViewById(R.id.comment_content_show);
                avatarIm = itemView.findViewById(R.id.avatar_im);
            }
        }
    }

    /**
     * 显示发表评论的dialog
     */
    private void showCommentDialog() {
        // A new dialog is built on each tap; its listener reacts only to release_btn.
        commentDialog = DialogUtils.createCommentDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.release_btn) {
                    // Empty text shows a toast and returns early, so the dialog stays open for
                    // input.
                    if (TextUtils.isEmpty(commentEditText.getText().toString())) {
                        ToastUtils.showCenterShort(NewsDetail.this, "您还没有输入内容");
                        return;
                    }
                    // The comment is submitted before the dialog is dismissed; submitComment still
                    // reads commentEditText, which keeps its text after dismissal.
                    submitComment();
                    commentDialog.dismiss();
                }
            }
        });
        commentDialog.show();
        // Looked up after show(), so the dialog content is in place; submitComment depends on this
        // field.
        commentEditText = commentDialog.findViewById(R.id.et_comment);
        commentEditText.requestFocus();
        // Toggles the keyboard open for typing; the success path toggles it again to close it.
        KeyboardUtils.toggleKeyboard(NewsDetail.this);
    }

    //发表评论
    private void submitComment() {
        // The field is null only if the dialog was never shown, and then the else branch shows
        // code_err.
        if (commentEditText != null) {
            try {
                // The text passes through DesCipher.encrypt before it is sent; if encryption or
                // subscribing throws, the error is logged and no request is made.
                publicLoader.releaseComment(newsId, DesCipher.encrypt(commentEditText.getText().toString()))
                        .subscribe(new BaseObserver<BaseResultBean>(this) {
                            @Override
                            public void onSuccess(BaseReponse<BaseResultBean> reponse) {
                                KeyboardUtils.toggleKeyboard(NewsDetail.this);
                                // Reloads with fromComment true, so the list scrolls to position
                                // 0.
                                loadComments(true);
                            }

                            // Server error codes are ignored silently, with no message and no
                            // reload.
                            @Override
                            public void onCodeError(BaseReponse reponse) {

                            }

                            @Override
                            public void onFailure(Throwable e, boolean isNetworkError) throws Exception {
                            }
                        });
            } catch (Exception e) {
                LogUtils.errorTagged(TAG, e.toString());
            }
        } else {
            ToastUtils.showCenterShort(NewsDetail.this, R.string.code_err);
        }
    }
}
