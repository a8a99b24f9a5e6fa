/*
 * Shows a paged list of push messages fetched through PublicLoader. Opening the screen clears and
 * loads page 1, pull-to-refresh puts results at the top, and scrolling to the end while idle
 * appends the next page. The activity's messages list is shared by reference with ContentAdapter,
 * so every load changes that list and then calls notifyDataSetChanged. The scroll listener records
 * the last fully visible position in onScrolled. onScrollStateChanged then uses it with loading,
 * currentPage and totalPages to decide whether to request another page. The maxId from each
 * response is sent back with the next request.
 */
package com.torvanex.jingyeunion.ui.my;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.MessageListBean;
import com.torvanex.jingyeunion.databinding.ActivityMessageBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.view.OnListItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息界面
 *
 */
public class MessageActivity extends BaseActivity<ActivityMessageBinding> {
    private static final String TAG = "MessageActivity";
    private ContentAdapter adapter;
    /**
     * Counts successful "up" loads from 0, so the first successful load makes it 1; an error while
     * it is still 0 shows the empty-state view.
     */
    private int currentPage = 0;// 当前页面（这里第一次默认加载）
    /**
     * Replaced by each successful response and sent with every later request; reset to empty only
     * when a first-page "up" load clears the list.
     */
    private String maxId = "";// 接口传过来的数据库索引最大值
    private int totalPages = 0;// 总页数
    private PublicLoader loader;
    /**
     * Set before a scroll- or refresh-triggered request and cleared in the success, code-error and
     * failure callbacks, so the scroll listener does not start overlapping page requests.
     */
    private boolean loading;//是否正在加载
    /**
     * Written on every onScrolled and read when the scroll state next changes.
     */
    private int lastVisiblePosition;//最后一个完全可见条目位置
    private boolean atBottom; // 是否滑动到底部

    private LinearLayoutManager layoutManager;
    /**
     * The same list instance is handed to ContentAdapter, so changes here are what the adapter
     * displays.
     */
    private List<MessageListBean.MessageBean> messages = new ArrayList<>();

