/*
 * Shows the recruitment home page: a header with system tabs and links to the user's resume and
 * applications, followed by a paged list of job postings fetched through
 * PublicLoader.getRecruitmentList. Each successful response replaces the system tab data, appends
 * postings to the list shared with RecruitmentAdapter, stores the detail URL prefix and may
 * advance the page counter. The header's tabs are rebuilt from that data whenever the header is
 * bound. The scroll listener records the last fully visible position while scrolling, and when
 * scrolling stops at the end of the list with isLoading clear, it asks for the next page.
 * initLoader and initView must run before the first load, because the request uses the loader and
 * the callback refreshes the adapter.
 */
package com.torvanex.jingyeunion.ui.home.hr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.RecruitmentBean;
import com.torvanex.jingyeunion.bean.RecruitmentListBean;
import com.torvanex.jingyeunion.databinding.ActivityHrHomeBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.account.LoginActivity;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.utils.StatusBarUtils;
import com.torvanex.jingyeunion.view.FlowRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 人才引进
 */
public class HrHome extends BaseActivity<ActivityHrHomeBinding> {

    private static final String TAG = "HrHome";

    /**
     * Replaced wholesale on each successful response, and read by fillSystemTabs when the header
     * is bound.
     */
    private List<RecruitmentListBean.SystemBean> systems = new ArrayList<>();

    /**
     * The adapter holds this same list as mData, so an index into one is an index into the other.
     */
    private List<RecruitmentBean> recruitments = new ArrayList<>();

    private RecruitmentAdapter adapter;

    private PublicLoader loader;

    /**
     * Kept as a field so the scroll listener can ask it for the last fully visible position.
     */
    private LinearLayoutManager layoutManager;

