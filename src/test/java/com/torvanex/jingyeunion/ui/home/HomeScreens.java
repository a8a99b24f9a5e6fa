package com.torvanex.jingyeunion.ui.home;

import android.app.Fragment;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.MainActivity;
import com.torvanex.jingyeunion.ui.base.BaseWebView;
import com.torvanex.jingyeunion.utils.AppDbHelper;
import com.torvanex.jingyeunion.utils.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the tests of the home tab and its screens: shows the tabs in the main screen, saves home apps
 * on the server, and checks the web pages they open.
 */
final class HomeScreens {
    /** The stub server, where server_base_url points. */
    static final String BASE = "http://127.0.0.1:18080/";
    private HomeScreens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The privacy policy was agreed on an earlier run (HomeFragment stores these two on 同意). */
    static void privacyAgreedBefore() {
        UserPrefs.getInstance(app()).putBooleanValue("first_install", false);
        UserPrefs.getInstance(app()).putIntValue("privacy_agreement_version", 1);
    }

    /** Saves the user's home apps on the server, as AllHomeApp's 保存 does ("id!id!…"). */
    static void saveAppsOnServer(String appIds) {
        boolean[] done = {false};
        new PublicLoader(app()).saveHomeApp(appIds).subscribe(new BaseObserver<BaseResultBean>(app(), false) {
            @Override
            public void onSuccess(BaseReponse<BaseResultBean> model) {
                done[0] = true;
            }

            @Override
            public void onCodeError(BaseReponse model) {
            }

            @Override
            public void onFailure(Throwable e, boolean isRequestError) {
            }
        });
        StubServerRule.idleUntil(() -> done[0]);
    }

    /** Starts the main screen, which shows the home tab, and lets the tab come up. */
    static ActivityController<MainActivity> openMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static HomeFragment homeOf(MainActivity main) {
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("the main screen shows no home tab");
    }

    /** Shows a fragment in the main screen the way its switchFragment shows a tab. */
    static void showTab(MainActivity main, Fragment fragment) {
        main.getFragmentManager().beginTransaction().hide(homeOf(main))
                .add(R.id.main_frame, fragment).show(fragment).commitAllowingStateLoss();
        main.getFragmentManager().executePendingTransactions();
    }

    /** Taps row position of a list or grid as the user's finger does. */
    static void tapItem(AdapterView<?> list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** intent opens the in-app web page BaseWebView with title and url. */
    static void assertWebPage(Intent intent, String title, String url) {
        assertEquals(BaseWebView.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("mtitle"));
        assertEquals(url, intent.getStringExtra("mUrl"));
    }

    /** Ends a test: the screens' database helper is shared, closed by the screens and made anew. */
    static void closeDb() {
        if (AppDbHelper.instance != null) {
            AppDbHelper.instance.closeDb();
            AppDbHelper.instance = null;
        }
    }
}
