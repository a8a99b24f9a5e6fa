/*
 * Shows two panels for choosing home-screen apps: a draggable grid of the apps already chosen, and
 * an expandable list of every app stored locally, split into a steel group and a non-steel group.
 * Both panels are backed by static lists and adapters, so the static addApp can change them
 * without an instance; onCreate must fill them in the order loaders, grid, then data. The title
 * bar's right text doubles as the edit-mode flag: "编辑" means browsing, "保存" means editing. Saving
 * sends the chosen ids to the server and marks the result to be handed back on Back.
 */
package com.torvanex.jingyeunion.ui.home;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.AppBean;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.databinding.ActivityHomeAllappBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.AppDbHelper;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.StatusBarUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.view.DefaultTitleView;
import com.torvanex.jingyeunion.view.menu.DragCallback;
import com.torvanex.jingyeunion.view.menu.ExpandableAppAdapter;

import com.torvanex.jingyeunion.config.UrlConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * App列表页
 */

public class AllHomeApp extends BaseActivity<ActivityHomeAllappBinding> implements DefaultTitleView.RightButtonClickListener {

    private static final String TAG = "AllHomeApp";

    /**
     * Chosen apps in grid order; the grid adapter and the save and return paths all read this same
     * list, so any change here shows up in each of them.
     */
    private static List<AppBean> selectedApps = new ArrayList<>();
    /**
     * Static so addApp can refresh it; onDestroy clears it.
     */
    private static AppManageAdapter gridAdapter;
    private static ExpandableAppAdapter expandAdapter;
    /**
     * Group rows for the expandable list, each holding the matching apps as children; rebuilt from
     * scratch by initExpandableList.
     */
    private static ArrayList<AppBean> groupList = new ArrayList<>();
    private AppDbHelper dbHelper;
    public PublicLoader loader;
    /**
     * Becomes true once a save request has been sent, and decides whether onBackPressed returns a
     * result.
     */
    private boolean appsChanged=false;

