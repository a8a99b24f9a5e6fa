/*
 * Builds the home screen, loads each of its sections from the network, and shows the privacy and
 * update dialogs. onCreateView first creates the loader and database helper, then binds every
 * adapter to a list field owned by the fragment, and only then starts the loads. Each load
 * callback clears and refills the shared list, calls notifyDataSetChanged and shows or hides its
 * section. Login/logout events and the fragment becoming visible again re-run loads whose lists
 * are empty or whose content depends on the user. A background interval cycles award-notice
 * titles, and clicks open web views or other screens using URLs carried in the loaded beans.
 */
package com.torvanex.jingyeunion.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.AppBean;
import com.torvanex.jingyeunion.bean.HomeDataBean;
import com.torvanex.jingyeunion.bean.HomeImageBean;
import com.torvanex.jingyeunion.bean.NewsBean;
import com.torvanex.jingyeunion.bean.NewsListBean;
import com.torvanex.jingyeunion.bean.ProjectImageBean;
import com.torvanex.jingyeunion.bean.ProjectSortBean;
import com.torvanex.jingyeunion.bean.RecruitmentBean;
import com.torvanex.jingyeunion.bean.RecruitmentListBean;
import com.torvanex.jingyeunion.bean.UpdateBean;
import com.torvanex.jingyeunion.bean.ZcInfoBean;
import com.torvanex.jingyeunion.databinding.FragmentHomeBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.account.LoginActivity;
import com.torvanex.jingyeunion.ui.base.BaseFragment;
import com.torvanex.jingyeunion.ui.base.BaseWebView;
import com.torvanex.jingyeunion.ui.home.hr.HrHome;
import com.torvanex.jingyeunion.ui.home.hr.RecruitmentDetail;
import com.torvanex.jingyeunion.ui.home.news.NewsDetail;
import com.torvanex.jingyeunion.ui.home.news.NewsHome;
import com.torvanex.jingyeunion.utils.AppDbHelper;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.ImageUtils;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.view.DialogUtils;
import com.torvanex.jingyeunion.view.LineDashView;
import com.torvanex.jingyeunion.view.OnListItemClickListener;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.torvanex.jingyeunion.config.UrlConfig;

