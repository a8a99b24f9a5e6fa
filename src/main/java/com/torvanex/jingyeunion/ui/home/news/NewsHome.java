/*
 * Shows two news tabs, jx and dt, in one RecyclerView with one adapter, and keeps each tab's
 * loaded items, page count and scroll position in its own fields. displayList backs the adapter
 * and is refilled from the active tab's list whenever data arrives or the tab changes. onCreate
 * loads page one of jx. The scroll listener asks for the next page when the list stops at its last
 * row, and the loading flag keeps that to one request at a time. A tab click restores that tab's
 * rows and position; dt is first fetched the first time it is opened.
 */
package com.torvanex.jingyeunion.ui.home.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.NewsBean;
import com.torvanex.jingyeunion.bean.NewsListBean;
import com.torvanex.jingyeunion.databinding.ActivityNewsHomeBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.view.OnListItemClickListener;

import java.util.ArrayList;
import java.util.List;

//新闻页面
public class NewsHome extends BaseActivity<ActivityNewsHomeBinding> implements OnListItemClickListener, View.OnClickListener {
    private static final String TAG = "NewsHome";
    private PublicLoader loader;
    private NewsAdapter adapter;
    /**
     * The adapter keeps this same list object as its mData, so every clear or addAll here changes
     * what is shown and must be followed by a notify call.
     */
    private List<NewsBean> displayList = new ArrayList<>();
    private List<NewsBean> jxList = new ArrayList<>();
    private List<NewsBean> dtList = new ArrayList<>();
    /**
     * Set to true only by the scroll listener just before it requests the next page; each of the
     * three callbacks in loadNews sets it back to false.
     */
    private boolean loading;
    private boolean jxTab = true;//用来标识现在是不是jxtab
    /**
     * Counts the jx pages that came back with at least one item, so the next request is page
     * jxPage + 1. If a page comes back empty it does not advance, and the next scroll to the
     * bottom asks for the same page again.
     */
    private int jxPage = 0;//节选页码
    private int jxScrollPosition = 0;//节选位置
    private int jxScrollOffset = 0;//节选偏移量
    private int dtPage = 0;
    private int dtScrollPosition = 0;//动态位置
    private int dtScrollOffset = 0;//动态偏移量
    private LinearLayoutManager layoutManager;
    private String baseUrl;
    /**
     * Worked out in onScrollStateChanged: with 20 rows shown, it is true only when the last fully
     * visible index is 19.
     */
    private boolean jxAtEnd;//用来判断不同tab当前位置是否是最后一个
    /**
     * Updated in onScrolled only while the jx tab is active, so each tab keeps its own last value.
     */
    private int jxLastVisible;
    private boolean dtAtEnd;
    private int dtLastVisible;

