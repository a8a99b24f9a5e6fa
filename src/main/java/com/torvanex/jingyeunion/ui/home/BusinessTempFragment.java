/*
 * Shows a business home screen with a title bar, a three-tab radio group, a four-column grid of
 * app tiles and four fixed shortcut buttons. onCreateView first fills appList with the "all"
 * tiles, then initView builds the adapter over that same list, wires the tabs and buttons, and
 * sets the grid. A tab change refills the shared appList in place and refreshes the adapter.
 * Tapping a tile passes its label to launchApp, which goes to login, account binding, an in-app
 * web page, an external viewer or another screen.
 */
package com.torvanex.jingyeunion.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.BusinessAppBean;
import com.torvanex.jingyeunion.config.UrlConfig;
import com.torvanex.jingyeunion.databinding.FragmentHomeBusinessTempBinding;
import com.torvanex.jingyeunion.ui.account.LoginActivity;
import com.torvanex.jingyeunion.ui.base.BaseFragment;
import com.torvanex.jingyeunion.ui.base.BaseWebView;
import com.torvanex.jingyeunion.ui.business.AccountBinding;
import com.torvanex.jingyeunion.ui.business.visitor.InvitedVisitorList;
import com.torvanex.jingyeunion.ui.my.SuplyActivity;
import com.torvanex.jingyeunion.utils.AppLaunchUtils;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.view.OnListItemClickListener;
import com.torvanex.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class BusinessTempFragment extends BaseFragment<FragmentHomeBusinessTempBinding> implements View.OnClickListener {
    private static final String TAG = "BusinessTempFragment";

    /**
     * The adapter keeps this exact list object, so populateApps must mutate it rather than assign
     * a new list, or the grid would keep showing the old items.
     */
    private List<BusinessAppBean> appList = new ArrayList<>();
    /**
     * Created in initView; TabCheckedListener calls notifyDataSetChanged on it, so tab callbacks
     * rely on initView having finished.
     */
    private BusinessAdapter adapter;

    /**
     * 按tab筛选产品列表，并加载进appList集合
     */
    private void populateApps(String select){
        // Clearing first makes each call replace the tiles; a key not matched below leaves the
        // list, and so the grid, empty.
        appList.clear();
        // For example "zwgl" yields three tiles, "wlyw" one, and "all" the four tiles of both
        // together.
        switch (select){
            case "all":
                appList.add(new BusinessAppBean(R.drawable.icon_business_khcx,"客户查询"));
                appList.add(new BusinessAppBean(R.drawable.icon_business_gyscx,"供应商查询"));
                appList.add(new BusinessAppBean(R.drawable.icon_business_wdcp,"我的产品"));
                appList.add(new BusinessAppBean(R.drawable.icon_business_dzbd,"电子磅单"));
                break;
            case "zwgl":
                appList.add(new BusinessAppBean(R.drawable.icon_business_khcx,"客户查询"));
                appList.add(new BusinessAppBean(R.drawable.icon_business_gyscx,"供应商查询"));
                appList.add(new BusinessAppBean(R.drawable.icon_business_wdcp,"我的产品"));
                break;
            case "wlyw":
                appList.add(new BusinessAppBean(R.drawable.icon_business_dzbd,"电子磅单"));
                break;
        }
    }

    /**
     * Routes by the tile's display label, so a label changed in populateApps must be changed here
     * too; a name with no case does nothing.
     */
    private void launchApp(String name){
        // The intent is only used by the cases that hand a URI to an outside activity.
        Intent intent = new Intent();
        switch (name){
            case "客户查询":
                // A missing login_flag reads as false, so a user with no stored flag is sent to
                // login.
                if (!UserPrefs.getInstance(cnt).getBooleanOrDefault("login_flag",false)){
                    LoginActivity.start(BusinessTempFragment.this);
                }else {
                    // TextUtils.isEmpty treats null and "" alike, so an unset customer account
                    // opens the binding screen instead of the query page.
                    if (TextUtils.isEmpty(UserPrefs.getInstance(cnt).getStringValue("kh_account"))){
                        AccountBinding.start((Activity) cnt);
                    }else {
                        // The stored account value is appended as the loginPhone query parameter,
                        // so the page receives whatever string is saved under "account".
                        BaseWebView.launch((Activity) cnt,name,
                                "http://203.0.113.20:16067/JYTPhoneWeb/customerInfo/customerQuery.jsp?loginPhone="+
                                        UserPrefs.getInstance(cnt).getStringValue("account"));
                    }
                }
                break;
            case "供应商查询":
                if (!UserPrefs.getInstance(cnt).getBooleanOrDefault("login_flag",false)){
                    LoginActivity.start(BusinessTempFragment.this);
                }else {
                    // Same flow as the customer query, but gated on gys_account instead of
                    // kh_account.
                    if (TextUtils.isEmpty(UserPrefs.getInstance(cnt).getStringValue("gys_account"))){
                        AccountBinding.start((Activity) cnt);
                    }else {
                        BaseWebView.launch((Activity) cnt,name,
                                "http://203.0.113.20:16067/JYTPhoneWeb/customerInfo/gysQuery.jsp?flag=1&loginPhone="+
                                        UserPrefs.getInstance(cnt).getStringValue("account"));
                    }
                }
                break;
            case "我的产品":
                CaptureActivity.start((Activity) cnt);
                break;
            case "电子磅单":
                if (!UserPrefs.getInstance(cnt).getBooleanOrDefault("login_flag",false)){
                    LoginActivity.start(BusinessTempFragment.this);
                }else {
                    // Binding is shown only when both accounts are empty; either one being set is
                    // enough to open the page.
                    if (TextUtils.isEmpty(UserPrefs.getInstance(cnt).getStringValue("gys_account"))
                            && TextUtils.isEmpty(UserPrefs.getInstance(cnt).getStringValue("kh_account"))){
                        AccountBinding.start((Activity) cnt);
                    }else {
                        BaseWebView.launch((Activity) cnt,name,
                                "http://203.0.113.20:16067/JYTPhoneWeb/customerInfo/electronicScale.jsp?loginPhone="+
                                        UserPrefs.getInstance(cnt).getStringValue("account"));
                    }
                }
                break;
            case "财务信息平台":
                // ACTION_VIEW with an http URI lets the system choose an outside app, such as a
                // browser, to show the page.
                intent.setData(Uri.parse("http://203.0.113.10:8082/gldCloud/login"));
                intent.setAction("android.intent.action.VIEW");
                startActivity(intent);
                break;
            case "货源查看":
                SuplyActivity.startFromFragment(this);
                break;
            case "中标公告":
                BaseWebView.launch((Activity) cnt,name,"http://bid.example/appAnnouncementController.do?getZBAnnouncement");
                break;
            case "招采平台":
                intent.setData(Uri.parse("http://tender.example"));
                intent.setAction("android.intent.action.VIEW");
                startActivity(intent);
                break;
            case "招标公告":
                BaseWebView.launch((Activity) cnt,name,"http://bid.example/appAnnouncementController.do?getCGAnnouncement");
                break;
            case "招采预告":
                BaseWebView.launch((Activity) cnt,name,"http://bid.example/appAnnouncementController.do?getYGAnnouncement");
                break;
            case "访客信息":
                InvitedVisitorList.start(getActivity());
                break;
            case "敬业园区app":
                AppLaunchUtils.launchTizi(getActivity());
                break;
        }
    }

    /**
     * Must run before initView so the adapter starts over a filled list; "all" matches the all_rb
     * tab checked there.
     */
    private void initInfo(){
        populateApps("all");
    }

    private void initView(){
        //TitleBar
        getBinding().vTitleBar.setAppTitle("我的");
        getBinding().vTitleBar.setBarVisibility(false,true,false,false);
        // tab设置
        getBinding().tabRg.check(R.id.all_rb);
        getBinding().tabRg.setOnCheckedChangeListener(new TabCheckedListener());
        // 设置数据
        adapter = new BusinessAdapter(cnt,appList);
        // Four spans in a vertical grid, so the four "all" tiles fill exactly one row.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        getBinding().appRv.setLayoutManager(staggeredGridLayoutManager);
        getBinding().appRv.setAdapter(adapter);
        // 按钮监听
        getBinding().businessNotice.setOnClickListener(this);
        getBinding().myOrderBtn.setOnClickListener(this);
        getBinding().myCouponBtn.setOnClickListener(this);
        getBinding().myWaterBtn.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class sets up the binding here; getBinding calls in initView depend on this
        // running first.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        initInfo();
        initView();
        return root;
    }

    @Override
    public void onClick(View view) {
        // Each shortcut is picked by its view id; ids not listed are ignored.
        switch (view.getId()){
            case R.id.business_notice:
                BaseWebView.launch((Activity) cnt,"业务须知","http://203.0.113.20:16067/JYTPhoneWeb/ywxz/ywxzList.html");
                break;
            case R.id.my_order_btn:
                // The URL comes from UrlConfig by key, and the same key is passed on as the last
                // argument.
                DsWebView.start((Activity) cnt,"我的订单", UrlConfig.getTradeUrl("my_order",cnt),"my_order");
                break;
            case R.id.my_coupon_btn:
                DsWebView.start((Activity) cnt,"我的优惠券", UrlConfig.getServiceUrl("my_coupon",cnt),"my_coupon");
                break;
            case R.id.my_water_btn:
                DsWebView.start((Activity) cnt,"我的水票", UrlConfig.getServiceUrl("my_water",cnt),"my_water");
                break;
        }
    }

    /**
     * 业务应用列表适配器
     */
    public class BusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private Context mContext;
        private List<BusinessAppBean> mData = new ArrayList<>();
        private LayoutInflater inflater;

        /**
         * Stores the caller's list reference, so later changes to appList show up here once
         * notified.
         */
        public BusinessAdapter(Context mContext, List<BusinessAppBean> mData) {
            this.mContext = mContext;
            this.mData = mData;
            this.inflater = LayoutInflater.from(this.mContext);
        }

        /**创建ViewHolder，这个ViewHolder就是后面的holder了 */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view itself; the parent is
            // still passed so layout params are used.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_app,parent,false);
            return new AppViewHolder(itemView);
        }

        /**主要用来绑定数据*/
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // position indexes the shared list, which stays valid only because every refill is
            // followed by notifyDataSetChanged.
            BusinessAppBean bean = mData.get(position);
            AppViewHolder viewHolder = (AppViewHolder)holder;
            // The icon is set as the view's background, not its image source.
            viewHolder.iconIv.setBackgroundResource(bean.getAppIcon());
            viewHolder.nameShow.setText(bean.getAppName());
            // A new listener is set on each bind, so a recycled holder always launches the tile it
            // shows now.
            viewHolder.mainLl.setOnClickListener(view -> 
                    launchApp(bean.getAppName())
            );
        }

        /**返回数据总数*/
        @Override
        public int getItemCount() {
            // Follows the shared list's current size, such as 4, 3 or 1 depending on the tab.
            return mData.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        // 产品
        public class AppViewHolder extends RecyclerView.ViewHolder {

            public ImageView iconIv;
            public TextView nameShow;
            public LinearLayout mainLl;

            /**
             * Looks up the three child views once per holder, so binding only sets values.
             */
            public AppViewHolder(@NonNull View itemview) {
                super(itemview);

                iconIv = itemview.findViewById(R.id.icon_iv);
                nameShow = itemview.findViewById(R.id.name_show);
                mainLl = itemview.findViewById(R.id.main_ll);
            }
        }

        private OnListItemClickListener itemClickListener;

        public OnListItemClickListener getItemClickListener() {
            return itemClickListener;
        }
    }

    /**
     * With a private constructor, only the enclosing fragment can create this listener.
     */
    public class TabCheckedListener implements RadioGroup.OnCheckedChangeListener{

        private TabCheckedListener() {}

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            LogUtils.debugTagged(TAG,"select:"+group.getId());
            // All three tabs are reset to 14sp first, then the selected one is raised to 16sp, so
            // only one tab stands out.
            getBinding().allRb.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
            getBinding().zwglRb.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
            getBinding().wlywRb.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
            // Reads the selection back from the group; a checked id with no case keeps the
            // previous tiles but still resets all sizes.
            switch (group.getCheckedRadioButtonId()){
                case R.id.all_rb:
                    populateApps("all");
                    getBinding().allRb.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
                    break;
                case R.id.zwgl_rb:
                    populateApps("zwgl");
                    getBinding().zwglRb.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
                    break;
                case R.id.wlyw_rb:
                    populateApps("wlyw");
                    getBinding().wlywRb.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
                    break;
            }
            // A full refresh is used because the tile count changes between tabs, for example from
            // 4 to 1.
            adapter.notifyDataSetChanged();
        }
    }
}
