package com.torvanex.jingyeunion.ui.my;

import android.content.Context;

import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.bean.UserBean;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.UserPrefs;

import org.robolectric.RuntimeEnvironment;

/**
 * What the tests of the my-tab screens share: logging in as LoginActivity does.
 */
final class MyScreensSupport {
    static final String PHONE = "13800138000";
    static final String PASSWORD = "123456";

    private MyScreensSupport() {
    }

    /** Logs in through the server and stores the login as LoginActivity does; false if refused. */
    static boolean login(String phone, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int[] answer = {0};
        new PublicLoader(context).toLogin(phone, DesCipher.encrypt(password), "", DesCipher.encrypt(""))
                .subscribe(new BaseObserver<UserBean>(context, false) {
                    @Override
                    public void onSuccess(BaseReponse<UserBean> model) {
                        UserPrefs.getInstance(context).saveUserInfo(model.getData(), phone, password);
                        answer[0] = 1;
                    }

                    @Override
                    public void onCodeError(BaseReponse model) {
                        answer[0] = 2;
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isRequestError) {
                        answer[0] = 3;
                    }
                });
        StubServerRule.idleUntil(() -> answer[0] != 0);
        return answer[0] == 1;
    }
}
