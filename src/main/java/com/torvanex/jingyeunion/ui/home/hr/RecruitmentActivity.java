/*
 * Lists job postings for a system and department passed in the launching Intent, filtered by a row
 * of post-type tabs built from the server's first answer. Each load clears the shared recruitments
 * list, takes a new request number and sends the three filter strings encrypted with DesCipher;
 * only the answer to the newest request is shown. The first successful answer also supplies the
 * post types, and tapping one of the resulting radio buttons stores its text as selectedPost and
 * reloads. Tapping a row opens RecruitmentDetail with the detail base URL joined to that posting's
 * fid.
 */
package com.torvanex.jingyeunion.ui.home.hr;

import android.annotation.SuppressLint;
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
import com.torvanex.jingyeunion.bean.PostBean;
import com.torvanex.jingyeunion.bean.RecruitmentBean;
import com.torvanex.jingyeunion.bean.RecruitmentListBean;
import com.torvanex.jingyeunion.databinding.ActivityRecruitmentBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.view.FlowRadioGroup;
import com.torvanex.jingyeunion.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RecruitmentActivity extends BaseActivity<ActivityRecruitmentBinding> implements OnItemClickListener {

    private static final String TAG = "RecruitmentActivity";

    private RecruitemntAdapter adapter;
    /**
     * Stays empty until the first successful response fills it. Later responses never change it,
     * so the tab row is built once per screen.
     */
    private List<PostBean> postTypes = new ArrayList<>();//记录岗位类型列表
    /**
     * Set to the text of the tapped tab and sent encrypted as the third filter on every load.
     */
    private String selectedPost = "";//当前选中的岗位类型
    /**
     * Shared by reference with the adapter, which uses it both as mData and for getItemCount.
     */
    private List<RecruitmentBean> recruitments = new ArrayList<>();//存放需要展示的岗位描述
    private LinearLayoutManager layoutManager;
    private String systemName;//体系名称
    private String deptName;//部门名称
    private PublicLoader loader;//获取公共数据的接口
    private String xqUrl; // 详情路径
    /**
     * Counts every loadRecruitments call. If tab A starts request 1 and tab B then starts request
     * 2, an answer to request 1 that arrives late fails the check 1 != 2 and is ignored.
     */
    private int lastRequest; // 最近一次请求的序号，只显示它的结果

    /**
     * The keys "systemName" and "depteName" must match what readIntentExtras reads back.
     */
    public static void start(Activity context, String systemName, String deptName) {
        Intent starter = new Intent(context, RecruitmentActivity.class);
        starter.putExtra("systemName", systemName);
        starter.putExtra("depteName", deptName);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: it creates the loader used by loadRecruitments and sets deptName, which
        // initViews shows in depteShow.
        readIntentExtras();
        initViews();
        loadRecruitments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //获取页面的传输参数
    private void readIntentExtras() {
        //初始化请求接口
        loader = new PublicLoader(this);
        systemName = getIntent().getStringExtra("systemName");//获取到的systemName
        deptName = getIntent().getStringExtra("depteName");//获取到的depteName
        // Logs the department received, which is also the second filter sent with every request.
        LogUtils.debugTagged(TAG, "depteName:" + deptName);
    }

    private void initViews() {
        getBinding().vTitleBar.setAppTitle("职位列表");
        getBinding().vTitleBar.setBarVisibility(
                true,
                true,
                false,
                false
        );

        // Shows the department string from the Intent as it arrived, before it is encrypted for
        // requests.
        getBinding().depteShow.setText(deptName);

        //动态生成岗位类型单选项
        buildPostTabs();

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        getBinding().recruitmentRv.setLayoutManager(layoutManager);
        // The adapter must exist before loadRecruitments runs, because that method calls
        // notifyDataSetChanged on it straight away.
        adapter = new RecruitemntAdapter(this, recruitments);
        getBinding().recruitmentRv.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    private void buildPostTabs() {
        //动态生成多个岗位标签
        getBinding().postRg.removeAllViews();
        //遍历已经放进去的岗位列表
        for (PostBean item : postTypes) {
            String postName = item.getGwtype();
            RadioButton radioButton = new RadioButton(this);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
            );
            // setMargins and setPadding take raw pixels, so the spacing is not scaled to screen
            // density.
            params.setMargins(0, 20, 30, 20);
            // Removing the button drawable hides the radio circle, so the background drawable and
            // the colour state list are the only signs of which tab is selected.
            radioButton.setButtonDrawable(null);
            radioButton.setBackgroundResource(R.drawable.bg_redio_post);
            radioButton.setText(postName);
            radioButton.setTextColor(getResources().getColorStateList(R.color.text_redio_post));
            radioButton.setPadding(40, 0, 40, 0);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tab's text is its gwtype, so the filter sent is exactly the name the
                    // server supplied.
                    selectedPost = radioButton.getText().toString();
                    loadRecruitments();
                }
            });
            getBinding().postRg.addView(radioButton, params);
            //默认选中“全部岗位”
            if (postName.equals("全部岗位")) {
                radioButton.setChecked(true);
            }
        }

    }

    //加载某个部门的职位详情
    public void loadRecruitments() {
        // Clearing and notifying before the request removes the old rows at once, so the new
        // results are appended to an empty list; answers to earlier requests are dropped.
        recruitments.clear();//只要有刷新数据的需求，原来的数据就要全部清除
        adapter.notifyDataSetChanged();//刷新数据
        // The request number is captured in a final local so the callback can compare it with
        // lastRequest when the answer comes back.
        final int request = ++lastRequest;
        try {
            // Each filter string is encrypted before sending, so an exception from encrypt stops
            // the request before it is made.
            loader.getDeptRecruitment(
                    DesCipher.encrypt(systemName),
                    DesCipher.encrypt(deptName),
                    DesCipher.encrypt(selectedPost)
            ).subscribe(new BaseObserver<RecruitmentListBean>(this) {
                @Override
                public void onSuccess(BaseReponse<RecruitmentListBean> baseResponse) {
                    // Stale answers leave xqUrl, postTypes and the list untouched, so a slower
                    // earlier request cannot overwrite the newest filter's rows.
                    if (request != lastRequest) {
                        return; // 已有更新的请求
                    }
                    //获取到的结果赋值
                    xqUrl = baseResponse.getData().getXqurl();

                    //岗位类型为空说明是第一次加载，构建岗位标签
                    if (postTypes.size() <= 0) {
                        postTypes.addAll(baseResponse.getData().getGwtypedata());
                        buildPostTabs();//构建岗位标签列表
                    }

                    List<RecruitmentBean> zpdata = baseResponse.getData().getZpdata();
                    // Appends to the list cleared at the start of this same request, so the rows
                    // come from this answer only.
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
        } catch (Exception e) {
            // The list was already cleared above, so after a logged exception the screen stays
            // empty until another tab is tapped.
            LogUtils.errorTagged(TAG, e.toString());
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Uses the activity's list directly, so the position must be valid in recruitments at the time
     * of the click. It passes true as the last argument to RecruitmentDetail.start, where MyAccept
     * passes false.
     */
    @Override
    public void onRecruitmentClick(View view, int position) {
        //获取某一个职位信息
        RecruitmentBean recruitmentBean = recruitments.get(position);
        //查看某一个职位详情，打开新的页面
        RecruitmentDetail.start(
                this,
                recruitmentBean.getFid(),
                xqUrl + recruitmentBean.getFid(),
                recruitmentBean.getGangweiname(),
                recruitmentBean.getGwxqmsg(),
                true
        );
    }

    public class RecruitemntAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;
        private List<RecruitmentBean> mData = new ArrayList<>();
        private LayoutInflater inflater;
        private OnItemClickListener itemClickListener;

        public RecruitemntAdapter(Context mContext, List<RecruitmentBean> mData) {
            this.mContext = mContext;
            this.inflater = LayoutInflater.from(mContext);
            this.mData = mData;
        }

        public OnItemClickListener getItemClickListener() {
            return itemClickListener;
        }

        public void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public int getItemCount() {
            // Counts recruitments rather than mData; both are the same object, so the count and
            // the bound rows stay in step.
            return recruitments.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The cast holds because onCreateViewHolder only ever returns RecruitemntViewHolder
            // instances.
            RecruitemntViewHolder recruitemntViewHolder = (RecruitemntViewHolder) holder;
            //获取该条位置的详细信息
            RecruitmentBean recruitmentBean = mData.get(position);

            recruitemntViewHolder.titleShow.setText(recruitmentBean.getGangweiname());
            recruitemntViewHolder.numberPeopleShow.setText("招" + recruitmentBean.getPernum() + "人");
            recruitemntViewHolder.occupationShow.setText(recruitmentBean.getGwtype());
            recruitemntViewHolder.addressShow.setText(recruitmentBean.getWorkask());
            recruitemntViewHolder.xlCondition.setText(recruitmentBean.getEduask());
            recruitemntViewHolder.genderCondition.setText(recruitmentBean.getSexask());

            //最后一项不显示分隔线
            if (position == mData.size() - 1) {
                // The last row hides the divider and every other row shows it; setting both states
                // explicitly undoes what a recycled holder showed before.
                recruitemntViewHolder.dividerLine.setVisibility(View.GONE);
            } else {
                recruitemntViewHolder.dividerLine.setVisibility(View.VISIBLE);
            }

            //获取fid
            String fid = recruitments.get(position).getFid();

            //设置文字点击后跳转
            recruitemntViewHolder.mainLl.setOnClickListener(new View.OnClickListener() {
                // Captures this bind's bean and fid, and a rebind replaces the listener. The URL
                // is xqUrl followed directly by the fid.
                @Override
                public void onClick(View v) {
                    //查看某一个职位详情，打开新的页面
                    RecruitmentDetail.start(
                            RecruitmentActivity.this,
                            recruitmentBean.getFid(),
                            xqUrl + fid,
                            recruitmentBean.getGangweiname(),
                            recruitmentBean.getGwxqmsg(),
                            true
                    );
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the parent for layout params but without attaching, leaving that to
            // the RecyclerView.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruitment, parent, false);
            return new RecruitemntViewHolder(itemView);
        }

        public class RecruitemntViewHolder extends RecyclerView.ViewHolder {
            public TextView titleShow;
            public TextView numberPeopleShow;
            public TextView occupationShow;
            public TextView addressShow;
            public View dividerLine;
            public FlowRadioGroup conditionsRg;
            public LinearLayout mainLl;
            public TextView xlCondition;
            public TextView genderCondition;

            /**
             * Each lookup expects the id to exist in item_recruitment; otherwise the field stays
             * null and the matching setter in onBindViewHolder throws.
             */
            public RecruitemntViewHolder(@NonNull View itemView) {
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
