/*
 * Tests for tab fragments that the main screen doesn't show by default. Each test builds a tab
 * instance, places it with HomeScreens.openMain and showTab through openMainWith, and usually
 * waits until every stub-server spinner dialog has closed. It then clicks buttons, calls the page
 * bridge or feeds WebView errors, and checks the started intents, toasts, dialogs and visibility.
 * Every test calls openMainWith, so main is always set when tearDown destroys it and closes the
 * database.
 */
package com.torvanex.jingyeunion.ui.home;

import static com.torvanex.jingyeunion.ui.home.HomeScreens.BASE;
import static com.torvanex.jingyeunion.ui.home.HomeScreens.app;
import static com.torvanex.jingyeunion.ui.home.HomeScreens.assertWebPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.ui.MainActivity;
import com.torvanex.jingyeunion.ui.base.WebAppInterface;
import com.torvanex.jingyeunion.ui.business.AccountBinding;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The tabs that MainActivity creates but shows later or never (ProductFragment) or that nothing
 * creates (ConsultFragment, BusinessFragment), shown in the main screen as it shows a tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenTabsTest {

    /**
     * Rule that runs the stub server around each test. server() lets a test override its next
     * answer.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Assigned by openMainWith, then read by nextStarted and tearDown.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        // The activity is destroyed before the database is closed, so teardown of the activity
        // still has the database open.
        main.destroy();
        HomeScreens.closeDb();
    }

    /**
     * The caller passes in the fragment so it keeps a reference to read the fragment's binding
     * afterwards.
     */
    private MainActivity openMainWith(android.app.Fragment tab) {
        main = HomeScreens.openMain();
        HomeScreens.showTab(main.get(), tab);
        return main.get();
    }

    private Intent nextStarted() {
        // Returns null when nothing has been started since the last call.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /**
     * Only direct children of the block are searched, and the first WebView found wins. The result
     * is null when the block holds none yet.
     */
    private static WebView webViewIn(ViewGroup block) {
        for (int i = 0; i < block.getChildCount(); i++) {
            if (block.getChildAt(i) instanceof WebView) {
                return (WebView) block.getChildAt(i);
            }
        }
        return null;
    }

    /** The spinners that BaseObserver shows while requests run have gone: the answers are on screen. */
    private static void idleUntilAnswered() {
        // While the privacy dialog is up this condition cannot hold, so every caller first records
        // that the policy was agreed.
        StubServerRule.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** The dialog on top that holds the given view. */
    private static Dialog topDialogWith(int viewId) {
        // The search walks from the most recently shown dialog backwards, so the newest showing
        // dialog with the view wins over older or dismissed ones.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        // Reached when no dialog that is still showing contains the view.
        throw new AssertionError("no dialog shows " + viewId);
    }

    @Test
    public void theProductTabOpensTheMallLoggedInAndItsCloseReturnsToTheLastTab() throws Exception {
        HomeScreens.privacyAgreedBefore();
        StubServerRule.logInSeedUser();
        MainActivity activity = openMainWith(new ProductFragment());

        // The mall page is started for a result. Polling until it appears lets the stub server's
        // login data arrive first.
        StubServerRule.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult mall = shadowOf(activity).getNextStartedActivityForResult();
        // The URL is expected to carry the userPass value as given, the seed phone as mobile and
        // formType.
        assertWebPage(mall.intent, "示例电商", BASE + "page/mall?userPass=e10adc3949ba59abbe56e057f20f883e"
                + "&mobile=" + StubServerRule.SEED_PHONE + "&formType=DEMOAPP");

        // This simulates the mall page returning RESULT_OK. Idling lets the activity handle the
        // result before the selected tab and home visibility are checked.
        shadowOf(activity).receiveResult(mall.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.menu_consult, nav.getSelectedItemId());
        assertFalse(HomeScreens.homeOf(activity).isHidden());
    }

    @Test
    public void theConsultTabLoadsItsThreeBlocksAndItsButtonsOpenTheirPages() {
        HomeScreens.privacyAgreedBefore();
        ConsultFragment consult = new ConsultFragment();
        openMainWith(consult);
        idleUntilAnswered();

        // Once the answers arrive, each of the three blocks has loaded its own page into its
        // WebView.
        assertEquals(BASE + "page/zpsy", shadowOf(webViewIn(consult.getBinding().webviewLl)).getLastLoadedUrl());
        assertEquals(BASE + "page/xwsy", shadowOf(webViewIn(consult.getBinding().newsWebviewLl)).getLastLoadedUrl());
        assertEquals(BASE + "page/jssy",
                shadowOf(webViewIn(consult.getBinding().introductionWebviewLl)).getLastLoadedUrl());

        // Each "all" button opens its web page with a fixed title.
        consult.getBinding().applyjobAllBtn.performClick();
        assertWebPage(nextStarted(), "人才引进", BASE + "page/zpqb");
        consult.getBinding().introductionBtn.performClick();
        assertWebPage(nextStarted(), "集团简介", BASE + "page/about");
        consult.getBinding().newsAllBtn.performClick();
        assertWebPage(nextStarted(), "集团新闻", BASE + "page/xwqb");
    }

    @Test
    public void theConsultBlocksScriptsOpenNewsJobsSignUpAndTheIntroduction() throws Exception {
        HomeScreens.privacyAgreedBefore();
        ConsultFragment consult = new ConsultFragment();
        openMainWith(consult);
        idleUntilAnswered();
        // The bridge object registered under the name "android" on the news WebView. Calling
        // startAction directly stands in for a script in the page.
        WebAppInterface android = (WebAppInterface) shadowOf(webViewIn(consult.getBinding().newsWebviewLl))
                .getJavascriptInterface("android");

        // The second argument becomes the id in the URL: "3" gives news?id=3.
        android.startAction("newsDetail", "3");
        assertWebPage(nextStarted(), "新闻详情", BASE + "news?id=3");
        android.startAction("applyJob", "101");
        // For applyJob the argument goes into f, after src=consult.
        assertWebPage(nextStarted(), "人才引进", BASE + "job?src=consult&f=101");
        // The introduction action ignores its empty argument and opens the about page.
        android.startAction("introductionDetail", "");
        assertWebPage(nextStarted(), "集团简介", BASE + "page/about");

        // interviewJob needs a login. A visitor gets the not_login toast and no activity starts.
        android.startAction("interviewJob", "101");
        assertEquals(app().getString(R.string.not_login), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        StubServerRule.logInSeedUser();
        android.startAction("interviewJob", "101");
        // After login the same call opens the sign-up page, with the argument as id.
        assertWebPage(nextStarted(), "我要报名", BASE + "page/wyyp?src=consult&id=101");
    }

    @Test
    public void theConsultButtonsBeforeTheAddressesArriveAndAFailedBlockRetry() {
        HomeScreens.privacyAgreedBefore();
        ConsultFragment consult = new ConsultFragment();
        openMainWith(consult);

        // No answers have been waited for yet, so the addresses are missing. Each button shows its
        // own failure toast and starts nothing.
        consult.getBinding().applyjobAllBtn.performClick();
        assertEquals("获取人才引进信息失败", ShadowToast.getTextOfLatestToast());
        consult.getBinding().introductionBtn.performClick();
        assertEquals("获取地址失败，请刷新页面", ShadowToast.getTextOfLatestToast());
        consult.getBinding().newsAllBtn.performClick();
        assertEquals("获取集团新闻失败", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        idleUntilAnswered();
        WebView news = webViewIn(consult.getBinding().newsWebviewLl);
        // A hand-built request describing a main-frame GET of the news block's page, passed to the
        // client with an error of code -2.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(BASE + "page/xwsy");
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
        // The WebView's client is called directly, as the WebView would call it on a load failure.
        shadowOf(news).getWebViewClient().onReceivedError(news, request, new WebResourceError() {
            public int getErrorCode() {
                return -2;
            }

            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        });
        // Idling applies any updates the error handler posted before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The block swaps its WebView for the retry view.
        assertEquals(View.VISIBLE, consult.getBinding().newsErrView.getVisibility());
        assertEquals(View.GONE, news.getVisibility());

        // A tap on the retry view fetches again. The block then holds a new WebView instance that
        // loads the same page.
        consult.getBinding().newsErrView.performClick();
        idleUntilAnswered();
        assertEquals(View.GONE, consult.getBinding().newsErrView.getVisibility());
        WebView reloaded = webViewIn(consult.getBinding().newsWebviewLl);
        assertTrue(reloaded != news);
        assertEquals(BASE + "page/xwsy", shadowOf(reloaded).getLastLoadedUrl());
    }

    @Test
    public void theConsultLinksThatFailToLoadShowTheRetryViewsAndATapLoadsThem() {
        HomeScreens.privacyAgreedBefore();
        // Overrides the stub server's next answer to zxurllist with these arguments. After that
        // answer, all three blocks show their retry views.
        server.server().answerNext("zxurllist", 0, "", null);
        ConsultFragment consult = new ConsultFragment();
        openMainWith(consult);
        idleUntilAnswered();
        assertEquals(View.VISIBLE, consult.getBinding().recruitErrView.getVisibility());
        assertEquals(View.VISIBLE, consult.getBinding().newsErrView.getVisibility());
        assertEquals(View.VISIBLE, consult.getBinding().introductionErrView.getVisibility());

        // One tap on the recruit retry view also clears the introduction's retry view, and the
        // recruit block then loads its page.
        consult.getBinding().recruitErrView.performClick();
        idleUntilAnswered();
        assertEquals(View.GONE, consult.getBinding().recruitErrView.getVisibility());
        assertEquals(View.GONE, consult.getBinding().introductionErrView.getVisibility());
        assertEquals(BASE + "page/zpsy", shadowOf(webViewIn(consult.getBinding().webviewLl)).getLastLoadedUrl());
    }

    @Test
    public void theConsultTabAsksForThePrivacyPolicyOnTheFirstRun() {
        // Without privacyAgreedBefore this is a first run, so the privacy dialog comes up.
        MainActivity activity = openMainWith(new ConsultFragment());

        // Refusing the policy once brings a prompt. Refusing again finishes the activity.
        topDialogWith(R.id.cancel_btn).findViewById(R.id.cancel_btn).performClick();
        Dialog prompt = topDialogWith(R.id.message_show);
        assertEquals("您需要同意本隐私政策才能继续使用易联宝",
                ((TextView) prompt.findViewById(R.id.message_show)).getText().toString());
        prompt.findViewById(R.id.cancel_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBusinessTabsButtonsOpenThePurchasePagesAndBinding() throws Exception {
        HomeScreens.privacyAgreedBefore();
        StubServerRule.logInSeedUser();
        BusinessFragment business = new BusinessFragment();
        openMainWith(business);
        idleUntilAnswered();

        // With a login, the zc menu and binding row show on the zc tab.
        assertEquals(View.VISIBLE, business.getBinding().zcMenuLl.getVisibility());
        assertEquals(View.VISIBLE, business.getBinding().zcBindingLl.getVisibility());
        business.getBinding().zbzbBusinessBtn.performClick();
        assertWebPage(nextStarted(), "中标公告", BASE + "page/zb1");
        business.getBinding().zbggBusinessBtn.performClick();
        assertWebPage(nextStarted(), "招标公告", BASE + "page/gg1");
        business.getBinding().zbygBusinessBtn.performClick();
        assertWebPage(nextStarted(), "招标预告", BASE + "page/yg1");

        // The wl tab hides the zc menu and shows its own marker. The zc tab shows the menu again.
        business.getBinding().wlTabBtn.performClick();
        assertEquals(View.GONE, business.getBinding().zcMenuLl.getVisibility());
        assertEquals(View.VISIBLE, business.getBinding().wlTabPoint.getVisibility());
        business.getBinding().zcTabBtn.performClick();
        assertEquals(View.VISIBLE, business.getBinding().zcMenuLl.getVisibility());

        // Binding is started for a result, with tabFlag "1".
        business.getBinding().zcBindingBtn.performClick();
        ShadowActivity.IntentForResult binding = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(AccountBinding.class.getName(), binding.intent.getComponent().getClassName());
        assertEquals("1", binding.intent.getStringExtra("tabFlag"));

        // Left and come back to: the tab still listens once for a refresh of its addresses.
        main.pause().stop().start().resume();
        idleUntilAnswered();
        long listening = shadowOf(app()).getReceiversForIntent(new Intent("refresh_url_action")).stream()
                .filter(receiver -> receiver instanceof BusinessFragment.RefreshReceiver).count();
        assertEquals(1, listening);
    }

    @Test
    public void theBusinessButtonsBeforeTheAddressesArriveAndBindingWhenLoggedOut() {
        HomeScreens.privacyAgreedBefore();
        BusinessFragment business = new BusinessFragment();
        openMainWith(business);

        // Clicked before any address has arrived, the button shows "地址为空".
        business.getBinding().zbzbBusinessBtn.performClick();
        assertEquals("地址为空", ShadowToast.getTextOfLatestToast());
        // A logged-out user tapping binding gets the not_login toast, and nothing is started.
        business.getBinding().zcBindingBtn.performClick();
        assertEquals(app().getString(R.string.not_login), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
