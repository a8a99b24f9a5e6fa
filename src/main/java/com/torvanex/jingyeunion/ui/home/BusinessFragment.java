/*
 * Drives the mall home tab: four tab buttons, three tender links, and a prompt to bind an account.
 * It loads the tender page URLs from the server using the binding code from user prefs, after
 * encrypting that code with DesCipher. Each onStart re-reads the binding code, refreshes the views
 * and reloads the URLs. The URLs are also reloaded when the fragment is shown again without any,
 * and when a "refresh_url_action" broadcast arrives. The receiver for that broadcast is registered
 * at most once and unregistered in onDestroy.
 */
package com.torvanex.jingyeunion.ui.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.PurchaseUrlBean;
import com.torvanex.jingyeunion.databinding.FragmentHomeBusinessBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseFragment;
import com.torvanex.jingyeunion.ui.base.BaseWebView;
import com.torvanex.jingyeunion.ui.business.AccountBinding;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.utils.ToastUtils;

/**
 * 商城首页
 */

public class BusinessFragment extends BaseFragment<FragmentHomeBusinessBinding> implements View.OnClickListener {

    private static final String TAG = "BusinessFragment";
    private PublicLoader loader;
    /**
     * Holds the three tender URLs; while it is null the tender buttons show a toast instead of
     * opening a page.
     */
    private PurchaseUrlBean purchaseUrl;
    private static final int REQUEST_LOGIN = 1;
    /**
     * String code of the selected tab, "1" to "4", passed to AccountBinding when the user binds an
     * account.
     */
    private String tabType = "1";
    private String bindingCode;
    private static final String ACTION_REFRESH_URL = "refresh_url_action";
    private RefreshReceiver refreshReceiver;

    /**
     * An empty or null binding code shows the binding prompt; any stored code hides it.
     */
    private void updateBindingVisibility() {
        if (TextUtils.isEmpty(bindingCode)) {
            getBinding().zcBindingLl.setVisibility(View.VISIBLE);
        } else {
            getBinding().zcBindingLl.setVisibility(View.GONE);
        }
    }

