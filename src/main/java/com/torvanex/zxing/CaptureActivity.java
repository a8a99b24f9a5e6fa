/*
 * Scans QR codes with ZXing's QRCodeReader, either from the live camera preview or from one
 * picture picked from the gallery, and acts on the text it finds. The preview surface and the
 * activity lifecycle together control the camera: surfaceCreated and onResume open it only when
 * the surface exists and camera permission is held, and onPause and surfaceDestroyed release it
 * and reset the torch. Frames are taken one at a time. requestFrame registers a one-shot callback,
 * onPreviewFrame hands the bytes to the single decode thread, and the UI thread then either
 * handles the result or asks for the next frame. Gallery pictures go through the same decode
 * thread and the same handleResult.
 */
package com.torvanex.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.databinding.ActivityCaptureBinding;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.ui.base.BaseWebView;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.PermissionUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫一扫（业务页“我的产品”）：相机预览逐帧识别二维码，可开关手电筒，也可从相册选一张图片识别。
 * 识别出网址时在应用内打开，其他内容弹框显示。
 */
public class CaptureActivity extends BaseActivity<ActivityCaptureBinding>
        implements SurfaceHolder.Callback, Camera.PreviewCallback, View.OnClickListener {
    private static final String TAG = "CaptureActivity";
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private static final int REQUEST_PICK_PHOTO = 2;
    /**
     * decodePhoto divides the picture's longer side by this value to choose a whole-number sample
     * size.
     */
    private static final int MAX_PHOTO_SIDE = 1024; // 相册图片缩到不超过这个边长再识别

    /**
     * Every decode call shares this map, which the static block fills once and nothing changes
     * afterwards. TRY_HARDER makes the reader spend more effort on each image, and CHARACTER_SET
     * tells it how to turn the code's bytes into text.
     */
    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        HINTS.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    /**
     * Null whenever no camera is held. openCamera uses this to skip a second open, and closeCamera
     * uses it to skip a second release.
     */
    private Camera camera;
    /**
     * True only between surfaceCreated and surfaceDestroyed. onResume and the permission answer
     * open the camera only while it is true, because setPreviewDisplay needs a live surface.
     */
    private boolean hasSurface;
    /**
     * Holds the flash mode that toggleTorch last wrote. closeCamera resets it to false because the
     * camera it described has been released.
     */
    private boolean torchOn;
    // 识别在这个线程里做，一次一帧（或一张图片）
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    /**
     * One reader serves both preview frames and pictures. It is only used on decodeExecutor's
     * single thread, and decode resets it after each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().vTitleBar.setAppTitle("扫一扫");
        getBinding().btnFlash.setOnClickListener(this);
        getBinding().btnPhoto.setOnClickListener(this);
        getBinding().previewView.getHolder().addCallback(this);

        // Without the permission, the camera stays closed at this point.
        // onRequestPermissionsResult hides the explanation and opens the camera if the surface
        // already exists.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            showPermissionExplanation("权限说明", "用于扫描产品二维码。");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the surface survived the pause, surfaceCreated does not run again, so the camera is
        // reopened here; otherwise surfaceCreated opens it.
        if (hasSurface) {
            openCamera(getBinding().previewView.getHolder());
        }
    }

    @Override
    public void onPause() {
        // The camera is released on every pause, and onResume or surfaceCreated opens a new one.
        closeCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a decode in progress and drops any queued frame or picture.
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        hasSurface = true;
        openCamera(holder);
    }

    /**
     * A size change needs no action, because onPreviewFrame reads the preview size from the camera
     * parameters for each frame.
     */
    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        hasSurface = false;
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        // Returns early when a camera is already held or permission is missing, so onResume,
        // surfaceCreated and the permission answer can all call this in any order.
        if (camera != null || !PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // This rotates only the on-screen preview. The frame bytes given to onPreviewFrame
            // keep the camera's own orientation.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            // Starts the frame loop. Because each undecoded frame asks for the next one, at most
            // one frame is being decoded at a time.
            requestFrame();
        } catch (IOException | RuntimeException e) {
            // 相机被占用或设备没有后置相机
            LogUtils.errorTagged(TAG, e.toString());
            // closeCamera releases a partly set-up camera and clears the field, so a later
            // onResume can try again.
            closeCamera();
            ToastUtils.showCenterShort(this, "无法打开相机");
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // Clears any one-shot callback that requestFrame left registered before the preview
            // stops and the camera is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // The torch goes off with the camera, so the flag and the button's selected state are
        // reset to match.
        torchOn = false;
        getBinding().flashLightIv.setSelected(false);
    }

    /**
     * 取下一帧预览交给 onPreviewFrame
     */
    private void requestFrame() {
        // camera is null after closeCamera, so a decode result that arrives once the camera is
        // closed ends the loop here.
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Width and height are copied into locals so the decode thread needs only them and the
        // frame bytes, not the camera.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        decodeExecutor.execute(() -> {
            // 预览帧为 NV21，前 width*height 个字节即亮度
            String text = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
            // Both outcomes run on the UI thread, where handleResult shows a dialog or starts an
            // activity and requestFrame uses the camera.
            runOnUiThread(() -> {
                if (text != null) {
                    handleResult(text);
                } else {
                    // When no code is found, the next frame is requested. A found code stops the
                    // loop until the dialog's button is pressed or the activity finishes.
                    requestFrame();
                }
            });
        });
    }

    private String decode(LuminanceSource source) {
        try {
            // Binarizes the luminance with HybridBinarizer and then decodes it. A missing code, a
            // bad checksum and a format error are all ReaderExceptions and all become null.
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), HINTS).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // The reset runs after success and failure alike, so the next frame or picture starts
            // with a fresh reader.
            reader.reset();
        }
    }

    private String decodePhoto(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the picture's size without allocating pixels. The stream
            // is reopened for the second pass because the first pass has consumed it.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // For example, a 4000x3000 picture gives 4000/1024 = 3, while an 800x600 picture gives
            // 0, which the outer max raises to 1 so small pictures decode at full size.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_PHOTO_SIDE);
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            // decodeStream returns null for data it cannot read as a picture, and that case is
            // reported like a picture with no code.
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Copies the ARGB pixels row by row with a stride equal to the width. The bitmap is
            // recycled straight away because only the array is used after this point.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            bitmap.recycle();
            return decode(new RGBLuminanceSource(width, height, pixels));
        } catch (IOException | RuntimeException e) {
            LogUtils.errorTagged(TAG, e.toString());
            return null;
        }
    }

    /**
     * 网址在应用内打开并关闭扫码页；其他内容弹框显示，确定后继续扫描
     */
    private void handleResult(String text) {
        if (text.startsWith("http://") || text.startsWith("https://")) {
            BaseWebView.launch(this, "我的产品", text);
            // Finishing the activity removes the scanner from the back stack, so going back from
            // the page skips it.
            finish();
        } else {
            // The dialog cannot be cancelled, so its button is the only way out, and pressing it
            // calls requestFrame to resume scanning.
            new AlertDialog.Builder(this)
                    .setTitle("扫描结果")
                    .setMessage(text)
                    .setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> requestFrame())
                    .show();
        }
    }

    private void toggleTorch() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // getSupportedFlashModes returns null when the camera has no flash. Both that case and a
        // list without torch mode count as having no torch.
        if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            ToastUtils.showCenterShort(this, "当前设备没有闪光灯");
            return;
        }
        // The flag flips only after torch support is confirmed, which keeps the flag, the camera
        // setting and the icon in step.
        torchOn = !torchOn;
        parameters.setFlashMode(torchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        getBinding().flashLightIv.setSelected(torchOn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_flash:
                toggleTorch();
                break;
            case R.id.btn_photo:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_PHOTO);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or an answer that carries no URI, is ignored.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The picture is decoded on the same single thread as the frames, queued behind any
            // frame already in progress.
            decodeExecutor.execute(() -> {
                String text = decodePhoto(uri);
                runOnUiThread(() -> {
                    if (text != null) {
                        handleResult(text);
                    } else {
                        ToastUtils.showCenterShort(CaptureActivity.this, "未识别到二维码");
                    }
                });
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The explanation shown in onCreate is hidden on any permission answer, whether granted or
        // not.
        hidePermissionExplanation();
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults array means the request was interrupted, and it is treated the
            // same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // If the surface does not exist yet, surfaceCreated opens the camera later, now
                // that permission is held.
                if (hasSurface) {
                    openCamera(getBinding().previewView.getHolder());
                }
            } else {
                ToastUtils.showCenterShort(this, R.string.permission_camera_alert2);
            }
        }
    }
}