/**
 * One onClick in this class serves every plain button registered in initView; list rows use the
 * separate inner item-click listener classes instead.
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements LifecycleOwner, View.OnClickListener {
    private static final String TAG = "HomeFragment";

    /**
     * Passed to AllHomeApp.start and matched again in onActivityResult to take back the user's
     * edited app list.
     */
    private static final int ALL_APP_REQUEST_CODE = 1;

    /**
     * Backing list for the app grid, shared by reference with AppAdapter. Every refill path
     * (server data, visitor data, activity result) ends by appending the "more" entry, so it is
     * always the last cell.
     */
    private List<AppBean> appData = new ArrayList<>();
    private AppAdapter appAdapter;
    private AppDbHelper dbHelper;
    /**
     * Tick counter for the award-notice switcher: each tick shows index messageIndex % size and
     * then increments it, so the title on screen is at (messageIndex - 1) % size, which the item
     * button relies on.
     */
    private int messageIndex = 0;
    /**
     * Handle for the interval subscription started in zbggHandleTime; disposed in onDestroy to
     * stop the ticks.
     */
    private Disposable disposable;
    /**
     * Full award-notice list, not capped, cycled one title at a time by the text switcher.
     */
    private List<ZcInfoBean.ZcBean> zhongBiaoData = new ArrayList<>();
    /**
     * Procurement-preview and tender-notice lists hold at most three items each and back the two
     * ZcAdapter instances.
     */
    private List<ZcInfoBean.ZcBean> zcygData = new ArrayList<>();
    private ZcAdapter zcygAdapter;
    private List<ZcInfoBean.ZcBean> zhaobggData = new ArrayList<>();
    private ZcAdapter zhaobggAdapter;
    /**
     * Banner entries. initInfo seeds one default entry before the adapter exists, and each
     * successful home load replaces them.
     */
    private List<HomeImageBean> imageData = new ArrayList<>();
    private ImageAdapter imageAdapter;

    private Dialog privacyDialog;
    private Dialog promptDialog;

    /**
     * Complete case list from the server, kept so setProjectImageData can filter it again on every
     * category click.
     */
    private List<ProjectImageBean> projectData = new ArrayList<>();
    /**
     * Subset of projectData shown in the horizontal list; this is the list the ProjectImageAdapter
     * reads.
     */
    private List<ProjectImageBean> projectImageData = new ArrayList<>();
    /**
     * Categories from the server; each becomes one radio button in setCooperationProject.
     */
    private List<ProjectSortBean> projectSortData = new ArrayList<>();
    private ProjectImageAdapter projectImageAdapter;

    private NewsAdapter jyHotAdapter;
    private List<NewsBean> newsData = new ArrayList<>();
    /**
     * URL prefix from the news response; a news id is appended to it to form a detail link.
     */
    private String newsDetailUrl;
    private List<RecruitmentBean> recruitmentData = new ArrayList<>();
    private RecruitmentAdapter newJobAdapter;
    /**
     * URL prefix from the recruitment response; a job fid is appended to it to form a detail link.
     */
    private String newJobDetailUrl;

    /**
     * Created in initInfo; every load method subscribes through it, so initInfo must run before
     * any of them.
     */
    public PublicLoader publicLoader;

    /**
     * Asks the server for version info and shows an "update" prompt only when newver is the string
     * "1"; code errors and network failures are ignored without any message to the user.
     */
    private void checkUpdate() {
        publicLoader.checkUpdate()
                .subscribe(new BaseObserver<UpdateBean>(cnt, false) {
                    @Override
                    public void onSuccess(BaseReponse<UpdateBean> updateBean) {
                        if(updateBean.getData().getNewver().equals("1")){
                            // The response message becomes the prompt title and gxcontent its body
                            // text.
                            showPromptDialog("update", updateBean.getMessage(), updateBean.getData().getGxcontent());
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkErr) throws Exception {

                    }
                });
    }

    /**
     * Loads banner images, the user's app list and the cooperation cases in one request. Any code
     * error or failure falls back to the visitor app set, so the grid is never left without
     * entries; banner and project sections change only on success.
     */
    private void getNetData() {
        publicLoader.getHomeData()
                .subscribe(new BaseObserver<HomeDataBean>(cnt, false) {
                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        setVisitorData();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkErr) throws Exception {
                        setVisitorData();
                    }

                    @Override
                    public void onSuccess(BaseReponse<HomeDataBean> homeDataBase) {
                        imageData.clear();
                        imageData.addAll(homeDataBase.getData().getRotatu());
                        imageAdapter.updateData(new ArrayList<>(imageData)); // 适配器持有的就是imageData，传副本以免先被清空

                        // A null or empty server app list is treated like a failure and also falls
                        // back to visitor apps.
                        List<AppBean> appBeans = homeDataBase.getData().getWdyydata();
                        if(appBeans == null){
                            setVisitorData();
                        } else if(appBeans.size() == 0){
                            setVisitorData();
                        } else {
                            appData.clear();
                            // The server beans pass through the database helper's fillAppDetails,
                            // and its returned list is what the grid shows.
                            appData.addAll(dbHelper.fillAppDetails(appBeans));
                            // The trailing entry with id "more" is how AppItemClickListener tells
                            // the "open all apps" cell apart from real apps.
                            appData.add(new AppBean("icon_app_more", "more", "更多"));
                            appAdapter.notifyDataSetChanged();
                        }
                        // The project block is guarded so any exception there is only logged,
                        // leaving the banner and app updates already applied.
                        try {
                            projectData.clear();
                            projectData.addAll(homeDataBase.getData().getAnlidata());
                            projectSortData.clear();
                            projectSortData.addAll(homeDataBase.getData().getLxdata());
                            // Radio buttons are rebuilt with the "全部" category checked, which
                            // matches filling projectImageData below with the unfiltered case
                            // list.
                            setCooperationProject();
                            projectImageData.clear();
                            projectImageData.addAll(homeDataBase.getData().getAnlidata());
                            projectImageAdapter.notifyDataSetChanged();
                            // The case section is hidden whenever the list ends up empty.
                            if(projectImageData.size() > 0){
                                getBinding().projectLl.setVisibility(View.VISIBLE);
                            } else {
                                getBinding().projectLl.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            LogUtils.errorTagged(TAG, e.toString());
                        }
                    }
                });
    }

    /**
     * Fetches news with the fixed arguments "1", "1" and keeps only the first three items for the
     * hot-news list.
     */
    private void getNewsData() {
        publicLoader.getNewsList("1", "1")
                .subscribe(new BaseObserver<NewsListBean>(cnt, false) {
                    @Override
                    public void onSuccess(BaseReponse<NewsListBean> reponse) {
                        newsDetailUrl = reponse.getData().getXqurl();
                        List<NewsBean> tempData = reponse.getData().getNewsdata();
                        // A null list leaves the previous items and section visibility untouched.
                        if(tempData != null){
                            newsData.clear();
                            // Copies at most three items: five returned items give indices 0 to 2,
                            // two returned items give 0 and 1.
                            for (int i = 0; i < 3; i++) {
                                if(tempData.size() > i){
                                    newsData.add(tempData.get(i));
                                }
                            }
                            jyHotAdapter.notifyDataSetChanged();
                            // The news section is shown only when at least one item was copied.
                            if(newsData.size() > 0){
                                getBinding().newsLl.setVisibility(View.VISIBLE);
                            } else {
                                getBinding().newsLl.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkErr) throws Exception {

                    }
                });
    }

    /**
     * One response feeds three sections: the full award list for the switcher, and capped previews
     * for procurement and tender notices.
     */
    private void getZcInfo() {
        publicLoader.getZcInfo()
                .subscribe(new BaseObserver<ZcInfoBean>(cnt, false) {
                    @Override
                    public void onSuccess(BaseReponse<ZcInfoBean> reponse) {
                        zhongBiaoData.clear();
                        zhongBiaoData.addAll(reponse.getData().getZbdata());
                        // The ticker starts only when the list has entries, so the modulo in the
                        // tick and in the item-button handler always divides by a non-zero size.
                        if(zhongBiaoData.size() > 0){
                            getBinding().zhongbiaoLl.setVisibility(View.VISIBLE);
                            zbggHandleTime();
                        } else {
                            getBinding().zhongbiaoLl.setVisibility(View.GONE);
                        }
                        List<ZcInfoBean.ZcBean> temp;
                        zcygData.clear();
                        temp = reponse.getData().getYgdata();
                        // Same three-item cap as the news list; missing indices are skipped, not
                        // padded.
                        for (int i = 0; i < 3; i++) {
                            if(temp.size() > i){
                                zcygData.add(temp.get(i));
                            }
                        }
                        zcygAdapter.notifyDataSetChanged();
                        zhaobggData.clear();
                        temp = reponse.getData().getGgdata();
                        for (int i = 0; i < 3; i++) {
                            if(temp.size() > i){
                                zhaobggData.add(temp.get(i));
                            }
                        }
                        zhaobggAdapter.notifyDataSetChanged();
                        // The combined procurement/tender panel is hidden only when both previews
                        // are empty; one non-empty preview keeps it visible.
                        if(zcygData.size() == 0 && zhaobggData.size() == 0){
                            getBinding().zcygZbggLl.setVisibility(View.GONE);
                        } else {
                            getBinding().zcygZbggLl.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkErr) throws Exception {

                    }
                });
    }

    /**
     * Must run before initView and the loads, since those use dbHelper and publicLoader. Registers
     * for EventBus events, which onDestroy undoes.
     */
    private void initInfo(){
        dbHelper = AppDbHelper.getInstance(cnt);
        publicLoader = new PublicLoader(cnt);
        EventBus.getDefault().register(this);
        try {
            // Seeds the banner with one default entry, stored after DesCipher.encrypt, so it has
            // something to show before the network answers; if encryption throws, the error is
            // logged and the banner starts empty.
            imageData.add(new HomeImageBean(DesCipher.encrypt("http://oa.company.example:8095/img/img_home_defult.png")));
        } catch (Exception e) {
            LogUtils.errorTagged(TAG, e.toString());
        }
    }

    /**
     * Creates every adapter over the fragment's list fields and attaches all click listeners; the
     * load callbacks assume these adapters already exist.
     */
    private void initView(){
        imageAdapter = new ImageAdapter(imageData);
        // 设置图片适配器
        getBinding().banner.setBannerRound2(20)
                .setAdapter(imageAdapter)
                .setCurrentItem(0, false)
                .setIndicator(new CircleIndicator(cnt))
                .setOnBannerListener((data, position) -> {
                    LogUtils.debug("position：" + position);
                })
                .setIndicatorSelectedColorRes(R.color.main_color_red)
                .setIndicatorNormalColorRes(R.color.white);
        // A click opens the tuurl of imageData at the clicked position; imageData and the
        // adapter's copy hold the same entries after each update, so positions line up.
        getBinding().banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                BaseWebView.launch((Activity) cnt, "", imageData.get(position).getTuurl());
            }
        });


        appAdapter = new AppAdapter(cnt, appData);
        getBinding().appGv.setAdapter(appAdapter);
        getBinding().xwBtn.setOnClickListener(this);
        getBinding().zpBtn.setOnClickListener(this);
        getBinding().zpLl.setOnClickListener(this);
        getBinding().appGv.setOnItemClickListener(new AppItemClickListener());
        // The factory builds the TextViews the switcher alternates between: single line, ending in
        // an ellipsis, so long notice titles stay on one row.
        getBinding().zbggTs.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(cnt);
                tv.setTextColor(getResources().getColorStateList(R.color.main_color_black));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setSingleLine(true);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                return tv;
            }
        });
        getBinding().zhongbiaoAllBtn.setOnClickListener(this);
        getBinding().zhongbiaoItemBtn.setOnClickListener(this);
        getBinding().zcygAllBtn.setOnClickListener(this);
        // Procurement and tender lists share the ZcAdapter class but have separate lists and
        // separate item listeners that read those same lists.
        zcygAdapter = new ZcAdapter(cnt, zcygData);
        getBinding().zcygLv.setAdapter(zcygAdapter);
        getBinding().zcygLv.setOnItemClickListener(new ZcItemClickListener());
        getBinding().zhaobggAllBtn.setOnClickListener(this);
        zhaobggAdapter = new ZcAdapter(cnt, zhaobggData);
        getBinding().zhaobggLv.setAdapter(zhaobggAdapter);
        getBinding().zhaobggLv.setOnItemClickListener(new ZhaobggItemClickListener());
        projectImageAdapter = new ProjectImageAdapter(cnt, projectImageData);
        // Horizontal layout so the case cards scroll sideways.
        getBinding().projectRv.setLayoutManager(new LinearLayoutManager(cnt, RecyclerView.HORIZONTAL, false));
        getBinding().projectRv.setAdapter(projectImageAdapter);

        // The news and job lists follow the same pattern: an adapter over a fragment-owned list
        // plus a listener that reads that list by position.
        jyHotAdapter = new NewsAdapter(cnt, newsData);
        getBinding().jyHotLv.setAdapter(jyHotAdapter);
        getBinding().jyHotLv.setOnItemClickListener(new NewsItemClickListener());
        getBinding().jyrdLl.setOnClickListener(this);
        newJobAdapter = new RecruitmentAdapter(cnt, recruitmentData);
        getBinding().newJobLv.setAdapter(newJobAdapter);
        getBinding().newJobLv.setOnItemClickListener(new NewJobItemClickListener());
        getBinding().medicalElderlyBtn.setOnClickListener(this);
        getBinding().medicalWomenBtn.setOnClickListener(this);
        getBinding().medicalManBtn.setOnClickListener(this);
        getBinding().jjjbBtn.setOnClickListener(this);
        getBinding().couponBtn.setOnClickListener(this);
    }

    /**
     * Fallback app set: the apps the database helper stores under "visitor", followed by the
     * "more" entry, as in the server path.
     */
    private void setVisitorData(){
        LogUtils.debugTagged(TAG, "获取游客数据");
        appData.clear();
        appData.addAll(dbHelper.getUserApps("visitor"));
        appData.add(new AppBean("icon_app_more", "more", "更多"));
        appAdapter.notifyDataSetChanged();
    }

    // 每3秒轮播一条中标公告
    private void zbggHandleTime(){
        // Delay 0 shows the first title at once, then one every 3 seconds. Ticks arrive on a new
        // thread, so the text change is posted back to the UI thread. The subscription is stored
        // in disposable so onDestroy can stop it.
        disposable = Observable
                .interval(0, 3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example with four notices: successive ticks show indices 0, 1,
                                // 2, 3, 0, and after the fifth tick messageIndex is 5.
                                getBinding().zbggTs.setText(zhongBiaoData.get(
                                        messageIndex++ % zhongBiaoData.size()
                                ).getTitle());
                            }
                        });
                    }
                });
    }

    /**
     * Loads recruitment postings and keeps the first three for the new-job list, using the same
     * capping and visibility rules as the news list.
     */
    public void getNewJobData() {
        publicLoader.getRecruitmentList("1")
                .subscribe(new BaseObserver<RecruitmentListBean>(cnt, false) {
                    @Override
                    public void onSuccess(BaseReponse<RecruitmentListBean> reponse) {
                        newJobDetailUrl = reponse.getData().getXqurl();
                        recruitmentData.clear();
                        List<RecruitmentBean> tempData = reponse.getData().getZpdata();
                        // When the server list is null, the adapter is not notified and the
                        // section visibility stays as it was.
                        if(tempData != null){
                            recruitmentData.clear();
                            for (int i = 0; i < 3; i++) {
                                if(tempData.size() > i){
                                    recruitmentData.add(tempData.get(i));
                                }
                            }
                            newJobAdapter.notifyDataSetChanged();
                            if(recruitmentData.size() > 0){
                                getBinding().newJobLl.setVisibility(View.VISIBLE);
                            } else {
                                getBinding().newJobLl.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkErr) throws Exception {

                    }
                });
    }

    /**
     * Only the all-apps request is handled. On RESULT_OK the grid is replaced by the "userData"
     * list from the result Intent and the "more" entry is appended, so it stays last.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ALL_APP_REQUEST_CODE:
                if(resultCode == Activity.RESULT_OK){
                    appData.clear();
                    //返回到了Activity时
                    appData.addAll((List)data.getSerializableExtra("userData"));
                    //添加更多应用icon
                    appData.add(new AppBean("icon_app_more", "more", "更多"));
                    appAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Both the news header and the news button open NewsHome; both recruitment controls open
     * HrHome. The "all" buttons open fixed announcement pages, and the other buttons open fixed
     * web pages or a DsWebView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyrd_ll:
            case R.id.xw_btn:
                NewsHome.start((Activity) cnt);
                break;
            case R.id.zp_btn:
            case R.id.zp_ll:
                HrHome.start((Activity) cnt);
                break;
            case R.id.zcyg_all_btn:
                BaseWebView.launch((Activity) cnt, "招采预告", "http://zc.company.example/appAnnouncementController.do?getYGAnnouncement");
                break;
            case R.id.zhaobgg_all_btn:
                BaseWebView.launch((Activity) cnt, "招标公告", "http://zc.company.example/appAnnouncementController.do?getCGAnnouncement");
                break;
            case R.id.zhongbiao_all_btn:
                BaseWebView.launch((Activity) cnt, "中标公告", "http://zc.company.example/appAnnouncementController.do?getZBAnnouncement");
                break;
            case R.id.zhongbiao_item_btn:
                // Opens the title currently on screen: with three notices and messageIndex 7, the
                // last tick showed 6 % 3 = 0, and (7 - 1) % 3 = 0 selects the same item.
                BaseWebView.launch((Activity) cnt, "中标公告详情", zhongBiaoData.get((messageIndex - 1) % zhongBiaoData.size()).getXqurl());
                break;
            case R.id.medical_elderly_btn:
                BaseWebView.launch((Activity) cnt, "体检套餐",
                        "http://203.0.113.10:16067/AppPhoneWeb/health/lao.html");
                break;
            case R.id.medical_women_btn:
                BaseWebView.launch((Activity) cnt, "体检套餐",
                        "http://203.0.113.10:16067/AppPhoneWeb/health/nv.html");
                break;
            case R.id.medical_man_btn:
                BaseWebView.launch((Activity) cnt, "体检套餐",
                        "http://203.0.113.10:16067/AppPhoneWeb/health/nan.html");
                break;
            case R.id.jjjb_btn:
                // The stored account is appended as the fnumber query value; an empty or missing
                // account is sent as "0".
                String account = UserPrefs.getInstance(cnt).getStringValue("account");
                if(TextUtils.isEmpty(account)){
                    account = "0";
                }
                BaseWebView.launch((Activity) cnt, "纪检举报",
                        "http://203.0.113.20:8991/ReportPt/jubao.jsp?fnumber=" + account);
                break;
            case R.id.coupon_btn:
                // The coupon page URL comes from UrlConfig under the key "receive_coupon", and
                // that key is also passed to DsWebView.
                DsWebView.start((Activity) cnt, "优惠券", UrlConfig.getServiceUrl("receive_coupon", cnt), "receive_coupon");
                break;
        }
    }

    /**
     * Order matters: initInfo creates the loader and database helper, initView creates the
     * adapters the callbacks use, and only then do the four loads start. Dialogs come after the
     * loads are started.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initInfo();
        initView();
        getNetData();
        getZcInfo();
        getNewsData();
        getNewJobData();
        // first_install defaults to true, so a missing key counts as a first install and shows the
        // full privacy dialog; otherwise a stored agreement version below 1 shows the change
        // notice.
        if(UserPrefs.getInstance(cnt).getBooleanOrDefault("first_install", true)){
            showPrivacyDialog();
        } else {
            int version = UserPrefs.getInstance(cnt).getIntValue("privacy_agreement_version");
            if(version < 1){
                showPrivacyChangeDialog();
            }
        }
        checkUpdate();
        return view;
    }

    /**
     * Releases what initInfo and zbggHandleTime acquired: the EventBus registration, the ticker
     * subscription and the database helper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(disposable != null){
            disposable.dispose();
        }
        if(dbHelper != null){
            dbHelper.closeDb();
        }
    }

    /**
     * Receives plain String events on the main thread; only login and logout reload the home data,
     * because the app grid depends on the signed-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String tag) {
        if(tag.equals("logout_event") || tag.equals("login_event")){
            LogUtils.debugTagged(TAG, "登录退出事件，更新首页信息");
            getNetData();
        }
    }

    /**
     * When the fragment is shown again, every section whose list is still empty is reloaded. The
     * banner keeps its default entry, so an empty case list is what usually triggers getNetData
     * again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            if(imageData.size() <= 0 || projectData.size() <= 0){
                getNetData();
            }
            if(zhongBiaoData.size() <= 0){
                getZcInfo();
            }
            if(newsData.size() <= 0){
                getNewsData();
            }
            if(recruitmentData.size() <= 0){
                getNewJobData();
            }
        }
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return null;
    }

    /**
     * Full privacy dialog, sized to 80% of mWidth by 80% of mHeight. Agreeing stores first_install
     * as false and the agreement version as 1, so neither privacy dialog appears on the next
     * start.
     */
    private void showPrivacyDialog(){
        View.OnClickListener privacyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Declining opens the "privacy" prompt before closing this dialog. The prompt
                    // either finishes the host activity or reopens this dialog, so the user keeps
                    // cycling until they agree or leave.
                    case R.id.cancel_btn://点击了取消按钮
                        showPromptDialog("privacy", "温馨提示",
                                "您需要同意本隐私政策才能继续使用星云助手");
                        privacyDialog.dismiss();
                        break;
                    case R.id.confirm_btn://点击了同意按钮
                        UserPrefs.getInstance(cnt).putBooleanValue("first_install", false);
                        UserPrefs.getInstance(cnt).putIntValue("privacy_agreement_version",
                                1);
                        privacyDialog.dismiss();

                        break;
                }
            }
        };

        privacyDialog = DialogUtils.createPrivacyDialog(cnt, privacyListener);
        privacyDialog.getWindow().setLayout((int) (0.8 * mWidth),
                (int) (0.8 * mHeight));
        privacyDialog.show();
    }

    /**
     * Shown to users who agreed earlier but whose stored version is below 1. Agreeing only raises
     * the version, because first_install is already false. It reuses the privacyDialog field, so
     * the cancel path dismisses this dialog.
     */
    private void showPrivacyChangeDialog(){
        View.OnClickListener changeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_btn://点击了取消按钮
                        showPromptDialog("privacy", "温馨提示",
                                "您需要同意本隐私政策才能继续使用星云助手");
                        privacyDialog.dismiss();
                        break;
                    case R.id.confirm_btn://点击了同意按钮
                        UserPrefs.getInstance(cnt).putIntValue("privacy_agreement_version",
                                1); //更新版本号
                        privacyDialog.dismiss();
                        break;
                }
            }
        };

        privacyDialog = DialogUtils.createPrivacyChangeDialog(cnt, changeListener);
        // Width is 80% of mWidth; height wraps the content, unlike the full privacy dialog.
        privacyDialog.getWindow().setLayout((int) (0.8 * mWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        privacyDialog.show();
    }

    /**
     * type selects both the button labels and what each button does. "update" offers to open the
     * download page; "privacy" offers to reread the policy or quit. Any other type gets empty
     * labels and only dismisses.
     */
    private void showPromptDialog(String type, String title, String certainText){
        View.OnClickListener promptListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_btn://点击了取消按钮
                        // Cancelling an update prompt only closes it; cancelling the privacy
                        // prompt finishes the host activity.
                        switch (type) {
                            case "update":

                                break;
                            case "privacy"://点击了取消按钮
                                getActivity().finish();
                                break;
                            default:
                                break;
                        }
                        promptDialog.dismiss();
                        break;
                    case R.id.confirm_btn://点击了同意按钮
                        switch (type) {
                            // ACTION_VIEW on an http Uri lets the system hand the download page to
                            // whatever app handles web links.
                            case "update":
//                                我点击了后打开浏览器或者跳转到别的页面，使用隐式Intent.
                                Uri uri = Uri.parse("http://203.0.113.10:8088/PhoneWeb/download/AppDownload.jsp");
                                //指定显示的数据，这里是网页
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                                break;
                            case "privacy"://点击了同意按钮
                                // Reopens the full privacy dialog, which replaces the
                                // privacyDialog field with a new instance before this prompt is
                                // dismissed.
                                showPrivacyDialog();
                                break;
                            default:
                                break;
                        }
                        promptDialog.dismiss();
                        break;
                }
            }
        };
        // Labels stay empty unless type is one of the two known values.
        String cancelStr = ""; String certainStr = "";
        switch (type) {
            case "update":
                cancelStr = "取消";
                certainStr = "去升级";
                break;
            case "privacy":
                cancelStr = "仍不同意";
                certainStr = "查看协议";
                break;
            default:
                break;
        }

        promptDialog = DialogUtils.createPromptDialog(cnt,promptListener,title,certainText,cancelStr,certainStr);
        promptDialog.getWindow().setLayout((int) (0.8 * mWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        promptDialog.show();
    }

    /**
     * Rebuilds one radio button per category. The button drawable is removed, so selection shows
     * only through the text colour state list and a larger font: 15sp for the selected button,
     * 13sp for the others. Margins are raw pixel values.
     */
    private void setCooperationProject() {
        getBinding().projectRg.removeAllViews();
        for (ProjectSortBean sort : projectSortData) {
            String type = sort.getLeixing();
            RadioButton radio = new RadioButton(cnt);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 20, 40, 20);
            radio.setButtonDrawable(null);
            radio.setText(type);
            radio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            radio.setTextColor(getResources().getColorStateList(R.color.text_redio_post));
            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every child can be cast to RadioButton because removeAllViews at the start
                    // leaves only the buttons added in this loop.
                    for (int i = 0; i < getBinding().projectRg.getChildCount(); i++) { // 其他分类恢复原字号
                        ((RadioButton) getBinding().projectRg.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    }
                    radio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    setProjectImageData(type);
                }
            });
            getBinding().projectRg.addView(radio, params);
            // The "全部" category starts checked and enlarged, which matches the unfiltered list
            // getNetData puts in projectImageData.
            if (type.equals("全部")) {
                radio.setChecked(true);
                radio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
        }
    }

    /**
     * Refills the shown cases from the full list. The type "全部" matches every bean; any other type
     * keeps only beans whose leixing equals it. For example, with cases typed A, B, A, choosing A
     * shows the first and third.
     */
    private void setProjectImageData(String type) {
        projectImageData.clear();
        for (ProjectImageBean bean : projectData) {
            if(bean.getLeixing().equals(type) || type.equals("全部")){
                projectImageData.add(bean);
            }
        }
        projectImageAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the same List object as appData, so the fragment changes items in place and calling
     * notifyDataSetChanged is enough to redraw.
     */
    public class AppAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<AppBean> data = new ArrayList<>();

        public AppAdapter(Context context, List<AppBean> data) {
            this.context = context;
            this.data = data;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The fresh holder is used only for a new row; a recycled row takes back the holder
            // stored in its tag.
            AppViewHolder holder = new AppViewHolder();
            if(convertView == null){
                convertView = inflater.inflate(R.layout.item_home_app, null);
                holder.iconView = convertView.findViewById(R.id.icon_iv);
                holder.nameView = convertView.findViewById(R.id.name_show);
                convertView.setTag(holder);
            } else {
                holder = (AppViewHolder) convertView.getTag();
            }
            holder.nameView.setText(data.get(position).getAppName());
            // The icon name is turned into a drawable resource id by ImageUtils.getDrawableId and
            // set as the row's background.
            holder.iconView.setBackgroundResource(
                    ImageUtils.getDrawableId(cnt, data.get(position).getAppIcon())
            );
            return convertView;
        }

        public class AppViewHolder {
            public ImageView iconView;
            public TextView nameView;
        }
    }

    /**
     * position indexes zcygData, the same list the procurement adapter draws, so a row maps to its
     * own detail URL.
     */
    public class ZcItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BaseWebView.launch((Activity) cnt, "招采预告详情", zcygData.get(position).getXqurl());
        }
    }

    /**
     * Dispatches on the app id. "more" needs login_flag: a logged-in user gets AllHomeApp with the
     * current list for a result, others go to login. Known ids open a DsWebView whose URL comes
     * from UrlConfig by key, and unknown ids only toast the app name.
     */
    public class AppItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AppBean bean = appData.get(position);
            switch (bean.getYyid()) {
                case "more":
                    boolean flag = UserPrefs.getInstance(cnt).getBooleanOrDefault("login_flag", false);
                    if(flag){
                        AllHomeApp.start(HomeFragment.this, ALL_APP_REQUEST_CODE, appData);
                    } else {
                        LoginActivity.start(HomeFragment.this);
                    }
                    break;
                case "home_app_realty":
                    DsWebView.start((Activity) cnt, "", UrlConfig.getServiceUrl("home_app_realty", cnt),
                            "home_app_realty");
                    break;
                case "home_app_order_water":
                    DsWebView.start((Activity) cnt, "", UrlConfig.getServiceUrl("home_app_order_water", cnt),
                            "home_app_order_water");
                    break;
                case "home_app_hotel":
                    DsWebView.start((Activity) cnt, "", UrlConfig.getServiceUrl("home_app_hotel", cnt),
                            "home_app_hotel");
                    break;
                // The UrlConfig key here ("hot_steel_home") differs from the app id that is passed
                // as the last argument; the steel-trade case below does the same with
                // "steel_home".
                case "home_app_not_steel":
                    DsWebView.start((Activity) cnt, "", UrlConfig.getServiceUrl("hot_steel_home", cnt),
                            "home_app_not_steel");
                    break;
                case "home_app_tickets":
                    DsWebView.start((Activity) cnt, "", UrlConfig.getServiceUrl("home_app_tickets", cnt),
                            "home_app_tickets");
                    break;
                case "home_app_social_security":
                    DsWebView.start((Activity) cnt, "", UrlConfig.getServiceUrl("home_app_social_security", cnt),
                            "home_app_social_security");
                    break;
                // From this case on, URLs come from getTradeUrl instead of getServiceUrl.
                case "home_app_square_tube":
                    DsWebView.start((Activity) cnt, "", UrlConfig.getTradeUrl("home_app_square_tube", cnt),
                            "home_app_square_tube");
                    break;
                case "home_app_circular_tube":
                    DsWebView.start((Activity) cnt, "", UrlConfig.getTradeUrl("home_app_circular_tube", cnt),
                            "home_app_circular_tube");
                    break;
                case "home_app_ggbs":
                    DsWebView.start((Activity) cnt, "", UrlConfig.getTradeUrl("home_app_ggbs", cnt),
                            "home_app_ggbs");
                    break;
                case "home_app_hot_rolled_coils":
                    DsWebView.start((Activity) cnt, "", UrlConfig.getTradeUrl("home_app_hot_rolled_coils", cnt),
                            "home_app_hot_rolled_coils");
                    break;
                case "home_app_cut_deal":
                    DsWebView.start((Activity) cnt, "", UrlConfig.getTradeUrl("home_app_cut_deal", cnt),
                            "home_app_cut_deal");
                    break;
                case "home_app_valve_snail":
                    DsWebView.start((Activity) cnt, "", UrlConfig.getTradeUrl("home_app_valve_snail", cnt),
                            "home_app_valve_snail");
                    break;
                case "home_app_rebar":
                    DsWebView.start((Activity) cnt, "", UrlConfig.getTradeUrl("home_app_rebar", cnt),
                            "home_app_rebar");
                    break;
                case "home_app_round_steel":
                    DsWebView.start((Activity) cnt, "", UrlConfig.getTradeUrl("home_app_round_steel", cnt),
                            "home_app_round_steel");
                    break;
                case "home_app_steel_trade":
                    DsWebView.start((Activity) cnt, "", UrlConfig.getTradeUrl("steel_home", cnt),
                            "home_app_steel_trade");
                    break;
                default:
                    ToastUtils.showCenterShort(cnt, bean.getAppName());
                    break;
            }
        }
    }

    /**
     * Draws one title per row and hides the dashed divider on the last row only: with three rows,
     * dividers show under rows 0 and 1.
     */
    public class ZcAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<ZcInfoBean.ZcBean> data;

        public ZcAdapter(Context context, List<ZcInfoBean.ZcBean> data) {
            this.context = context;
            this.data = data;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ZcViewHolder holder = new ZcViewHolder();
            ZcInfoBean.ZcBean bean = data.get(position);
            if(convertView == null){
                convertView = inflater.inflate(R.layout.item_home_zc, null);
                holder.messageView = convertView.findViewById(R.id.message_show);
                holder.dividerView = convertView.findViewById(R.id.divider_line);
                convertView.setTag(holder);
            } else {
                holder = (ZcViewHolder) convertView.getTag();
            }
            holder.messageView.setText(data.get(position).getTitle());
            if(position == data.size() - 1){
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        public class ZcViewHolder {
            public TextView messageView;
            public LineDashView dividerView;
        }
    }

    /**
     * Each row shows title, time and an image. Glide loads the image with 15px rounded corners and
     * shows img_err while loading and on error. The divider is hidden on the last row, as in
     * ZcAdapter.
     */
    public class NewsAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<NewsBean> data = new ArrayList<>();

        public NewsAdapter(Context context, List<NewsBean> data) {
            this.context = context;
            this.data = data;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NewsBean bean = data.get(position);
            NewsViewHolder holder = new NewsViewHolder();
            if(convertView == null){
                convertView = inflater.inflate(R.layout.item_news, null);
                holder.titleView = convertView.findViewById(R.id.title_show);
                holder.timeView = convertView.findViewById(R.id.time_show);
                holder.pictureView = convertView.findViewById(R.id.picture_iv);
                holder.mainLayout = convertView.findViewById(R.id.main_ll);
                holder.dividerView = convertView.findViewById(R.id.divider_line);
                convertView.setTag(holder);
            } else {
                holder = (NewsViewHolder) convertView.getTag();
            }
            holder.titleView.setText(bean.getTitle());
            holder.timeView.setText(bean.getCtime());
            Glide.with(convertView).load(bean.getTupian())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(15))
                            .placeholder(R.drawable.img_err)
                            .error(R.drawable.img_err)).into(holder.pictureView);
            if(position == data.size() - 1){
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        public class NewsViewHolder {
            public TextView titleView;
            public TextView timeView;
            public ImageView pictureView;
            public LinearLayout mainLayout;
            public View dividerView;
        }
    }

    /**
     * The detail link is newsDetailUrl with the item id appended; the id, title and description
     * are passed along as well.
     */
    public class NewsItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NewsBean newsBean = newsData.get(position);
            NewsDetail.start(((Activity)cnt), newsDetailUrl + newsBean.getId(),
                    newsBean.getId(), newsBean.getTitle(), newsBean.getMiaoshu());
        }
    }

    /**
     * RecyclerView adapter over projectImageData. A new click listener is attached at each bind,
     * so a recycled card always opens the bean currently bound to it, using that bean's title and
     * detail URL.
     */
    public class ProjectImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private LayoutInflater inflater;
        private List<ProjectImageBean> mData;

        public OnListItemClickListener getItemClickListener() {
            return itemClickListener;
        }

        private OnListItemClickListener itemClickListener;

        public ProjectImageAdapter(Context mContext, List<ProjectImageBean> mData) {
            this.mContext = mContext;
            this.mData = mData;
            this.inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final ProjectImageBean bean = mData.get(position);
            Glide.with(holder.itemView).load(bean.getTpurl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(15))
                            .placeholder(R.drawable.img_err)
                            .error(R.drawable.img_err)).into(((ImageViewHolder)holder).projectIv);
            ((ImageViewHolder)holder).projectName.setText(bean.getTitle());
            ((ImageViewHolder)holder).mainLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseWebView.launch(((Activity)cnt), bean.getTitle(), bean.getXqurl());
                }
            });
        }

        /**
         * Inflating against the parent with attachToRoot false gives the card the parent's layout
         * params without adding it twice.
         */
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_image, parent, false);
            return new ImageViewHolder(mView);
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder  {
            public ImageView projectIv;
            public TextView projectName;
            public LinearLayout mainLl;

            public ImageViewHolder(@NonNull View itemView) {
                super(itemView);
                projectIv = itemView.findViewById(R.id.project_iv);
                projectName = itemView.findViewById(R.id.project_name);
                mainLl = itemView.findViewById(R.id.main_ll);
            }
        }
    }

    /**
     * Fills each job row from the bean; the people count is wrapped in the surrounding characters
     * "招" and "人". The divider is hidden on every row, not only the last.
     */
    public class RecruitmentAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<RecruitmentBean> recruitments = new ArrayList<>();

        public RecruitmentAdapter(Context context, List<RecruitmentBean> data) {
            this.context = context;
            this.recruitments = data;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return recruitments.size();
        }

        @Override
        public Object getItem(int position) {
            return recruitments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecruitmentBean bean = recruitments.get(position);
            RecruitmentViewHolder holder = new RecruitmentViewHolder();
            if(convertView == null){
                convertView = inflater.inflate(R.layout.item_recruitment, null);
                holder.titleView = convertView.findViewById(R.id.title_show);
                holder.numberView = convertView.findViewById(R.id.number_people_show);
                holder.occupationView = convertView.findViewById(R.id.occupation_show);
                holder.addressView = convertView.findViewById(R.id.address_show);
                holder.dividerView = convertView.findViewById(R.id.divider_line);
                holder.educationView = convertView.findViewById(R.id.xl_condition);
                holder.genderView = convertView.findViewById(R.id.gender_condition);
                convertView.setTag(holder);
            } else {
                holder = (RecruitmentViewHolder) convertView.getTag();
            }
            holder.titleView.setText(bean.getGangweiname());
            holder.numberView.setText("招" + bean.getPernum() + "人");
            holder.occupationView.setText(bean.getGwtype());
            holder.addressView.setText(bean.getWorkask());
            holder.educationView.setText(bean.getEduask());
            holder.genderView.setText(bean.getSexask());
            holder.dividerView.setVisibility(View.GONE);
            return convertView;
        }

        public class RecruitmentViewHolder {
            public TextView titleView;
            public TextView numberView;
            public TextView occupationView;
            public TextView addressView;
            public View dividerView;
            public TextView educationView;
            public TextView genderView;
        }
    }

    /**
     * The detail URL is newJobDetailUrl with the job fid appended; the fid, job name and
     * description text are passed along too.
     */
    public class NewJobItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            RecruitmentBean job = recruitmentData.get(position);
            RecruitmentDetail.start((Activity) cnt, job.getFid(), newJobDetailUrl + job.getFid(),
                    job.getGangweiname(), job.getGwxqmsg(), true);
        }
    }

    /**
     * position indexes zhaobggData, the list the tender-notice adapter draws, and opens that
     * notice's detail URL.
     */
    public class ZhaobggItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BaseWebView.launch((Activity) cnt, "招标公告详情", zhaobggData.get(position).getXqurl());
        }
    }
}
