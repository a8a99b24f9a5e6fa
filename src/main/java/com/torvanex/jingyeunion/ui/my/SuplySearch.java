/*
 * Lets the user pick a product name and returns it to the caller as the cp_name result extra.
 * onCreate builds the loader and the search view, then loads the full product list once into
 * allCpList. filterCpList rebuilds cpList, the list the adapter shows, from the entries whose name
 * contains the query. Typing filters the list as the text changes. Submitting the query, tapping
 * the search text or tapping a row each go through submitCpName, which turns down empty names and
 * otherwise finishes with RESULT_OK. A searchText extra from start fills in the box and filters
 * the list once the data arrives.
 */
package com.torvanex.jingyeunion.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SearchView;
import android.widget.TextView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.SuplyCpBean;
import com.torvanex.jingyeunion.databinding.ActivitySuplySearchBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SuplySearch extends BaseActivity<ActivitySuplySearchBinding>
        implements SearchView.OnQueryTextListener, View.OnClickListener {

    private static final String TAG = "SuplySearch";


    private PublicLoader loader;

    private TextView searchTextView;

    private SuplyCpAdapter adapter;

    /**
     * cpList is the filtered list the adapter holds by reference, so it is cleared and refilled in
     * place and never reassigned; allCpList keeps the full server list that each filter starts
     * from.
     */
    private List<SuplyCpBean> cpList = new ArrayList<>();
    private List<SuplyCpBean> allCpList = new ArrayList<>();

    /**
     * Reads the tapped position from cpList, the same list the adapter displays, so the position
     * matches the row shown.
     */
    public class CpItemClickListener implements AdapterView.OnItemClickListener {
        private CpItemClickListener() { }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String selectedCpName = cpList.get(position).getCpname();
            submitCpName(selectedCpName);
        }
    }

    /**
     * Only onNext acts; onSuccess, onCodeError and onFailure are empty here.
     */
    private void loadCpList() {
        loader.getSuplyCpList()
                .subscribe(new BaseObserver<ArrayList<SuplyCpBean>>(this) {
                    @Override
                    public void onSuccess(BaseReponse<ArrayList<SuplyCpBean>> baseReponse) { }

                    @Override
                    public void onNext(BaseReponse<ArrayList<SuplyCpBean>> baseReponse) {
                        super.onNext(baseReponse);
                        // Cleared first so a later reply replaces the list instead of appending to
                        // it.
                        allCpList.clear();
                        allCpList.addAll(baseReponse.getData());

                        // The box is filled in only after the data arrives, so the filter has
                        // entries to match; e.g. a searchText of "ab" fills the box and keeps only
                        // names containing "ab".
                        String text = getIntent().getStringExtra("searchText");
                        if (!TextUtils.isEmpty(text)) {
                            searchTextView.setText(text);
                            filterCpList(text);
                        } else {
                            // An empty string matches every name, because String.contains("") is
                            // always true, so the full list is shown.
                            filterCpList("");
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) { }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception { }
                });
    }

    /**
     * Case-sensitive substring match over the full list; e.g. with names "Alpha" and "beta", the
     * query "a" keeps both but "A" keeps only "Alpha".
     */
    private void filterCpList(String text) {
        cpList.clear();
        for (SuplyCpBean cpBean :allCpList) {
            LogUtils.debugTagged(TAG,"suplyCpBean："+cpBean.getCpname());
            if (cpBean.getCpname().contains(text)) {
                cpList.add(cpBean);
            }
        }
        LogUtils.debugTagged(TAG,"体积："+cpList.size());
        adapter.notifyDataSetChanged();
    }

    private void initLoader() {
        loader = new PublicLoader(this, "");
    }

    private void initSearchView() {

        // Looks up the framework's search_src_text id by name to reach the text field inside the
        // SearchView, which the search button's click reads from.
        int id = getBinding().svSearch.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);

        searchTextView = getBinding().svSearch.findViewById(id);

        getBinding().svSearch.setOnQueryTextListener(this);
        // 初始化适配器
        adapter = new SuplyCpAdapter(cpList, SuplySearch.this);
        // The adapter was given cpList itself, so the in-place edits in filterCpList and a
        // notifyDataSetChanged call are all an update needs.
        getBinding().contentLv.setAdapter(adapter);
        // 设置条目点击事件
        getBinding().contentLv.setOnItemClickListener(new CpItemClickListener());

        getBinding().tvSearch.setOnClickListener(this);
        getBinding().btnBack.setOnClickListener(this);
    }

    /**
     * Returning true tells SearchView the submit is handled, so it does not run its default
     * action.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        submitCpName(s);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        filterCpList(s);
        return true;
    }

    /**
     * Null or empty names show a prompt toast and keep the screen open. Any other name is returned
     * without being checked against the list, so typed free text is accepted as well.
     */
    private void submitCpName(String cpName) {
        if (TextUtils.isEmpty(cpName)) {
            ToastUtils.showCenterShort(this, "请输入产品名称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("cp_name", cpName);// 搜索产品名称
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 启动方法
     *
     * @param activity
     * @param requestCode
     * @param filterText
     */
    public static void start(Activity activity, int requestCode, String filterText) {
        Intent launcher = new Intent(activity, SuplySearch.class);
        launcher.putExtra("searchText", filterText);
        activity.startActivityForResult(launcher, requestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_search:
                // Reads the typed text, not a list row, so the search button submits whatever is
                // in the box.
                String cpName = searchTextView.getText().toString();
                submitCpName(cpName);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLoader();
        initSearchView();
        // Runs after initSearchView because the reply filters into the adapter and writes to
        // searchTextView, both of which are set up there.
        loadCpList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public class SuplyCpAdapter extends BaseAdapter {

        private List<SuplyCpBean> items;
        private Context context;
        private LayoutInflater inflater;

        public SuplyCpAdapter(List<SuplyCpBean> items, Context context) {
            this.items = items;
            this.context = context;

            this.inflater = LayoutInflater.from(context);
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
            // The position is used as the id, so a row's id changes when filtering moves it.
            return position;
        }

        /**
         * Reuses convertView: a newly inflated row stores its holder as the view tag, and a reused
         * row reads the holder back from that tag before the name is set.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SuplyCpViewHolder viewHolder = new SuplyCpViewHolder();
            SuplyCpBean cp = items.get(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_suply_search, null);
                viewHolder.cpNameView = convertView.findViewById(R.id.cp_name_show);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SuplyCpViewHolder) convertView.getTag();
            }
            viewHolder.cpNameView.setText(cp.getCpname());
            return convertView;
        }

        public class SuplyCpViewHolder {
            public TextView cpNameView;
        }
    }
}
