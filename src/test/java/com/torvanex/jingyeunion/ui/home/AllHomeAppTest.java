/*
 * Tests the home app manager opened from the last cell of the home tab's app grid. It covers
 * adding and removing apps in edit mode up to nine, fixed apps that refuse edits, drag-to-reorder,
 * and saving to the server. It also checks the list the home tab shows on return and after a
 * restart. Setup opens MainActivity for the seed user, waits for ten home cells, taps the tenth,
 * and builds the manager from the captured intent with window focus. Helpers read names from
 * laid-out grid children and find cells in the grouped all-apps list. settle idles the main looper
 * so delayed work runs before views are read.
 */
package com.torvanex.jingyeunion.ui.home;

import static com.torvanex.jingyeunion.ui.home.HomeScreens.app;
import static com.torvanex.jingyeunion.ui.home.HomeScreens.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.config.UrlConfig;
import com.torvanex.jingyeunion.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 更多 on the home tab: the app manager, which adds, removes, reorders and saves the home apps. */
@RunWith(RobolectricTestRunner.class)
public class AllHomeAppTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<MainActivity> host;
    private HomeFragment home;
    /**
     * Holds the captured result request so the manager's result can be handed back to the host
     * later.
     */
    private ShadowActivity.IntentForResult opened;
    private ActivityController<AllHomeApp> managerScreen;
    private AllHomeApp manager;

    @Before
    public void openTheAppManagerFromTheHomeTab() throws Exception {
        HomeScreens.privacyAgreedBefore();
        StubServerRule.logInSeedUser();
        host = HomeScreens.openMain();
        home = HomeScreens.homeOf(host.get());
        // Ten cells: nine home apps plus the more entry at the end, which the reorder test appends
        // when it compares.
        StubServerRule.idleUntil(() -> home.getBinding().appGv.getCount() == 10);
        settle();
        // Index 9 is the tenth and last cell, the one that opens the manager.
        tapItem(home.getBinding().appGv, 9);
        // The host starts the manager for a result, which is how it later learns of a save.
        opened = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals(AllHomeApp.class.getName(), opened.intent.getComponent().getClassName());
        // Clearing the host's started activities keeps later checks on it from seeing this launch.
        shadowOf(host.get()).clearNextStartedActivities();
        // The screen in front has the window focus, which a long press needs.
        managerScreen = Robolectric.buildActivity(AllHomeApp.class, opened.intent).setup().windowFocusChanged(true);
        manager = managerScreen.get();
        settle();
    }

    @After
    public void tearDown() {
        // closeDb pairs with the HomeScreens setup, so each test starts from a fresh host.
        host.destroy();
        HomeScreens.closeDb();
    }

    /** Lets the screen lay itself out and its delayed work run. */
    private static void settle() {
        // Idling a fixed 600 ms runs every main-thread task due within that time, without tracking
        // which tasks are pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private GridView homeApps() {
        return manager.getBinding().gridview;
    }

    private List<String> homeAppNames() {
        List<String> names = new ArrayList<>();
        // Only laid-out children count, so the names are those the grid actually shows.
        for (int i = 0; i < homeApps().getChildCount(); i++) {
            names.add(((TextView) homeApps().getChildAt(i).findViewById(R.id.name_tv)).getText().toString());
        }
        return names;
    }

    private View homeApp(String name) {
        // indexOf gives -1 for an absent name and getChildAt(-1) returns null, so a missing app
        // fails at the next call.
        return homeApps().getChildAt(homeAppNames().indexOf(name));
    }

    /** The cell of an app in the grouped list of all apps below the home apps. */
    private View listedApp(String name) {
        ViewGroup list = manager.getBinding().expandableListView;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a gv_toolbar grid are skipped by the null check.
            GridView grid = list.getChildAt(i).findViewById(R.id.gv_toolbar);
            for (int j = 0; grid != null && j < grid.getChildCount(); j++) {
                View cell = grid.getChildAt(j);
                if (name.contentEquals(((TextView) cell.findViewById(R.id.tv_item_cate_child_name)).getText())) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no listed app " + name);
    }

    private void tapTitleRight() {
        // The right title button switches into edit mode, and in edit mode the same button saves.
        manager.getBinding().vTitleBar.findViewById(R.id.ll_right).performClick();
        settle();
    }

    private static MotionEvent touch(int action, View at) {
        long now = SystemClock.uptimeMillis();
        // The event lands at the view's centre in the grid's coordinates, which is what the grid's
        // dispatchTouchEvent expects.
        return MotionEvent.obtain(now, now, action, at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f, 0);
    }

    private Intent backToHome() {
        // Back finishes the manager; the result intent is null when nothing was saved, as the last
        // test shows.
        manager.onBackPressed();
        assertTrue(manager.isFinishing());
        return shadowOf(manager).getResultIntent();
    }

    @Test
    public void addAndRemoveAppsInEditModeWithinNineAndFixedOnesRefused() {
        assertEquals(Arrays.asList("钢贸产品", "非钢产品", "螺纹钢", "盘螺", "中厚板", "热轧卷板", "旅游", "在线订水",
                "酒店套餐"), homeAppNames());
        // The all-apps list below holds two groups.
        assertEquals(2, manager.getBinding().expandableListView.getExpandableListAdapter().getGroupCount());

        tapTitleRight();
        assertEquals("保存", manager.getBinding().vTitleBar.getRightTitle());
        assertEquals(View.VISIBLE, homeApp("旅游").findViewById(R.id.delete_img).getVisibility());
        // Fixed apps show no delete badge, even in edit mode.
        assertEquals(View.GONE, homeApp("钢贸产品").findViewById(R.id.delete_img).getVisibility());

        // With nine apps already on home, a tenth add is refused with the limit message.
        listedApp("圆管").findViewById(R.id.item_container).performClick();
        assertEquals("该区块最多添加9个应用，超出的部分请先移除后再添加", ShadowToast.getTextOfLatestToast());
        // The adapter, not just the visible children, still holds nine.
        assertEquals(9, homeApps().getAdapter().getCount());

        homeApp("旅游").findViewById(R.id.delete_img).performClick();
        settle();
        assertEquals(8, homeApps().getCount());
        // Removing an app from home also drops the added badge from its copy in the list.
        assertEquals(View.GONE, listedApp("旅游").findViewById(R.id.delete_img).getVisibility());

        // With eight apps left, the same add now succeeds and appends at index 8, the last of
        // nine.
        listedApp("圆管").findViewById(R.id.item_container).performClick();
        settle();
        assertEquals("圆管", homeAppNames().get(8));
        assertEquals(View.VISIBLE, listedApp("圆管").findViewById(R.id.delete_img).getVisibility());

        // Tapping the badge of a fixed app in the list is refused, and home stays at nine.
        listedApp("钢贸产品").findViewById(R.id.delete_img).performClick();
        assertEquals("固定应用，不可以编辑", ShadowToast.getTextOfLatestToast());
        assertEquals(9, homeApps().getCount());
    }

    @Test
    public void dragToReorderSaveAndTheHomeTabShowsTheSavedList() {
        View rebar = homeApp("螺纹钢");
        // Holding the press for twice the long-press timeout fires the long click, which enters
        // edit mode without the title tap.
        homeApps().dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, rebar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2L * ViewConfiguration.getLongPressTimeout()));
        assertEquals("保存", manager.getBinding().vTitleBar.getRightTitle());
        // Child 5 is the sixth cell; dropping there moves the dragged app from index 2 to 5, and
        // the three apps after it shift left by one.
        View target = homeApps().getChildAt(5);
        homeApps().dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, target));
        homeApps().dispatchTouchEvent(touch(MotionEvent.ACTION_UP, target));
        settle();
        List<String> reordered = Arrays.asList("钢贸产品", "非钢产品", "盘螺", "中厚板", "热轧卷板", "螺纹钢", "旅游",
                "在线订水", "酒店套餐");
        assertEquals(reordered, homeAppNames());

        tapTitleRight();
        // The save goes to the server; its toast marks the answer, after which the title returns
        // to edit.
        StubServerRule.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("编辑", manager.getBinding().vTitleBar.getRightTitle());

        Intent result = backToHome();
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        // The manager's result is handed to the host by hand, the path by which the home tab
        // receives the saved list.
        shadowOf(host.get()).receiveResult(opened.intent, Activity.RESULT_OK, result);
        settle();
        List<String> onHome = new ArrayList<>(reordered);
        // Home shows the more entry after the nine saved apps, ten cells in all.
        onHome.add("更多");
        assertEquals(onHome.size(), home.getBinding().appGv.getCount());

        // The next start of the tab reads the saved list back from the server.
        host.destroy();
        host = HomeScreens.openMain();
        home = HomeScreens.homeOf(host.get());
        StubServerRule.idleUntil(() -> home.getBinding().appGv.getCount() == 10);
        settle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < home.getBinding().appGv.getChildCount(); i++) {
            // Home cells label their name with name_show, not the manager's name_tv.
            names.add(((TextView) home.getBinding().appGv.getChildAt(i).findViewById(R.id.name_show)).getText().toString());
        }
        assertEquals(onHome, names);
    }

    @Test
    public void aTapOnAnAppOutsideEditModeOpensItsPage() {
        // Outside edit mode a tap opens the app's web page instead of selecting it.
        tapItem(homeApps(), homeAppNames().indexOf("中厚板"));
        Intent page = shadowOf(manager).getNextStartedActivity();
        assertEquals(DsWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("home_app_cut_deal", page.getStringExtra("appid"));
        // The expected URL comes from the same UrlConfig call with app(), and the seed phone must
        // appear in it.
        assertEquals(UrlConfig.getTradeUrl("home_app_cut_deal", app()), page.getStringExtra("mUrl"));
        assertTrue(page.getStringExtra("mUrl").contains("mobile=" + StubServerRule.SEED_PHONE));

        // 圆管 is seeded under the id the screens switch on, so it opens its own page.
        listedApp("圆管").findViewById(R.id.item_container).performClick();
        page = shadowOf(manager).getNextStartedActivity();
        assertEquals("home_app_circular_tube", page.getStringExtra("appid"));
        // Only the start of the URL up to userPass is fixed; the rest is not compared.
        assertTrue(page.getStringExtra("mUrl").startsWith(
                "https://h5steel.mall.example/#/pages/list/index?cid=567&channelCode=J0000003&userPass="));

        tapTitleRight();
        // In edit mode neither a home tap nor a list tap starts any activity.
        tapItem(homeApps(), homeAppNames().indexOf("中厚板"));
        listedApp("社保").findViewById(R.id.item_container).performClick();
        assertNull(shadowOf(manager).getNextStartedActivity());
    }

    @Test
    public void theScreenMadeAgainShowsTheSameNineHomeApps() {
        // recreate runs the activity through destruction and creation again, as a configuration
        // change would.
        managerScreen.recreate();
        manager = managerScreen.get();
        settle();
        assertEquals(9, homeApps().getAdapter().getCount());
        assertEquals("酒店套餐", homeAppNames().get(8));
    }

    @Test
    public void aFixedAppCannotBeDraggedAndLeavingUnsavedReturnsNothing() {
        // The long-click listener is called directly, so the fixed-app refusal is tested without a
        // touch sequence, and the title still switches to save.
        homeApps().getOnItemLongClickListener().onItemLongClick(homeApps(), homeApp("钢贸产品"), 0, 0);
        assertEquals("固定应用，不可以编辑", ShadowToast.getTextOfLatestToast());
        assertEquals("保存", manager.getBinding().vTitleBar.getRightTitle());

        homeApp("旅游").findViewById(R.id.delete_img).performClick();
        // The removal in edit mode was never saved, so going back yields no result intent and
        // RESULT_CANCELED.
        assertNull(backToHome());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(manager).getResultCode());
    }
}
