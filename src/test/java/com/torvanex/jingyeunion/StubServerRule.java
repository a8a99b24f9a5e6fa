package com.torvanex.jingyeunion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.torvanex.jingyeunion.bean.UserBean;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.utils.AppLaunchUtils;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.UserPrefs;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import stubserver.StubServer;

/**
 * Starts the stub server in-process on the port of the app's server_base_url setting for each
 * test, with fresh state, and stops it afterwards. Each test is a new start of the app: it begins
 * with no tap remembered, and the screens it leaves open are closed when it ends, so that none of
 * them (EventBus subscribers, the home tab's ticker) acts on a later test.
 */
public class StubServerRule extends ExternalResource {
    public static final String SEED_PHONE = "13800138000";
    public static final String SEED_PASSWORD = "123456";

    private StubServer server;

    @Override
    protected void before() throws Throwable {
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_base_url)).getPort();
        server = StubServer.start(port);
        forgetEarlierTaps();
    }

    /** The server of this test, to have a call answered otherwise (StubServer.answerNext). */
    public StubServer server() {
        return server;
    }

    @Override
    protected void after() {
        closeOpenScreens();
        server.stop();
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    /**
     * The app's calls are made at once, one after another, on the thread that asks (RxJava's io
     * scheduler runs in place); their answers reach the screens through the main looper in the
     * order asked, so answers to calls made in one turn arrive after all of those calls.
     */
    public static void callsInOrder() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /**
     * The title bar drops a tap that comes within AppLaunchUtils' interval of the one before, timed
     * by the wall clock; a new start of the app remembers no tap from an earlier test.
     */
    public static void forgetEarlierTaps() {
        try {
            Field lastClickTime = AppLaunchUtils.class.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            lastClickTime.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Pauses, stops and destroys, as the system does, every screen of this test still open. */
    private static void closeOpenScreens() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        ActivityLifecycleMonitor screens = ActivityLifecycleMonitorRegistry.getInstance();
        for (Activity screen : screens.getActivitiesInStage(Stage.RESUMED)) {
            instrumentation.callActivityOnPause(screen);
        }
        for (Stage stage : new Stage[]{Stage.STARTED, Stage.RESTARTED, Stage.PAUSED}) {
            for (Activity screen : screens.getActivitiesInStage(stage)) {
                instrumentation.callActivityOnStop(screen);
            }
        }
        for (Stage stage : new Stage[]{Stage.CREATED, Stage.STOPPED}) {
            for (Activity screen : screens.getActivitiesInStage(stage)) {
                instrumentation.callActivityOnDestroy(screen);
            }
        }
    }

    /** Logs the seed user (13800138000 / 123456) in, as logIn does. */
    public static void logInSeedUser() {
        assertTrue("the seed user's login was refused", logIn(SEED_PHONE, SEED_PASSWORD));
    }

    /**
     * Logs in as LoginActivity does: the login call, then UserPrefs.saveUserInfo; false if the
     * server refuses.
     */
    public static boolean logIn(String phone, String password) {
        Context context = RuntimeEnvironment.getApplication();
        int[] answer = {0};
        try {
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
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idleUntil(() -> answer[0] != 0);
        return answer[0] == 1;
    }

    /**
     * Runs the main looper until done holds (a network answer has reached the screen), for at most
     * 30 seconds.
     */
    public static void idleUntil(BooleanSupplier done) {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long deadline = System.nanoTime() + 30_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            looper.poll(200);
            looper.idle();
        }
        assertTrue("timed out waiting for the server's answer", done.getAsBoolean());
    }
}
