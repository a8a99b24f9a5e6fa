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
                    long time = System.currentTimeMillis();
                    Request build = chain.request().n()

                            .a("userzh", DesCipher.encrypt(UserPrefs.getInstance(context).getStringValue("account")))
                            .a("vers", CommonUtils.getAppVersionName(context))//版本号
                            .a("androidorios", "android")
                            .a("appkey", Md5Utils.md5(time + "#APP_KEY_SECRET"))
                            .a("qtime", String.valueOf(time))
                            .b();
                    LogUtils.debugTagged(TAG, "Header:" + build.k());
                    return chain.proceed(build);
                } catch (Exception e) {
                    LogUtils.error(e.toString());
                }
                return chain.proceed(chain.request());
            }
        };
    }

    //设置log日志更加详细
    public static HttpLoggingInterceptor LogInterceptor() {

        return new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NonNull String message) {
                LogUtils.debugTagged(TAG, "httpLog:" + message);
            }
        }).h(HttpLoggingInterceptor.Level.BODY);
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
                Request.Builder requestBuilder = originalRequest.n();
                HttpUrl.Builder urlBuilder = originalRequest.q().H();//加密get
                /**
                 * GET请求,加密所有请求参数
                 */
                if (METHOD_GET.equals(originalRequest.m()))   //对所有GET请求进行加密
                {
                    HttpUrl httpUrl = urlBuilder.h();
                    for (String key : com.torvanex.jingyeunion.R()) {
                        String value = httpUrl.P(key);
                        try {
                            urlBuilder.c(key, DesCipher.encrypt(value));
                        } catch (Exception e) {
                            e.toString();
                            return chain.proceed(requestBuilder.b());
                        }
                        LogUtils.debugTagged(TAG, key + " " + value);
                    }
                    requestBuilder.url(httpUrl);
                }
                /**
                 * POST请求,将请求参数转换成Json字符串并加密
                 */
                else if (METHOD_POST.equals(originalRequest.m())) {
                    if (originalRequest.f() instanceof FormBody) {
                        FormBody.Builder  billBuilder = new FormBody.Builder();
                        FormBody FormBody = (FormBody) originalRequest.f();
                        billBuilder.b("rqtype", FormBody.c(0));
                        billBuilder.b("rqvalue", CommonUtils.headersToJsonString(FormBody));
                        LogUtils.debugTagged(TAG, "rqvalue>加密后：" + CommonUtils.headersToJsonString(FormBody));

                        FormBody body = billBuilder.c();
                        for (int i = 0; i < body.e(); i++) {
                            LogUtils.debugTagged(TAG, "加密key:" + body.d(i) + ";value:" + body.f(i));
                        }
                        requestBuilder.r(body);
                    }else if(originalRequest.f() instanceof MultipartBody){
                        MultipartBody.Builder aBuilder = new MultipartBody.Builder();

                        MultipartBody body = (MultipartBody) originalRequest.f();
                        for (int i = 0; i < body.h(); i++) {

                            if (i != 0 && !body.part(i).c().contentType().l().equals("multipart")) {
                                aBuilder.addFormDataPart("rqvalue", CommonUtils.requestBodyToJsonString(body));
                                LogUtils.debugTagged(TAG, ">>>>rqvalue:" + CommonUtils.requestBodyToJsonString(body));
                            } else {
                                aBuilder.addPart(body.part(i));
                            }
                        }

                        requestBuilder.r(aBuilder.f());
                    }
                }
                return chain.proceed(requestBuilder.b());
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

                if(!response.F0()){
                    return response;
                }

                //获取原始的responseBody
                ResponseBody responseBody = response.s0();
                if (responseBody != null) {
                    try {
                        //开始读取原始内容
                        BufferedSource source = responseBody.source();
                        source.request(Long.MAX_VALUE); // Buffer the entire body.
                        Buffer buffer = source.getBuffer();

                        //获取content的类型
                        MediaType contentType = responseBody.contentType();

                        Charset charset = Charset.forName("UTF-8");
                        if (contentType != null) {
                            charset = contentType.charset(charset);
                        }
                        //克隆buffer
                        String responseBodyData = buffer.clone().readString(charset);

                        String decryptString = new String(DesCipher.decrypt(responseBodyData));

                        ResponseBody decryptResponseBody = ResponseBody.create(decryptString.trim(), contentType);
                        response = response.I0().body(decryptResponseBody).c();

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
    private static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.D();
        } catch (final IOException e) {

            return "did not work";
        }
    }

}
