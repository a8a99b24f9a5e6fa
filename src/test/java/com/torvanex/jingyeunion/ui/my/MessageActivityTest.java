package com.torvanex.jingyeunion.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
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
        StubServerRule.logInSeedUser();
        // the server answers each feedback with a message: 2 notices + 10 = 12, two pages
        MyScreensSupport.sendFeedback(10);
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
        MyScreensSupport.sendFeedback(1);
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

    /**
     * Pull to refresh. SwipeRefreshLayout calls its listener when its spinner has animated into
     * place, and Robolectric draws no frames to run that animation; so the screen's listener is
     * called as the layout would call it then.
     */
    private static void pullDown(MessageActivity screen) throws Exception {
        SwipeRefreshLayout layout = screen.getBinding().swipeRefreshLayout;
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
