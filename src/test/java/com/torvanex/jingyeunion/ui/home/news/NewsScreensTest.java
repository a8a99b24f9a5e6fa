/*
 * Tests the news home list and the article screen under Robolectric, with StubServerRule answering
 * the app's network calls. Each test builds an activity and drives it through the views on its
 * binding. It then waits with StubServerRule.idleUntil until server answers show in the UI before
 * asserting. No page really loads in the WebView, so the tests call its client callbacks directly
 * through the Robolectric shadow. Shared helpers lay the RecyclerView out at a fixed 1080x1920
 * before reading children and drag it with made-up touch events to reach the next page. Comments
 * and logins are set up through the app's own loader and StubServerRule before a screen is built.
 */
package com.torvanex.jingyeunion.ui.home.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.account.LoginActivity;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.view.LoadingDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

import wechat.WeChatApp;

/**
 * The news home (two tabs, paging) and an article (web page, comments, writing one, sharing),
 * against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {
    /**
     * Passed as the mUrl extra by articleIntent and expected back both from the home list's row
     * intent and in the WeChat share request, so it must be the URL the stub data gives the
     * article with id 1.
     */
    private static final String ARTICLE_URL = "http://127.0.0.1:18080/news?id=1";

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Robolectric's application for the running test, used to build intents, read string resources
     * and find the latest popup.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Paging is shown by counts: the first tab's first page holds 10 items and its second holds
     * one, so reaching 11 means page 2 was appended to page 1 rather than replacing it.
     */
    @Test
    public void tabsKeepTheirOwnListsAndPagesAndARowOpensTheArticle() {
        NewsHome activity = Robolectric.buildActivity(NewsHome.class).setup().get();
        RecyclerView list = activity.getBinding().newsRv;
        // The first page is requested on setup; the wait ends when its 10 rows are in the adapter.
        StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("集团与物流企业签署战略合作协议", rowTitle(laidOut(list), 0));

        // Scrolling to the bottom asks for page 2, which holds the 11th item, the oldest.
        dragToBottom(list);
        StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 11);

        // The second tab loads its own list, 3 rows in the stub data, into the same RecyclerView.
        activity.getBinding().jydtTab.performClick();
        StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("青年志愿者走进社区", rowTitle(laidOut(list), 0));
        // No wait is needed when switching back, because the 11 rows come from what the first tab
        // kept and not from a new request.
        activity.getBinding().jxwzTab.performClick();
        assertEquals(11, list.getAdapter().getItemCount());

        // The first tab is back at the bottom, where it was left.
        View last = laidOut(list).getChildAt(list.getChildCount() - 1);
        assertEquals(10, list.getChildAdapterPosition(last));
        last.performClick();
        // The row passes the article's URL, id, title and description as extras, under the same
        // keys articleIntent uses.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(ARTICLE_URL, detail.getStringExtra("mUrl"));
        assertEquals("1", detail.getStringExtra("newsId"));
        assertEquals("集团召开年度安全生产工作会议", detail.getStringExtra("shareTitle"));
        assertEquals("会议总结了上一年度安全生产工作，部署了本年度重点任务。", detail.getStringExtra("shareDescription"));
    }

    @Test
    public void articleLoadsInTheWebViewThenShowsItsComments() {
        // Posting a comment needs a logged-in user, as the comment-writing test shows for the
        // screen itself.
        StubServerRule.logInSeedUser();
        postComment("1", "写得很好");

        // setup() runs create, start and resume, so the page load and the loading dialog have both
        // started by the next line.
        NewsDetail activity = Robolectric.buildActivity(NewsDetail.class, articleIntent()).setup().get();
        WebView page = activity.getBinding().detailWv;
        assertEquals(ARTICLE_URL, shadowOf(page).getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());

        // pageLoaded reports progress 100 and the finish; that is what closes the loading dialog.
        pageLoaded(page);
        assertFalse(loading.isShowing());
        // nubmerShow is the binding's name as it stands; it shows the comment count in
        // parentheses, "(1)" for the one comment posted above.
        StubServerRule.idleUntil(() -> "(1)".equals(activity.getBinding().nubmerShow.getText().toString()));
        View row = laidOut(activity.getBinding().commentRecordRv).getChildAt(0);
        assertEquals("演示用户", text(row, R.id.nickname_show));
        assertEquals("写得很好", text(row, R.id.comment_content_show));
        // Only the date's shape is checked, because the time is set when the comment was posted.
        assertTrue(text(row, R.id.comment_time_show).matches("\\d{4}-\\d{2}-\\d{2}.*"));
        // The avatar is checked by the resource id its drawable was created from, which must be
        // the default portrait.
        assertEquals(R.drawable.img_default_portrait1,
                shadowOf(((ImageView) row.findViewById(R.id.avatar_im)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.getBinding().notRecordLl.getVisibility());
    }

    @Test
    public void writingACommentNeedsLoginThenReloadsWithItOnTop() {
        NewsDetail activity = Robolectric.buildActivity(NewsDetail.class, articleIntent()).setup().get();
        // Not logged in yet, so the edit button starts LoginActivity instead of opening the
        // comment dialog.
        activity.getBinding().editBtn.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The login is done by the stub rule, not by the LoginActivity just started; the next tap
        // on the edit button finds the user logged in.
        StubServerRule.logInSeedUser();
        postComment("1", "第一条");
        // The comment was posted after this activity was built and is still listed once the page
        // finishes.
        pageLoaded(activity.getBinding().detailWv);
        StubServerRule.idleUntil(() -> "(1)".equals(activity.getBinding().nubmerShow.getText().toString()));

        activity.getBinding().editBtn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // An empty comment is refused with a toast, and the dialog stays open so the user can
        // type.
        dialog.findViewById(R.id.release_btn).performClick();
        assertEquals("您还没有输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_comment)).setText("第二条");
        // A non-empty comment closes the dialog and raises the count to (2); the new comment is
        // row 0, so newest comments come first.
        dialog.findViewById(R.id.release_btn).performClick();
        assertFalse(dialog.isShowing());
        StubServerRule.idleUntil(() -> "(2)".equals(activity.getBinding().nubmerShow.getText().toString()));
        assertEquals("第二条", text(laidOut(activity.getBinding().commentRecordRv).getChildAt(0), R.id.comment_content_show));
    }

    @Test
    public void sharingSendsTheArticleToAWeChatFriendOrMoments() {
        // Sets up the WeChat side for this test; each receive() returns the next request the app
        // sent to it.
        WeChatApp weChat = WeChatApp.install(app.getString(R.string.wechat_api_base_url), "wx-union-1", "微信用户");
        NewsDetail activity = Robolectric.buildActivity(NewsDetail.class, articleIntent()).setup().get();

        activity.getBinding().shareBtn.performClick();
        // Robolectric tracks the latest PopupWindow on the application's shadow.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.share_wechat_btn).performClick();
        // Choosing a target dismisses the popup.
        assertFalse(popup.isShowing());
        SendMessageToWX.Req friend = (SendMessageToWX.Req) weChat.receive();
        // WXSceneSession means a chat with one friend; the web page object carries the article URL
        // and the message carries the share title.
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertEquals(ARTICLE_URL, ((WXWebpageObject) friend.message.mediaObject).webpageUrl);
        assertEquals("集团召开年度安全生产工作会议", friend.message.title);

        // The popup fetched earlier is used again, so the second share shows the same PopupWindow
        // instance; WXSceneTimeline is Moments.
        activity.getBinding().shareBtn.performClick();
        popup.getContentView().findViewById(R.id.share_pyq_btn).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) weChat.receive()).scene);
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void articleWithoutCommentsShowsTheEmptyView() {
        // No comment is posted here, so after the page finishes the empty view shows, the count
        // reads (0) and the list is hidden.
        NewsDetail activity = Robolectric.buildActivity(NewsDetail.class, articleIntent()).setup().get();
        pageLoaded(activity.getBinding().detailWv);
        StubServerRule.idleUntil(() -> activity.getBinding().notRecordLl.getVisibility() == View.VISIBLE);
        assertEquals("(0)", activity.getBinding().nubmerShow.getText().toString());
        assertEquals(View.GONE, activity.getBinding().commentRecordRv.getVisibility());
    }

    @Test
    public void aFailedPageShowsTheRetryViewAndATapLoadsItAgain() {
        NewsDetail activity = Robolectric.buildActivity(NewsDetail.class, articleIntent()).setup().get();
        WebView page = activity.getBinding().detailWv;
        ShadowWebView shadow = shadowOf(page);
        // The failure is delivered by calling the client's onReceivedError with a request for
        // which isForMainFrame is true, so the error is for the page itself, not a sub-resource.
        shadow.getWebViewClient().onReceivedError(page, mainFrameRequest(), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "connection refused";
            }
        });
        // Runs anything the error handler posted to the main looper before the next callback.
        shadowOf(Looper.getMainLooper()).idle();
        // The failed load's own onPageFinished does not hide the retry view again.
        shadow.getWebViewClient().onPageFinished(page, ARTICLE_URL);
        // After the failure the retry view is shown and the WebView is hidden.
        assertEquals(View.VISIBLE, activity.getBinding().errView.getVisibility());
        assertEquals(View.GONE, page.getVisibility());

        // Tapping the retry view hides it and shows a loading dialog; the next finish brings the
        // WebView back.
        activity.getBinding().errView.performClick();
        assertEquals(View.GONE, activity.getBinding().errView.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadow.getWebViewClient().onPageFinished(page, ARTICLE_URL);
        assertEquals(View.VISIBLE, page.getVisibility());
    }

    @Test
    public void theLastPageOfATabAddsNothingAndOnlyTheChosenTabIsStyled() {
        NewsHome activity = Robolectric.buildActivity(NewsHome.class).setup().get();
        RecyclerView list = activity.getBinding().newsRv;
        StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        dragToBottom(list);
        StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 11);

        // Page 3 is empty: the list stays as it is.
        int dialogs = ShadowDialog.getShownDialogs().size();
        dragToBottom(list);
        // No rows are added on an empty page, so the end of the request is seen through the
        // dialogs: one more has been shown than before and the latest one is closed again. For
        // example, with 2 shown before, the wait ends once a third has appeared and closed.
        StubServerRule.idleUntil(() -> ShadowDialog.getShownDialogs().size() > dialogs
                && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(11, list.getAdapter().getItemCount());

        // Only the chosen tab is styled as chosen.
        int red = activity.getResources().getColor(R.color.main_color_red);
        int black = activity.getResources().getColor(R.color.secondary_color_black);
        assertEquals(red, activity.getBinding().jxwzTab.getCurrentTextColor());
        activity.getBinding().jydtTab.performClick();
        assertEquals(red, activity.getBinding().jydtTab.getCurrentTextColor());
        assertEquals(black, activity.getBinding().jxwzTab.getCurrentTextColor());
        // The wait lets the second tab's request finish inside this test.
        StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aTabWithNoRowsCanBeDraggedAndAPageAnsweredAfterASwitchStaysWithItsTab() {
        StubServerRule.callsInOrder();
        // Queues one answer for the xinwenlist call with status 200 and an empty newsdata list, so
        // the first tab's first page is empty.
        server.server().answerNext("xinwenlist", 200, "", Collections.singletonMap("newsdata", Collections.emptyList()));
        NewsHome activity = Robolectric.buildActivity(NewsHome.class).setup().get();
        RecyclerView list = activity.getBinding().newsRv;
        // A count of 0 cannot be waited for as a change, so the main looper is idled once instead.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // Dragging an empty list must not fail; the row count afterwards is kept for the
        // comparison below.
        dragToBottom(list);
        shadowOf(Looper.getMainLooper()).idle();
        int jxRows = list.getAdapter().getItemCount();

        // 动态's first page is asked for, and answered once the user is back on 精选.
        activity.getBinding().jydtTab.performClick();
        activity.getBinding().jxwzTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tab's answer arrives while the first tab is shown and does not change the
        // first tab's rows.
        assertEquals(jxRows, list.getAdapter().getItemCount());
        activity.getBinding().jydtTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Going back to the second tab shows the 3 rows it received earlier, after a single idle.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("青年志愿者走进社区", rowTitle(laidOut(list), 0));
    }

    @Test
    public void sharingWithoutWeChatSaysItIsNotInstalled() {
        // No WeChatApp is set up in this test, so choosing WeChat shows the not-installed toast
        // and sends nothing.
        NewsDetail activity = Robolectric.buildActivity(NewsDetail.class, articleIntent()).setup().get();
        activity.getBinding().shareBtn.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_wechat_btn).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- helpers

    private Intent articleIntent() {
        // Uses the same extra keys the home list puts on a row's intent, so the detail screen
        // starts as it does from a tapped row.
        return new Intent(app, NewsDetail.class)
                .putExtra("mUrl", ARTICLE_URL)
                .putExtra("newsId", "1")
                .putExtra("shareTitle", "集团召开年度安全生产工作会议")
                .putExtra("shareDescription", "会议总结了上一年度安全生产工作，部署了本年度重点任务。");
    }

    /** A comment written beforehand, through the app's own call. */
    private void postComment(String newsId, String text) {
        // A one-element array lets the anonymous observer set the flag, since a captured local
        // must be effectively final.
        boolean[] done = {false};
        try {
            // The comment text goes through DesCipher.encrypt before it is passed to
            // releaseComment.
            new PublicLoader(app).releaseComment(newsId, DesCipher.encrypt(text))
                    .subscribe(new BaseObserver<BaseResultBean>(app, false) {
                        @Override
                        public void onSuccess(BaseReponse<BaseResultBean> response) {
                            done[0] = true;
                        }

                        // The error callbacks do nothing, so a failed post shows only as the wait
                        // at the end never finishing.
                        @Override
                        public void onCodeError(BaseReponse response) {
                        }

                        @Override
                        public void onFailure(Throwable e, boolean isRequestError) {
                        }
                    });
        } catch (Exception e) {
            // encrypt can throw checked exceptions; wrapping them in AssertionError fails the test
            // with the cause attached.
            throw new AssertionError(e);
        }
        // Blocks until onSuccess has run, so the comment exists before any screen loads comments.
        StubServerRule.idleUntil(() -> done[0]);
    }

    /** What the web engine reports when the page has loaded: progress 100, then the page finished. */
    private static void pageLoaded(WebView page) {
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        // Reports the finish for the URL the WebView was last asked to load, not a fixed one.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
    }

    private static WebResourceRequest mainFrameRequest() {
        // A minimal GET request for the article URL, marked as main frame, with no redirect, no
        // gesture and no headers.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(ARTICLE_URL);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** A finger dragging the list up to its end, held still, then let go (no fling). */
    private static void dragToBottom(RecyclerView list) {
        // Lays the list out first, so it has a width and child rows to drag.
        laidOut(list);
        long t = SystemClock.uptimeMillis();
        // The horizontal centre: 540 for the 1080 width that laidOut sets.
        float x = list.getWidth() / 2f;
        // The finger goes down at y 1800, near the bottom of the 1920-high list.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1800, 0));
        // 20 moves 10 ms apart, each 400 px higher: y runs 1400, 1000, and so on down to 1800 -
        // 8000 = -6200, a drag of 8000 px in all.
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 1800 - i * 400, 0));
        }
        // A last move at the same point 2 s later leaves no recent motion for the velocity
        // tracker, so the release at 4 s starts no fling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, 1800 - 20 * 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, x, 1800 - 20 * 400, 0));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A fixed EXACTLY size of 1080x1920; calling it again before reading children makes them
        // show the latest adapter data and scroll position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String rowTitle(RecyclerView list, int row) {
        // row is an index among laid-out children, not an adapter position; after a scroll, child
        // 0 is the first visible row.
        return text(list.getChildAt(row), R.id.title_show);
    }

    private static String text(View row, int id) {
        // The view with this id must be a TextView present in the row, or the cast or the call
        // fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