    /**
     * The list is sent as a Serializable extra and read back by initData, which drops its last
     * entry.
     */
    public static void start(Fragment fragment, int requestCode, List<AppBean> appBeans) {
        Intent intent = new Intent(fragment.getActivity(), AllHomeApp.class);
        intent.putExtra("userData", (Serializable) appBeans);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static List getSelectedApps() {
        return selectedApps;
    }

    /**
     * 从列表中添加应用
     */
    public static void addApp(AppBean appBean, Context context) {
        // The limit is nine: with 9 apps the size is 9 > 8 and the add is refused; with 8 the add
        // goes through and makes 9.
        if (selectedApps.size()>8){
            ToastUtils.showCenterShort(context, "该区块最多添加9个应用，超出的部分请先移除后再添加");
        }else{
            selectedApps.add(appBean);
            // Children are matched by app name here, while initExpandableList matches by yyid;
            // both must stay unique for the flags to line up.
            for (int i = 0; i < groupList.size(); i++) {
                for (int j = 0; j < groupList.get(i).getChilds().size(); j++) {
                    if (groupList.get(i).getChilds().get(j).getAppName().equals(appBean.getAppName())) {
                        groupList.get(i).getChilds().get(j).setSelect(true);
                    }
                }
            }
            expandAdapter.notifyDataSetChanged();
            gridAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds the two groups by filtering data on appSort ("steel_trade" and "not_steel"); apps
     * with any other sort are left out. A child is pre-flagged as selected when its yyid equals
     * that of an app already in selectedApps, so selectedApps must be filled before this runs.
     */
    private void initExpandableList(List<AppBean> data) {
        getBinding().expandableListView.setGroupIndicator(null);
        groupList.clear();
        try {
            AppBean appBeanGroup1 = new AppBean();
            appBeanGroup1.setAppName("钢贸产品");
            List<AppBean> childs1 = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if ("steel_trade".equals(data.get(i).getAppSort())) {
                    childs1.add(data.get(i));
                }
            }

            for (int i = 0; i < childs1.size(); i++) {
                for (int j = 0; j < selectedApps.size(); j++) {
                    if (childs1.get(i).getYyid().equals(selectedApps.get(j).getYyid())) {
                        childs1.get(i).setSelect(true);
                    }
                }
            }

            appBeanGroup1.setChilds(childs1);
            groupList.add(appBeanGroup1);

            AppBean appBeanGroup2 = new AppBean();
            appBeanGroup2.setAppName("非钢产品");
            List<AppBean> childs2 = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if ("not_steel".equals(data.get(i).getAppSort())) {
                    childs2.add(data.get(i));
                }
            }
            for (int i = 0; i < childs2.size(); i++) {
                for (int j = 0; j < selectedApps.size(); j++) {
                    if (childs2.get(i).getYyid().equals(selectedApps.get(j).getYyid())) {
                        childs2.get(i).setSelect(true);
                    }
                }
            }

            appBeanGroup2.setChilds(childs2);
            groupList.add(appBeanGroup2);

            expandAdapter = new ExpandableAppAdapter(AllHomeApp.this, groupList);
            getBinding().expandableListView.setAdapter(expandAdapter);
            //展开全部分组  
            for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
                getBinding().expandableListView.expandGroup(i);
            }

            // Returning true consumes the group click, so a group cannot be collapsed once the
            // loop above has expanded it.
            getBinding().expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    AppBean appBean = groupList.get(groupPosition);
                    return true;
                }
            });

            getBinding().expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (getBinding().vTitleBar.getRightTitle().equals("编辑")) {
                        AppBean appBean = groupList.get(position);
                        openApp(appBean);
                    }
                }
            });

            // A long press while browsing switches both adapters into edit mode, the same switch
            // the title button makes.
            getBinding().expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (getBinding().vTitleBar.getRightTitle().equals("编辑")) {
                        getBinding().vTitleBar.setRightTitle("保存");
                        gridAdapter.enterEditMode();
                        expandAdapter.enterEditMode();
                    }
                    return false;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The extra must hold at least one entry, because the last one is removed unconditionally.
     * gridAdapter must already exist, since it is notified once selectedApps is refilled.
     */
    private void initData() {
        // A copy: the extra's list is the same object again when the screen is recreated.
        List data = new ArrayList((List) getIntent().getSerializableExtra("userData"));
        //删除最后一项
        data.remove(data.size() - 1);
        selectedApps.clear();
        selectedApps.addAll(data);
        gridAdapter.notifyDataSetChanged();
        // The full catalogue comes from the local database, not from the intent extra; the extra
        // only supplies which apps are chosen.
        List appBeans=dbHelper.getAllApps();
        //工作区的App表格赋值
        initExpandableList(appBeans);
    }

    private void initLoaders() {
        dbHelper = AppDbHelper.getInstance(this);
        loader = new PublicLoader(this);
    }

    private void initTitleAndGrid() {
        StatusBarUtils.setStatusBar(this, true, getResources().getColor(R.color.bg_page_gray), true);
        getBinding().vTitleBar.setAppTitle("应用列表");
        getBinding().vTitleBar.setTitleStyle(true, true, false, true, false, getResources().getColor(R.color.bg_page_gray));
        getBinding().vTitleBar.setRightTitle("编辑");
        getBinding().vTitleBar.setOnRightButtonClickListener(this);

        //应用区块表格初始化
        gridAdapter = new AppManageAdapter(AllHomeApp.this, selectedApps);
        getBinding().gridview.setAdapter(gridAdapter);

        // Drag start and end positions are passed on to the svIndex view so it can react during a
        // drag.
        getBinding().gridview.setDragCallback(new DragCallback() {
            @Override
            public void onDragStart(int position) {
                getBinding().svIndex.onDragStart(position);
            }

            @Override
            public void onDragEnd(int position) {
                getBinding().svIndex.onDragEnd(position);
            }
        });

        getBinding().gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.debugTagged(TAG, "setOnItemClickListener" + gridAdapter.isEditMode());
                // In edit mode a tap opens nothing, leaving taps free for the adapter's own edit
                // actions.
                if (!gridAdapter.isEditMode()) {
                    AppBean appBean = selectedApps.get(position);
                    openApp(appBean);
                }
            }
        });

        getBinding().gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (getBinding().vTitleBar.getRightTitle().equals("编辑")) {
                    getBinding().vTitleBar.setRightTitle("保存");
                    gridAdapter.enterEditMode();
                    if (expandAdapter != null) {
                        expandAdapter.enterEditMode();
                    }
                }
                // An appGrade of 0 marks a fixed app: it gets a toast and is never dragged.
                if (selectedApps.get(position).getAppGrade() == 0) {
                    ToastUtils.showCenterShort(AllHomeApp.this, "固定应用，不可以编辑");
                } else {
                    getBinding().gridview.startDrag(position);
                }
                return false;
            }
        });
    }

    /**
     * 跳转应用
     */
    public void openApp(AppBean bean) {
        // Most ids load a web page keyed by the same id, from either the service or the trade URL
        // set. home_app_steel_trade and home_app_not_steel use the keys "steel_home" and
        // "hot_steel_home" instead. Any other id only toasts the app name.
        switch (bean.getYyid()) {
            case "home_app_social_security":
                DsWebView.start(this, "",UrlConfig.getServiceUrl("home_app_social_security", this),"home_app_social_security");
                break;
            case "home_app_hotel":
                DsWebView.start(this, "",UrlConfig.getServiceUrl("home_app_hotel", this),"home_app_hotel");
                break;
            case "home_app_ggbs":
                DsWebView.start(this, "",UrlConfig.getTradeUrl("home_app_ggbs", this),"home_app_ggbs");
                break;
            case "home_app_order_water":
                DsWebView.start(this, "",UrlConfig.getServiceUrl("home_app_order_water", this),"home_app_order_water");
                break;
            case "home_app_valve_snail":
                DsWebView.start(this, "",UrlConfig.getTradeUrl("home_app_valve_snail", this),"home_app_valve_snail");
                break;
            case "home_app_tickets":
                DsWebView.start(this, "",UrlConfig.getServiceUrl("home_app_tickets", this),"home_app_tickets");
                break;
            case "home_app_cut_deal":
                DsWebView.start(this, "",UrlConfig.getTradeUrl("home_app_cut_deal", this),"home_app_cut_deal");
                break;
            case "home_app_steel_trade":
                DsWebView.start(this, "",UrlConfig.getTradeUrl("steel_home", this),"home_app_steel_trade");
                break;
            case "home_app_rebar":
                DsWebView.start(this, "",UrlConfig.getTradeUrl("home_app_rebar", this),"home_app_rebar");
                break;
            case "home_app_round_steel":
                DsWebView.start(this, "",UrlConfig.getTradeUrl("home_app_round_steel", this),"home_app_round_steel");
                break;
            case "home_app_circular_tube":
                DsWebView.start(this, "",UrlConfig.getTradeUrl("home_app_circular_tube", this),"home_app_circular_tube");
                break;
            case "home_app_square_tube":
                DsWebView.start(this, "",UrlConfig.getTradeUrl("home_app_square_tube", this),"home_app_square_tube");
                break;
            case "home_app_hot_rolled_coils":
                DsWebView.start(this, "",UrlConfig.getTradeUrl("home_app_hot_rolled_coils", this),"home_app_hot_rolled_coils");
                break;
            case "home_app_not_steel":
                DsWebView.start(this, "",UrlConfig.getServiceUrl("hot_steel_home", this),"home_app_not_steel");
                break;
            case "home_app_realty":
                DsWebView.start(this, "",UrlConfig.getServiceUrl("home_app_realty", this),"home_app_realty");
                break;
            default:
                ToastUtils.showCenterShort(this, bean.getAppName());
                break;
        }

    }

    @Override
    public void onRightButtonClick(View btn) {
        // Toggles edit mode; leaving it saves the current grid order to the server.
        if (getBinding().vTitleBar.getRightTitle().equals("编辑")) {
            getBinding().vTitleBar.setRightTitle("保存");
            gridAdapter.enterEditMode();
            if (expandAdapter != null) {
                expandAdapter.enterEditMode();
            }
        } else {
            getBinding().vTitleBar.setRightTitle("编辑");
            gridAdapter.exitEditMode();
            if (expandAdapter != null) {
                expandAdapter.exitEditMode();
            }
            //保存
            saveHomeApps();

        }
    }

    @Override
    public void onBackPressed() {
        // With no save, no result is set, so the caller receives RESULT_CANCELED and keeps its own
        // list.
        if (appsChanged){
            Intent intent = new Intent();
            intent.putExtra("userData",(Serializable) selectedApps);
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoaders();
        initTitleAndGrid();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapters are static, so clearing them here drops their hold on this activity once it
        // is gone.
        gridAdapter = null;
        expandAdapter = null;
    }

    /**
     * position indexes selectedApps. Fixed apps (appGrade 0) are refused; otherwise the app's list
     * flag is cleared by name before it is removed from the grid.
     */
    public void removeApp(AppBean bean, int position) {
        if (bean.getAppGrade() == 0) {
            ToastUtils.showCenterShort(this, "固定应用，不可以编辑");
        } else {
            for (int i = 0; i < groupList.size(); i++) {
                for (int j = 0; j < groupList.get(i).getChilds().size(); j++) {
                    if (groupList.get(i).getChilds().get(j).getAppName().equals(bean.getAppName())) {
                        groupList.get(i).getChilds().get(j).setSelect(false);
                    }
                }
            }
            if (expandAdapter != null) {
                expandAdapter.notifyDataSetChanged();
            }
            selectedApps.remove(position);
            gridAdapter.notifyDataSetChanged();
        }
    }

    public void saveHomeApps() {
        // Joins the ids in grid order with "!" between them, e.g. ids a, b, c give "a!b!c"; an
        // empty grid gives "".
        String appsCode = "";
        for (int i = 0; i < selectedApps.size(); i++) {
            AppBean bean = selectedApps.get(i);
            if (i == selectedApps.size() - 1) {
                appsCode = appsCode + bean.getYyid();
            } else {
                appsCode = appsCode + bean.getYyid() + "!";
            }
        }
        loader.saveHomeApp(appsCode).subscribe(new BaseObserver<BaseResultBean>(this) {
            @Override
            public void onSuccess(BaseReponse<BaseResultBean> data) {
                ToastUtils.showCenterShort(AllHomeApp.this, data.getMessage());
            }

            @Override
            public void onCodeError(BaseReponse data) {

            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkErr) throws Exception {

            }
        });
        // Set as soon as the request is sent, whatever the server answers.
        appsChanged=true;
    }

    /**
     * 移动两个app的位置
     */
    public void moveApp(int fromPosition, int toPosition) {
        // toPosition is checked against the size before removal. Example: [A,B,C] moved from 0 to
        // 2 removes A to give [B,C], then inserts at 2 to give [B,C,A].
        if (toPosition < selectedApps.size()) {
            AppBean bean = selectedApps.remove(fromPosition);
            selectedApps.add(toPosition, bean);
            gridAdapter.notifyDataSetChanged();
        }
    }
}
