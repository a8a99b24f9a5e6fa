package com.torvanex.jingyeunion.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 转文件路径
 */
public class UriPathUtils {

    /**
     * file:// 地址直接取路径；content:// 地址取其文件路径，取不到时（如 Android 10 以后）
     * 把内容复制到应用的外部文件目录，返回副本的路径
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String name = null;
        // A null projection returns all columns, so both are looked up by name; a missing column
        // gives index -1 and is skipped.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0) {
                    path = cursor.getString(dataIndex);
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                }
            }
        }
        // A path present in the row but unreadable falls through to copying.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        // new File(name).getName() drops any directory parts, so the copy lands directly in the
        // external files directory; a later copy with the same name overwrites it.
        File copy = new File(context.getExternalFilesDir(null), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            LogUtils.error(e.toString());
            // Any failure while opening or copying returns null.
            return null;
        }
        return copy.getPath();
    }
}
