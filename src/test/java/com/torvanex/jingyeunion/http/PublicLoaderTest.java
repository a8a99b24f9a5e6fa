package com.torvanex.jingyeunion.http;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.bean.UserBean;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.utils.DesCipher;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublicLoaderTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private Context context;
    private final List<UserBean> successes = new ArrayList<>();
    private final List<BaseReponse> codeErrors = new ArrayList<>();
    private final List<Throwable> failures = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void encryptedAnswerReachesOnSuccessDecrypted() throws Exception {
        login("13800138000", "123456");

        assertEquals(1, successes.size());
        assertEquals("演示用户", successes.get(0).getNicheng());
        assertEquals("123456", successes.get(0).getUserpass());
        assertEquals("13800138000", successes.get(0).getUtel());
    }

    @Test
    public void errorCodeReachesOnCodeErrorWithItsMessageToasted() throws Exception {
        login("13800138000", "wrong-password");

        assertEquals(1, codeErrors.size());
        assertEquals(400, codeErrors.get(0).getCode());
        assertEquals("手机号或密码错误", codeErrors.get(0).getMessage());
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    /** Logs in as LoginActivity does, and idles the main looper until an answer arrives. */
    private void login(String phone, String password) throws Exception {
        new PublicLoader(context).toLogin(phone, DesCipher.encrypt(password), "", DesCipher.encrypt(""))
                .subscribe(new BaseObserver<UserBean>(context, false) {
                    @Override
                    public void onSuccess(BaseReponse<UserBean> model) {
                        successes.add(model.getData());
                    }

                    @Override
                    public void onCodeError(BaseReponse model) {
                        codeErrors.add(model);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isRequestError) {
                        failures.add(e);
                    }
                });
        StubServerRule.idleUntil(() -> successes.size() + codeErrors.size() + failures.size() > 0);
        if (!failures.isEmpty()) {
            throw new AssertionError(failures.get(0));
        }
    }
}
