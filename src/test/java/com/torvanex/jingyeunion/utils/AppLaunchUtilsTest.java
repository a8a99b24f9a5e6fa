/*
 * Checks AppLaunchUtils.launchTizi against a Robolectric package manager that the tests fill
 * themselves. With the park package and its launcher activity registered, the call starts that
 * activity. Without it, the call falls back to app markets, or toasts when none can take the
 * market link. Robolectric records started activities instead of running them, so each check reads
 * the next recorded intent.
 */
package com.torvanex.jingyeunion.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** AppLaunchUtils.launchTizi: the park app when installed, else its page in an app market. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchUtilsTest {

    /**
     * Registers a package and one of its activities under an intent filter so that intent lookups
     * find it; a null category leaves only the action in the filter.
     */
    private static void install(Activity activity, String packageName, String activityName, String action, String category) throws Exception {
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        packages.installPackage(info);
        ComponentName component = new ComponentName(packageName, activityName);
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        if (category != null) {
            filter.addCategory(category);
        }
        packages.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void launchTheParkAppWhenInstalled() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is registered with MAIN and LAUNCHER, the pair a launcher entry carries.
        install(activity, AppLaunchUtils.TIZI_PACKAGE, AppLaunchUtils.TIZI_PACKAGE + ".MainActivity",
                Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);

        AppLaunchUtils.launchTizi(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(AppLaunchUtils.TIZI_PACKAGE, AppLaunchUtils.TIZI_PACKAGE + ".MainActivity"),
                started.getComponent());
    }

    @Test
    public void withoutTheParkAppOpenItsMarketPageOrSayNoMarketIsThere() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppLaunchUtils.launchTizi(activity);
        // With nothing installed, nothing is started and the toast says no market app was found.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("未找到应用市场APP", ShadowToast.getTextOfLatestToast());

        // Another store than the four named ones opens the market:// page.
        ComponentName store = new ComponentName("com.example.store", "com.example.store.DetailActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter marketLinks = new IntentFilter(Intent.ACTION_VIEW);
        marketLinks.addCategory(Intent.CATEGORY_DEFAULT);
        marketLinks.addDataScheme("market");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, marketLinks);
        AppLaunchUtils.launchTizi(activity);
        assertEquals(Uri.parse("market://details?id=" + AppLaunchUtils.TIZI_PACKAGE),
                shadowOf(activity).getNextStartedActivity().getData());

        // Installs one of the markets AppMarketUtils names, under its API activity with a VIEW
        // filter and no category.
        install(activity, AppMarketUtils.HUAWEI_PACKAGE, AppMarketUtils.HUAWEI_API_ACTIVITY, Intent.ACTION_VIEW, null);
        AppLaunchUtils.launchTizi(activity);
        // Each getNextStartedActivity call takes one recorded start off the list, so this reads
        // the start made by the third call.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(AppMarketUtils.HUAWEI_PACKAGE, AppMarketUtils.HUAWEI_API_ACTIVITY), market.getComponent());
        assertEquals(Uri.parse("market://details?id=" + AppLaunchUtils.TIZI_PACKAGE), market.getData());
    }
}
