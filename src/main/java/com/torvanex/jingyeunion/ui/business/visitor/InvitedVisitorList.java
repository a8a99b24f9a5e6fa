/*
 * Shows the invited-visitor records as a list and opens the detail screen for a tapped row. The
 * list and the adapter share one ArrayList: loadVisitorList replaces its contents and notifies the
 * adapter, and the adapter reads rows straight from it. onCreate sets up the loader, then the
 * view, then loads. When the detail screen returns RESULT_OK the list is fetched again.
 */
package com.torvanex.jingyeunion.ui.business.visitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.VisitorListBean;
import com.torvanex.jingyeunion.bean.VisitorListBean.VisitorBean;
import com.torvanex.jingyeunion.databinding.ActivityInvitedVisitorListBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class InvitedVisitorList extends BaseActivity<ActivityInvitedVisitorListBinding> {
    private static final String TAG = "InvitedVisitorList";
    private static final int REQUEST_VISITOR_DETAIL = 1;

    /**
     * The same list instance is handed to the adapter, so it must be changed in place rather than
     * reassigned for the adapter to see updates.
     */
    private List<VisitorBean> visitorList = new ArrayList<>();

    private VisitorAdapter adapter;

    private PublicLoader loader;

    private void loadVisitorList() {
        loader.getInvitedVisitorList().subscribe(new BaseObserver<VisitorListBean>(InvitedVisitorList.this) {
            @Override
            public void onSuccess(BaseReponse<VisitorListBean> response) {
                // Clearing before adding replaces the previous fetch instead of adding duplicate
                // rows after a reload.
                visitorList.clear();
                visitorList.addAll(response.getData().getFkdata());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCodeError(BaseReponse response) {

            }

            @Override
            public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {

            }
        });
    }

    private void initData() {
        loader = new PublicLoader(this);
    }

    private void initView() {
        getBinding().vTitleBar.setAppTitle("邀访记录");
        adapter = new VisitorAdapter(this, visitorList);
        getBinding().contentLv.setAdapter(adapter);
        getBinding().contentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The row's yid becomes the detail screen's "id" extra. The request code lets
                // onActivityResult tell that screen's return apart.
                InvitedVisitor.start(InvitedVisitorList.this, visitorList.get(position).getYid(), REQUEST_VISITOR_DETAIL);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        loadVisitorList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VISITOR_DETAIL && resultCode == RESULT_OK) {
            loadVisitorList();
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InvitedVisitorList.class);
        activity.startActivity(intent);
    }

    /**
     * Binds each visitor to an item row showing its yfr value, date and gate, and reads the
     * caller's list directly rather than a copy.
     */
    public class VisitorAdapter extends BaseAdapter {
        private Context context;
        private List<VisitorBean> visitors;
        private LayoutInflater inflater;

        public VisitorAdapter(Context context, List<VisitorBean> visitors) {
            this.context = context;
            this.visitors = visitors;
            inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return this.visitors.size();
        }

        @Override
        public Object getItem(int position) {
            return this.visitors.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, as the rows have no stable id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            VisitorBean visitor = this.visitors.get(position);
            // A recycled row reuses the holder stored in its tag, so the new holder made here is
            // only kept when a row is inflated.
            ViewHolder viewHolder = new ViewHolder();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_invited_visitor, null);
                viewHolder.title = convertView.findViewById(R.id.title_show);
                viewHolder.date = convertView.findViewById(R.id.date_show);
                viewHolder.gate = convertView.findViewById(R.id.gate_show);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.title.setText(visitor.getYfr());
            viewHolder.date.setText("日\t期:" + visitor.getRiqi());
            viewHolder.gate.setText("门\t岗:" + visitor.getMengang());



            return convertView;
        }

        public class ViewHolder {
            public TextView title;
            public TextView date;
            public TextView gate;
        }


    }
}
