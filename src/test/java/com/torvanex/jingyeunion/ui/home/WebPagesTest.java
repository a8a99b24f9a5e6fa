/*
 * Opens BaseWebView and DsWebView directly, with an intent carrying a title, a URL and an app id.
 * The test then plays the part of the page engine through Robolectric's ShadowWebView. It pushes
 * history entries, calls the onReceivedError of the WebViewClient and the onShowFileChooser of the
 * WebChromeClient that each screen installed, and calls the WebAppInterface registered as
 * "android" the way page script would. Results are read from shadows: started activities,
 * activities started for a result, requested permissions, the latest dialog and the latest toast.
 * Each opened controller goes into a list that closePages destroys after each test.
 */
package com.torvanex.jingyeunion.ui.home;

import static com.torvanex.jingyeunion.ui.home.HomeScreens.app;
import static com.torvanex.jingyeunion.ui.home.HomeScreens.tapItem;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.ui.base.BaseWebView;
import com.torvanex.jingyeunion.ui.base.WebAppInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The in-app web pages, BaseWebView and DsWebView, with Robolectric's WebView standing in for the
 * browser engine: a page's navigation, errors and file inputs reach the screens through the
 * clients they set, and a page's script calls reach WebAppInterface ("android").
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Both URLs point at the stub server. LINKED is pushed after PAGE to give the history a step
     * to go back to.
     */
    private static final String PAGE = "http://127.0.0.1:18080/page/about";
    private static final String LINKED = "http://127.0.0.1:18080/page/culture";
    /** What the system starts to ask the user for a permission. */
    private static final String PERMISSION_DIALOG = "android.content.pm.action.REQUEST_PERMISSIONS";

    /**
     * Every controller built by open, so closePages can destroy the pages that a test leaves
     * running.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void forgetEarlierTaps() {
        // Runs before each test, so taps recorded by the stub server in earlier tests do not carry
        // over.
        StubServerRule.forgetEarlierTaps();
    }

    @After
    public void closePages() {
        // Destroys every page, including one a failed assert left open, so no activity carries
        // over into the next test.
        for (ActivityController<?> page : opened) {
            page.destroy();
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so the web view has loaded its
     * URL and set its clients before open returns. The appid extra is the same for every page.
     */
    private <T extends Activity> T open(Class<T> screen, String title, String url) {
        Intent intent = new Intent(app(), screen).putExtra("mtitle", title).putExtra("mUrl", url)
                .putExtra("appid", "home_app_hotel");
        ActivityController<T> page = Robolectric.buildActivity(screen, intent).setup();
        opened.add(page);
        return page.get();
    }

    /**
     * Both screens use the same ids for their web view and title, so these helpers serve either
     * one.
     */
    private static WebView webOf(Activity page) {
        return page.findViewById(R.id.wv_myshow);
    }

    private static TextView titleOf(Activity page) {
        return page.findViewById(R.id.tv_center_title);
    }

    /** The engine reports that the page itself (the main frame) failed to load. */
    private static void failMainFrame(WebView web) {
        // Only the URL and the main-frame flag matter to the screens' error handling here. The
        // headers are null, and the other answers describe a plain GET that the user did not tap.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(PAGE);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
        // A fixed error code and description. The assertions only look at the views that switch
        // afterwards, not at these values.
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() {
                return -2;
            }

            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        };
        // Calls the client the screen installed, as the engine would. The main looper is then
        // idled, so any work the client posted runs before the caller asserts.
        shadowOf(web).getWebViewClient().onReceivedError(web, request, error);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form's file input asks the screen for a file; the chosen values land in the returned list. */
    private List<Uri[]> fileInput(Activity page) {
        // Each onReceiveValue call appends its argument to chosen, including null. A one-element
        // list holding null therefore means the input was answered with nothing chosen.
        List<Uri[]> chosen = new ArrayList<>();
        ValueCallback<Uri[]> callback = chosen::add;
        WebView web = webOf(page);
        // FileChooserParams is passed as null, so the screens choose photo or file from their own
        // dialog, not from the params.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        return chosen;
    }

    private static void grantStorage() {
        // Grants both storage permissions on the application shadow, so a file input goes straight
        // to the chooser dialog without a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void aPageShowsItsTitleGoesBackThroughItsHistoryAndCloses() {
        BaseWebView page = open(BaseWebView.class, "关于我们", PAGE);
        ShadowWebView web = shadowOf(webOf(page));
        assertEquals("关于我们", titleOf(page).getText().toString());
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertTrue(webOf(page).getSettings().getJavaScriptEnabled());
        assertEquals("PortalApp/Android/v1.0", webOf(page).getSettings().getUserAgentString());
        assertTrue(web.getJavascriptInterface("android") instanceof WebAppInterface);

        // Two history entries make canGoBack true. The first back steps to PAGE and keeps the page
        // open; the second, with no history left, finishes with RESULT_OK.
        web.pushEntryToHistory(PAGE); // the engine shows the page, then a link followed on it
        web.pushEntryToHistory(LINKED);
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(PAGE, webOf(page).getUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        DsWebView mall = open(DsWebView.class, "酒店套餐", PAGE);
        assertEquals("酒店套餐", titleOf(mall).getText().toString());
        assertEquals("UnionApp/Android/v1.0", webOf(mall).getSettings().getUserAgentString());
        shadowOf(webOf(mall)).pushEntryToHistory(PAGE);
        shadowOf(webOf(mall)).pushEntryToHistory(LINKED);
        // DsWebView handles back in onKeyDown and returns true when it consumed the key by going
        // back in history.
        assertTrue(mall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(PAGE, webOf(mall).getUrl());
        TextView close = mall.findViewById(R.id.tv_right_complete);
        assertEquals("关闭", close.getText().toString());
        // The close label sits inside ll_right, which is the view that takes the click.
        mall.findViewById(R.id.ll_right).performClick();
        assertTrue(mall.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(mall).getResultCode());
    }

    @Test
    public void aPageThatFailsShowsTheErrorViewAndATapRetriesIt() {
        for (Class<? extends Activity> screen : new Class[]{BaseWebView.class, DsWebView.class}) {
            Activity page = open(screen, "", PAGE);
            WebView web = webOf(page);
            View error = page.findViewById(R.id.err_view);
            // Loading LINKED first makes the last loaded URL differ from PAGE. A PAGE load seen
            // after the tap is then the retry of the failed request's URL, not the page's first
            // load.
            web.loadUrl(LINKED);

            failMainFrame(web);
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(View.GONE, web.getVisibility());

            // Tapping the error view hides it, shows the web view again and reloads the page that
            // failed.
            error.performClick();
            assertEquals(View.GONE, error.getVisibility());
            assertEquals(View.VISIBLE, web.getVisibility());
            assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void aFormUploadsAPhotoOrAFile() {
        // Storage is granted first, so the file input opens the choice dialog at once instead of a
        // permission request.
        grantStorage();
        BaseWebView page = open(BaseWebView.class, "纪检举报", PAGE);
        List<Uri[]> chosen = fileInput(page);
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // The dialog's list items are maps whose "text" key holds the label; position 0 is the
        // photo choice.
        assertEquals("照片", ((Map<?, ?>) choices.getItemAtPosition(0)).get("text"));
        tapItem(choices, 0);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        // The activity started for the result wraps the gallery pick in Intent.EXTRA_INTENT, so
        // the pick action is read from the inner intent.
        Intent gallery = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The result is delivered for that request. The photo's URI then reaches the file input as
        // a one-element array in a single callback.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, chosen.size());
        assertArrayEquals(new Uri[]{photo}, chosen.get(0));

        DsWebView mall = open(DsWebView.class, "", PAGE);
        chosen = fileInput(mall);
        tapItem(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 1);
        pick = shadowOf(mall).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("*/*", pick.intent.getType());
        Uri file = Uri.parse("content://com.android.providers.downloads.documents/document/12");
        shadowOf(mall).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, chosen.get(0));
    }

    @Test
    public void pageScriptsCloseThePageDialANumberAndOpenTheBrowser() {
        DsWebView page = open(DsWebView.class, "在线订水", PAGE);
        // The interface object is taken from the shadow under the name "android", the same one
        // page script would call.
        WebAppInterface android = (WebAppInterface) shadowOf(webOf(page)).getJavascriptInterface("android");

        android.startBrowser("http://127.0.0.1:18080/page/service");
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://127.0.0.1:18080/page/service"), browser.getData());

        android.jydsPhone("4008001234");
        // Without CALL_PHONE, the dial call only asks for the permission, under the screen's own
        // REQUEST_PHONE_PERMISSION code.
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        assertEquals(DsWebView.REQUEST_PHONE_PERMISSION, asked.requestCode);
        assertEquals(PERMISSION_DIALOG, shadowOf(page).getNextStartedActivity().getAction());
        // Apart from the permission request, nothing else was started, so no dialer opened before
        // the user answered.
        assertNull(shadowOf(page).getNextStartedActivity());
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission is granted on the application before the result is delivered, so the
        // screen can find it granted when it handles the answer.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("权限已开启", ShadowToast.getTextOfLatestToast());

        // The dialer shows the number; the user places the call there.
        android.jydsPhone("4008001234");
        // Now that the permission is held, the same call starts the dialer with a tel: URI made
        // from the number.
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:4008001234"), call.getData());

        android.closePage();
        assertTrue(page.isFinishing());
    }

    @Test
    public void storageIsAskedForBeforeChoosingAFileAndARefusalIsTold() {
        BaseWebView page = open(BaseWebView.class, "纪检举报", PAGE);
        List<Uri[]> chosen = fileInput(page);
        // Without storage permission, the file input requests it first and shows an explanation
        // dialog whose text names the use.
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        assertEquals("用于在纪检举报功能中上传举报材料文件。", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());

        // Two denials for the two storage permissions give a toast and answer the waiting input
        // with null, so the page can open its file input again.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(app().getString(R.string.permission_filestorage_alert2), ShadowToast.getTextOfLatestToast());
        // The form's file input is answered (nothing chosen), so it can open again.
        assertEquals(1, chosen.size());
        assertNull(chosen.get(0));

        // The mall page's file input too, after a refusal and after the explanation of one.
        DsWebView mall = open(DsWebView.class, "", PAGE);
        // The mall page gets the same denial flow and answers its input with null in the same way.
        List<Uri[]> refused = fileInput(mall);
        asked = shadowOf(mall).getLastRequestedPermission();
        mall.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(1, refused.size());
        assertNull(refused.get(0));
        // When the system says a rationale should be shown, the next file input is already
        // answered with null by the time fileInput returns.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        List<Uri[]> explained = fileInput(mall);
        assertEquals(1, explained.size());
        assertNull(explained.get(0));

        grantStorage();
        chosen = fileInput(page);
        // With storage granted, cancelling the choice dialog also answers the input with null.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertEquals(1, chosen.size());
        assertNull(chosen.get(0));

        // A picker's answer with no file input waiting for it.
        page.onActivityResult(1234, Activity.RESULT_OK, new Intent());
        // After every file input has been answered, a picker result that arrives shows this
        // failure toast instead.
        assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhoneCallWithoutANumberOrWithThePermissionRefusedIsTold() {
        DsWebView page = open(DsWebView.class, "", PAGE);
        WebAppInterface android = (WebAppInterface) shadowOf(webOf(page)).getJavascriptInterface("android");

        // An empty number is rejected with a toast before any permission check.
        android.jydsPhone("");
        assertEquals("获取码号失败", ShadowToast.getTextOfLatestToast());

        android.jydsPhone("4008001234");
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        // Refusing CALL_PHONE gives a toast telling the user to turn the phone permission on in
        // settings.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请将“权限”-“电话”打开", ShadowToast.getTextOfLatestToast());
        // The only started activity is the permission request. No dialer opens after a refusal.
        assertEquals(PERMISSION_DIALOG, shadowOf(page).getNextStartedActivity().getAction());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
