/*
 * Tests the feedback list and the screen for writing feedback. Pictures are picked by passing
 * PictureSelector's result intent back to the writing activity, with three small files written to
 * a TemporaryFolder. After a submit, the list is given the writing screen's result and reloads.
 * The test reads the stored pictures back over HTTP from the preview URLs and compares their bytes
 * with the files that were sent. Storage permission is granted in one test and not granted in
 * another, which takes the permission-request path.
 */
package com.torvanex.jingyeunion.ui.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.view.ImagePreview;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈: the list of the user's feedback with the server's replies, and writing one with up to
 * three pictures picked through PictureSelector.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Deletes the picture files after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sendsTextWithThreePicturesAndTheListShowsItAndTheReplies() throws Exception {
        StubServerRule.logInSeedUser();
        FeedbackList list = Robolectric.buildActivity(FeedbackList.class).setup().get();
        ListView rows = list.getBinding().contentLv;
        // The seed user starts with one feedback entry, the one that has a reply.
        StubServerRule.idleUntil(() -> rows.getAdapter().getCount() == 1);

        list.getBinding().editFeedbackBtn.performClick();
        Intent writeRequest = shadowOf(list).getNextStartedActivity();
        FeedbackActivity write = Robolectric.buildActivity(FeedbackActivity.class, writeRequest).setup().get();
        ShadowActivity shadowWrite = shadowOf(write);
        // Granted before the add tile is tapped, so the tap opens the picker at once; the last
        // test shows what happens without the grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // the add tile opens PictureSelector; its result is the whole selection
        clickAddTile(write);
        Intent pick = shadowWrite.getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        List<LocalMedia> picked = new ArrayList<>();
        List<byte[]> pictures = new ArrayList<>();
        // Each file holds the text "picture i" as bytes, e.g. "picture 2" for the second; these
        // are the bytes the server must serve back.
        for (int i = 1; i <= 3; i++) {
            byte[] bytes = ("picture " + i).getBytes();
            File file = folder.newFile("shot" + i + ".jpg");
            Files.write(file.toPath(), bytes);
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            // The path and the compress path point to the same file, and the media is marked
            // compressed, so either path gives these bytes.
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            media.setMimeType("image/jpeg");
            media.setFileName(file.getName());
            picked.add(media);
            pictures.add(bytes);
        }
        // putIntentResult packs the list in the form PictureSelector returns its selection.
        shadowWrite.receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        assertEquals(3, write.getBinding().recycler.getAdapter().getItemCount()); // no add tile at three

        String text = "新闻页的图片有时显示不出来，见截图。";
        write.getBinding().feedbackEdit.setText(text);
        // The counter shows length/1000; the short-text test shows "9/1000" for 9 characters.
        assertEquals(text.length() + "/1000", write.getBinding().wordsNumberShow.getText().toString());
        write.getBinding().submitBtn.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定提交？", ((TextView) confirm.findViewById(R.id.message_show)).getText().toString());
        confirm.findViewById(R.id.confirm_btn).performClick();
        // The wait ends when the writing screen finishes itself after a successful submit.
        StubServerRule.idleUntil(write::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // back in the list, which reloads: the new one first with its pictures, then the replied one
        shadowOf(list).receiveResult(writeRequest, shadowWrite.getResultCode(), shadowWrite.getResultIntent());
        // The list reloads and now holds the new entry and the replied one.
        StubServerRule.idleUntil(() -> rows.getAdapter().getCount() == 2);
        // getView builds a row without attaching it, so its views can be checked directly.
        View mine = rows.getAdapter().getView(0, null, rows);
        assertEquals(text, ((TextView) mine.findViewById(R.id.feedback_message_show)).getText().toString());
        assertEquals("演示用户", ((TextView) mine.findViewById(R.id.nickname_show)).getText().toString());
        // The new entry has no reply yet, so its reply block is hidden, and its third picture is
        // visible because three were sent.
        assertEquals(View.GONE, mine.findViewById(R.id.feedback_reply_ll).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.feedback_img3).getVisibility());
        View replied = rows.getAdapter().getView(1, null, rows);
        assertEquals(View.VISIBLE, replied.findViewById(R.id.feedback_reply_ll).getVisibility());
        assertEquals("感谢您的反馈，新闻列表的加载速度已在新版本中优化。",
                ((TextView) replied.findViewById(R.id.feedback_reply_message_show)).getText().toString());
        // The replied entry has no pictures, so even the first picture view is hidden.
        assertEquals(View.GONE, replied.findViewById(R.id.feedback_img1).getVisibility());

        // tapping the second picture previews all three from it; the server serves what was sent
        mine.findViewById(R.id.feedback_img2).performClick();
        Intent preview = shadowOf(list).getNextStartedActivity();
        assertEquals(ImagePreview.class.getName(), preview.getComponent().getClassName());
        // currentPostion, spelled as the extra's key, is 1 for the tapped second picture.
        assertEquals(1, preview.getIntExtra("currentPostion", -1));
        ArrayList<String> urls = preview.getStringArrayListExtra("imageUrl");
        assertEquals(3, urls.size());
        for (int i = 0; i < 3; i++) {
            // Each URL is fetched from the stub server and compared with the file sent at the same
            // index, so the order is checked too.
            try (InputStream in = new URL(urls.get(i)).openStream()) {
                assertArrayEquals(pictures.get(i), in.readAllBytes());
            }
        }
    }

    @Test
    public void shortTextIsRefusedBeforeTheConfirm() {
        // Empty text gets one toast, and 9 characters get another because at least 10 are needed;
        // no confirm dialog is shown in either case.
        FeedbackActivity write = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        write.getBinding().submitBtn.performClick();
        assertEquals("请输入要反馈的内容", ShadowToast.getTextOfLatestToast());
        write.getBinding().feedbackEdit.setText("太慢了，请优化一下");
        assertEquals("9/1000", write.getBinding().wordsNumberShow.getText().toString());
        write.getBinding().submitBtn.performClick();
        assertEquals("请描述的再详细一点（10字以上）", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutStoragePermissionItIsAskedForAndADenialKeepsThePickerClosed() {
        // No storage permission is granted in this test.
        FeedbackActivity write = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ShadowActivity shadowWrite = shadowOf(write);

        clickAddTile(write);
        ShadowActivity.PermissionsRequest request = shadowWrite.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowWrite.getNextStartedActivity().getAction());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing()); // 权限说明 beside the system prompt

        // Calls the activity's callback directly, with both permissions denied, as the system
        // would after the prompt.
        write.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(tip.isShowing());
        assertEquals(write.getString(R.string.permission_filestorage_alert2), ShadowToast.getTextOfLatestToast());
        // After the denial no picker was started.
        assertNull(shadowWrite.getNextStartedActivity());
    }

    private static void clickAddTile(FeedbackActivity write) {
        // Idles the main looper so the recycler has its view holders. The add tile is the last
        // adapter item, at position count - 1, which is 0 when no picture has been picked.
        shadowOf(Looper.getMainLooper()).idle();
        write.getBinding().recycler.findViewHolderForAdapterPosition(
                write.getBinding().recycler.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.fiv).performClick();
    }
}
