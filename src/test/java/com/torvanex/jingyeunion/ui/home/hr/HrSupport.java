package com.torvanex.jingyeunion.ui.home.hr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.bean.ResumeBean;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.utils.DesCipher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the tests of the recruitment and resume screens share: a
 * resume stored on the server as the resume form sends it, the app's FileProvider on each test's
 * device, and finding and driving views in the windows a screen opens (the pickers' dialogs, the
 * share panel).
 */
final class HrSupport {
    private HrSupport() {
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

    /** The Base64 content of the user's stored document (talenfile of jianlickfile). */
    static String storedFile(String jid) {
        return answer(new PublicLoader(RuntimeEnvironment.getApplication()).lookResumeFile(jid)).getTalenfile();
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

    /**
     * Puts the app's FileProvider (the manifest's) on this test's device afresh. FileProvider keeps
     * the folders it serves in a static cache keyed by authority, which outlives the test that
     * filled it, while each test's device has its own folders.
     */
    static void freshFileProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ProviderInfo info = context.getPackageManager()
                .resolveContentProvider(context.getPackageName() + ".fileprovider", PackageManager.GET_META_DATA);
        Robolectric.buildContentProvider(FileProvider.class).create(info);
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
     * Drags a picker wheel up by rows rows (down if negative), as a user's finger turns it, so the
     * row that many rows below (above) the middle one comes to the middle.
     */
    static void dragWheel(View wheel, int rows) {
        shadowOf(Looper.getMainLooper()).idle();
        float x = wheel.getWidth() / 2f;
        float from = wheel.getHeight() / 2f;
        float to = from - rows * wheel.getHeight() / 5f; // the wheel shows five rows
        long down = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 10; step++) {
            float y = from + (to - from) * step / 10;
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 100, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 3000, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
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