    /**
     * Started for a result from a Fragment; code is the request code that comes back to that
     * fragment.
     */
    public static void start(Fragment fragment, int code) {
        Intent intent = new Intent(fragment.getActivity(), MessageActivity.class);
        fragment.startActivityForResult(intent, code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoader();
        initViews();
        // The initial load is page "1" in "up" mode, which resets state before the request; it
        // must run after initViews because loadMessages uses the adapter.
        loadMessages("1", "up");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initLoader() {
        loader = new PublicLoader(this);
    }

    private void initViews() {
        getBinding().vTitleBar.setAppTitle("消息");
        getBinding().swipeRefreshLayout.setColorSchemeResources(R.color.red_mei, R.color.mei_red
                , R.color.blue_certification, R.color.bg_green);
        //创建线性布局管理器
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        getBinding().messageRv.setLayoutManager(layoutManager);
        adapter = new ContentAdapter(this, messages);
        getBinding().messageRv.addOnScrollListener(new MessageOnScrollListener());
        getBinding().messageRv.setAdapter(adapter);

        // Pull-to-refresh requests page "1" in "down" mode, which keeps the current list and puts
        // the response at the top.
        getBinding().swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.debugTagged(TAG, "下拉1");
                loading = true;
                loadMessages("1", "down");
            }
        });
    }

    /**
     * pages is the page number as text; typeSearching is "up" to append the next page or "down" to
     * insert at the top.
     */
    private void loadMessages(String pages, String typeSearching) {
        // A first-page "up" request empties the list and resets maxId and totalPages, so the
        // reload starts from nothing.
        if (pages == "1" && typeSearching.equals("up")) {
            messages.clear();
            maxId = "";
            totalPages = 0;
            adapter.notifyDataSetChanged();
        }

        loader.getPushMessage(pages, maxId, typeSearching).subscribe(new BaseObserver<MessageListBean>(this) {
            @Override
            public void onSuccess(BaseReponse<MessageListBean> baseResponse) {
                // Any success hides the empty-state view that an earlier first-load error may have
                // shown.
                getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);
                getBinding().notRecordLl.setVisibility(View.GONE);
                loading = false;
                getBinding().swipeRefreshLayout.setRefreshing(false);
                // Only "up" loads advance the page count, so after a "down" refresh the next
                // scroll still asks for the page after the last one appended.
                if (typeSearching.equals("up")) {// 下载才累加
                    currentPage++;
                }
                MessageListBean data = baseResponse.getData();
                maxId = data.getMaxid();
                totalPages = data.getPages();
                // "down" results go to index 0, ahead of current items, and "up" results go after
                // the last item. For example, with 10 items an "up" page of 10 puts the new ones
                // at positions 10 to 19.
                messages.addAll(typeSearching.equals("down") ? 0 : messages.size(), data.getListinfo());
                LogUtils.debugTagged(TAG, "data size:" + messages.size());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCodeError(BaseReponse baseResponse) {
                loading = false;
                getBinding().swipeRefreshLayout.setRefreshing(false);
                // The empty-state view with the server message appears only when no "up" page has
                // succeeded yet; later errors just stop the refresh spinner.
                if (typeSearching.equals("up") && currentPage == 0) {

                    getBinding().swipeRefreshLayout.setVisibility(View.GONE);
                    getBinding().notRecordLl.setVisibility(View.VISIBLE);
                    getBinding().notRecordShow.setText(baseResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                loading = false;
                getBinding().swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public class MessageOnScrollListener extends RecyclerView.OnScrollListener {
        private MessageOnScrollListener() {}

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //判断RecyclerView的状态 是空闲时，同时，是停止拖拽时，同时是滑动到底部
            atBottom = lastVisiblePosition + 1 == adapter.getItemCount();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && atBottom) {
                loading = true;
                // When currentPage has reached totalPages, a toast is shown instead of a request.
                // Otherwise the next page is currentPage + 1, e.g. "3" after two successful pages.
                if (currentPage >= totalPages) {
                    ToastUtils.showCenterShort(MessageActivity.this, R.string.load_more_alert);
                } else {
                    loadMessages("" + (currentPage + 1), "up");
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //获取最后一个完全显示的ItemPosition
            lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
        }
    }


    /**
     * Binds each MessageBean to an item_message row, using its time, its type as the title and its
     * info as the body.
     */
    public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;
        private Context mContext;
        private OnListItemClickListener itemClickListener;
        private List<MessageListBean.MessageBean> messageData = new ArrayList<>();

        public ContentAdapter(Context context, List<MessageListBean.MessageBean> messageData) {
            mContext = context;
            inflater = LayoutInflater.from(mContext);
            this.messageData = messageData;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message, parent, false);
            return new MessageViewHolder(view);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            MessageListBean.MessageBean data = messageData.get(position);
            // The cast holds because onCreateViewHolder only creates MessageViewHolder.
            MessageViewHolder messageHolder = (MessageViewHolder) holder;
            messageHolder.timeShow.setText(data.getPtime());
            messageHolder.titleShow.setText(data.getPtype());
            messageHolder.messageShow.setText(data.getPinfo());
        }

        @Override
        public int getItemCount() {
            return messageData.size();
        }

        public class MessageViewHolder extends RecyclerView.ViewHolder {
            public TextView timeShow;
            public TextView titleShow;
            public TextView messageShow;
            public ImageView iconIv;

            public MessageViewHolder(@NonNull View itemView) {
                super(itemView);
                iconIv = itemView.findViewById(R.id.icon_iv);
                titleShow = itemView.findViewById(R.id.title_show);
                messageShow = itemView.findViewById(R.id.message_show);
                timeShow = itemView.findViewById(R.id.time_show);
            }
        }


    }
}
