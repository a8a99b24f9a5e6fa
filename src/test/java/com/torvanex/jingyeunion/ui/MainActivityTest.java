/*
 * Robolectric tests for the app's entry screens: the splash delay of WelcomeActivity, the four
 * bottom-navigation tabs of MainActivity with the status bar colour each one sets, and what the
 * back key and destroy do. Time moves only when ShadowLooper is told to idle, so delays are
 * checked against that controlled clock and not real time. assertShown is the shared check that
 * exactly one known tab fragment is added and visible, and that it is the expected type.
 */
package com.torvanex.jingyeunion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.ui.home.BusinessTempFragment;
import com.torvanex.jingyeunion.ui.home.HomeFragment;
import com.torvanex.jingyeunion.ui.home.LookJyFragment;
import com.torvanex.jingyeunion.ui.home.MyFragment;
import com.torvanex.jingyeunion.utils.AppDbHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void splashOpensTheMainScreenAfterTwoSecondsAndCloses() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 1500 ms is short of the two-second splash delay, so the splash must still be open.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(welcome.isFinishing());

        // 600 ms more makes 2100 ms, past the delay, so the splash must have started MainActivity
        // and finished itself.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void bottomItemsSwitchTabsAndTheStatusBarFollows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        // The consult item is selected at startup and shows HomeFragment.
        assertEquals(R.id.menu_consult, nav.getSelectedItemId());
        assertShown(main, HomeFragment.class);

        nav.setSelectedItemId(R.id.menu_product);
        assertShown(main, LookJyFragment.class);
        // Each tab sets its own status bar colour: main_color_red for product and consult, white
        // for business, page_bg_ty for my.
        assertEquals(main.getResources().getColor(R.color.main_color_red), main.getWindow().getStatusBarColor());

        nav.setSelectedItemId(R.id.menu_business);
        assertShown(main, BusinessTempFragment.class);
        assertEquals(main.getResources().getColor(R.color.white), main.getWindow().getStatusBarColor());
        // Business also turns on the light-status-bar flag; it is tested with a bit mask because
        // other system UI flags may be set on the decor view too.
        assertTrue((main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        nav.setSelectedItemId(R.id.menu_my);
        assertShown(main, MyFragment.class);
        assertEquals(main.getResources().getColor(R.color.page_bg_ty), main.getWindow().getStatusBarColor());

        // Returning to consult checks that its colour is set again on reselection, not only on
        // first show.
        nav.setSelectedItemId(R.id.menu_consult);
        assertShown(main, HomeFragment.class);
        assertEquals(main.getResources().getColor(R.color.main_color_red), main.getWindow().getStatusBarColor());
    }

    @Test
    public void backSendsTheAppToTheBackgroundAndClosingClosesTheDatabase() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        // onKeyDown must report the back key as handled and move the task to the back instead of
        // finishing the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
        assertTrue(shadowOf(main).isTaskMovedToBack());

        AppDbHelper db = AppDbHelper.getInstance(main);
        // Runs a query for the visitor account first so the helper's database is in use;
        // getReadableDatabase then returns the handle whose isOpen is checked after destroy.
        db.getUserApps("visitor");
        SQLiteDatabase opened = db.getReadableDatabase();
        // Destroying MainActivity must close the AppDbHelper database, so the handle taken before
        // reports closed afterwards.
        controller.pause().stop().destroy();
        assertFalse(opened.isOpen());
    }

    /**
     * Idles the main looper so pending fragment transactions are applied, then counts each tab
     * fragment that is added and not hidden. Any visible tab of the wrong type fails the
     * assertEquals at once, and the final count must be 1, so both no visible tab and two visible
     * tabs fail.
     */
    private static void assertShown(MainActivity main, Class<? extends Fragment> type) {
        ShadowLooper.idleMainLooper();
        int shown = 0;
        for (Class<?> tab : new Class<?>[]{HomeFragment.class, LookJyFragment.class, BusinessTempFragment.class, MyFragment.class}) {
            for (Fragment f : fragmentsOf(main)) {
                if (tab.isInstance(f) && f.isAdded() && !f.isHidden()) {
                    assertEquals(type, tab);
                    shown++;
                }
            }
        }
        assertEquals(1, shown);
    }

    /**
     * Uses the platform FragmentManager because the tab fragments are android.app.Fragment
     * subclasses.
     */
    private static java.util.List<Fragment> fragmentsOf(MainActivity main) {
        return main.getFragmentManager().getFragments();
    }
}
