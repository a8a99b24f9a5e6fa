/*
 * Shows a paged, pull-to-refresh list of supply entries, filtered by a province/city/area choice
 * and a product-name keyword. The first screen, swipe refresh, every filter change and the search
 * result all call loadSuplyList(true), while the scroll listener calls loadSuplyList(false) when
 * the list stops at its last row. The page counter and the loading and noMoreData flags are shared
 * between these paths and the response callbacks. Region choices come from a three-level picker
 * whose parallel lists are built from the province.json asset just before it opens. The nested
 * adapter renders the same list instance the activity clears and appends to.
 */
package com.torvanex.jingyeunion.ui.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.JsonBean;
import com.torvanex.jingyeunion.bean.SuplyListBean;
import com.torvanex.jingyeunion.databinding.ActivitySuplyBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.utils.AppLaunchUtils;
import com.torvanex.jingyeunion.view.OnListItemClickListener;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SuplyActivity extends BaseActivity<ActivitySuplyBinding> implements View.OnClickListener{

    private static final String TAG = "SuplyActivity";

    /**
     * Request code for the keyword search screen; onActivityResult only acts on this code when it
     * comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE_GOOD_NAME = 0x1;
    private PublicLoader loader;
    /**
     * provinces, cityNames and areaNames are parallel: cityNames.get(i) holds the cities of
     * provinces.get(i), and areaNames.get(i).get(j) holds the areas of that city, so one picker
     * index triple (i, j, k) addresses all three levels.
     */
    private List<JsonBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
    private List<SuplyListBean.SuplyBean> suplyList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private ContentAdapter adapter;
    /**
     * Region filter sent with every request; an empty string is both the initial value and the
     * state the area clear button restores.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * Set while a swipe refresh or load-more is running; the scroll listener ignores idle events
     * while it is true, and the response callbacks reset it.
     */
    private boolean loading;
    /**
     * One-based page index; with pageSize 10, page 3 asks for the third block of ten entries.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set when a page comes back shorter than pageSize, e.g. 7 of 10, so reaching the bottom shows
     * a toast instead of sending a request; a full page of exactly 10 leaves it false, so one more
     * request is made, and that request may return nothing.
     */
    private boolean noMoreData;
    /**
     * Last fully visible adapter position, updated on every scroll and compared with the item
     * count once scrolling stops.
     */
    private int lastVisiblePosition;
    private boolean atBottom;

    /**
     * Keeps the keyword clear button visible only while the text is non-empty.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                getBinding().nameClearBtn.setVisibility(View.GONE);
            } else {
                getBinding().nameClearBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Refresh restarts at page 1 and replaces the list, otherwise the page number advances first
     * and the results are appended (a failed load-more takes it back). The filters and the keyword
     * are read when the request is sent.
     */
    private void loadSuplyList(boolean refresh) {

        if (refresh) {
            page = 1;
        } else {
            // Example: with page 2 loaded, a load-more sends page 3; if it fails, the callbacks
            // set the counter back to 2, so the next attempt asks for page 3 again.
            page = page + 1;
        }

        // The keyword is read from the field when the request is sent, so a later refresh or
        // load-more also uses a name that was typed but not yet searched.
        String cpName = getBinding().goodName.getText().toString();
        loader.getSuplyList(province, city, area, page, pageSize, cpName).subscribe(new BaseObserver<ArrayList<SuplyListBean.SuplyBean>>(this) {

            @Override
            public void onSuccess(BaseReponse<ArrayList<SuplyListBean.SuplyBean>> t) {

            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                if (!refresh) {
                    page = page - 1; // 这一页没有取到，下次加载更多再取它
                }
                // Both failure paths clear loading and stop the spinner, so the next swipe or
                // bottom reach can start another request.
                loading = false;
                getBinding().swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showCenterShort(SuplyActivity.this, R.string.after_request);
            }

            @Override
            public void onCodeError(BaseReponse t) {
                if (!refresh) {
                    page = page - 1; // 这一页没有取到，下次加载更多再取它
                }
                loading = false;
                getBinding().swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onNext(BaseReponse<ArrayList<SuplyListBean.SuplyBean>> value) {
                super.onNext(value);
                LogUtils.debugTagged(TAG,"getCode:" + value.getCode());
                // Only code 200 changes the list; any other code only shows an error toast.
                if (value.getCode() == 200) {
                    if (refresh) {
                        // An empty first page still clears the old entries, so a filter with no
                        // matches shows an empty list together with the toast.
                        if (value.getData().size() == 0) {
                            ToastUtils.showCenterShort(SuplyActivity.this, R.string.no_info);
                        }
                        suplyList.clear();
                    }
                    // Any page that arrives shows the list and hides the no-record panel.
                    getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);
                    getBinding().notRecordLl.setVisibility(View.GONE);
                    loading = false;
                    if (value.getData().size() < pageSize) {
                        noMoreData = true;
                    } else {
                        noMoreData = false;
                    }
                    getBinding().swipeRefreshLayout.setRefreshing(false);
                    // Appending after the optional clear gives replace-on-refresh and
                    // append-on-load-more; setSuplyList then hands the same list instance back to
                    // the adapter and redraws all rows.
                    suplyList.addAll(value.getData());
                    LogUtils.debugTagged(TAG,"data size:"+suplyList.size());
                    adapter.setSuplyList(suplyList);
                } else {
                    ToastUtils.showCenterShort(SuplyActivity.this, R.string.request_err);
                }
            }

        });
    }

    private void initLoader() {
        loader = new PublicLoader(this, "");
    }

    private void initViews() {

        getBinding().searchBtn.setOnClickListener(this);
        getBinding().areaClearBtn.setOnClickListener(this);
        getBinding().vTitleBar.setAppTitle("货源");
        getBinding().area.setOnClickListener(this);
        getBinding().search.setOnClickListener(this);
        getBinding().nameClearBtn.setOnClickListener(this);
        getBinding().swipeRefreshLayout.setColorSchemeResources(R.color.red_mei,
                R.color.mei_red, R.color.blue_certification,
                R.color.bg_green);
        //recyclerview
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        getBinding().suplyRv.setLayoutManager(layoutManager);
        // The adapter receives the activity's own suplyList, so the later clear and addAll calls
        // change what it shows.
        adapter = new ContentAdapter(this, suplyList);
        adapter.setItemClickListener(new OnListItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes the activity's list, which the adapter shares; each extra
                // is concatenated with an empty string, so a null getter result arrives as the
                // text null.
                SuplyListBean.SuplyBean suplyBean = suplyList.get(position);
                Intent intent = new Intent(getApplicationContext(), SuplyDetailActivity.class);
                intent.putExtra("cpname", "" + suplyBean.getCpname());
                intent.putExtra("shengname", "" + suplyBean.getShengname());
                intent.putExtra("shiname", "" + suplyBean.getShiname());
                intent.putExtra("xianname", "" + suplyBean.getXianname());
                intent.putExtra("fhtype", "" + suplyBean.getFhtype());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }

            @Override
            public void onItemChildClick(View v, int position) {

            }
        });
        getBinding().suplyRv.addOnScrollListener(new SuplyOnScrollListener());
        getBinding().suplyRv.setAdapter(adapter);

        getBinding().swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.debugTagged(TAG, "下拉1");
                // Setting loading here stops a scroll-stop during the pull from also starting a
                // load-more.
                loading = true;
                loadSuplyList(true);
            }
        });

        //加载货源数据
        loadSuplyList(true);

    }

    /**
     * Starts load-more from scroll events: onScrolled records the last fully visible position, and
     * onScrollStateChanged acts once scrolling stops.
     */
    public class SuplyOnScrollListener extends RecyclerView.OnScrollListener {
        private SuplyOnScrollListener() {
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // With 10 items, the last fully visible position must be 9 for 9 + 1 == 10 to count as
            // the bottom; a partly visible last row does not count.
            atBottom = lastVisiblePosition + 1 == adapter.getItemCount();
            //newState是当前RecyclerView滚动的状态,SCROLL_STATE_IDLE表示当前的状态是处于停止
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading) {
                //判断滚动到底部
                if (atBottom) {
                    // The flag is set before the noMoreData branch, so further idle events at the
                    // bottom do not start a second request while this one runs.
                    loading = true;
                    if (!noMoreData) {
                        loadSuplyList(false);
                    } else {
                        ToastUtils.showCenterShort(SuplyActivity.this, R.string.no_info);
                    }
                }
            }
        }
    }

    /**
     * Fills the picker lists from the province.json asset, walking each province's cities and each
     * city's areas in order so that the indices line up across the three levels; cityNames and
     * areaNames get one entry per province, in the same order as provinces.
     */
    private void buildAreaData() {
        AppLaunchUtils utils = new AppLaunchUtils();
        String provinceJson = utils.readAssetFile(getApplicationContext(), "province.json");
        ArrayList<JsonBean> provinceBeans = parseProvinces(provinceJson);
        provinces = provinceBeans;
//      遍历省份
        for (int i = 0; i < provinceBeans.size(); i++) {
//            该省的市列表
            ArrayList<String> cities = new ArrayList<>();
//            该省的地区列表
            ArrayList<ArrayList<String>> cityAreas = new ArrayList<>();
            for (int j = 0; j < provinceBeans.get(i).getCityList().size(); j++) {
                cities.add(provinceBeans.get(i).getCityList().get(j).getName());
//                此城市的所有地区列表
                ArrayList<String> areaList = new ArrayList<>();
                //该城市对应地区所有数据
                for (int m = 0; m < provinceBeans.get(i).getCityList().get(j).getArea().size(); m++) {
                    areaList.add(provinceBeans.get(i).getCityList().get(j).getArea().get(m).getName());
                }
                //添加该省所有地区数据
                cityAreas.add(areaList);
            }
//            添加城市数据
            cityNames.add(cities);
//            添加地区数据
            areaNames.add(cityAreas);
        }
    }

    /**
     * Builds and opens the three-level picker over the lists from buildAreaData; confirming stores
     * the chosen names as the region filter, shows them joined in the area field and reloads from
     * page 1.
     */
    private void showCityPicker() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String name1 = "";
                String name2 = "";
                String name3 = "";

                // The size checks avoid indexing into empty lists, e.g. when the asset could not
                // be parsed; in that case the matching name stays blank.
                if (provinces.size() > 0) {
                    name1 = provinces.get(options1).getPickerViewText();
                }
                if (cityNames.size() > 0 && cityNames.get(options1).size() > 0) {
                    name2 = cityNames.get(options1).get(options2);
                }
                if (cityNames.size() > 0 && areaNames.get(options1).size() > 0 && areaNames.get(options1).get(options2).size() > 0) {
                    name3 = areaNames.get(options1).get(options2).get(options3);
                }

                province = name1;
                // City and area pass through clearDefaultPlaceholder so the placeholder entry
                // never becomes a filter value; e.g. province P, city C and the placeholder area
                // give the text PC and an empty area filter.
                city = clearDefaultPlaceholder(name2);
                area = clearDefaultPlaceholder(name3);

                String text = province + city + area;

                getBinding().area.setText(text);
                getBinding().areaClearBtn.setVisibility(View.VISIBLE);
                loadSuplyList(true);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(getResources().getColor(R.color.main_color_red))
                .setSubmitColor(getResources().getColor(R.color.main_color_red))
                .setCancelColor(getResources().getColor(R.color.main_color_red))
                .setContentTextSize(20)
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();

        //三级联动效果
        pvOptions.setPicker(provinces, cityNames, areaNames);
        pvOptions.show();
    }

    /**
     * Maps the picker's 请选择 placeholder entry to an empty string and returns any other name
     * unchanged.
     */
    private String clearDefaultPlaceholder(String name) {
        if (name.equals("请选择")) {
            return "";
        }
        return name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loader must exist before initViews runs, because initViews ends by sending the first
        // request.
        initLoader();
        initViews();
    }

    /**
     * Converts each element of a JSON array into a JsonBean with Gson; any exception stops the
     * loop and returns what was parsed so far, which is an empty list if the text is not an array.
     */
    public ArrayList<JsonBean> parseProvinces(String json) {
        ArrayList<JsonBean> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), JsonBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A keyword chosen on the search screen replaces the field text and reloads from page 1.
        if (requestCode == REQUEST_CODE_GOOD_NAME && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("cp_name");
            getBinding().goodName.setText(name);
            getBinding().nameClearBtn.setVisibility(View.VISIBLE);
            loadSuplyList(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.area) {
            // The region lists are rebuilt each time, just before the picker is shown.
            buildAreaData();
            showCityPicker();
        } else if (id == R.id.area_clear_btn) {
            // Clearing the region empties all three filter parts together, then reloads from page
            // 1.
            getBinding().area.setText("");
            getBinding().areaClearBtn.setVisibility(View.GONE);

            province = "";
            city = "";
            area = "";

            loadSuplyList(true);
        } else if (id == R.id.search_btn) {
            String kw = getBinding().goodName.getText().toString();
            // The current keyword goes to the search screen, and its result comes back through
            // onActivityResult with this request code.
            SuplySearch.start(this, REQUEST_CODE_GOOD_NAME, kw);
        } else if (id == R.id.search) {
            loadSuplyList(true);
        } else if (id == R.id.name_clear_btn) {
            getBinding().goodName.setText("");
            getBinding().nameClearBtn.setVisibility(View.GONE);
            loadSuplyList(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens this screen, using the fragment's host activity as the intent context.
     */
    public static void startFromFragment(Fragment fragment) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, SuplyActivity.class);
        fragment.startActivity(intent);
    }

    /**
     * Renders the shared entry list; initViews sets the click listener before the adapter is
     * attached, so it is in place before any row is bound, and the row click calls it directly.
     */
    public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private LayoutInflater inflater;
        private List<SuplyListBean.SuplyBean> suplyList = new ArrayList<>();
        private OnListItemClickListener itemClickListener;

        public ContentAdapter(Context context, List<SuplyListBean.SuplyBean> suplyList) {
            this.mContext = context;
            this.inflater = LayoutInflater.from(context);
            this.suplyList = suplyList;
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {
            return suplyList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            SuplyListBean.SuplyBean bean = suplyList.get(position);

            // Delivery codes map to labels: A, E, H and D are checked in turn, with H and D
            // sharing one label, and any other non-empty code keeps the default label; an empty
            // code leaves the field blank.
            String fhtype = bean.getFhtype();
            if (!TextUtils.isEmpty(fhtype)) {
                String type = "集团配送";
                if ("A".equals(fhtype)) {
                    type = "客提";
                } else if ("E".equals(fhtype)) {
                    type = "集团配送二票";
                } else if ("H".equals(fhtype)) {
                    type = "集团配送一票";
                } else if ("D".equals(fhtype)) {
                    type = "集团配送一票";
                }
                ((SuplyViewHolder) holder).supplyType.setText("(" + type + ")");
            } else {
                ((SuplyViewHolder) holder).supplyType.setText(""); // 复用的条目不留上一条的类型
            }

            ((SuplyViewHolder) holder).supplyTitle.setText(bean.getCpname());
            ((SuplyViewHolder) holder).syCount.setText(bean.getSycount() + "吨");
            ((SuplyViewHolder) holder).llSuplyItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is fixed when the row is bound and is passed to the activity's
                    // onItemClick, which indexes the same list with it.
                    itemClickListener.onItemClick(v, position);
                }
            });

            String provinceName = bean.getShengname();
            String cityName = bean.getShiname();
            String xianName = bean.getXianname();

            // Address parts are joined with dashes, skipping empty values and the literal text
            // null; e.g. province P, missing city and county X give P-X.
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(provinceName) && !"null".equals(provinceName)) {
                builder.append(provinceName);
            }
            if (!TextUtils.isEmpty(cityName) && !"null".equals(cityName)) {
                builder.append("-");
                builder.append(cityName);
            }
            if (!TextUtils.isEmpty(xianName) && !"null".equals(xianName)) {
                builder.append("-");
                builder.append(xianName);
            }

            ((SuplyViewHolder) holder).address.setText(builder.toString());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row inflates supply_item, since the adapter has a single view type.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.supply_item, parent, false);
            return new SuplyViewHolder(view);
        }

        /**
         * Looks up the row's views once, so binding only has to set text and the click listener.
         */
        public class SuplyViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout llSuplyItem;
            public TextView supplyTitle;
            public TextView syCount;
            public TextView address;
            public TextView supplyType;

            public SuplyViewHolder(@NonNull View itemView) {
                super(itemView);
                llSuplyItem = itemView.findViewById(R.id.ll_suply_item);
                supplyTitle = itemView.findViewById(R.id.supply_title);
                syCount = itemView.findViewById(R.id.sycount);
                address = itemView.findViewById(R.id.address);
                supplyType = itemView.findViewById(R.id.supply_type);
            }
        }

        public void setItemClickListener(OnListItemClickListener onItemClickListener) {
            this.itemClickListener = onItemClickListener;
        }

        public List<SuplyListBean.SuplyBean> getSuplyList() {
            return suplyList;
        }

        /**
         * Replacing the reference and calling notifyDataSetChanged redraws every row; the activity
         * passes in the same list it already shares with this adapter.
         */
        public void setSuplyList(List<SuplyListBean.SuplyBean> suplyList) {
            this.suplyList = suplyList;
            //数据源改变，自动刷新视图
            notifyDataSetChanged();
        }
    }

}
