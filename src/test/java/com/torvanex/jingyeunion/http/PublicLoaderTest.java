package com.torvanex.jingyeunion.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.UserBean;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.utils.DesCipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PublicLoaderTest {
    private Context context;
    private StubServer server;
    private final List<UserBean> successes = new ArrayList<>();
    private final List<BaseReponse> codeErrors = new ArrayList<>();
    private final List<Throwable> failures = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = StubServer.start(URI.create(context.getString(R.string.server_base_url)).getPort());
    }

    @After
    public void tearDown() {
        server.stop();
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
        idleMainLooperUntil(() -> successes.size() + codeErrors.size() + failures.size() > 0);
        if (!failures.isEmpty()) {
            throw new AssertionError(failures.get(0));
        }
    }

    private static void idleMainLooperUntil(BooleanSupplier done) {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            looper.poll(200); // returns as soon as the answer is posted to the main thread
            looper.idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
