/*
 * Robolectric tests for the business tab of the main screen: open() starts MainActivity, selects
 * the business item in the bottom navigation and keeps the visible BusinessTempFragment, and the
 * helpers lay out its tile list so tiles can be read and clicked. Each test then changes state
 * through StubServerRule.logInSeedUser and BusinessLogin.bindOnServer and checks which activity,
 * title and URL the next click starts. open() must run first, because every helper reads host and
 * fragment.
 */
package com.torvanex.jingyeunion.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.ui.MainActivity;
import com.torvanex.jingyeunion.ui.account.LoginActivity;
import com.torvanex.jingyeunion.ui.base.BaseWebView;
import com.torvanex.jingyeunion.ui.business.AccountBinding;
import com.torvanex.jingyeunion.ui.business.BusinessLogin;
import com.torvanex.zxing.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The business tab: its category tabs, its tiles and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTempFragmentTest {
    /**
     * A JUnit rule, so the stub server is set up and torn down around each test method.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Both fields stay null until open() assigns them.
     */
    private Activity host;
    private BusinessTempFragment fragment;

    /** Opens the main screen on its business tab. */
    private void open() {
        // setup() drives the activity through create, start and resume, so its views and bottom
        // navigation exist before the tab is switched.
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) host.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_business);
        // The tab switch is carried out by a fragment transaction on the main looper. Idling runs
        // it before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Several BusinessTempFragment instances may be attached, so only a visible one is kept.
        // If none is visible, fragment stays null and the helpers fail with a
        // NullPointerException.
        for (Fragment f : host.getFragmentManager().getFragments()) {
            if (f instanceof BusinessTempFragment && !f.isHidden()) {
                fragment = (BusinessTempFragment) f;
            }
        }
        // Activities started during setup are dropped here. Each later getNextStartedActivity then
        // returns only what a click in the test started.
        shadowOf(host).clearNextStartedActivities();
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out. The exact 1080 by
     * 1920 size gives it a screen to fill.
     */
    private RecyclerView tiles() {
        RecyclerView rv = fragment.getBinding().appRv;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private List<String> tileNames() {
        RecyclerView rv = tiles();
        List<String> names = new ArrayList<>();
        // getChildCount counts laid-out children, not adapter items. A tile outside the 1920-pixel
        // height would be missed.
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.name_show)).getText().toString());
        }
        return names;
    }

    private Intent clickTile(String name) {
        RecyclerView rv = tiles();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View tile = rv.getChildAt(i);
            // contentEquals compares the label's CharSequence directly, without first turning it
            // into a String.
            if (name.contentEquals(((TextView) tile.findViewById(R.id.name_show)).getText())) {
                // The click goes to the main_ll view inside the tile, not the tile root, because
                // that is the view the test expects to react.
                tile.findViewById(R.id.main_ll).performClick();
                // Returns null when the click starts nothing. Callers then fail on getComponent().
                return shadowOf(host).getNextStartedActivity();
            }
        }
        // Thrown when no laid-out tile carries the name, for example when the current category
        // filters it out.
        throw new AssertionError("no tile " + name);
    }

    @Test
    public void categoryTabsFilterTheTiles() {
        open();
        // The default category lists all four tiles in this order.
        assertEquals(Arrays.asList("客户查询", "供应商查询", "我的产品", "电子磅单"), tileNames());

        // The zwgl category keeps the first three tiles, and the wlyw category keeps only the
        // weighbridge one.
        fragment.getBinding().zwglRb.performClick();
        assertEquals(Arrays.asList("客户查询", "供应商查询", "我的产品"), tileNames());

        fragment.getBinding().wlywRb.performClick();
        assertEquals(Arrays.asList("电子磅单"), tileNames());

        fragment.getBinding().allRb.performClick();
        assertEquals(4, tileNames().size());
    }

    @Test
    public void customerQueryAsksToLogInThenToBindThenOpensTheQuery() throws Exception {
        open();
        // A visitor is sent to LoginActivity before any binding is checked.
        assertEquals(LoginActivity.class.getName(), clickTile("客户查询").getComponent().getClassName());

        StubServerRule.logInSeedUser();
        // Logged in without a binding, the same tile opens AccountBinding instead.
        assertEquals(AccountBinding.class.getName(), clickTile("客户查询").getComponent().getClassName());

        // The binding is made with type "1", and the seed user is logged in again before the tile
        // finally opens the query page.
        BusinessLogin.bindOnServer("1", "kh001", "khpass");
        StubServerRule.logInSeedUser();
        Intent query = clickTile("客户查询");
        assertEquals(BaseWebView.class.getName(), query.getComponent().getClassName());
        assertEquals("客户查询", query.getStringExtra("mtitle"));
        // The query URL ends with the seed user's phone as loginPhone.
        assertTrue(query.getStringExtra("mUrl").endsWith("/customerInfo/customerQuery.jsp?loginPhone=13800138000"));
    }

    @Test
    public void supplierQueryAndWeighbridgeTicketsFollowTheirOwnBindings() throws Exception {
        open();
        StubServerRule.logInSeedUser();
        // The weighbridge tile also needs a binding before it opens anything.
        assertEquals(AccountBinding.class.getName(), clickTile("电子磅单").getComponent().getClassName());
        BusinessLogin.bindOnServer("1", "kh001", "khpass");
        StubServerRule.logInSeedUser();

        // A customer binding alone opens the tickets but not the supplier query.
        assertEquals(AccountBinding.class.getName(), clickTile("供应商查询").getComponent().getClassName());
        Intent tickets = clickTile("电子磅单");
        assertTrue(tickets.getStringExtra("mUrl").endsWith("/customerInfo/electronicScale.jsp?loginPhone=13800138000"));

        // A type "2" binding unlocks the supplier query. Its URL carries flag=1 ahead of
        // loginPhone.
        BusinessLogin.bindOnServer("2", "gys001", "gyspass");
        StubServerRule.logInSeedUser();
        Intent supplier = clickTile("供应商查询");
        assertEquals(BaseWebView.class.getName(), supplier.getComponent().getClassName());
        assertTrue(supplier.getStringExtra("mUrl").endsWith("/customerInfo/gysQuery.jsp?flag=1&loginPhone=13800138000"));
    }

    @Test
    public void myProductOpensTheScanner() {
        open();
        // This tile needs no login: it opens the scanner straight away.
        assertEquals(CaptureActivity.class.getName(), clickTile("我的产品").getComponent().getClassName());
    }

    @Test
    public void buttonsOpenNoticeOrdersCouponsAndWaterTickets() throws Exception {
        open();
        StubServerRule.logInSeedUser();

        fragment.getBinding().businessNotice.performClick();
        Intent notice = shadowOf(host).getNextStartedActivity();
        assertEquals(BaseWebView.class.getName(), notice.getComponent().getClassName());
        assertEquals("业务须知", notice.getStringExtra("mtitle"));
        assertTrue(notice.getStringExtra("mUrl").endsWith("/ywxz/ywxzList.html"));

        fragment.getBinding().myOrderBtn.performClick();
        Intent order = shadowOf(host).getNextStartedActivity();
        // The order button uses DsWebView with appid my_order, not BaseWebView. Its URL ends with
        // the user's mobile.
        assertEquals(DsWebView.class.getName(), order.getComponent().getClassName());
        assertEquals("my_order", order.getStringExtra("appid"));
        assertTrue(order.getStringExtra("mUrl").startsWith("https://h5steel.mall.example/#/pages/myContract/index?"));
        assertTrue(order.getStringExtra("mUrl").endsWith("&mobile=13800138000"));

        fragment.getBinding().myCouponBtn.performClick();
        Intent coupon = shadowOf(host).getNextStartedActivity();
        // The coupon and water buttons are checked only by title and URL prefix.
        assertEquals("我的优惠券", coupon.getStringExtra("mtitle"));
        assertTrue(coupon.getStringExtra("mUrl").startsWith("https://h5.mall.example/coupon/coupon?"));

        fragment.getBinding().myWaterBtn.performClick();
        Intent water = shadowOf(host).getNextStartedActivity();
        assertEquals("我的水票", water.getStringExtra("mtitle"));
        assertTrue(water.getStringExtra("mUrl").startsWith("https://h5.mall.example/wather/ticket?"));
    }
}
