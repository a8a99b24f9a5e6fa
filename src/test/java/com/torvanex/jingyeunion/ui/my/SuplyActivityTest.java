/*
 * Exercises the supply list, its area picker, the product search and the warehouse detail against
 * the stub server's fixed supply data. Helpers lay views out at a fixed 1080-pixel width so that
 * RecyclerView and ListView create child rows to read. Drags are made from raw touch events, so
 * the list's own scrolling decides when the next page is asked for. Tests that use the list open
 * it through open, which waits for the first page before anything is read. Results come back from
 * started screens through receiveResult, as Robolectric records starts without running them.
 */
package com.torvanex.jingyeunion.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The supply screens against the stub server's supply calls: goods, area filter, name search, warehouses. */
@RunWith(RobolectricTestRunner.class)
public class SuplyActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Building the screen starts the first-page request; waiting for rows keeps tests from reading
     * an empty list.
     */
    private SuplyActivity open() {
        SuplyActivity activity = Robolectric.buildActivity(SuplyActivity.class).setup().get();
        StubServerRule.idleUntil(() -> activity.getBinding().suplyRv.getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * An exact height decides how many rows a list binds: 20000 pixels takes every loaded row, 600
     * only a few, leaving content to scroll.
     */
    private static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The rows shown: "product (type) stock place". */
    private static List<String> rows(SuplyActivity activity) {
        RecyclerView rv = activity.getBinding().suplyRv;
        // The tall layout makes the child views cover every loaded row, not just the first
        // screenful.
        layOut(rv, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Type is shown with its brackets, as in "螺纹钢 (客提) 470吨 ...".
            rows.add(text(row, R.id.supply_title) + " " + text(row, R.id.supply_type) + " "
                    + text(row, R.id.sycount) + " " + text(row, R.id.address));
        }
        return rows;
    }

    /** Drags the list up to its end and lets go, as a finger does (it may fling on). */
    private static void dragToEnd(RecyclerView rv) {
        // A short list leaves rows below the bottom edge, so there is somewhere to drag to.
        layOut(rv, 600);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        // Twenty moves of 400 pixels, 50 ms apart, take the finger 8000 pixels up, far past a page
        // of rows.
        for (int i = 1; i <= 20; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 500, 500 - i * 400, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, 500, 500 - 20 * 400, 0));
    }

    @Test
    public void browseGoodsPageByPageAndPullToRefresh() {
        SuplyActivity activity = open();
        // The first page holds ten rows; the counts below grow from that.
        List<String> first = rows(activity);
        assertEquals(10, first.size());
        assertEquals("螺纹钢 (客提) 470吨 河北省-石家庄市-长安区", first.get(0));
        assertEquals("螺纹钢 (集团配送二票) 210吨 河北省-邢台市-信都区", first.get(1));
        assertEquals("盘螺 (集团配送一票) 95吨 河北省-石家庄市-桥西区", first.get(2));
        assertEquals("圆钢 (集团配送一票) 60吨 河北省-邯郸市-丛台区", first.get(3));

        RecyclerView rv = activity.getBinding().suplyRv;
        // A next page that fails is asked for again on the next drag.
        server.server().answerNext("/api/findDeliverGoods", 0, "", null);
        dragToEnd(rv);
        // after_request is the failure toast; waiting for it makes sure the failed request is over
        // before dragging again.
        StubServerRule.idleUntil(() -> activity.getString(R.string.after_request).equals(ShadowToast.getTextOfLatestToast()));
        dragToEnd(rv);
        // The retried page adds two rows: 10 + 2 = 12.
        StubServerRule.idleUntil(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("圆钢 (集团配送二票) 55吨 北京市-北京市-朝阳区", rows(activity).get(11));

        // The last page was short: the end of the list says there is no more.
        dragToEnd(rv);
        StubServerRule.idleUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // After the toast the list still holds the same twelve rows.
        assertEquals(12, rv.getAdapter().getItemCount());

        // A pull ends in the layout's refresh listener (its spinner animation does not run here).
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(activity.getBinding().swipeRefreshLayout, "mListener");
        pull.onRefresh();
        // The refresh drops the later pages and reloads the first, so the same ten rows come back.
        StubServerRule.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals(first, rows(activity));
    }

    @Test
    public void filterGoodsByProvinceCityAndDistrict() {
        SuplyActivity activity = open();
        activity.getBinding().area.performClick();

        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is reached by position: the content's root has the title bar first and the
        // wheels second.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) root.getChildAt(0);
        // In the bar, child 1 is the title and child 2 the button pressed below to accept.
        assertEquals("城市选择", ((TextView) bar.getChildAt(1)).getText().toString());
        // Turn the province wheel two rows on: 北京市, 江苏省, 河北省.
        View provinces = ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        // Exact width with an unspecified height lets the wheel report its own full height.
        provinces.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // The wheel is taken to show five rows, so a fifth of its height is one row; with 500
        // pixels a row is 100, and the finger moves from 300 to 100.
        int row = provinces.getMeasuredHeight() / 5;
        long t = SystemClock.uptimeMillis();
        provinces.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        provinces.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300 - 2 * row, 0));
        provinces.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, 100, 300 - 2 * row, 0));
        // The city and district wheels are left on their first entries, as the text below shows.
        bar.getChildAt(2).performClick();

        assertEquals("河北省石家庄市长安区", activity.getBinding().area.getText().toString());
        // Only one good lies in that district.
        StubServerRule.idleUntil(() -> activity.getBinding().suplyRv.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("螺纹钢 (客提) 470吨 河北省-石家庄市-长安区"), rows(activity));

        activity.getBinding().areaClearBtn.performClick();
        // Clearing the area empties the field and reloads the unfiltered first page of ten.
        assertEquals("", activity.getBinding().area.getText().toString());
        StubServerRule.idleUntil(() -> activity.getBinding().suplyRv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void searchAProductNameWithSuggestions() {
        SuplyActivity activity = open();
        activity.getBinding().searchBtn.performClick();
        // The captured intent both builds SuplySearch and routes its result back.
        Intent searchIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuplySearch.class.getName(), searchIntent.getComponent().getClassName());

        SuplySearch search = Robolectric.buildActivity(SuplySearch.class, searchIntent).setup().get();
        ListView suggestions = search.getBinding().contentLv;
        // The six suggestions come from the server; typing waits for them so the filter runs over
        // the full list.
        StubServerRule.idleUntil(() -> suggestions.getAdapter().getCount() == 6);
        // Passing false sets the text without submitting; of the names, only 热轧卷板 contains 卷.
        search.getBinding().svSearch.setQuery("卷", false);
        assertEquals(1, suggestions.getAdapter().getCount());
        // Laying out creates the child view that is read and clicked.
        layOut(suggestions, 1000);
        View suggestion = suggestions.getChildAt(0);
        assertEquals("热轧卷板", text(suggestion, R.id.cp_name_show));
        suggestions.performItemClick(suggestion, 0, 0);

        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Delivering the result sets the name field and reloads the list for that product alone.
        shadowOf(activity).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("热轧卷板", activity.getBinding().goodName.getText().toString());
        StubServerRule.idleUntil(() -> activity.getBinding().suplyRv.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("热轧卷板 (集团配送二票) 750吨 山东省-济南市-历城区", "热轧卷板 (客提) 320吨 广东省-深圳市-宝安区"),
                rows(activity));
    }

    @Test
    public void searchWithoutANameAsksForOne() {
        // Built without an intent, since the empty-name check reads no extras.
        SuplySearch search = Robolectric.buildActivity(SuplySearch.class).setup().get();
        search.getBinding().tvSearch.performClick();
        assertEquals("请输入产品名称", ShadowToast.getTextOfLatestToast());
        // The screen stays open so that a name can still be typed.
        assertTrue(!search.isFinishing());
    }

    @Test
    public void aRowOpensTheWarehousesAndStockOfItsProduct() {
        SuplyActivity activity = open();
        RecyclerView rv = activity.getBinding().suplyRv;
        layOut(rv, 20000);
        // The click goes to the row's inner layout, which is the view that opens the detail.
        rv.getChildAt(0).findViewById(R.id.ll_suply_item).performClick();
        Intent detailIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuplyDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The extras are the row's product name and a type code, "A" here for the first row, whose
        // type shows as 客提.
        assertEquals("螺纹钢", detailIntent.getStringExtra("cpname"));
        assertEquals("A", detailIntent.getStringExtra("fhtype"));

        SuplyDetailActivity detail = Robolectric.buildActivity(SuplyDetailActivity.class, detailIntent).setup().get();
        RecyclerView houses = detail.getBinding().suplyhouseRv;
        // Two warehouses hold this product.
        StubServerRule.idleUntil(() -> houses.getAdapter().getItemCount() == 2);
        layOut(houses, 20000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < houses.getChildCount(); i++) {
            View house = houses.getChildAt(i);
            // Each warehouse row holds its own nested list of specs, which needs its own layout
            // before it has a row to read.
            RecyclerView specs = house.findViewById(R.id.recyclerView);
            layOut(specs, 2000);
            // Only the first spec of each warehouse is read.
            View spec = specs.getChildAt(0);
            shown.add(text(house, R.id.kfname) + ": " + text(spec, R.id.czname) + " " + text(spec, R.id.sycount));
        }
        assertEquals(Arrays.asList("一号成品库: HRB400E 320", "二号成品库: HRB400E 150"), shown);
    }
}
