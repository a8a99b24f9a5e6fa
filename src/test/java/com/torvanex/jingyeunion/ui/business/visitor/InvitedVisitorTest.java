/*
 * Covers the invited-visitor list and detail screens against the stub server for the seed user.
 * The list shows three invitations whose rows open the detail with their id; an ended invitation
 * is shown read-only, and an open one accepts a face photo. Photo picking is simulated by tapping
 * the grid's add tile, catching the gallery intent that the picker library starts, and feeding
 * back a LocalMedia result through the shadow activity. The upload test then follows the stored
 * photo URL back to the server and compares its bytes with those of a file written to a temporary
 * folder that JUnit removes after each test.
 */
package com.torvanex.jingyeunion.ui.business.visitor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.view.ImagePreview;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The invited visitors: the list, one invitation, and its face photo, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class InvitedVisitorTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * This folder holds the photo file for the upload test and is removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void logIn() throws Exception {
        StubServerRule.logInSeedUser();
    }

    private InvitedVisitor openVisitor(String yid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitedVisitor.class).putExtra("id", yid);
        InvitedVisitor activity = Robolectric.buildActivity(InvitedVisitor.class, intent).setup().get();
        // The detail fills in asynchronously; a non-empty visitor name marks the answer as
        // applied.
        StubServerRule.idleUntil(() -> activity.getBinding().visitorNameShow.getText().length() > 0);
        return activity;
    }

    /**
     * A ListView or RecyclerView only makes row children for the space it has, so a fixed 1080 by
     * 1920 size gives room for the rows these tests read.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Taps the picker's add tile with storage and camera allowed, and picks the file as the face photo. */
    private void pickFace(InvitedVisitor activity, File photo) {
        RecyclerView grid = activity.getBinding().recycler;
        layOut(grid);
        // With no photo picked yet, the first grid cell is the add tile.
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        // Only the package prefix is checked, so any picker activity from the library passes.
        assertTrue(gallery.getComponent().getClassName().startsWith("com.luck.picture.lib."));

        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Both the original path and the compressed path name the picked file, so the upload gets
        // the test's bytes either way.
        media.setCompressPath(photo.getPath());
        media.setMimeType("image/jpeg");
        // putIntentResult builds the result intent the picker would return, and receiveResult
        // delivers it to the activity as RESULT_OK.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void listMyInvitationsAndOpenOne() {
        InvitedVisitorList activity = Robolectric.buildActivity(InvitedVisitorList.class).setup().get();
        ListView list = activity.getBinding().contentLv;
        // Waits for the three invitations the stub server serves before laying out the list.
        StubServerRule.idleUntil(() -> list.getAdapter().getCount() == 3);
        layOut(list);
        // Index 1 is the second invitation, whose id the detail intent must carry as 9002.
        View row = list.getChildAt(1);
        assertEquals("演示用户", ((TextView) row.findViewById(R.id.title_show)).getText().toString());
        // The labels keep a tab inside them, exactly as the row formats them.
        assertEquals("日\t期:2024-06-03", ((TextView) row.findViewById(R.id.date_show)).getText().toString());
        assertEquals("门\t岗:北门", ((TextView) row.findViewById(R.id.gate_show)).getText().toString());

        list.performItemClick(row, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvitedVisitor.class.getName(), detail.getComponent().getClassName());
        assertEquals("9002", detail.getStringExtra("id"));
    }

    @Test
    public void anEndedInvitationIsReadOnly() {
        // 9001 is the ended invitation, so the screen hides its submit and clear controls.
        InvitedVisitor activity = openVisitor("9001");
        assertEquals("演示用户", activity.getBinding().visitorNameShow.getText().toString());
        assertEquals("东门", activity.getBinding().gateShow.getText().toString());
        assertEquals("2024-06-01 09:00:00", activity.getBinding().startTiemShow.getText().toString());
        assertEquals("2024-06-01 17:00:00", activity.getBinding().endTimeShow.getText().toString());
        assertEquals("3", activity.getBinding().peopleShow.getText().toString());
        assertEquals(View.GONE, activity.getBinding().submitBtn.getVisibility());
        assertEquals(View.GONE, activity.getBinding().faceClearBtn.getVisibility());
    }

    @Test
    public void uploadAFacePhotoThenSeeItFullScreen() throws Exception {
        // Storage and camera are granted up front so the tap opens the gallery; the last test
        // covers the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // 9003 is still open, so submit and the photo grid are shown.
        InvitedVisitor activity = openVisitor("9003");
        assertEquals(View.VISIBLE, activity.getBinding().submitBtn.getVisibility());
        assertEquals(View.VISIBLE, activity.getBinding().recycler.getVisibility());

        File photo = folder.newFile("face.jpg");
        // A short fixed byte array whose value only matters as what the server must hand back
        // unchanged.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        pickFace(activity, photo);

        // Submit asks for confirmation first, and the upload starts only after the confirm button.
        activity.getBinding().submitBtn.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定提交？", ((TextView) confirm.findViewById(R.id.message_show)).getText().toString());
        confirm.findViewById(R.id.confirm_btn).performClick();

        // Success swaps the picker grid for the face record view, so that visibility is the signal
        // to wait on.
        StubServerRule.idleUntil(() -> activity.getBinding().faceRecordLl.getVisibility() == View.VISIBLE);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.getBinding().recycler.getVisibility());

        activity.getBinding().faceRecordImg.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreview.class.getName(), preview.getComponent().getClassName());
        List<String> urls = preview.getStringArrayListExtra("imageUrl");
        // The stub server names the stored file after the invitation id.
        assertTrue(urls.get(0).endsWith("/upload/face_9003.jpg"));
        // The server stored the very bytes of the picked file.
        try (InputStream in = new URL(urls.get(0)).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void submitWithoutAPhotoAsksForOne() {
        InvitedVisitor activity = openVisitor("9003");
        // No photo was picked, so submit stops at a toast.
        activity.getBinding().submitBtn.performClick();
        assertEquals("请选择人脸图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingAPhotoFirstAsksForStoragePermission() {
        InvitedVisitor activity = openVisitor("9003");
        RecyclerView grid = activity.getBinding().recycler;
        layOut(grid);
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();

        // Without granted permissions the tile requests them instead of opening the gallery, with
        // write storage first.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // Robolectric does not answer permission requests on its own, so the denial is delivered
        // by hand with request code 1 for both entries.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("未获得存储权限，无法使用该功能", ShadowToast.getTextOfLatestToast());
    }
}
