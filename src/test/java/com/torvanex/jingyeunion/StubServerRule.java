package com.torvanex.jingyeunion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.torvanex.jingyeunion.bean.UserBean;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.UserPrefs;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stub server in-process on the port of the app's server_base_url setting for each
 * test, with fresh state, and stops it afterwards.
 */
public class StubServerRule extends ExternalResource {
    public static final String SEED_PHONE = "13800138000";
    public static final String SEED_PASSWORD = "123456";

    private StubServer server;

    @Override
    protected void before() throws Throwable {
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_base_url)).getPort();
        server = StubServer.start(port);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Logs the seed user (13800138000 / 123456) in as LoginActivity does: the login call, then UserPrefs.saveUserInfo. */
    public static void logInSeedUser() {
        Context context = RuntimeEnvironment.getApplication();
        boolean[] done = {false};
        String password;
        String empty;
        try {
            password = DesCipher.encrypt(SEED_PASSWORD);
            empty = DesCipher.encrypt("");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        new PublicLoader(context).toLogin(SEED_PHONE, password, "", empty)
                .subscribe(new BaseObserver<UserBean>(context, false) {
                    @Override
                    public void onSuccess(BaseReponse<UserBean> model) {
                        UserPrefs.getInstance(context).saveUserInfo(model.getData(), SEED_PHONE, SEED_PASSWORD);
                        done[0] = true;
                    }

                    @Override
                    public void onCodeError(BaseReponse model) {
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isRequestError) {
                    }
                });
        idleUntil(() -> done[0]);
    }

    /** Runs the main looper until done holds (a network answer has reached the screen). */
    public static void idleUntil(BooleanSupplier done) {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            looper.poll(200);
            looper.idle();
        }
        assertTrue("timed out waiting for the server's answer", done.getAsBoolean());
    }
}
