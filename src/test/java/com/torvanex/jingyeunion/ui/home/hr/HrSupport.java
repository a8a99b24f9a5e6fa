package com.torvanex.jingyeunion.ui.home.hr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.bean.ResumeBean;
import com.torvanex.jingyeunion.bean.UserBean;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.UserPrefs;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.Observable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests of the recruitment and resume screens share: logging in as LoginActivity does,
 * and finding views in the windows a screen opens (the pickers' dialogs, the share panel).
 */
final class HrSupport {
    static final String PHONE = "13800138000";
    static final String PASSWORD = "123456";

    private HrSupport() {
    }

    /** Logs the seed user in through the server and stores the login as LoginActivity does. */
    static void login() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        boolean[] done = {false};
        new PublicLoader(context).toLogin(PHONE, DesCipher.encrypt(PASSWORD), "", DesCipher.encrypt(""))
                .subscribe(new BaseObserver<UserBean>(context, false) {
                    @Override
                    public void onSuccess(BaseReponse<UserBean> model) {
                        UserPrefs.getInstance(context).saveUserInfo(model.getData(), PHONE, PASSWORD);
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

    /**
     * Stores a resume on the server for the logged-in user as the resume form sends it: the name,
     * sex 男, a few fields, and a file (name and Base64 content) unless fileName is empty; with a
     * fid, also applies for that job.
     */
    static ResumeBean storeResume(String name, String fileName, String fileBase64, String fid) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PublicLoader loader = new PublicLoader(context);
        Observable<BaseReponse<ResumeBean>> call = fid == null
                ? loader.saveResume(DesCipher.encrypt(name), "男", "1990-05-12", "已婚", DesCipher.encrypt("8000"), "是",
                        "大专", "是", DesCipher.encrypt("职业技术学院"), DesCipher.encrypt("机械制造"), "2010-07",
                        DesCipher.encrypt("河北"), DesCipher.encrypt("唐山"), DesCipher.encrypt("zhang@example.com"),
                        DesCipher.encrypt(""), DesCipher.encrypt(""), DesCipher.encrypt(""), DesCipher.encrypt(fileName),
                        fileBase64)
                : loader.commitResume(DesCipher.encrypt(name), "男", "1990-05-12", "已婚", DesCipher.encrypt("8000"), "是",
                        "大专", "是", DesCipher.encrypt("职业技术学院"), DesCipher.encrypt("机械制造"), "2010-07",
                        DesCipher.encrypt("河北"), DesCipher.encrypt("唐山"), DesCipher.encrypt("zhang@example.com"),
                        DesCipher.encrypt(""), DesCipher.encrypt(""), DesCipher.encrypt(""), DesCipher.encrypt(fileName),
                        fileBase64, fid, fileName.isEmpty() ? "2" : "3");
        return answer(call);
    }

    /** The logged-in user's resume as the server has it now (data of jianlicsh). */
    static ResumeBean storedResume() {
        return answer(new PublicLoader(RuntimeEnvironment.getApplication()).getResume());
    }

    private static ResumeBean answer(Observable<BaseReponse<ResumeBean>> call) {
        ResumeBean[] answer = {null};
        call.subscribe(new BaseObserver<ResumeBean>(RuntimeEnvironment.getApplication(), false) {
            @Override
            public void onSuccess(BaseReponse<ResumeBean> model) {
                answer[0] = model.getData();
            }

            @Override
            public void onCodeError(BaseReponse model) {
                throw new AssertionError(model.getMessage());
            }

            @Override
            public void onFailure(Throwable e, boolean isRequestError) {
                throw new AssertionError(e);
            }
        });
        StubServerRule.idleUntil(() -> answer[0] != null);
        return answer[0];
    }

    /** The TextViews under root, in layout order. */
    static List<TextView> texts(View root) {
        List<TextView> found = new ArrayList<>();
        collect(root, TextView.class, found);
        return found;
    }

    /** The text view under root that shows text. */
    static TextView textView(View root, String text) {
        for (TextView view : texts(root)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** The wheels of a picker dialog, left to right. */
    static List<View> wheels(Dialog picker) {
        List<View> found = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), View.class, found);
        found.removeIf(v -> !v.getClass().getSimpleName().equals("WheelView"));
        return found;
    }

    /**
     * Taps a picker wheel rows rows below (above if negative) its middle row, as a user taps the
     * row to bring it to the middle, and lets it turn there.
     */
    static void tapWheel(View wheel, int rows) {
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the confirm button of the picker dialog showing now. */
    static void confirmPicker() {
        Dialog picker = ShadowDialog.getLatestDialog();
        textView(picker.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id in any window the app shows (a popup's too). */
    static View inWindows(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View view = windows.getRootView(name).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }
}
