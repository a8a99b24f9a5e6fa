/*
 * Lists the job postings returned by the loader's getMyAcceptList call in a vertical RecyclerView,
 * and opens RecruitmentDetail when a row is tapped. onCreate creates the PublicLoader, then sets
 * up the title bar and adapter, then requests the list. The response adds postings to the
 * recruitments list, which the adapter reads directly. It also stores the detail base URL, which a
 * row tap joins with that posting's fid.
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
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.RecruitmentBean;
import com.torvanex.jingyeunion.bean.RecruitmentListBean;
import com.torvanex.jingyeunion.databinding.ActivityMyAcceptBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.view.FlowRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class MyAccept extends BaseActivity<ActivityMyAcceptBinding> {

    private static final String TAG = "MyAccept";

    private RecruitmentAdapter adapter;
    /**
     * The adapter gets this same list object as its mData, so adding to it and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private List<RecruitmentBean> recruitments = new ArrayList<>();//存放需要展示的岗位描述
    private LinearLayoutManager layoutManager;
    private PublicLoader loader;//获取公共数据的接口
    /**
     * Base of the detail address, taken from the list response; it stays null until the first
     * successful load.
     */
    private String xqUrl;

    /**
     * Launches the screen with no extras; everything it shows comes from the server request.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, MyAccept.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order is required: loadMyAcceptList uses loader, and its success callback calls
        // notifyDataSetChanged on the adapter that initViews creates.
        initLoader();
        initViews();
        loadMyAcceptList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //获取我的应聘列表
    private void loadMyAcceptList() {
        // The answer is appended rather than replacing the list, which works because this runs
        // once from onCreate while recruitments is still empty; server error codes and failures
        // leave the list as it was.
        loader.getMyAcceptList().subscribe(new BaseObserver<RecruitmentListBean>(this) {
            @Override
            public void onSuccess(BaseReponse<RecruitmentListBean> baseResponse) {
                // Expects getData() and getZpdata() to be non-null; addAll on a null list throws
                // NullPointerException.
                xqUrl = baseResponse.getData().getXqurl();
                List<RecruitmentBean> zpdata = baseResponse.getData().getZpdata();
                recruitments.addAll(zpdata);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCodeError(BaseReponse baseResponse) {

            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

            }
        });
    }

    private void initLoader() {
        loader = new PublicLoader(this);
    }

    private void initViews() {
        getBinding().vTitleBar.setAppTitle("我的应聘");
        getBinding().vTitleBar.setBarVisibility(
                true,
                true,
                false,
                false
        );
        // Passes the activity's own recruitments list, not a copy, so the adapter sees every later
        // change to it.
        adapter = new RecruitmentAdapter(this, recruitments);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        getBinding().recruitmentRv.setLayoutManager(layoutManager);
        getBinding().recruitmentRv.setAdapter(adapter);
    }

    public class RecruitmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;
        private List<RecruitmentBean> mData = new ArrayList<>();
        private LayoutInflater inflater;

        private RecyclerView mRecyclerView;

        private View headerView;


        public RecruitmentAdapter(Context mContext, List<RecruitmentBean> mData) {
            this.mContext = mContext;
            this.inflater = LayoutInflater.from(mContext);
            this.mData = mData;
        }

        private View getLayout(@LayoutRes int resId) {
            return LayoutInflater.from(mContext).inflate(resId, null);
        }

        @Override
        public int getItemCount() {
            // A null mData counts as zero rows, and a non-null headerView adds one slot. For
            // example, 3 postings and no header give 3.
            int itemCount = mData == null ? 0 : mData.size();
            itemCount = headerView == null ? itemCount : itemCount+1;
            return itemCount;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            try {
                // Stores the RecyclerView only on the first attach, while the field is still null;
                // later attaches leave it unchanged.
                if (mRecyclerView == null && mRecyclerView != recyclerView) {
                    mRecyclerView = recyclerView;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns RecruitmentViewHolder
            // instances.
            RecruitmentViewHolder recruitmentViewHolder = (RecruitmentViewHolder) holder;
            //获取该条位置的详细信息
            RecruitmentBean recruitmentBean = mData.get(position);

            recruitmentViewHolder.titleShow.setText(recruitmentBean.getGangweiname());
            // Builds the head-count label around getPernum; for example, a pernum of 5 shows as
            // "招5人".
            recruitmentViewHolder.numberPeopleShow.setText("招" + recruitmentBean.getPernum() + "人");
            recruitmentViewHolder.occupationShow.setText(recruitmentBean.getGwtype());
            recruitmentViewHolder.addressShow.setText(recruitmentBean.getWorkask());
            recruitmentViewHolder.xlCondition.setText(recruitmentBean.getEduask());
            recruitmentViewHolder.genderCondition.setText(recruitmentBean.getSexask());

            //最后一项不显示分隔线
            if (position == mData.size() - 1) {
                // With 3 rows, position 2 hides the divider and positions 0 and 1 show it. Both
                // branches are needed because a recycled holder may still have the other state.
                recruitmentViewHolder.dividerLine.setVisibility(View.GONE);
            } else {
                recruitmentViewHolder.dividerLine.setVisibility(View.VISIBLE);
            }

            //获取fid
            String fid = recruitments.get(position).getFid();

            //设置文字点击后跳转
            recruitmentViewHolder.mainLl.setOnClickListener(new View.OnClickListener() {
                // The listener captures the bean and fid from this bind; binding a recycled holder
                // again replaces it with one for the new row. The detail URL is plain
                // concatenation, so an xqUrl of "A" and a fid of "7" give "A7".
                @Override
                public void onClick(View v) {
                    //查看某一个职位详情，打开新的页面
                    RecruitmentDetail.start(
                            MyAccept.this,
                            recruitmentBean.getFid(),
                            xqUrl + fid,
                            recruitmentBean.getGangweiname(),
                            recruitmentBean.getGwxqmsg(),
                            false
                    );
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with false takes layout params from the RecyclerView while leaving
            // the actual attaching to it.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruitment, parent, false);
            return new RecruitmentViewHolder(itemView);
        }

        public class RecruitmentViewHolder extends RecyclerView.ViewHolder {
            public TextView titleShow;
            public TextView numberPeopleShow;
            public TextView occupationShow;
            public TextView addressShow;
            public View dividerLine;
            public FlowRadioGroup systemRg;
            public LinearLayout mainLl;
            public TextView xlCondition;
            public TextView genderCondition;

            /**
             * Each lookup expects the id to exist in item_recruitment; otherwise the field stays
             * null and the matching setter in onBindViewHolder throws.
             */
            public RecruitmentViewHolder(@NonNull View itemView) {
                super(itemView);
                titleShow = itemView.findViewById(R.id.title_show);
                numberPeopleShow = itemView.findViewById(R.id.number_people_show);
                occupationShow = itemView.findViewById(R.id.occupation_show);
                addressShow = itemView.findViewById(R.id.address_show);
                dividerLine = itemView.findViewById(R.id.divider_line);
                mainLl = itemView.findViewById(R.id.main_ll);
                xlCondition = itemView.findViewById(R.id.xl_condition);
                genderCondition = itemView.findViewById(R.id.gender_condition);
            }
        }

    }
}
