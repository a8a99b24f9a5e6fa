/*
 * Lists the departments of one system. The system name arrives as the "systemName" intent extra,
 * is sent encrypted to PublicLoader.getDeptList, and the returned departments fill a ListView.
 * onCreate must run initData, initView and loadDepts in that order: the view shows the name read
 * in initData, and the success callback refreshes the adapter made in initView. Tapping a row
 * opens RecruitmentActivity with the system name and that row's department name.
 */
package com.torvanex.jingyeunion.ui.home.hr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.DeptBean;
import com.torvanex.jingyeunion.bean.DeptListBean;
import com.torvanex.jingyeunion.databinding.ActivityDeptBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门
 */
public class DeptActivity extends BaseActivity<ActivityDeptBinding> {

    private static final String TAG = "DeptActivity";

    /**
     * Set from the intent in initData, and used for the request, the header text and the next
     * screen.
     */
    private String systemName;

    private List<DeptBean> deptList = new ArrayList<>();

    private DeptAdapter adapter;

    private PublicLoader loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        loadDepts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载部门数据
     */
    private void loadDepts() {
        try {
            // The system name goes through DesCipher.encrypt before the request. Anything thrown
            // while building or subscribing is caught and logged under TAG.
            loader.getDeptList(DesCipher.encrypt(systemName))
                    .subscribe(new BaseObserver<DeptListBean>(this) {
                        @Override
                        public void onSuccess(BaseReponse<DeptListBean> reponse) {
                            DeptListBean listBean = reponse.getData();
                            // Results are appended to whatever the list already holds rather than
                            // replacing it.
                            deptList.addAll(listBean.getDeptdata());
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCodeError(BaseReponse reponse) {

                        }

                        @Override
                        public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                        }
                    });
        } catch (Exception e) {
            LogUtils.errorTagged(TAG, e.toString());
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        loader = new PublicLoader(this);
        // This key must match the one that start() puts on the intent.
        systemName = getIntent().getStringExtra("systemName");
    }

    /**
     * 初始化view
     */
    private void initView() {
        StatusBarUtils.setStatusBar(DeptActivity.this, true, getResources().getColor(R.color.main_color_red), false);
        getBinding().vTitleBar.setAppTitle("人才引进");
        getBinding().vTitleBar.setTitleStyle(
                true,
                true,
                false,
                true,
                true,
                getResources().getColor(R.color.main_color_red));
        // The adapter receives deptList itself rather than a copy, so both see the same entries.
        adapter = new DeptAdapter(this,deptList);
        getBinding().deptLv.setAdapter(adapter);
        getBinding().deptLv.setOnItemClickListener(new ItemClickListener());
        getBinding().systemShow.setText(systemName);
    }

    /**
     * 部门ListView适配器
     */
    public class DeptAdapter extends BaseAdapter {

        private Context context;
        private List<DeptBean> items = new ArrayList<>();
        private LayoutInflater inflater;

        /**
         * Keeps the caller's list, so items added to deptList show up here after
         * notifyDataSetChanged.
         */
        public DeptAdapter(Context context,List<DeptBean> items){
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row IDs are simply positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            DeptBean content = items.get(position);
            // A new row layout is inflated only when there is no view to recycle. A recycled view
            // carries its holder in its tag, so in that case the freshly created holder is
            // dropped.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_dept,null);
                holder.text = convertView.findViewById(R.id.dept_show);
                holder.layout = convertView.findViewById(R.id.bg_ll);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(content.getFdeptname());
            // Rows alternate colors: even positions such as 0 and 2 get item_red, and odd
            // positions such as 1 and 3 get white. Both branches set a color, so a recycled row
            // never keeps the previous one.
            if (position % 2 == 0) {
                holder.layout.setBackgroundColor(getResources().getColor(R.color.item_red));
            } else {
                holder.layout.setBackgroundColor(getResources().getColor(R.color.white));
            }
            return convertView;
        }

        public class ViewHolder {
            public TextView text;
            public LinearLayout layout;
        }
    }

    /**
     * 列表点击事件
     */
    public class ItemClickListener implements  AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The ListView has no header, so the click position indexes deptList directly.
            RecruitmentActivity.start(DeptActivity.this,systemName,deptList.get(position).getFdeptname());
        }
    }

    /**
     * 启动当前activity
     */
    public static void start(Activity activity, String systemName) {
        // The name travels under the "systemName" key that initData reads.
        Intent intent = new Intent(activity, DeptActivity.class);
        intent.putExtra("systemName", systemName);
        activity.startActivity(intent);
    }
}
