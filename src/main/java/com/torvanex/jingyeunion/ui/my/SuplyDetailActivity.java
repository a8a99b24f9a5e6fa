/*
 * Shows the list returned by getSuplyHouseList as a two-level list: an outer RecyclerView with one
 * row per bean showing its kfname, each row holding an inner vertical RecyclerView of czname and
 * sycount pairs taken from that bean's getSpecificationVos. onCreate builds the loader and then
 * calls initView, which attaches the outer adapter to the shared suplyList, reads five filter
 * strings from the launching Intent and sends one request. When the reply arrives with code 200,
 * its data replaces the adapter's list and every row is redrawn. The outer adapter builds a new
 * inner adapter and layout manager on every bind.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.SuplyListBean;
import com.torvanex.jingyeunion.databinding.ActivitySuplyDetailBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.view.OnListItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 库房发货->列表详情
 */
public class SuplyDetailActivity extends BaseActivity<ActivitySuplyDetailBinding> {

    private static final String TAG="SuplyDetailActivity";

    private PublicLoader loader;

    private LinearLayoutManager layoutManager;

    private ContentAdapter adapter;

    /**
     * Given to ContentAdapter at creation as its initial empty list; a successful reply reassigns
     * this field and passes the same list to the adapter, so afterwards both refer to the server's
     * list.
     */
    private List<SuplyListBean.SuplyBean> suplyList = new ArrayList<>();

    /**
     * Filter values read from the Intent extras in initView; an absent extra leaves its field
     * null, and all five are passed as they are to getSuplyHouseList.
     */
    private String cpName;
    private String shengName;
    private String shiName;
    private String xianName;
    private String fhType;

