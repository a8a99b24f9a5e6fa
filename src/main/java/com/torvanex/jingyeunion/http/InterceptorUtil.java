/*
 * Supplies the OkHttp interceptors used when building service clients: one adds signed headers,
 * one logs full traffic, one rewrites GET query values and POST bodies, and one decrypts
 * successful response bodies with DesCipher. The request rewriter and the response decryptor work
 * as a pair, so the server sees rewritten requests and the app sees decrypted responses. The
 * header interceptor needs a Context for the stored account and the app version. Several steps
 * catch their own errors and let the request or response pass on unchanged.
 */
package com.torvanex.jingyeunion.http;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvanex.jingyeunion.utils.CommonUtils;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.Md5Utils;
import com.torvanex.jingyeunion.utils.UserPrefs;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;
import okio.BufferedSource;

public class InterceptorUtil {

    public static final String TAG = "InterceptorUtil";

    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";


    public static Interceptor HeaderInterceptor(Context context) {

        return new Interceptor() {
            @NonNull
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                try {
                    // One timestamp feeds both qtime and appkey, the MD5 of that timestamp joined
                    // with a fixed suffix, so both headers describe the same moment; as a network
                    // interceptor this runs on each attempt and gives fresh values.
                    long time = System.currentTimeMillis();
                    Request request = chain.request().newBuilder()

                            .addHeader("userzh", DesCipher.encrypt(UserPrefs.getInstance(context).getStringValue("account")))
                            .addHeader("vers", CommonUtils.getAppVersionName(context))//版本号
                            .addHeader("androidorios", "android")
                            .addHeader("appkey", Md5Utils.md5(time + "#APP_KEY_SECRET"))
                            .addHeader("qtime", String.valueOf(time))
                            .build();
                    LogUtils.debugTagged(TAG, "Header:" + request.headers());
                    return chain.proceed(request);
                } catch (IOException e) {
                    throw e; // the call itself failed: it is not sent again
                } catch (Exception e) {
                    // Any other error, such as a failure building a header value, is logged and
                    // the untouched request is then sent without the extra headers.
                    LogUtils.error(e.toString());
                }
                return chain.proceed(chain.request());
            }
        };
    }

    //设置log日志更加详细
    public static HttpLoggingInterceptor LogInterceptor() {

        // Level BODY logs headers and full bodies, so what appears depends on where this
        // interceptor sits in the chain.
        return new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NonNull String message) {
                LogUtils.debugTagged(TAG, "httpLog:" + message);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);
    }


    /**
     * 请求参数加密
     */
    public static Interceptor ParamsInterceptor() {
        return new Interceptor() {
            @NonNull
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {

                Request originalRequest = chain.request();
                Request.Builder requestBuilder = originalRequest.newBuilder();
                HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder();//加密get
                /**
                 * GET请求,加密所有请求参数
                 */
                if (METHOD_GET.equals(originalRequest.method()))   //对所有GET请求进行加密
                {
                    HttpUrl httpUrl = urlBuilder.build();
                    // Each query value is replaced by its DesCipher output, set as already
                    // encoded; with a=1&b=2 both values are rewritten and the names stay. If any
                    // value fails to encrypt, the request goes on with its original URL, since
                    // requestBuilder has not yet been given the new one.
                    for (String key : httpUrl.queryParameterNames()) {
                        String value = httpUrl.queryParameter(key);
                        try {
                            urlBuilder.setEncodedQueryParameter(key, DesCipher.encrypt(value));
                        } catch (Exception e) {
                            e.toString();
                            return chain.proceed(requestBuilder.build());
                        }
                        LogUtils.debugTagged(TAG, key + " " + value);
                    }
                    requestBuilder.url(urlBuilder.build());
                }
                /**
                 * POST请求,将请求参数转换成Json字符串并加密
                 */
                else if (METHOD_POST.equals(originalRequest.method())) {
                    if (originalRequest.body() instanceof FormBody) {
                        FormBody.Builder  formBuilder = new FormBody.Builder();
                        FormBody formBody = (FormBody) originalRequest.body();
                        // The form is replaced by two fields: rqtype carries the encoded value of
                        // the first field as is, and rqvalue carries the whole form as a JSON
                        // string built by CommonUtils.
                        formBuilder.addEncoded("rqtype", formBody.encodedValue(0));
                        formBuilder.addEncoded("rqvalue", CommonUtils.formBodyToJsonString(formBody));
                        LogUtils.debugTagged(TAG, "rqvalue>加密后：" + CommonUtils.formBodyToJsonString(formBody));

                        FormBody body = formBuilder.build();
                        for (int i = 0; i < body.size(); i++) {
                            LogUtils.debugTagged(TAG, "加密key:" + body.name(i) + ";value:" + body.value(i));
                        }
                        requestBuilder.post(body);
                    }else if(originalRequest.body() instanceof MultipartBody){
                        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();

                        MultipartBody body = (MultipartBody) originalRequest.body();
                        boolean rqvalueAdded = false; // one rqvalue holds all the fields
                        for (int i = 0; i < body.size(); i++) {

                            // Part 0 and any part whose content type is multipart are copied as
                            // they are; the first other part becomes one rqvalue part built from
                            // the whole body, and later such parts are dropped because their
                            // content is already in it. Parts [p0, text, text, multipart/mixed]
                            // become [p0, rqvalue, multipart/mixed].
                            if (i != 0 && !body.part(i).body().contentType().type().equals("multipart")) {
                                if (rqvalueAdded) {
                                    continue;
                                }
                                rqvalueAdded = true;
                                multipartBuilder.addFormDataPart("rqvalue", CommonUtils.multipartBodyToJsonString(body));
                                LogUtils.debugTagged(TAG, ">>>>rqvalue:" + CommonUtils.multipartBodyToJsonString(body));
                            } else {
                                multipartBuilder.addPart(body.part(i));
                            }
                        }

                        requestBuilder.post(multipartBuilder.build());
                    }
                }
                // Requests that are neither GET nor POST, and POST bodies of other types, pass
                // through as a rebuilt but unchanged request.
                return chain.proceed(requestBuilder.build());
            }
        };
    }

    /**
     * 解密反馈的数据
     */
    public static Interceptor ResponseInterceptor() {
        return new Interceptor() {
            @NonNull
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {

                Request request = chain.request();
                Response response = chain.proceed(request);

                // Error responses are returned untouched, so callers get the server's unmodified
                // body for them.
                if(!response.isSuccessful()){
                    return response;
                }

                //获取原始的responseBody
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    try {
                        //开始读取原始内容
                        BufferedSource source = responseBody.source();
                        // The whole body is buffered and then read from a clone, leaving the
                        // original buffer unread; if decryption throws, the unchanged response is
                        // returned and its body can still be consumed.
                        source.request(Long.MAX_VALUE); // Buffer the entire body.
                        Buffer buffer = source.getBuffer();

                        //获取content的类型
                        MediaType contentType = responseBody.contentType();

                        // UTF-8 is the fallback charset, replaced when the content type names one.
                        Charset charset = Charset.forName("UTF-8");
                        if (contentType != null) {
                            charset = contentType.charset(charset);
                        }
                        //克隆buffer
                        String responseBodyData = buffer.clone().readString(charset);

                        String decryptString = new String(DesCipher.decrypt(responseBodyData));

                        // The decrypted text is trimmed before becoming the new body, which keeps
                        // the original content type.
                        ResponseBody decryptResponseBody = ResponseBody.create(contentType, decryptString.trim());
                        response = response.newBuilder().body(decryptResponseBody).build();

                        LogUtils.debugTagged(TAG, "解密后数据: " + decryptString);

                    } catch (Exception ex) {
                        LogUtils.error(ex.toString());
                    }
                } else {
                    LogUtils.errorTagged(TAG, "响应体为空");
                }

                return response;
            }
        };
    }
    /**
     * Writes the body into a buffer and reads it as UTF-8; returns an empty string for null and a
     * fixed message when writing fails.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {

            return "did not work";
        }
    }

}