    // 标记是否最后一行
    private boolean isLastItem;
    // 标记是否加载中
    private boolean isLoading;
    // 标记当前页
    private int page = 0;
    // 标记最后一个
    private int lastPosition;
    // 详情的url
    private String detailUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoader();
        initView();
        // The first request is page "1". Later pages are computed from page, which starts at 0 and
        // counts pages that returned postings.
        loadRecruitments("1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载数据
     * @param pageNo 页码
     */
    private void loadRecruitments(final String pageNo) {
        // Page "1" clears the list and notifies the adapter before the request, so a first load
        // starts from an empty list while later pages only append.
        if ("1".equals(pageNo)) {
            recruitments.clear();
            adapter.notifyDataSetChanged();
        }
        loader.getRecruitmentList(pageNo)
                .subscribe(new BaseObserver<RecruitmentListBean>(HrHome.this) {
                    @Override
                    public void onSuccess(BaseReponse<RecruitmentListBean> reponse) {
                        RecruitmentListBean body = reponse.getData();
                        // The detail URL is a prefix; a posting's fid is appended to it when a row
                        // is tapped.
                        detailUrl = body.getXqurl();
                        // Clearing the flag in all three callbacks lets the scroll listener
                        // request another page after a success, a code error or a failure alike.
                        isLoading = false;
                        systems.clear();
                        systems.addAll(body.getXtdata());
                        List<RecruitmentBean> data = body.getZpdata();
                        // page only advances when postings came back. Starting at 0, a first load
                        // with postings sets it to 1, so the next scroll asks for page 2. An empty
                        // page leaves the counter as it is, so the same page number is asked for
                        // again next time.
                        if (data != null && data.size() > 0 ) {
                            page++;
                        }
                        if (data != null) {
                            recruitments.addAll(data);
                        }
                        // A full refresh also rebinds the header, which rebuilds its tabs from the
                        // new systems list.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCodeError(BaseReponse reponse) {
                        isLoading = false;
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        isLoading = false;
                    }
                });
    }

    /**
     * 初始化loader
     */
    private void initLoader() {
        loader = new PublicLoader(HrHome.this);
    }

    /**
     * 初始化view
     */
    private void initView() {
        StatusBarUtils.setStatusBar(HrHome.this, true, getResources().getColor(R.color.main_color_red), false);
        getBinding().vTitleBar.setAppTitle("人才引进");
        getBinding().vTitleBar.setTitleStyle(
                true,
                true,
                false,
                true,
                true,
                getResources().getColor(R.color.main_color_red));
        // The adapter is created before the header is added, and both happen before
        // loadRecruitments can call notifyDataSetChanged on it.
        adapter = new RecruitmentAdapter(this,recruitments);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        getBinding().recruitmentRv.setLayoutManager(layoutManager);
        getBinding().recruitmentRv.setAdapter(adapter);
        getBinding().recruitmentRv.addOnScrollListener(new RecruitmentOnScrollListener());

        View header = LayoutInflater.from(this).inflate(R.layout.item_header_hrhome, null);
        // Adding the header shifts every posting down by one adapter position; a second call would
        // throw.
        adapter.addHeaderView(header);
    }


    /**
     * 首页列表适配器
     */
    public class RecruitmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View-type IDs for the single header and for the posting rows.
         */
        private int TYPE_NORMAL = 1000;
        private int TYPE_HEADER = 1001;
        private List<RecruitmentBean> mData = new ArrayList<>();
        private Context mContext;
        private LayoutInflater inflater;
        private View headerView;
        private RecyclerView mRecyclerView;

        public RecruitmentAdapter(Context context, List<RecruitmentBean> list) {
            this.mContext = context;
            this.inflater = LayoutInflater.from(mContext);
            this.mData = list;
        }

        private View getLayout(int resource) {
            return LayoutInflater.from(mContext).inflate(resource, null);
        }

        private boolean haveHeaderView() {
            return headerView != null;
        }

        /**
         * 是否是头
         */
        private boolean isHeaderView(int position) {
            // Only position 0 can be the header, and only when a header has been added.
            return haveHeaderView() && position == 0;
        }

        /**
         * 默认的holder
         */
        public class RecruitmentViewHolder extends RecyclerView.ViewHolder {
            public TextView titleShow;
            public TextView addressShow;
            public TextView occupationShow;
            public TextView numberPeopleShow;
            public TextView xlCondition;
            public TextView genderCondition;
            public View dividerLine;
            public LinearLayout mainLl;
            public FlowRadioGroup systemRg;
            public LinearLayout llMyResume;
            public LinearLayout llMyApply;

            /**
             * One holder class serves both view types. Only the views of its own type are looked
             * up, so the others stay null.
             */
            public RecruitmentViewHolder(@NonNull View itemView, int type) {
                super(itemView);
                if (type == TYPE_HEADER) {
                    this.systemRg = itemView.findViewById(R.id.system_rg);
                    this.llMyResume = itemView.findViewById(R.id.ll_my_resume);
                    this.llMyApply = itemView.findViewById(R.id.ll_my_apply);
                } else {
                    this.titleShow = itemView.findViewById(R.id.title_show);
                    this.numberPeopleShow = itemView.findViewById(R.id.number_people_show);
                    this.occupationShow = itemView.findViewById(R.id.occupation_show);
                    this.addressShow = itemView.findViewById(R.id.address_show);
                    this.dividerLine = itemView.findViewById(R.id.divider_line);
                    this.mainLl = itemView.findViewById(R.id.main_ll);
                    this.xlCondition = itemView.findViewById(R.id.xl_condition);
                    this.genderCondition = itemView.findViewById(R.id.gender_condition);
                }
            }
        }

        /**
         * 添加头
         */
        public void addHeaderView(View view) {
            // Only one header is supported; a second call throws IllegalStateException.
            if (haveHeaderView()) {
                throw new IllegalStateException("hearview has already exists!");
            } else {
                // The header is given full width and wrapped height, since it is inflated without
                // a parent.
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                headerView = view;
                notifyItemInserted(0);
            }
        }

        @Override
        public int getItemCount() {
            // The header adds one to the count, so 10 postings with a header gives 11.
            int count = (mData == null) ? 0 : mData.size();
            if (headerView != null) {
                count++;
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeaderView(position)) {
                return TYPE_HEADER;
            } else {
                return TYPE_NORMAL;
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            try {
                if (mRecyclerView == null && mRecyclerView != recyclerView) {
                    mRecyclerView = recyclerView;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Posting rows subtract one for the header, so adapter position 1 binds mData entry 0.
            if (!isHeaderView(position)) {
                if (haveHeaderView()) {
                    position = position - 1;
                }
                final RecruitmentBean item = mData.get(position);
                RecruitmentViewHolder recruitmentHolder = (RecruitmentViewHolder) holder;
                recruitmentHolder.titleShow.setText(item.getGangweiname());
                recruitmentHolder.numberPeopleShow.setText("招" + item.getPernum() + "人");
                recruitmentHolder.occupationShow.setText(item.getGwtype());
                recruitmentHolder.addressShow.setText(item.getWorkask());
                recruitmentHolder.xlCondition.setText(item.getEduask());
                recruitmentHolder.genderCondition.setText(item.getSexask());
                // The divider under the last posting is hidden. Setting visibility in both
                // branches keeps a recycled row from carrying over the other state.
                if (position == mData.size() - 1) {
                    recruitmentHolder.dividerLine.setVisibility(View.GONE);
                } else {
                    recruitmentHolder.dividerLine.setVisibility(View.VISIBLE);
                }
                // mData and recruitments are the same list, so this fid belongs to the same
                // posting as item.
                final String subFid = recruitments.get(position).getFid();
                // Tapping a posting opens its detail page with the fid, the detail URL prefix
                // joined with that fid, the job name and its description message.
                recruitmentHolder.mainLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 详情
                        RecruitmentDetail.start(HrHome.this,
                                item.getFid(),
                                detailUrl + subFid,
                                item.getGangweiname(),
                                item.getGwxqmsg(),
                                true);
                    }
                });
            } else {
                RecruitmentViewHolder headerHolder = (RecruitmentViewHolder) holder;
                headerHolder.llMyResume.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both header links check the login_flag preference, which defaults to
                        // false, and send the user to LoginActivity instead when it is false.
                        if (UserPrefs.getInstance(HrHome.this).getBooleanOrDefault("login_flag", false)) {
                            ResumeInputActivity.start(HrHome.this, false, "");
                        } else {
                            LoginActivity.start(HrHome.this);
                        }
                    }
                });
                headerHolder.llMyApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserPrefs.getInstance(HrHome.this).getBooleanOrDefault("login_flag", false)) {
                            // 我的应聘
                            MyAccept.start(HrHome.this);
                        } else {
                            LoginActivity.start(HrHome.this);
                        }
                    }
                });
                // Tabs are rebuilt on every header bind, so they follow the latest systems data.
                fillSystemTabs(headerHolder.systemRg);
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // The header holder always wraps the one headerView instance rather than inflating
                // a new view.
                return new RecruitmentViewHolder(headerView, viewType);
            } else {
                return new RecruitmentViewHolder(getLayout(R.layout.item_recruitment), viewType);
            }
        }

    }

    /**
     * 设置系统标签
     */
    private void fillSystemTabs(FlowRadioGroup group) {
        // Clears old buttons first so that rebinding the header does not stack duplicate tabs.
        group.removeAllViews();
        for (RecruitmentListBean.SystemBean system : systems) {
            RadioButton button = new RadioButton(this);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 20, 30, 20);
            button.setButtonDrawable(null);
            button.setBackgroundResource(R.drawable.bg_light_red);
            button.setText(system.getSystemname());
            button.setTextColor(getResources().getColorStateList(R.color.main_color_red));
            button.setPadding(40, 0, 40, 0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "更多..." label opens the full system list in AllSystem; any other tab
                    // opens DeptActivity with its system name.
                    if (button.getText().toString().equals("更多...")) {
                        AllSystem.start(HrHome.this);
                    } else {
                        DeptActivity.start(HrHome.this, button.getText().toString());
                    }
                }
            });
            group.addView(button, params);
        }
    }

    /**
     * 监听是否最后一个
     */
    public class RecruitmentOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The item count includes the header. With a header and 10 postings the count is 11,
            // so the list is at its end when the last fully visible position is 10.
            isLastItem = (lastPosition + 1) == adapter.getItemCount();
            // A new page is requested only when scrolling has stopped, the end is visible and
            // isLoading is false. The flag is set before the call, so further idle events do not
            // send a second request.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading) {
                if (isLastItem) {
                    isLoading = true;
                    // With page at 1 after the first load, this requests page "2".
                    loadRecruitments("" + (page + 1));
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Runs on every scroll step, so lastPosition is current by the time scrolling goes
            // idle.
            super.onScrolled(recyclerView, dx, dy);
            //最后一个完全可见项的位置
            lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        }
    }
    /**
     * 启动当前activity
     */
    public static void start(Activity activity) {
        // Takes no extras; onCreate always loads the list from page 1.
        Intent intent = new Intent(activity,HrHome.class);
        activity.startActivity(intent);
    }
}
