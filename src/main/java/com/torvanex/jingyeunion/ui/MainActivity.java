/*
 * Runs the app's main screen, where bottom navigation selections swap fragments in and out of one
 * container. initViews builds the fragments array once and puts homeFragment in the container.
 * After that, switchFragment only hides and shows, adding each fragment the first time it is
 * needed, so every tab keeps its state. currentIndex tracks the visible fragment and lastIndex the
 * last tab other than index 1, which restoreLastTab goes back to. Back moves the task to the
 * background instead of closing this activity.
 */
package com.torvanex.jingyeunion.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.databinding.ActivityMainBinding;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.ui.home.BusinessTempFragment;
import com.torvanex.jingyeunion.ui.home.HomeFragment;
import com.torvanex.jingyeunion.ui.home.LookJyFragment;
import com.torvanex.jingyeunion.ui.home.MyFragment;
import com.torvanex.jingyeunion.ui.home.ProductFragment;
import com.torvanex.jingyeunion.utils.AppDbHelper;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.StatusBarUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    private static final String TAG = "MainActivity";

    /**
     * Index into fragments of the fragment now shown; starts at 0 because initViews puts
     * homeFragment in the container first.
     */
    private int currentIndex = 0;

    /**
     * Starts at 0 and is updated by every listener branch except the index 1 branch, so it holds
     * the tab restoreLastTab should return to.
     */
    private int lastIndex = 0;

    private HomeFragment homeFragment;

    private ProductFragment productFragment;

    private BusinessTempFragment businessFragment;

    private LookJyFragment lookJyFragment;

    private MyFragment myFragment;

    /**
     * Indices here match the menu positions used by the listener and restoreLastTab;
     * productFragment is not in it, so index 1 is lookJyFragment.
     */
    private Fragment[] fragments;

    private PublicLoader publicLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
    }

    private void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppDbHelper.getInstance(this).closeDb();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background and consumes the key, so this activity and
        // its fragments stay alive instead of being finished; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        String storedPassword = UserPrefs.getInstance(this).getStringValue("password");
        // Logs only whether a password is stored, writing asterisks in place of any value.
        LogUtils.debugTagged(TAG, ">>>>pwd" + (TextUtils.isEmpty(storedPassword) ? "" : "******"));

        StatusBarUtils.setStatusBar(this, true, getResources().getColor(R.color.page_bg), true);

        homeFragment = new HomeFragment();
        productFragment = new ProductFragment();
        businessFragment = new BusinessTempFragment();
        lookJyFragment = new LookJyFragment();
        myFragment = new MyFragment();
        fragments = new Fragment[]{homeFragment, lookJyFragment, businessFragment, myFragment};

        // replace adds homeFragment to main_frame, so index 0 already counts as added when
        // switchFragment later checks isAdded.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.main_frame, homeFragment).show(homeFragment).commit();

        getBinding().bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        // The listener is set first so this selection reaches it; with currentIndex still 0 it
        // switches no fragment and only sets the status bar colour.
        getBinding().bottomNavigation.setSelectedItemId(getBinding().bottomNavigation.getMenu().getItem(0).getItemId());
        getBinding().bottomNavigation.setItemIconTintList(null);
    }

    public static void startMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Maps each menu item to a fragments index. A branch switches only when that index differs
     * from currentIndex, but always reapplies its status bar colour, and returns true so the bar
     * marks the item selected; unknown ids return false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu_consult:
                    if (currentIndex != 0) {
                        switchFragment(currentIndex, 0);
                        currentIndex = 0;
                        lastIndex = 0;
                    }
                    StatusBarUtils.setStatusBar(MainActivity.this, true, getResources().getColor(R.color.main_color_red), false);
                    return true;

                case R.id.menu_product:
                    // the product tab is not remembered as the last tab
                    if (currentIndex != 1) {
                        switchFragment(currentIndex, 1);
                        currentIndex = 1;
                    }
                    StatusBarUtils.setStatusBar(MainActivity.this, true, getResources().getColor(R.color.main_color_red), false);
                    return true;

                case R.id.menu_business:
                    if (currentIndex != 2) {
                        switchFragment(currentIndex, 2);
                        currentIndex = 2;
                        lastIndex = 2;
                    }
                    StatusBarUtils.setStatusBar(MainActivity.this, true, getResources().getColor(R.color.white), true);
                    return true;

                case R.id.menu_my:
                    if (currentIndex != 3) {
                        switchFragment(currentIndex, 3);
                        currentIndex = 3;
                        lastIndex = 3;
                    }
                    StatusBarUtils.setStatusBar(MainActivity.this, true, getResources().getColor(R.color.page_bg_ty), true);
                    return true;
            }
            return false;
        }
    };

    /**
     * Assumes index 1 is visible, since it hides fragments[1]. Selecting the item at lastIndex
     * runs that tab's listener branch, then fragments[lastIndex] is shown. Example: going from tab
     * 3 to tab 1 leaves lastIndex at 3, so both the bar and the container return to tab 3.
     */
    public void restoreLastTab() {
        getBinding().bottomNavigation.setSelectedItemId(getBinding().bottomNavigation.getMenu().getItem(lastIndex).getItemId());
        switchFragment(1, lastIndex);
    }

    /**
     * Hides fragments[last] and shows fragments[current] in one transaction, adding current to
     * main_frame only on first use so no fragment is added twice; both indices must be 0 to 3.
     * commitAllowingStateLoss lets the switch proceed after state is saved, where commit would
     * throw.
     */
    public void switchFragment(int last, int current) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.hide(fragments[last]);
        if (!fragments[current].isAdded()) {
            transaction.add(R.id.main_frame, fragments[current]);
        }
        transaction.show(fragments[current]).commitAllowingStateLoss();
    }

    private void logDecryptedContent() {
        String encrypted = "DPhc3wr2cpo=";
        String decrypted = "";
        try {
            decrypted = DesCipher.decrypt(encrypted);
            LogUtils.debug(encrypted + "解密内容：" + decrypted);
        } catch (Exception e) {
            e.toString();
        }
    }

}
