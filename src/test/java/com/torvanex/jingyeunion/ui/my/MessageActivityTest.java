package com.torvanex.jingyeunion.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.utils.DesCipher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * 消息: the server's push-message history, ten a page, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void pagesToTheLastPageAndPullToRefreshBringsTheNewOnes() throws Exception {
        assertTrue(MyScreensSupport.login(MyScreensSupport.PHONE, MyScreensSupport.PASSWORD));
        sendFeedback(10); // the server answers each with a message: 2 notices + 10 = 12, two pages
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = screen.getBinding().messageRv;
        StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        View first = row(list, 0);
        assertEquals("系统消息", ((TextView) first.findViewById(R.id.title_show)).getText().toString());
        assertEquals("您的意见反馈已收到，我们会尽快处理。",
                ((TextView) first.findViewById(R.id.message_show)).getText().toString());

        scrollToEnd(list);
        StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("欢迎使用本应用，您可以在首页查看最新资讯与招采信息。",
                ((TextView) row(list, 11).findViewById(R.id.message_show)).getText().toString());

        scrollToEnd(list);
        assertEquals(screen.getString(R.string.load_more_alert), ShadowToast.getTextOfLatestToast());

        // a new message, then pull to refresh: it comes in above the others
        sendFeedback(1);
        pullDown(screen);
        StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("您的意见反馈已收到，我们会尽快处理。",
                ((TextView) row(list, 0).findViewById(R.id.message_show)).getText().toString());
        assertEquals("欢迎使用本应用，您可以在首页查看最新资讯与招采信息。",
                ((TextView) row(list, 12).findViewById(R.id.message_show)).getText().toString());
        assertFalse(screen.getBinding().swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void anErrorOnTheFirstPageShowsTheEmptyViewWithTheServersMessage() {
        // 我的消息 opens without a login check; the server answers only a logged-in user
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        StubServerRule.idleUntil(() -> screen.getBinding().notRecordLl.getVisibility() == View.VISIBLE);
        assertEquals("请先登录", screen.getBinding().notRecordShow.getText().toString());
        assertEquals(View.GONE, screen.getBinding().swipeRefreshLayout.getVisibility());
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 50 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || i == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Drags the list's top down far enough to refresh, and lets go. */
    private static void pullDown(MessageActivity screen) {
        SwipeRefreshLayout layout = screen.getBinding().swipeRefreshLayout;
        float x = layout.getWidth() / 2f;
        long start = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 1000; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(start, start + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 1000, MotionEvent.ACTION_UP, x, 1000, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Sends feedback n times through the app's loader (the server files a message for each). */
    private static void sendFeedback(int n) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int[] done = {0};
        for (int i = 0; i < n; i++) {
            new PublicLoader(context).feedback(DesCipher.encrypt("第" + i + "条意见反馈内容"), "", "", "", "", "", "")
                    .subscribe(new BaseObserver<BaseResultBean>(context, false) {
                        @Override
                        public void onSuccess(BaseReponse<BaseResultBean> model) {
                            done[0]++;
                        }

                        @Override
                        public void onCodeError(BaseReponse model) {
                        }

                        @Override
                        public void onFailure(Throwable e, boolean isRequestError) {
                        }
                    });
        }
        StubServerRule.idleUntil(() -> done[0] == n);
    }
}
