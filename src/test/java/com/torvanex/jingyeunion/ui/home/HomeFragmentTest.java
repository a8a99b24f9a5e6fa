/*
 * Robolectric tests for the home tab. openHome builds the main screen and finds its HomeFragment,
 * and openLoadedHome also waits until the stub server's banners, lists, project tabs and ticker
 * are on screen. Tests then read the views, tap items and buttons, and check the started intent's
 * class, title and URL. They also cover the privacy and update dialogs with the values they leave
 * in UserPrefs, and the reload of the app grid on a login event. tearDown destroys whichever
 * screen is open last and closes the database.
 */
package com.torvanex.jingyeunion.ui.home;

import static com.torvanex.jingyeunion.ui.home.HomeScreens.BASE;
import static com.torvanex.jingyeunion.ui.home.HomeScreens.app;
import static com.torvanex.jingyeunion.ui.home.HomeScreens.assertWebPage;
import static com.torvanex.jingyeunion.ui.home.HomeScreens.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.config.UrlConfig;
import com.torvanex.jingyeunion.ui.MainActivity;
import com.torvanex.jingyeunion.ui.account.LoginActivity;
import com.torvanex.jingyeunion.ui.home.hr.HrHome;
import com.torvanex.jingyeunion.ui.home.hr.RecruitmentDetail;
import com.torvanex.jingyeunion.ui.home.news.NewsDetail;
import com.torvanex.jingyeunion.ui.home.news.NewsHome;
import com.torvanex.jingyeunion.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab: what it loads from the server, the pages it opens, its first-run and update dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /** The 中标 titles of the seed, which the ticker shows in turn. */
    private static final List<String> ZB_TITLES = Arrays.asList("2024年度钢材采购项目中标公告", "厂区绿化养护服务中标公告",
            "办公设备采购项目中标公告");

    /**
     * Rule that runs the stub server around each test.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Replaced each time openHome runs. The first-run test nulls it between screens, hence the
     * check in tearDown.
     */
    private ActivityController<MainActivity> host;
    private HomeFragment home;

    @After
    public void tearDown() {
        if (host != null) {
            host.destroy();
        }
        HomeScreens.closeDb();
    }

    private void openHome() {
        host = HomeScreens.openMain();
        // The fragment is looked up on each open, so home always belongs to the current host.
        home = HomeScreens.homeOf(host.get());
    }

    /** Opens the tab and waits until every one of its server calls has reached the screen. */
    private void openLoadedHome() {
        openHome();
        // The counts match the seed data: 3 banners, 3 hot news items, 3 zcyg items, 4 project
        // tabs and some ticker text. If the seed changes, these numbers must change with it, or
        // the wait never ends.
        StubServerRule.idleUntil(() -> home.getBinding().banner.getRealCount() == 3
                && home.getBinding().jyHotLv.getCount() == 3
                && home.getBinding().zcygLv.getCount() == 3
                && home.getBinding().projectRg.getChildCount() == 4
                && tickerText().length() > 0);
    }

    private String tickerText() {
        // The ticker's current view is cast to TextView, so its items are expected to be
        // TextViews.
        return ((TextView) home.getBinding().zbggTs.getCurrentView()).getText().toString();
    }

    private List<String> appNames() {
        GridView grid = home.getBinding().appGv;
        List<String> names = new ArrayList<>();
        // Only laid-out grid children are read, not the adapter's full count.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.name_show)).getText().toString());
        }
        return names;
    }

    private void tapApp(String name) {
        // If the name isn't shown, indexOf gives -1 and that value is passed to tapItem unchanged.
        tapItem(home.getBinding().appGv, appNames().indexOf(name));
    }

    private Intent nextStarted() {
        return shadowOf(host.get()).getNextStartedActivity();
    }

    private View bannerPage(int position) {
        // The RecyclerView inside the banner's ViewPager2 holds the pages.
        // findViewHolderForAdapterPosition returns null for a page that isn't bound, which fails
        // here.
        RecyclerView pages = (RecyclerView) home.getBinding().banner.getViewPager2().getChildAt(0);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeTabShowsTheServersBannersAppsAnnouncementsProjectsAndNews() {
        HomeScreens.privacyAgreedBefore();
        openLoadedHome();

        assertEquals(Arrays.asList("钢贸产品", "非钢产品", "螺纹钢", "盘螺", "中厚板", "热轧卷板", "旅游", "在线订水",
                "酒店套餐", "更多"), appNames());
        assertTrue(ZB_TITLES.contains(tickerText()));
        assertEquals(View.VISIBLE, home.getBinding().zhongbiaoLl.getVisibility());
        assertEquals(3, home.getBinding().zhaobggLv.getCount());
        assertEquals("耐火材料年度采购预告", ((TextView) home.getBinding().zcygLv.getChildAt(0)
                .findViewById(R.id.message_show)).getText().toString());
        RadioButton all = (RadioButton) home.getBinding().projectRg.getChildAt(0);
        assertEquals("全部", all.getText().toString());
        assertTrue(all.isChecked());
        assertEquals(4, home.getBinding().projectRv.getAdapter().getItemCount());
        assertEquals("集团与物流企业签署战略合作协议", ((TextView) home.getBinding().jyHotLv.getChildAt(0)
                .findViewById(R.id.title_show)).getText().toString());
        assertEquals(View.VISIBLE, home.getBinding().newsLl.getVisibility());
    }

    @Test
    public void bannerTickerAndAnnouncementsOpenTheirPages() {
        HomeScreens.privacyAgreedBefore();
        openLoadedHome();

        // The banner's current item is a position in its looping adapter. getRealPosition maps it
        // back to 0 to 2: a real position of 1 means the culture page is expected.
        int current = home.getBinding().banner.getViewPager2().getCurrentItem();
        bannerPage(current).performClick();
        String page = new String[]{"about", "culture", "service"}[home.getBinding().banner.getAdapter()
                .getRealPosition(current)];
        assertWebPage(nextStarted(), "", BASE + "page/" + page);

        String shown = tickerText();
        home.getBinding().zhongbiaoItemBtn.performClick();
        // The ticker title's index plus one gives the page number: the second title opens zb2.
        assertWebPage(nextStarted(), "中标公告详情", BASE + "page/zb" + (ZB_TITLES.indexOf(shown) + 1));
        // List position n opens item n+1: position 1 gives yg2, and position 2 gives gg3.
        tapItem(home.getBinding().zcygLv, 1);
        assertWebPage(nextStarted(), "招采预告详情", BASE + "page/yg2");
        tapItem(home.getBinding().zhaobggLv, 2);
        assertWebPage(nextStarted(), "招标公告详情", BASE + "page/gg3");

        // The three "all" buttons open fixed procurement-site pages, not pages under BASE.
        home.getBinding().zcygAllBtn.performClick();
        assertWebPage(nextStarted(), "招采预告",
                "http://zc.company.example/appAnnouncementController.do?getYGAnnouncement");
        home.getBinding().zhaobggAllBtn.performClick();
        assertWebPage(nextStarted(), "招标公告",
                "http://zc.company.example/appAnnouncementController.do?getCGAnnouncement");
        home.getBinding().zhongbiaoAllBtn.performClick();
        assertWebPage(nextStarted(), "中标公告",
                "http://zc.company.example/appAnnouncementController.do?getZBAnnouncement");
    }

    @Test
    public void projectTypeTabsFilterTheProjectsAndAProjectOpensItsPage() {
        HomeScreens.privacyAgreedBefore();
        openLoadedHome();

        // Tab 0 is "全部", so index 2 is the second project type.
        RadioButton municipal = (RadioButton) home.getBinding().projectRg.getChildAt(2);
        assertEquals("市政工程", municipal.getText().toString());
        municipal.performClick();
        // Idling lets the filter reach the list before its count is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView projects = home.getBinding().projectRv;
        assertEquals(2, projects.getAdapter().getItemCount());

        // The second municipal project opens project4, so pages follow the project's own id, not
        // its position in the filtered list.
        View second = projects.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("产业园配套道路", ((TextView) second.findViewById(R.id.project_name)).getText().toString());
        second.findViewById(R.id.main_ll).performClick();
        assertWebPage(nextStarted(), "产业园配套道路", BASE + "page/project4");

        ((RadioButton) home.getBinding().projectRg.getChildAt(0)).performClick();
        assertEquals(4, projects.getAdapter().getItemCount());
    }

    @Test
    public void newsHealthReportAndCouponOpenTheirPages() {
        HomeScreens.privacyAgreedBefore();
        openLoadedHome();

        // The first hot news item carries id 11. That id goes into the URL and the newsId extra,
        // and its title becomes shareTitle.
        tapItem(home.getBinding().jyHotLv, 0);
        Intent news = nextStarted();
        assertEquals(NewsDetail.class.getName(), news.getComponent().getClassName());
        assertEquals(BASE + "news?id=11", news.getStringExtra("mUrl"));
        assertEquals("11", news.getStringExtra("newsId"));
        assertEquals("集团与物流企业签署战略合作协议", news.getStringExtra("shareTitle"));
        home.getBinding().xwBtn.performClick();
        assertEquals(NewsHome.class.getName(), nextStarted().getComponent().getClassName());
        // Both the header button and the row open the news list.
        home.getBinding().jyrdLl.performClick();
        assertEquals(NewsHome.class.getName(), nextStarted().getComponent().getClassName());

        // The three health buttons share one title and differ only by page.
        home.getBinding().medicalElderlyBtn.performClick();
        assertWebPage(nextStarted(), "体检套餐", "http://203.0.113.10:16067/AppPhoneWeb/health/lao.html");
        home.getBinding().medicalWomenBtn.performClick();
        assertWebPage(nextStarted(), "体检套餐", "http://203.0.113.10:16067/AppPhoneWeb/health/nv.html");
        home.getBinding().medicalManBtn.performClick();
        assertWebPage(nextStarted(), "体检套餐", "http://203.0.113.10:16067/AppPhoneWeb/health/nan.html");

        // A visitor's report link carries fnumber=0. The login test below expects the seed phone
        // there instead.
        home.getBinding().jjjbBtn.performClick();
        assertWebPage(nextStarted(), "纪检举报", "http://203.0.113.20:8991/ReportPt/jubao.jsp?fnumber=0");

        // The coupon page opens in DsWebView with appid receive_coupon, at the address
        // UrlConfig.getServiceUrl gives for it.
        home.getBinding().couponBtn.performClick();
        Intent coupon = nextStarted();
        assertEquals(DsWebView.class.getName(), coupon.getComponent().getClassName());
        assertEquals("优惠券", coupon.getStringExtra("mtitle"));
        assertEquals("receive_coupon", coupon.getStringExtra("appid"));
        assertEquals(UrlConfig.getServiceUrl("receive_coupon", app()), coupon.getStringExtra("mUrl"));
        assertTrue(coupon.getStringExtra("mUrl").startsWith("https://h5.mall.example/receiveCoupons/couponCenter?"));
    }

    @Test
    public void firstRunShowsThePrivacyDialogAndAgreeingStoresIt() {
        // Nothing is stored yet, so this counts as a first run and the privacy dialog is the
        // latest dialog.
        openHome();

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.confirm_btn).performClick();

        assertFalse(privacy.isShowing());
        // Agreeing clears first_install and records policy version 1.
        assertFalse(UserPrefs.getInstance(app()).getBooleanOrDefault("first_install", true));
        assertEquals(1, UserPrefs.getInstance(app()).getIntValue("privacy_agreement_version"));
        host.destroy();
        host = null;

        // The next start shows no dialog; a policy changed since (version below 1) shows the change dialog.
        openHome();
        // The latest dialog is still the old one, so the second start created no new dialog.
        assertSame(privacy, ShadowDialog.getLatestDialog());
        host.destroy();
        // A stored version of 0 is below 1, so the next start shows the change dialog, and
        // confirming stores 1 again.
        UserPrefs.getInstance(app()).putIntValue("privacy_agreement_version", 0);
        openHome();
        Dialog change = ShadowDialog.getLatestDialog();
        assertTrue(change.isShowing());
        assertTrue(((TextView) change.findViewById(R.id.title_show)).getText().toString().contains("隐私政策"));
        change.findViewById(R.id.confirm_btn).performClick();
        assertFalse(change.isShowing());
        assertEquals(1, UserPrefs.getInstance(app()).getIntValue("privacy_agreement_version"));
    }

    @Test
    public void refusingThePrivacyPolicyTwiceClosesTheApp() {
        openHome();

        // The first refusal brings a prompt whose confirm button, "查看协议", reopens the policy.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("您需要同意本隐私政策才能继续使用星云助手",
                ((TextView) prompt.findViewById(R.id.message_show)).getText().toString());
        TextView again = prompt.findViewById(R.id.confirm_btn);
        assertEquals("查看协议", again.getText().toString());
        again.performClick();

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Refusing the policy again leads to a last "仍不同意" button, which finishes the activity.
        privacy.findViewById(R.id.cancel_btn).performClick();
        TextView refuse = ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn);
        assertEquals("仍不同意", refuse.getText().toString());
        refuse.performClick();

        assertTrue(host.get().isFinishing());
        // first_install still reads as its default true, so nothing was stored.
        assertTrue(UserPrefs.getInstance(app()).getBooleanOrDefault("first_install", true));
    }

    @Test
    public void aNewVersionOnTheServerPromptsAndOpensTheDownloadPageInTheBrowser() {
        HomeScreens.privacyAgreedBefore();
        // The installed versionName is set to 0.9 before opening, so the server's version counts
        // as newer and the update dialog appears.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9";
        openHome();

        // The update check answers asynchronously, so the test waits for a dialog to appear.
        StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) update.findViewById(R.id.title_show)).getText().toString());
        assertEquals("1. 优化首页加载速度\n2. 修复已知问题",
                ((TextView) update.findViewById(R.id.message_show)).getText().toString());
        TextView upgrade = update.findViewById(R.id.confirm_btn);
        assertEquals("去升级", upgrade.getText().toString());
        upgrade.performClick();

        // Upgrading opens the download page in the browser with ACTION_VIEW and dismisses the
        // dialog.
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://203.0.113.10:8088/PhoneWeb/download/AppDownload.jsp"), browser.getData());
        assertFalse(update.isShowing());
    }

    @Test
    public void anAppTileOpensItsPageInDsWebView() {
        HomeScreens.privacyAgreedBefore();
        openLoadedHome();

        // The rebar tile opens DsWebView with appid home_app_rebar, at the address
        // UrlConfig.getTradeUrl gives. That URL carries cid=111 before userPass.
        tapApp("螺纹钢");
        Intent intent = nextStarted();
        assertEquals(DsWebView.class.getName(), intent.getComponent().getClassName());
        assertEquals("home_app_rebar", intent.getStringExtra("appid"));
        String url = intent.getStringExtra("mUrl");
        assertEquals(UrlConfig.getTradeUrl("home_app_rebar", app()), url);
        assertTrue(url.startsWith("https://h5steel.mall.example/#/pages/list/index?cid=111&userPass="));

        // A real DsWebView is built from that intent to check that its WebView loads exactly that
        // URL. It is destroyed right away.
        ActivityController<DsWebView> page = Robolectric.buildActivity(DsWebView.class, intent).setup();
        ShadowWebView web = shadowOf(page.get().getBinding().wvMyshow);
        assertEquals(url, web.getLastLoadedUrl());
        page.destroy();

        tapApp("在线订水");
        assertTrue(nextStarted().getStringExtra("mUrl").startsWith("https://h5.mall.example/home/wather?userPass="));
    }

    @Test
    public void moreAsksAVisitorToLogInAndTheReportCarriesTheUsersNumber() throws Exception {
        HomeScreens.privacyAgreedBefore();
        openLoadedHome();
        // For a visitor, "更多" opens login instead of a page.
        tapApp("更多");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        StubServerRule.logInSeedUser();
        home.getBinding().jjjbBtn.performClick();
        assertWebPage(nextStarted(), "纪检举报",
                "http://203.0.113.20:8991/ReportPt/jubao.jsp?fnumber=" + StubServerRule.SEED_PHONE);
    }

    @Test
    public void theLoginEventReloadsTheUsersApps() throws Exception {
        HomeScreens.privacyAgreedBefore();
        StubServerRule.logInSeedUser();
        // home_app_gone is not in the app's table of apps (one removed since): it is left out.
        HomeScreens.saveAppsOnServer("home_app_steel_trade!home_app_gone!home_app_not_steel!home_app_ggbs");
        // Login info is cleared so the tab first shows the default set of 10 apps.
        UserPrefs.clearLoginInfo();
        openLoadedHome();
        assertEquals(10, home.getBinding().appGv.getCount());

        StubServerRule.logInSeedUser();
        // After login the posted event reloads the grid from the server. The unknown id is
        // dropped, the three known ones stay in order, and "更多" is appended, giving 4 tiles.
        EventBus.getDefault().post("login_event");
        StubServerRule.idleUntil(() -> home.getBinding().appGv.getCount() == 4);
        assertEquals(Arrays.asList("钢贸产品", "非钢产品", "矿渣微粉", "更多"), appNames());
    }

    @Test
    public void latestJobsShowTheFirstThreeAndOpenTheRecruitmentHomeAndAJobsDetail() {
        HomeScreens.privacyAgreedBefore();
        openHome();
        // Only the job list is waited for here, because openLoadedHome's conditions don't cover
        // it.
        StubServerRule.idleUntil(() -> home.getBinding().newJobLv.getCount() == 3);

        assertEquals(View.VISIBLE, home.getBinding().newJobLl.getVisibility());
        List<String> jobs = new ArrayList<>();
        for (int i = 0; i < home.getBinding().newJobLv.getChildCount(); i++) {
            jobs.add(((TextView) home.getBinding().newJobLv.getChildAt(i).findViewById(R.id.title_show)).getText().toString());
        }
        assertEquals(Arrays.asList("炼钢工艺工程师", "设备点检员", "轧钢调度员"), jobs);

        home.getBinding().zpBtn.performClick();
        assertEquals(HrHome.class.getName(), nextStarted().getComponent().getClassName());
        home.getBinding().zpLl.performClick();
        assertEquals(HrHome.class.getName(), nextStarted().getComponent().getClassName());

        // Position 1 is the second job, with fid 102. Its title and description become the share
        // extras, and iscommit is set true.
        tapItem(home.getBinding().newJobLv, 1);
        Intent detail = nextStarted();
        assertEquals(RecruitmentDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("fid"));
        assertEquals(BASE + "job?fid=102", detail.getStringExtra("mUrl"));
        assertEquals("设备点检员", detail.getStringExtra("shareTitle"));
        assertEquals("负责生产设备的日常点检与维护。", detail.getStringExtra("shareDescription"));
        assertTrue(detail.getBooleanExtra("iscommit", false));
    }
}
