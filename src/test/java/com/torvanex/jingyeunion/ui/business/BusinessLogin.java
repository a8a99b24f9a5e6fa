/*
 * Binds a platform account for the logged-in user directly through the app's PublicLoader and
 * waits for the answer, so a test can set up bindings before any screen opens. Account and
 * password are DES-encrypted with DesCipher before the loader call. Only onSuccess sets the flag
 * that the wait checks, so code errors and failures leave it unset.
 */
package com.torvanex.jingyeunion.ui.business;

import android.content.Context;

import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.utils.DesCipher;

import org.robolectric.RuntimeEnvironment;

/** For the tests of the business screens: platform accounts bound on the server beforehand. */
public final class BusinessLogin {

    private BusinessLogin() {
    }

    /** Binds a platform account (ptflag 1 customer, 2 supplier) on the server for the logged-in user. */
    public static void bindOnServer(String ptflag, String account, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous observer set the flag, because a captured local
        // must be effectively final.
        boolean[] done = {false};
        new PublicLoader(context).bindingAccount(ptflag, DesCipher.encrypt(account), DesCipher.encrypt(password))
                .subscribe(new BaseObserver<BaseResultBean>(context, false) {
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
}