    /**
     * Resets all four tabs to the unselected look, then highlights only the one for type. Index 0
     * to 3 maps to tabType "1" to "4". Only tab 0 shows the tender menu; an index outside 0–3
     * leaves every tab unselected and the menu hidden.
     */
    private void selectTab(int type) {
        getBinding().zcTabBtn.setTextColor(getResources().getColor(R.color.tab_text_blue));
        getBinding().wlTabBtn.setTextColor(getResources().getColor(R.color.tab_text_blue));
        getBinding().jsTabBtn.setTextColor(getResources().getColor(R.color.tab_text_blue));
        getBinding().cwTabBtn.setTextColor(getResources().getColor(R.color.tab_text_blue));

        getBinding().zcTabPoint.setVisibility(View.INVISIBLE);
        getBinding().wlTabPoint.setVisibility(View.INVISIBLE);
        getBinding().jsTabPoint.setVisibility(View.INVISIBLE);
        getBinding().cwTabPoint.setVisibility(View.INVISIBLE);

        getBinding().zcMenuLl.setVisibility(View.GONE);
        switch (type) {
            case 0:
                tabType = "1";
                getBinding().zcTabBtn.setTextColor(getResources().getColor(R.color.white));
                getBinding().zcTabPoint.setVisibility(View.VISIBLE);
                getBinding().zcMenuLl.setVisibility(View.VISIBLE);
                break;
            case 1:
                tabType = "2";
                getBinding().wlTabBtn.setTextColor(getResources().getColor(R.color.white));
                getBinding().wlTabPoint.setVisibility(View.VISIBLE);
                break;
            case 2:
                tabType = "3";
                getBinding().jsTabBtn.setTextColor(getResources().getColor(R.color.white));
                getBinding().jsTabPoint.setVisibility(View.VISIBLE);
                break;
            case 3:
                tabType = "4";
                getBinding().cwTabBtn.setTextColor(getResources().getColor(R.color.white));
                getBinding().cwTabPoint.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void getNetData() {
        try {
            // A code error or a failure leaves purchaseUrl unchanged, so earlier URLs stay usable.
            // Exceptions thrown while encrypting or subscribing are only logged.
            loader.getPurchaseUrl(DesCipher.encrypt(bindingCode)).subscribe(new BaseObserver<PurchaseUrlBean>(cnt) {
                @Override
                public void onSuccess(BaseReponse<PurchaseUrlBean> data) {
                    purchaseUrl = data.getData();
                    // Success with no data hides the tender menu, even though initView had just
                    // shown it.
                    if (purchaseUrl != null) {
                        getBinding().zcMenuLl.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().zcMenuLl.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCodeError(BaseReponse data) {

                }

                @Override
                public void onFailure(Throwable e, boolean isNetWorkErr) throws Exception {

                }
            });
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    private void initInfo() {
        loader = new PublicLoader(cnt);
        // Re-read on every start, so returning from the binding screen picks up a newly stored
        // code.
        bindingCode = UserPrefs.getInstance(cnt).getStringValue("bdzcpt");
        if (refreshReceiver == null) { // onStart runs this on every start; one receiver until onDestroy
            refreshReceiver = new RefreshReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_REFRESH_URL);
            cnt.registerReceiver(refreshReceiver, intentFilter);
        }
    }

    private void initView() {
        updateBindingVisibility();
        // Shown before any data arrives; getNetData, which onStart calls next, settles the final
        // visibility.
        getBinding().zcMenuLl.setVisibility(View.VISIBLE);
        getBinding().zcTabBtn.setOnClickListener(this);
        getBinding().wlTabBtn.setOnClickListener(this);
        getBinding().jsTabBtn.setOnClickListener(this);
        getBinding().cwTabBtn.setOnClickListener(this);

        getBinding().zbzbBusinessBtn.setOnClickListener(this);
        getBinding().zbggBusinessBtn.setOnClickListener(this);
        getBinding().zbygBusinessBtn.setOnClickListener(this);

        getBinding().zcBindingBtn.setOnClickListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-runs the visibility check only after a successful binding result.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            updateBindingVisibility();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zc_tab_btn:
                selectTab(0);
                break;
            case R.id.wl_tab_btn:
                selectTab(1);
                break;
            case R.id.js_tab_btn:
                selectTab(2);
                break;
            case R.id.cw_tab_btn:
                selectTab(3);
                break;
            case R.id.zbzb_business_btn:
                //中标公示
                if (purchaseUrl != null) {
                    BaseWebView.launch((Activity) cnt, "中标公告", purchaseUrl.getZbzb());
                } else {
                    ToastUtils.showCenterShort(cnt, "地址为空");
                }
                break;
            case R.id.zbgg_business_btn:
                //招标公告
                if (purchaseUrl != null) {
                    BaseWebView.launch((Activity) cnt, "招标公告", purchaseUrl.getZbgg());
                } else {
                    ToastUtils.showCenterShort(cnt, "地址为空");
                }
                break;
            case R.id.zbyg_business_btn:
                //招标预告
                if (purchaseUrl != null) {
                    BaseWebView.launch((Activity) cnt, "招标预告", purchaseUrl.getZbyg());
                } else {
                    ToastUtils.showCenterShort(cnt, "地址为空");
                }
                break;
            case R.id.zc_binding_btn:
                // Binding requires a logged-in user, read from the "login_flag" pref, which
                // defaults to false.
                if (UserPrefs.getInstance(cnt).getBooleanOrDefault("login_flag", false)) {
                    AccountBinding.startForResult(this, tabType, REQUEST_LOGIN);
                } else {
                    ToastUtils.showCenterShort(cnt, R.string.not_login);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cnt.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Refetches on show only when no URL has arrived yet, so an earlier success is not
            // repeated.
            if (purchaseUrl == null) {
                getNetData();
            }
        }
    }

    @Override
    public void onStart() {
        // The order matters: the loader and binding code from initInfo are used by getNetData, and
        // its result must come after initView's default menu visibility.
        super.onStart();
        initInfo();
        initView();
        getNetData();
    }

    /**
     * Inner class, so a broadcast can call the fragment's getNetData directly; all other actions
     * are ignored.
     */
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                switch (intent.getAction()) {
                    case ACTION_REFRESH_URL:
                        getNetData();
                        break;
                }
            }
        }
    }
}
