package com.torvanex.jingyeunion.ui.my;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScratchPullTest {
    @Test
    public void pull() {
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SwipeRefreshLayout layout = screen.getBinding().swipeRefreshLayout;
        layout.setVisibility(android.view.View.VISIBLE);
        screen.getBinding().notRecordLl.setVisibility(android.view.View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        boolean[] called = {false};
        layout.setOnRefreshListener(() -> called[0] = true);
        System.out.println("SCRATCH size " + layout.getWidth() + "x" + layout.getHeight() + " vis " + layout.getVisibility());
        float x = layout.getWidth() / 2f;
        long start = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 1000; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(start, start + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 1000, MotionEvent.ACTION_UP, x, 1000, 0));
        System.out.println("SCRATCH after up refreshing=" + layout.isRefreshing() + " called=" + called[0]);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            android.view.View decor = screen.getWindow().getDecorView();
            decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        }
        System.out.println("SCRATCH after idle refreshing=" + layout.isRefreshing() + " called=" + called[0]);
    }
}
