/*
 * Static helpers for reading the app version, checking input formats with regular expressions,
 * querying installed packages and intents, and turning OkHttp request bodies into one encrypted
 * string. Both body converters gather field names and values into a Gson JsonObject and pass its
 * text to DesCipher.encrypt, so a caller gets either one ciphertext string or "" when any step
 * throws. The validators use Pattern.matches, which must match the whole input.
 */
package com.torvanex.jingyeunion.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okio.Buffer;

public class CommonUtils {

    /**
     * 本应用的版本名，取不到时返回 ""
     */
    public static String getAppVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error(e.toString());
            return "";
        }
    }

    /**
     * 中国大陆手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isChinesePhoneNumber(String phone) {
        // Example: an 11-digit number starting 13 matches; one starting 12 fails on the second
        // digit, and a 10-digit number fails the length.
        return Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 六位数字验证码
     */
    public static boolean isSixDigitCode(String code) {
        return Pattern.matches("^\\d{6}$", code);
    }

    /**
     * 只含汉字、数字、字母和下划线
     */
    public static boolean isAlphanumericOrChinese(String text) {
        return Pattern.matches("^[\\u4e00-\\u9fa5A-Za-z0-9_]+$", text);
    }

    /**
     * 邮箱格式：名称@域名.后缀
     */
    public static boolean isEmail(String email) {
        return Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }

    /**
     * 是否安装了指定包名的应用
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup throws matters; the returned info is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 是否有应用能处理该 Intent
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        // resolveActivity gives null when no activity matches the intent.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * The form's fields as the JSON object {name: value}, DES-encrypted: the rqvalue that
     * InterceptorUtil posts in place of the form. "" if encryption fails.
     */
    public static String formBodyToJsonString(FormBody formBody) {
        JsonObject json = new JsonObject();
        // Fields go in form order; a repeated name overwrites the earlier value, because
        // addProperty replaces an existing key.
        for (int i = 0; i < formBody.size(); i++) {
            json.addProperty(formBody.name(i), formBody.value(i));
        }
        try {
            return DesCipher.encrypt(json.toString());
        } catch (Exception e) {
            LogUtils.error(e.toString());
            return "";
        }
    }

    /**
     * The multipart body's form-data parts as the JSON object {name: value}, DES-encrypted, like
     * formBodyToJsonString. A JSON part (Retrofit's converted @Part values) keeps its JSON value,
     * a text part its text, and any other part (a file) goes as Base64. "" if reading or
     * encryption fails.
     */
    public static String multipartBodyToJsonString(MultipartBody multipartBody) {
        JsonObject json = new JsonObject();
        try {
            for (MultipartBody.Part part : multipartBody.parts()) {
                // Parts with no headers, or with no name= parameter in Content-Disposition, are
                // skipped and left out of the JSON.
                String disposition = part.headers() == null ? null : part.headers().get("Content-Disposition");
                if (disposition == null || !disposition.contains("name=\"")) {
                    continue;
                }
                // 6 is the length of name=" so start points at the first character of the name,
                // which ends at the next quote. Example: form-data; name="avatar";
                // filename="a.png" yields avatar.
                int start = disposition.indexOf("name=\"") + 6;
                String name = disposition.substring(start, disposition.indexOf('"', start));
                Buffer buffer = new Buffer();
                // The whole part is written into memory first, so a file part is held fully in the
                // Buffer before it is read as text or bytes.
                part.body().writeTo(buffer);
                MediaType type = part.body().contentType();
                // A part whose subtype is json becomes nested JSON rather than a quoted string; a
                // part with no content type is read as text.
                if (type != null && type.subtype().equals("json")) {
                    json.add(name, JsonParser.parseString(buffer.readUtf8()));
                } else if (type == null || type.type().equals("text")) {
                    json.addProperty(name, buffer.readUtf8());
                } else {
                    // NO_WRAP keeps the Base64 on one line, with no line breaks inserted.
                    json.addProperty(name, Base64.encodeToString(buffer.readByteArray(), Base64.NO_WRAP));
                }
            }
            // Any exception in the loop, such as malformed text in a json part, skips encryption
            // and returns "".
            return DesCipher.encrypt(json.toString());
        } catch (Exception e) {
            LogUtils.error(e.toString());
            return "";
        }
    }
}