    //加载新闻列表
    private void loadNews(String page) {
        // The page is a string, and only "1" starts over; any other value appends to the tab's
        // list.
        if (page.equals("1")) {
            //加载第一页时，清空list,并重置page
            displayList.clear();
            //displayList存的是正在显示的内容，下面的列表存的是对应tab已加载的内容。
            if (jxTab == true) {
                // Set to 0 so that a successful first page brings it to 1.
                jxPage = 0;
                jxList.clear();
            } else {
                dtPage = 0;
                dtList.clear();
            }

            // Shows an empty list right away, so the old rows don't stay on screen while the
            // request runs.
            adapter.notifyDataSetChanged();//刷新为空白列表
        }
        String newsPage = "1";
        if (jxTab == true) {
            newsPage = "1";
        } else {
            newsPage = "2";
        }
        // The first argument picks the news category (1 for jx, 2 for dt), and the second is the
        // page number. The answer goes to the tab that asked, even if the user switched tabs.
        final boolean forJx = jxTab;
        loader.getNewsList(newsPage, page).subscribe(new BaseObserver<NewsListBean>(this) {
            @Override
            public void onSuccess(BaseReponse<NewsListBean> reponse) {
                //拼接新闻详情地址用
                baseUrl = reponse.getData().getXqurl();
                //把loading置为false
                loading = false;
                //获取数据，刷数据集
                List<NewsBean> list = reponse.getData().getNewsdata();
                // A null or empty page leaves both the lists and the page counters as they were.
                if (list != null && list.size() > 0) {
                    if (forJx) {
                        jxPage = jxPage + 1;
                        jxList.addAll(list);
                    } else {
                        dtPage = dtPage + 1;
                        dtList.addAll(list);
                    }
                }
                //从对应的list中取出数据刷新到内存里，省着再来回切。
                displayList.clear();
                // Picks the list by the tab shown now, not by forJx, so a late reply for the other
                // tab is stored but does not replace the visible rows.
                displayList.addAll(jxTab == true ? jxList : dtList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkErr) throws Exception {
                //如果请求失败，则把loading置为false
                loading = false;
            }

            @Override
            public void onCodeError(BaseReponse reponse) {
                // A reply with an error code also clears the flag, so scrolling to the bottom can
                // try again.
                loading = false;
            }
        });
    }


    private void initLoader() {
        loader = new PublicLoader(this);
    }

    private void initViews() {
        //设置appbar
        getBinding().vTitleBar.setAppTitle("华辰新闻");
        getBinding().vTitleBar.setBarVisibility(true, true,
                false, false);
        //根据当前tab设置标签样式
        updateTabStyles();

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        getBinding().newsRv.setLayoutManager(layoutManager);
        // Passes displayList itself, not a copy, which links the two lists as noted on the field.
        adapter = new NewsAdapter(this, displayList);
        getBinding().newsRv.setAdapter(adapter);
        adapter.setItemClickListener(this);
        getBinding().jydtTab.setOnClickListener(this);
        getBinding().jxwzTab.setOnClickListener(this);
        //滑到最后一个条目的时候，加载更多
        //添加监听器
        getBinding().newsRv.addOnScrollListener(new NewsOnScrollListener());


    }

    /**
     * Sets both tabs to 14sp and the secondary color first, then raises only the active tab to
     * 16sp red, so exactly one tab is highlighted.
     */
    private void updateTabStyles() {
        // 重置为默认样式
        getBinding().jxwzTab.setTextColor(getResources().getColor(R.color.secondary_color_black));
        getBinding().jydtTab.setTextColor(getResources().getColor(R.color.secondary_color_black));
        getBinding().jxwzTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        getBinding().jydtTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // 设置选中状态
        if (jxTab) {
            getBinding().jxwzTab.setTextColor(getResources().getColor(R.color.main_color_red));
            getBinding().jxwzTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            getBinding().jydtTab.setTextColor(getResources().getColor(R.color.main_color_red));
            getBinding().jydtTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    public static void start(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, NewsHome.class);
        fromActivity.startActivity(intent);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void openNewsDetail(View view, int position) {
        // The position indexes displayList, the same list the adapter binds rows from.
        NewsBean newsBean = displayList.get(position);
        NewsDetail.start(this, baseUrl + newsBean.getId(), newsBean.getId(), newsBean.getTitle(), newsBean.getMiaoshu());
    }

    //恢复对应tab的状态和内容并定位
    private void restoreTab() {
        // 更新Tab样式
        updateTabStyles();
        //从对应的list中取出数据刷新到内存里，省着再来回切。
        if (jxTab == true) {
            displayList.clear();
            displayList.addAll(jxList);
            adapter.notifyDataSetChanged();

            // jx needs no reload here because onCreate already loaded it; the saved position and
            // pixel offset put the view back where the user left it.
            layoutManager.scrollToPositionWithOffset(jxScrollPosition, jxScrollOffset);
            LogUtils.debugTagged(TAG, "jx定位:" + jxLastVisible);
        } else {
            //dt要判断一下是否有数据了
            if (dtList.size() <= 0) {

                // The first visit to dt goes through loadNews("1"), which clears displayList and
                // shows dt's first page when the reply comes.
                loadNews("1");
            } else {
                displayList.clear();
                displayList.addAll(dtList);
                adapter.notifyDataSetChanged();
                layoutManager.scrollToPositionWithOffset(dtScrollPosition, dtScrollOffset);
                LogUtils.debugTagged(TAG, "dt定位:" + dtLastVisible);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Clicking the tab that is already active runs restoreTab as well, which rebinds the rows
        // and jumps back to the last saved position.
        switch (v.getId()) {
            case R.id.jxwz_tab:
                jxTab = true;
                restoreTab();


                break;

            case R.id.jydt_tab:
                jxTab = false;
                restoreTab();

                break;
        }
    }

    //用于恢复列表滑动位置
    private void saveScrollOffset() {
        // 获取第一个可见项的视图
        View firstVisibleItem = layoutManager.getChildAt(0);
        if (firstVisibleItem == null) {
            return; // 列表还没有条目
        }
        if (jxTab == true) {
            jxScrollOffset = firstVisibleItem.getTop();
            jxScrollPosition = layoutManager.getPosition(firstVisibleItem);
        } else {
            dtScrollOffset = firstVisibleItem.getTop();
            dtScrollPosition = layoutManager.getPosition(firstVisibleItem);
        }
    }

    //用于在上滑到底部的时候，加载更多
    private class NewsOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Saved on every scroll state change, so the last settled position is ready when the
            // user switches tabs.
            saveScrollOffset();
            if (jxTab == true) {
                // getItemCount is the size of the active tab's list, since displayList holds only
                // that tab's rows.
                jxAtEnd = (jxLastVisible + 1 == adapter.getItemCount());
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止时：没有在加载中且已在底部
                    if (!loading && jxAtEnd) {
                        // 滑动到底部了
                        // 执行加载更多操作
                        loading = true;//防止还没加载完就执行第二次

                        // Builds the page string by concatenation: with jxPage at 2 it requests
                        // "3".
                        loadNews(jxPage + 1 + "");
                    }
                }
            } else {
                dtAtEnd = (dtLastVisible + 1 == adapter.getItemCount());
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止时：没有在加载中且已在底部
                    if (!loading && dtAtEnd) {
                        // 滑动到底部了
                        // 执行加载更多操作
                        loading = true;//防止还没加载完就执行第二次

                        loadNews(dtPage + 1 + "");
                    }
                }
            }

        }


        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (jxTab == true) {
                // findLastCompletelyVisibleItemPosition gives -1 when no row is fully visible, and
                // then the at-end check only matches an empty list.
                jxLastVisible =
                        layoutManager.findLastCompletelyVisibleItemPosition();
            } else {
                dtLastVisible =
                        layoutManager.findLastCompletelyVisibleItemPosition();
            }


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化loader
        initLoader();
        initViews();
        //刚进来的时候刷一次新闻
        loadNews("1");


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //adapter
    public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;
        /**
         * This starting list is replaced by the constructor argument, so the adapter reads the
         * activity's displayList.
         */
        private List<NewsBean> mData = new ArrayList<>();
        private OnListItemClickListener itemClickListener;
        private LayoutInflater inflater;

        public NewsAdapter(Context context, List<NewsBean> mData) {
            this.mContext = context;
            this.mData = mData;
            //布局加载器

            inflater = LayoutInflater.from(mContext);

        }

        public OnListItemClickListener getItemClickListener() {
            return itemClickListener;
        }

        public class NewsViewHolder extends RecyclerView.ViewHolder {
            public TextView titleShow;
            public TextView timeShow;
            public ImageView pictureIv;
            public LinearLayout mainLl;
            public View dividerLine;

            public NewsViewHolder(@NonNull View itemView) {
                super(itemView);
                titleShow = itemView.findViewById(R.id.title_show);
                timeShow = itemView.findViewById(R.id.time_show);
                pictureIv = itemView.findViewById(R.id.picture_iv);
                mainLl = itemView.findViewById(R.id.main_ll);
                dividerLine = itemView.findViewById(R.id.divider_line);
            }
        }


        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            //获得对应数据
            NewsBean newsBean = mData.get(position);
            //给view填充数据
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            newsViewHolder.titleShow.setText(newsBean.getTitle());
            newsViewHolder.timeShow.setText(newsBean.getCtime());
            //图片加载
            Glide.with(holder.itemView)
                    .load(newsBean.getTupian()).apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).placeholder(R.drawable.img_err).error(R.drawable.img_err)).into(((NewsViewHolder) holder).pictureIv);
            ((NewsViewHolder) holder).mainLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. setItemClickListener must have been
                    // called before a tap, because the call goes straight to that listener.
                    itemClickListener.openNewsDetail(v, position);
                }
            });
            // Only the last row hides its divider. notifyDataSetChanged rebinds every row, so when
            // a page is appended the old last row shows its divider again.
            if (position == mData.size() - 1) {
                ((NewsViewHolder) holder).dividerLine.setVisibility(View.GONE);
            } else {
                ((NewsViewHolder) holder).dividerLine.setVisibility(View.VISIBLE);
            }

        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view to itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
            return new NewsViewHolder(view);

        }

        /**
         * 设置点击item的监听器
         */
        public void setItemClickListener(OnListItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }
}
