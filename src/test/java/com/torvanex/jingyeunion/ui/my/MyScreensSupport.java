package com.torvanex.jingyeunion.ui.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.os.Looper;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.MainActivity;
import com.torvanex.jingyeunion.utils.AppDbHelper;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the tests of the my-tab screens share: opening the main
 * screen's 我的 tab, and sending feedback as FeedbackActivity does (the server files a message in
 * the user's inbox for each).
 */
public final class MyScreensSupport {
    private MyScreensSupport() {
    }

    /** Sends n feedback texts through the app's loader and waits for the answers. */
    public static void sendFeedback(int n) throws Exception {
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

    /** Starts the main screen (the privacy policy agreed on an earlier run) and taps its 我的 tab. */
    public static ActivityController<MainActivity> openMyTab() {
        UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBooleanValue("first_install", false);
        prefs.putIntValue("privacy_agreement_version", 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().getBinding().bottomNavigation.setSelectedItemId(R.id.menu_my);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The main screen's tab of the given type. */
    public static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the main screen");
    }

    /** Closes the main screen; the database helper it closes is made anew by the next test. */
    public static void close(ActivityController<MainActivity> main) {
        main.destroy();
        AppDbHelper.instance = null;
    }
}
