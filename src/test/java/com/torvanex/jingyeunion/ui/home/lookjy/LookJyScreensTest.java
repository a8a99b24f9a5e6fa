/*
 * Robolectric tests cover the 看远航 tab in MainActivity and the screens it opens: the honours grid,
 * one photo, the full-screen video player and the image preview. Tab tests select the bottom
 * navigation item, find the fragment with lookJyTab, wait for server data and read the intents
 * that the host's shadow recorded. Video tests build FullVideoViewActivity from videoIntent(),
 * either granting storage with grantStorage or leaving it ungranted, and read the player state
 * through ShadowVideoView. laidOut forces a measure and layout so list children exist, and tap
 * sends raw touch events to views that read gestures instead of click listeners.
 */
package com.torvanex.jingyeunion.ui.home.lookjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.ui.MainActivity;
import com.torvanex.jingyeunion.ui.home.LookJyFragment;
import com.torvanex.jingyeunion.view.ImagePreview;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The 看远航 tab, the honour pictures, one picture full screen, the video player and the image
 * preview, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class LookJyScreensTest {
    /**
     * The video address the player is given; tests compare it as text and never expect the file to
     * load.
     */
    private static final String VIDEO_URL = "http://127.0.0.1:18080/video/intro.mp4";

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Robolectric's application, used to build intents, read strings and record permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tabLoadsTheVideoBannerAndTheHistoryRowsAndOpensTheirPages() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the item switches tabs, and idling the main looper runs the fragment change
        // and its first requests.
        host.getBinding().bottomNavigation.setSelectedItemId(R.id.menu_product);
        shadowOf(Looper.getMainLooper()).idle();
        LookJyFragment tab = lookJyTab(host);
        // Two banner slides and six history rows mean that both answers have been applied.
        StubServerRule.idleUntil(() -> tab.getBinding().banner.getRealCount() == 2
                && tab.getBinding().lookJyRv.getAdapter().getItemCount() == 6);

        // A tap on the slide shown plays that video (the looping banner opens on the last one).
        shadowOf(Looper.getMainLooper()).idle();
        // A ViewPager2's first child is its inner RecyclerView, which holds the slide views; the
        // current item's holder is the slide on screen.
        RecyclerView slides = (RecyclerView) tab.getBinding().banner.getViewPager2().getChildAt(0);
        slides.findViewHolderForAdapterPosition(tab.getBinding().banner.getCurrentItem()).itemView.performClick();
        Intent video = shadowOf(host).getNextStartedActivity();
        assertEquals(FullVideoViewActivity.class.getName(), video.getComponent().getClassName());
        // The slide's url, title and intro travel as extras to the video screen.
        assertEquals("http://127.0.0.1:18080/video/smart.mp4", video.getStringExtra("videoUrl"));
        assertEquals("智能制造", video.getStringExtra("title"));
        assertEquals("数字化车间与智能装备的应用实践。", video.getStringExtra("jieshao"));

        // Each history row opens its own page; 历程 opens the history page; 荣誉 the honours.
        RecyclerView rows = laidOut(tab.getBinding().lookJyRv);
        // The first row's title comes from a string resource, not from the server.
        assertEquals(app.getString(R.string.giants_rise), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Index 2 is the third row, whose page is checked by its mUrl extra.
        rows.getChildAt(2).findViewById(R.id.rl_history_item).performClick();
        assertEquals("http://127.0.0.1:18080/page/mk3", shadowOf(host).getNextStartedActivity().getStringExtra("mUrl"));
        tab.getBinding().jyGalleries.performClick();
        assertEquals("http://127.0.0.1:18080/page/history", shadowOf(host).getNextStartedActivity().getStringExtra("mUrl"));
        tab.getBinding().jyHonor.performClick();
        assertEquals(HonorActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAnswerWithoutDataLeavesTheTabAsItWas() {
        // Set before the host is built, ahead of the answer queued below.
        StubServerRule.callsInOrder();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.getBinding().bottomNavigation.setSelectedItemId(R.id.menu_product);
        shadowOf(Looper.getMainLooper()).idle();
        LookJyFragment tab = lookJyTab(host);
        // The first load has already filled the banner after one idle.
        assertEquals(2, tab.getBinding().banner.getRealCount());

        // Shown again, the tab asks again; this time the answer carries no data.
        server.server().answerNext("tushipin", 200, "", null);
        // Switching to another tab and back shows the tab again, which sends the request again.
        host.getBinding().bottomNavigation.setSelectedItemId(R.id.menu_consult);
        shadowOf(Looper.getMainLooper()).idle();
        host.getBinding().bottomNavigation.setSelectedItemId(R.id.menu_product);
        shadowOf(Looper.getMainLooper()).idle();
        // The empty answer leaves the earlier slides, rows and history link in place.
        assertEquals(2, tab.getBinding().banner.getRealCount());
        assertEquals(6, tab.getBinding().lookJyRv.getAdapter().getItemCount());
        tab.getBinding().jyGalleries.performClick();
        assertEquals("http://127.0.0.1:18080/page/history", shadowOf(host).getNextStartedActivity().getStringExtra("mUrl"));
    }

    @Test
    public void honourPicturesShowInTwoColumnsAndATapOpensThePicture() {
        HonorActivity activity = Robolectric.buildActivity(HonorActivity.class).setup().get();
        RecyclerView grid = activity.getBinding().honorRv;
        // Six honour pictures mean that the list answer has arrived.
        StubServerRule.idleUntil(() -> grid.getAdapter().getItemCount() == 6);

        assertEquals("敬业荣誉", activity.getBinding().vTitleBar.getAppTitle());
        // The grid uses two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The list has children only after layout, which laidOut forces.
        View first = laidOut(grid).getChildAt(0);
        assertEquals("省级绿色工厂", ((TextView) first.findViewById(R.id.pic_title)).getText().toString());

        first.findViewById(R.id.ll_shutu).performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("省级绿色工厂", photo.getStringExtra("title"));
        // Only the start is checked, since more query text may follow the width.
        assertTrue(photo.getStringExtra("photo").startsWith("http://127.0.0.1:18080/img/honor1.png?w=600"));
    }

    @Test
    public void photoDownloadsTheBigPictureAndShowsItZoomable() {
        Intent intent = new Intent(app, PhotoActivity.class)
                .putExtra("photo", "http://127.0.0.1:18080/img/honor1.png?w=600&h=800")
                .putExtra("title", "省级绿色工厂");
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();

        assertEquals("省级绿色工厂", activity.getBinding().picTitle.getText().toString());
        // The big picture is downloaded and decoded asynchronously, so the test waits until the
        // view holds an image.
        StubServerRule.idleUntil(() -> activity.getBinding().imageBig.hasImage());
        // The zoomable view allows up to 15 times magnification; a zero delta demands exactly 15.
        assertEquals(15f, activity.getBinding().imageBig.getMaxScale(), 0f);
    }

    @Test
    public void videoPlaysItsUrlInThePlayerWithItsTitle() {
        // Granted before creation, so the player starts straight away without the explanation
        // dialog.
        grantStorage();
        ActivityController<FullVideoViewActivity> controller = Robolectric.buildActivity(FullVideoViewActivity.class,
                videoIntent()).setup();
        FullVideoViewActivity activity = controller.get();

        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals(VIDEO_URL, video.getVideoURIString());
        // START means the player was told to play once it had its URI.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("企业宣传片", ((TextView) activity.findViewById(R.id.tv_video_name)).getText().toString());
        assertEquals("企业宣传片", ((TextView) activity.findViewById(R.id.video_title)).getText().toString());
        assertEquals("走进集团", ((TextView) activity.findViewById(R.id.video_jieshao)).getText().toString());

        // Pausing the screen pauses the video, and resuming plays it again.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        controller.resume();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        activity.findViewById(R.id.iv_back).performClick();
        // The back arrow finishes the screen, while the later lifecycle calls lead the player to
        // STOP.
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }

    @Test
    public void imagePreviewPagesThroughTheUrlsAndATapClosesIt() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(
                "http://127.0.0.1:18080/img/honor1.png", "http://127.0.0.1:18080/img/honor2.png"));
        Intent intent = new Intent(app, ImagePreview.class).putStringArrayListExtra("imageUrl", urls)
                .putExtra("currentPostion", 1);
        ImagePreview activity = Robolectric.buildActivity(ImagePreview.class, intent).setup().get();

        ViewPager pager = activity.getBinding().vPager;
        assertEquals(2, pager.getAdapter().getCount());
        // The preview opens on the page passed in, here the second of two.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, pager.getCurrentItem());

        // A tap beside the picture leaves it open; a tap on the picture closes it.
        activity.getBinding().mainLl.performClick();
        assertFalse(activity.isFinishing());
        // The picture view is inside the first page, now current after setCurrentItem(0).
        tap(pager.getChildAt(0).findViewById(R.id.content_iv));
        assertTrue(activity.isFinishing());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void photoWithoutUrlSaysThereIsNoBigPicture() {
        // An empty photo url stands for no picture at all.
        Intent intent = new Intent(app, PhotoActivity.class).putExtra("photo", "").putExtra("title", "无图");
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();

        // The screen shows a toast and leaves the zoomable view empty.
        assertEquals("暂无大图", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getBinding().imageBig.hasImage());
    }

    @Test
    public void videoWithoutStoragePermissionExplainsAsksAndPlaysOnceGranted() {
        ActivityController<FullVideoViewActivity> controller = Robolectric.buildActivity(FullVideoViewActivity.class,
                videoIntent()).setup();
        FullVideoViewActivity activity = controller.get();

        // Without a grant the screen shows its explanation dialog and asks for storage at the same
        // time.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("用于播放视频插件需要。", ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The player is built only once storage is granted.
        assertNull(FullVideoViewActivity.getSuperPlayer(activity));

        // The user grants it: the system records the grant, then answers the screen.
        grantStorage();
        // Request code 3 is passed as the screen's own code. The grant is recorded first so a
        // check inside the callback sees it.
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED});
        // The granted answer closes the dialog and starts the player; pause and resume bring it to
        // START.
        assertFalse(tip.isShowing());
        controller.pause().resume();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals(VIDEO_URL, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("企业宣传片", ((TextView) activity.findViewById(R.id.video_title)).getText().toString());
    }

    @Test
    public void videoBackInLandscapeTurnsToPortraitFirst() {
        grantStorage();
        FullVideoViewActivity activity = Robolectric.buildActivity(FullVideoViewActivity.class, videoIntent())
                .setup().get();
        // Full screen requests landscape, and the qualifiers make the configuration read as
        // landscape for the back check.
        activity.findViewById(R.id.fullScreenButton).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");

        // In landscape, back turns the screen to portrait instead of finishing it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void videoThatCannotPlayShowsTheTipAndContinueTriesAgain() {
        // The stub server has no video files: the player's VideoView reports the failed load.
        grantStorage();
        FullVideoViewActivity activity = Robolectric.buildActivity(FullVideoViewActivity.class, videoIntent())
                .setup().get();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        // The error listener is called directly with an unknown error and no MediaPlayer, the way
        // a failed load reports.
        video.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_tip_control).getVisibility());
        assertEquals("视频无法播放", ((TextView) activity.findViewById(R.id.view_tip_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.video_loading).getVisibility());
        // Continue hides the tip, shows the loader and plays the same url again.
        activity.findViewById(R.id.tv_continue).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.view_tip_control).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_loading).getVisibility());
        assertEquals(VIDEO_URL, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void videoWithStoragePermissionDeniedBeforeSendsToTheSettings() {
        // A rationale flag of true marks an earlier refusal, so the screen sends the user to
        // settings instead of asking again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        FullVideoViewActivity activity = Robolectric.buildActivity(FullVideoViewActivity.class, videoIntent())
                .setup().get();

        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.permission_filestorage_alert1),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // No permission request is made and no player is built; only the settings alert is shown.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(FullVideoViewActivity.getSuperPlayer(activity));
    }

    private static LookJyFragment lookJyTab(MainActivity main) {
        // Searches the framework android.app fragment manager that MainActivity uses, not the
        // AndroidX one.
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            if (fragment instanceof LookJyFragment) {
                return (LookJyFragment) fragment;
            }
        }
        // Fails the test when the tab's fragment has not been added.
        throw new AssertionError("看远航 tab not shown");
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private Intent videoIntent() {
        return new Intent(app, FullVideoViewActivity.class)
                .putExtra("videoUrl", VIDEO_URL)
                .putExtra("title", "企业宣传片")
                .putExtra("jieshao", "走进集团");
    }

    /** A finger's tap: the picture view reads taps through its gesture detector, not performClick. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up come 50 ms apart at the same point (10, 10), well inside the tap slop.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // A gesture detector confirms a single tap only after the double-tap timeout, so the
        // looper is run 100 ms past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A fixed 1080 by 1920 size, measured exactly, so the list lays out and binds its visible
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
