/*
 * Tests the QR scanner activity under Robolectric's shadow camera with native graphics. open
 * grants the camera permission, builds the activity and fires surfaceCreated on the preview's
 * callbacks, and camera then reads the activity's private camera field. ZXing's QRCodeWriter draws
 * a code either into an NV21 preview frame fed to the preview callback, or into a PNG that the
 * content resolver serves for the picture picker. A scanned address starts BaseWebView and
 * finishes the activity, other text shows a dialog and scanning goes on, and a missing code,
 * missing flash or denied permission each produce a toast.
 */
package com.torvanex.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.ui.base.BaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;

/** The scanner: QR codes from camera frames (Robolectric's camera) and from a picked picture, and the torch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    private CaptureActivity open() {
        // The permission is granted before setup; the permission test builds the activity without
        // this step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The device creates the preview surface.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.getBinding().previewView).getFakeSurfaceHolder();
        // The fake holder never fires surfaceCreated itself, so each registered callback is called
        // directly.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return activity;
    }

    private static Camera camera(Activity activity) {
        // Read by reflection; the value is null when the camera was never opened, as in the
        // permission test.
        return ReflectionHelpers.getField(activity, "camera");
    }

    private static BitMatrix qrCode(String text) throws Exception {
        // Rendered at 240 by 240 pixels; the UTF-8 hint keeps Chinese text such as the product
        // number decodable.
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
    }

    /** A preview frame (NV21) of the camera's preview size, white, with code in its middle. */
    private static byte[] frame(Camera camera, BitMatrix code) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size luma plane followed by half as many bytes of interleaved chroma.
        // A 640 by 480 preview, for example, takes 640*480*3/2 = 460800 bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        // Luma 235 is video white and chroma 128 is neutral, so the background is plain white.
        Arrays.fill(data, 0, size.width * size.height, (byte) 235);
        Arrays.fill(data, size.width * size.height, data.length, (byte) 128);
        if (code != null) {
            // Centres the code: with a 640 by 480 preview and a 240 pixel code, left is 200 and
            // top is 120. Dark modules get luma 16, which is black.
            int left = (size.width - code.getWidth()) / 2;
            int top = (size.height - code.getHeight()) / 2;
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        data[(top + y) * size.width + left + x] = 16;
                    }
                }
            }
        }
        return data;
    }

    /** A PNG picture with code on white, as the picker hands it back. */
    private static Uri picture(BitMatrix code) {
        // The 240 pixel code drawn at offset 40 leaves a 40 pixel white margin on each side of the
        // 320 pixel picture.
        int side = 320;
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (code != null) {
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        bitmap.setPixel(40 + x, 40 + y, Color.BLACK);
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The empty picture and the code picture get different URIs, and the supplier gives a
        // fresh stream of the same PNG bytes each time the app opens the URI.
        Uri uri = Uri.parse("content://media/external/images/media/" + (code == null ? 1 : 2));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    private static void pick(CaptureActivity activity, Uri uri) {
        activity.getBinding().btnPhoto.performClick();
        // The photo button must start an ACTION_GET_CONTENT image chooser, and the chosen URI is
        // then returned as an OK result, as a picker would return it.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void scanAProductCodeFromThePreviewAndOpenItsPage() throws Exception {
        CaptureActivity activity = open();
        Camera camera = camera(activity);
        assertTrue(shadowOf(camera).isPreviewing());

        // The frame holds an address, so the activity opens BaseWebView with the product page
        // title and the scanned URL, then finishes.
        shadowOf(camera).invokePreviewCallback(frame(camera, qrCode("https://trace.example/product?id=88")));
        StubServerRule.idleUntil(activity::isFinishing);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("我的产品", page.getStringExtra("mtitle"));
        assertEquals("https://trace.example/product?id=88", page.getStringExtra("mUrl"));
    }

    @Test
    public void torchButtonTurnsTheTorchOnAndOff() {
        CaptureActivity activity = open();
        Camera camera = camera(activity);
        Camera.Parameters parameters = camera.getParameters();
        // Without these modes the activity reports that the device has no flash, as the last test
        // shows.
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);

        // Each click toggles between torch and off, and the icon's selected state follows the
        // mode.
        activity.getBinding().btnFlash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(activity.getBinding().flashLightIv.isSelected());

        activity.getBinding().btnFlash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertFalse(activity.getBinding().flashLightIv.isSelected());
    }

    @Test
    public void decodeACodeFromAPickedPicture() throws Exception {
        CaptureActivity activity = open();
        pick(activity, picture(qrCode("https://trace.example/product?id=7")));

        // The picture path ends like a camera scan: the page opens and the activity finishes.
        StubServerRule.idleUntil(activity::isFinishing);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("https://trace.example/product?id=7", page.getStringExtra("mUrl"));
    }

    @Test
    public void textThatIsNoAddressIsShownAndScanningGoesOn() throws Exception {
        CaptureActivity activity = open();
        Camera camera = camera(activity);

        // A frame without a code leaves it scanning; the next holds a product number.
        shadowOf(camera).invokePreviewCallback(frame(camera, null));
        // A product number is not an address, so it is shown in a dialog and no page opens.
        shadowOf(camera).invokePreviewCallback(frame(camera, qrCode("产品编号 JY-2024-000123")));
        StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("产品编号 JY-2024-000123", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The positive button resumes scanning, which the next address frame proves by finishing
        // the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(camera).invokePreviewCallback(frame(camera, qrCode("https://trace.example/product?id=9")));
        StubServerRule.idleUntil(activity::isFinishing);
    }

    @Test
    public void pictureWithoutCodeAndDeviceWithoutFlashAreToldSo() {
        CaptureActivity activity = open();
        // A plain white picture yields the no-code toast and leaves the scanner open.
        pick(activity, picture(null));
        StubServerRule.idleUntil(() -> "未识别到二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // No flash modes were set in this test, so the flash button only shows a toast.
        activity.getBinding().btnFlash.performClick();
        assertEquals("当前设备没有闪光灯", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutCameraPermissionTheCameraStaysClosed() {
        // Built without the camera permission, so creating the surface leads to a permission
        // request instead of an open camera.
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.getBinding().previewView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Answering the request with a denial gives a toast, and the camera field stays null.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未获得相机权限，无法使用该功能", ShadowToast.getTextOfLatestToast());
        assertNull(camera(activity));
    }
}