    /**
     * Only onNext does any work here; onSuccess, onCodeError and onFailure are empty overrides, so
     * this screen adds nothing in those cases.
     */
    private void loadSuplyHouseList() {
        loader.getSuplyHouseList(shengName, shiName, xianName, cpName, fhType)
                .subscribe(new BaseObserver<ArrayList<SuplyListBean.SuplyBean>>(this) {
                    @Override
                    public void onSuccess(BaseReponse<ArrayList<SuplyListBean.SuplyBean>> baseReponse) { }

                    @Override
                    public void onNext(BaseReponse<ArrayList<SuplyListBean.SuplyBean>> baseReponse) {
                        super.onNext(baseReponse);
                        // Only code 200 counts as success; e.g. a reply with code 500 shows the
                        // request_err toast and leaves the list already on screen unchanged.
                        if (baseReponse.getCode() == 200) {
                            suplyList = baseReponse.getData();
                            // setSuplyList swaps the adapter's list reference and calls
                            // notifyDataSetChanged, so every visible row is rebound from the new
                            // data.
                            adapter.setSuplyList(suplyList);
                        } else {
                            ToastUtils.showCenterShort(SuplyDetailActivity.this, R.string.request_err);
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) { }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception { }
                });
    }

    private void initLoader() {
        loader = new PublicLoader(this, "");
    }

    private void initView() {
        getBinding().vTitleBar.setAppTitle("库房发货");

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        getBinding().suplyhouseRv.setLayoutManager(layoutManager);
        // The adapter starts with the activity's list, which is still empty here, so nothing shows
        // until the reply arrives.
        adapter = new ContentAdapter(this, suplyList);
        getBinding().suplyhouseRv.setAdapter(adapter);

        // These keys must match the extras the launcher puts on the Intent; a key that was not set
        // yields null.
        cpName = getIntent().getStringExtra("cpname");
        shengName = getIntent().getStringExtra("shengname");
        shiName = getIntent().getStringExtra("shiname");
        xianName = getIntent().getStringExtra("xianname");
        fhType = getIntent().getStringExtra("fhtype");

        // Called last so the request uses the filter values just read and an adapter that already
        // exists when the reply comes back.
        loadSuplyHouseList();
    }

    /**
     * 启动方法
     *
     * @param target
     * @param requestCode
     */
    public static void start(Fragment target, int requestCode) {
        Intent launcher = new Intent(target.getActivity(), SuplyDetailActivity.class);
        target.startActivityForResult(launcher, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoader();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Outer adapter: one suplyhouse_item row per bean, showing kfname and hosting a nested list of
     * that bean's specification entries.
     */
    public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<SuplyListBean.SuplyBean> suplyList = new ArrayList<>();
        private OnListItemClickListener itemClickListener;

        private Context mContext;

        private LayoutInflater inflater;

        /**
         * Holds the kfname text view and the nested RecyclerView found in suplyhouse_item, so
         * binding does not look them up again.
         */
        public class SuplyDetailHolder extends RecyclerView.ViewHolder {
            public TextView kfname;
            public RecyclerView recyclerView;

            public SuplyDetailHolder(@NonNull View itemView) {
                super(itemView);
                kfname = itemView.findViewById(R.id.kfname);
                recyclerView = itemView.findViewById(R.id.recyclerView);
            }
        }

        public ContentAdapter(Context context, List<SuplyListBean.SuplyBean> list) {
            this.mContext = context;
            this.inflater = LayoutInflater.from(context);
            this.suplyList = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.suplyhouse_item, parent, false);
            return new SuplyDetailHolder(itemView);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SuplyListBean.SuplyBean bean = suplyList.get(position);
            SuplyDetailHolder suplyDetailHolder = (SuplyDetailHolder) holder;
            suplyDetailHolder.kfname.setText(bean.getKfname());

            // A new layout manager and StoreSpecAdapter are created on each bind, because a
            // recycled row's inner list must show the entries for the new position, and a
            // RecyclerView cannot share one layout manager with another RecyclerView.
            LinearLayoutManager layoutManager= new LinearLayoutManager(SuplyDetailActivity.this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            suplyDetailHolder.recyclerView.setLayoutManager(layoutManager);

            // Entries come from the same bean read at the top of this method; they are SuplyBean
            // objects too, whose czname and sycount the inner adapter shows.
            ArrayList<SuplyListBean.SuplyBean> beans = suplyList.get(position).getSpecificationVos();
            suplyDetailHolder.recyclerView.setAdapter(new StoreSpecAdapter(SuplyDetailActivity.this, beans));
        }

        @Override
        public int getItemCount() {
            return suplyList.size();
        }

        /**
         * Defers to RecyclerView's default, which returns NO_ID because stable ids are not
         * enabled.
         */
        @Override
        public long getItemId(int i) {
            return super.getItemId(i);
        }

        public List<SuplyListBean.SuplyBean> getSuplyList() {
            return this.suplyList;
        }

        /**
         * Keeps the given list itself rather than a copy, then redraws all rows.
         */
        public void setSuplyList(List<SuplyListBean.SuplyBean> suplyList) {
            this.suplyList = suplyList;
            notifyDataSetChanged();
        }
    }

    /**
     * Inner adapter for one outer row: one suplyhouse_spec_item row per entry, showing its czname
     * and sycount.
     */
    public class StoreSpecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<SuplyListBean.SuplyBean> suplyList = new ArrayList<>();

        private Context mContext;

        private LayoutInflater inflater;

        public class SpecDetailHolder extends RecyclerView.ViewHolder {
            public TextView czname;
            public TextView sycount;

            public SpecDetailHolder(@NonNull View itemView) {
                super(itemView);
                czname = itemView.findViewById(R.id.czname);
                sycount = itemView.findViewById(R.id.sycount);
            }
        }

        public StoreSpecAdapter(Context context, List<SuplyListBean.SuplyBean> list) {
            this.mContext = context;
            this.inflater = LayoutInflater.from(context);
            this.suplyList = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.suplyhouse_spec_item, parent, false);
            return new SpecDetailHolder(itemView);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Reads the entry at this position from the list given at construction; the outer bind
            // replaces the whole adapter instead of calling setSuplyList.
            SuplyListBean.SuplyBean bean = suplyList.get(position);
            SpecDetailHolder specDetailHolder = (SpecDetailHolder) holder;
            specDetailHolder.czname.setText(bean.getCzname());
            specDetailHolder.sycount.setText(bean.getSycount());
        }

        @Override
        public int getItemCount() {
            return suplyList.size();
        }

        @Override
        public long getItemId(int i) {
            return super.getItemId(i);
        }

        public List<SuplyListBean.SuplyBean> getSuplyList() {
            return this.suplyList;
        }

        public void setSuplyList(List<SuplyListBean.SuplyBean> suplyList) {
            this.suplyList = suplyList;
            notifyDataSetChanged();
        }
    }
}
