/*
 * Looks up drawable ids by name and shrinks images to a bounded size, saving them as JPEG.
 * Compression decodes twice: a bounds-only pass to learn the dimensions, then a real decode at a
 * power-of-two sample size.
 */
package com.torvanex.jingyeunion.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class ImageUtils {

    private static final int MAX_SIDE = 1280; // 压缩后长边的最大像素
    private static final int QUALITY = 80; // JPEG 压缩质量

    /**
     * 按名称取 drawable 资源 id，没有时返回 0
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * 压缩图片：长边缩到 MAX_SIDE 以内，按 JPEG 质量 QUALITY 保存到 dstUri（file:// 地址，可与 srcUri 相同）。
     * 源文件不是图片或不存在时不做处理
     */
    public static void compressAndSave(String srcUri, String dstUri) {
        String srcPath = Uri.parse(srcUri).getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int inSampleSize = 1;
        // Doubles until the long side divided by the factor fits. Example: a 4000×3000 image gives
        // 4000/2=2000, then 4000/4=1000, which is at most 1280, so inSampleSize is 4 and the
        // decode is about 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // null when the file is missing or cannot be decoded as an image; nothing is written then.
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(Uri.parse(dstUri).getPath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            LogUtils.error(e.toString());
        } finally {
            // Frees the pixel memory after writing, whether or not the compression succeeded.
            bitmap.recycle();
        }
    }
}
