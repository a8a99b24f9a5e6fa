/*
 * Reads files or content URIs fully into Base64 strings, maps a FileProvider content URI back to
 * its real file path, and handles file-name extensions and path escaping. The two Base64 readers
 * size a byte array from the reported file length and fill it with readFully, returning "" when
 * anything throws. getProviderFilePath searches installed packages for the provider that owns the
 * URI's authority and, when that provider is FileProvider, calls its non-public path strategy by
 * reflection; the path found is passed through escapeUriChars before it is returned.
 */
package com.torvanex.jingyeunion.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.util.Base64;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 文件处理工具类
 */

public class FileUtils {

    public static final String APP_TAG = "HomeApp";

    /**
     * 读取Uri文件为Base64编码
     */
    public static String readUriAsBase64(Context context, DocumentFile docFile, Uri uri) {

        // An empty file and a failure both return "".
        String encodedString = "";

        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {

            // 读取文件为字节数组（一次read可能读不满）
            byte[] fileBytes = new byte[(int) docFile.length()];
            // readFully throws EOFException if the stream ends before the array is full; that
            // lands in the catch and the method returns "".
            new DataInputStream(inputStream).readFully(fileBytes);

            // 将字节数组转换为Base64编码的字符串
            encodedString = Base64.encodeToString(fileBytes, Base64.NO_WRAP);

        } catch (Exception e) {
            LogUtils.error(e.toString());
        }

        return encodedString;
    }

    /**
     * 读取File文件为Base64编码
     */
    public static String readFileAsBase64(String filePath) {
        String encodedString = "";
        // A missing file throws FileNotFoundException here, so the method returns "".
        try (InputStream inputStream = new FileInputStream(filePath)) {

            // 读取文件为字节数组（一次read可能读不满）
            File file = new File(filePath);
            byte[] fileBytes = new byte[(int) file.length()];
            new DataInputStream(inputStream).readFully(fileBytes);

            // 将字节数组转换为Base64编码的字符串
            encodedString = Base64.encodeToString(fileBytes, Base64.NO_WRAP);

        } catch (Exception e) {
            LogUtils.error(e.toString());
        }

        return encodedString;
    }

    /**
     * 获取fileProvider实际的地址
     */
    public static String getProviderFilePath(Context context, Uri uri) {

        // FileProvider.class.getName() + "$PathStrategy"
        String pathStrategySuffix = "$PathStrategy";

        try {
            PackageManager packageManager = context.getPackageManager();

            // GET_PROVIDERS fills each PackageInfo.providers so their authorities can be compared.
            List<PackageInfo> packageInfos =
                    packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS);

            if (packageInfos != null) {
                for (PackageInfo p : packageInfos) {
                    ProviderInfo[] providers = p.providers;
                    if (providers == null) {
                        continue;
                    }

                    for (ProviderInfo provider : providers) {
                        // Matching is by the exact authority string.
                        if (!uri.getAuthority().equals(provider.authority)) {
                            continue;
                        }

                        String fileProviderName = FileProvider.class.getName();
                        String providerName = provider.name;
                        // The first provider with the matching authority decides: if it is not
                        // FileProvider, the inner loop stops and the search moves on to the next
                        // package.
                        if (!providerName.equalsIgnoreCase(fileProviderName)) {
                            break;
                        }

                        try {
                            // The method is invoked with a null receiver, which works only for a
                            // static method; setAccessible lets a non-public method be called.
                            Method method = FileProvider.class.getDeclaredMethod(
                                    "getPathStrategy",
                                    Context.class,
                                    String.class
                            );

                            method.setAccessible(true);
                            Object targetStrategy = method.invoke(
                                    null, context, uri.getAuthority());
                            if (targetStrategy != null) {
                                // The nested PathStrategy type is loaded by its binary name,
                                // FileProvider$PathStrategy, to reach getFileForUri.
                                Class<?> clazz = Class.forName(
                                        FileProvider.class.getName() + pathStrategySuffix
                                );

                                Method targetMethod = clazz.getDeclaredMethod(
                                        "getFileForUri",
                                        Uri.class
                                );
                                targetMethod.setAccessible(true);
                                Object file = targetMethod.invoke(
                                        targetStrategy, uri);

                                if (file instanceof File) {
                                    // Example: a resolved path /data/x#1.jpg comes back as
                                    // /data/x%231.jpg.
                                    return escapeUriChars(((File) file).getAbsolutePath());
                                }
                            }
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        // After the first provider whose authority matches, this package's search
                        // stops whether or not a file was found.
                        break;
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // null means no matching FileProvider was found or a reflective step failed.
        return null;
    }

    /**
     * 获取指定文件名的扩展名
     */
    public static String getFileExtension(String fileName) {
        // Example: report.pdf gives pdf and archive.tar.gz gives gz; a name with no dot or ending
        // in a dot gives null. For .gitignore the index is 0, so gitignore is returned.
        if (fileName != null && fileName.length() > 0) {
            int index = fileName.lastIndexOf('.');
            if ((index > -1) && (index < (fileName.length() - 1))) {

                return fileName.substring(index + 1);
            }
        }

        return null;

    }

    /**
     * 处理特殊符号
     */
    public static String escapeUriChars(String path) {

        // % is replaced first; otherwise the % signs added by the later replacements would be
        // escaped again, turning %23 into %2523.
        if (path.contains("%")) {
            path = path.replace("%", "%25");
        }
        if (path.contains("#")) {
            path = path.replace("#", "%23");
        }
        if (path.contains("&")) {
            path = path.replace("&", "%26");
        }
        if (path.contains("?")) {
            path = path.replace("?", "%3F");
        }
        return path;
    }
}
