/*
 * Checks and requests runtime permissions. Storage checks need both read and write grants, while
 * the rationale check is true if either permission would show one; the camera check opens the
 * device camera as a probe instead of querying a permission.
 */
package com.torvanex.jingyeunion.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限工具
 */
public class PermissionUtils {

    public static boolean hasPermission(Activity activity, String permission) {
        // Any result other than PERMISSION_GRANTED gives false.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否有存储读写权限
     */
    public static boolean hasStoragePermission(Activity activity) {
        // Both grants are needed; either one missing gives false.
        return hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 存储权限曾被拒绝（应先说明再引导用户开启）
     */
    public static boolean shouldShowStorageRationale(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 相机能否使用：能打开相机即有相机权限
     */
    public static boolean hasCameraPermission() {
        Camera camera = null;
        try {
            // Camera.open() returns null when the device has no back-facing camera and throws when
            // the camera cannot be opened, for example when permission is denied or the camera is
            // in use.
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                // Releasing in finally frees the camera for others even when true is returned.
                camera.release();
            }
        }
    }

    /**
     * 申请拨打电话权限
     */
    public static void requestCallPermissions(Activity activity, int requestCode) {
        // The result arrives in the activity's onRequestPermissionsResult with this requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, requestCode);
    }
}
