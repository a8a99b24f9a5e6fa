/*
 * Builds the launcher activity under Robolectric and advances the paused main looper by two
 * seconds, so the splash's delayed work runs and its started intent is recorded rather than
 * launched. That intent is used to build MainActivity, and the main looper is then run until
 * loadedLists finds a visible list with items, followed by one more second. Finally, print walks
 * the view tree. Both loadedLists and print skip any invisible view together with everything
 * inside it.
 */
package com.torvanex.jingyeunion;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torvanex.jingyeunion.ui.MainActivity;
import com.torvanex.jingyeunion.ui.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import jpush.JPushServer;
import wechat.WeChatApp;

/**
 * The start command (README): starts the stub server, installs the WeChat app's stand-in (signed
 * in as a WeChat user) and JPush's server stand-in, runs the launcher activity in Robolectric,
 * lets the splash hand on to the main screen, prints what the main screen shows, and stops the
 * server. Left out of `mvn test`; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * As a JUnit rule, the stub server starts before start() runs, and afterwards the screens left
     * open are closed and the server is stopped.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void start() {
        WeChatApp.install(RuntimeEnvironment.getApplication().getString(R.string.wechat_api_base_url),
                "union-wx-0001", "微信用户");
        JPushServer.start();
        System.out.println("== installed: WeChat (stubs/server/wechat), JPush's server (stubs/server/jpush)");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("== splash: " + welcome.getLocalClassName());
        // Advances the main looper's clock by two seconds and runs everything due by then,
        // including the splash's startActivity, which Robolectric records.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // This is null if the splash started nothing, in which case the next line's getComponent
        // call throws and the test fails.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        System.out.println("== after 2 s the splash " + (welcome.isFinishing() ? "closed" : "stayed")
                + " and started " + next.getComponent().getShortClassName());

        // Building MainActivity from the splash's own intent means that intent's extras reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = main.getWindow().getDecorView();
        // A visible list with items shows that at least one server answer has reached the screen.
        // idleUntil fails the test after 30 seconds.
        StubServerRule.idleUntil(() -> loadedLists(root) > 0);
        // One more second of main-looper time lets work posted after the first list filled finish
        // before the screen is printed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        System.out.println("== selected tab: " + nav.getMenu().findItem(nav.getSelectedItemId()).getTitle());
        System.out.println("== the main screen shows:");
        print(root, "  ");
    }

    /** How many lists on the screen have items. */
    private static int loadedLists(View view) {
        int count = 0;
        // An invisible view hides its whole subtree, so nothing beneath it is counted.
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        // An AdapterView counts when getCount is above zero, and a RecyclerView counts only when
        // it has an adapter with items.
        if ((view instanceof AdapterView && ((AdapterView<?>) view).getCount() > 0)
                || (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0)) {
            count++;
        }
        // Adds up the counts of all the children, so nested lists are each counted once.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += loadedLists(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    /**
     * Returns the id's entry name, or an empty string when the id is not found in the resources.
     */
    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return "";
        }
    }

    /** Prints the visible texts, and each list with its number of items, in screen order. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Newlines are replaced with spaces so each text prints on a single line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        String next = indent;
        // The item count is printed on the list's line, and the list's attached child views print
        // two spaces deeper. A RecyclerView without an adapter shows 0.
        if (view instanceof AdapterView || view instanceof RecyclerView) {
            int items = view instanceof AdapterView ? ((AdapterView<?>) view).getCount()
                    : ((RecyclerView) view).getAdapter() == null ? 0 : ((RecyclerView) view).getAdapter().getItemCount();
            // Views without an id skip the resource lookup and print an empty name.
            String name = view.getId() == View.NO_ID ? "" : idName(view);
            System.out.println(indent + "[list " + name + ": " + items + " items]");
            next = indent + "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), next);
            }
        }
    }
}
