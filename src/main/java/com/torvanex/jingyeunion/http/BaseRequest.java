/*
 * Builds Retrofit service proxies for a given interface, with the base URL taken from ServerConfig
 * and OkHttp timeouts of 20 seconds for connect, read and write. create wires in the request
 * rewriting and response decryption interceptors; createNoJM keeps only logging and headers. Both
 * store the passed context on the shared instance first, and every call builds a fresh client and
 * Retrofit.
 */
package com.torvanex.jingyeunion.http;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.torvanex.jingyeunion.utils.ServerConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseRequest {
    public static BaseRequest instance;
    public Context context;

    public static BaseRequest getInstance() {
        if (instance == null) {
            synchronized (BaseRequest.class) {
                if (instance == null) {
                    instance = new BaseRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Creates a Retrofit service from an arbitrary class (clazz)
     *
     * @param context 用于初始化参数
     */
    public <T> T create(Context context, final Class<T> clazz) {
        // When called on the instance from getInstance, this.context below is the context just
        // stored.
        getInstance().setContext(context);
        // Application interceptors run in the order added: the logger sees the request before
        // ParamsInterceptor rewrites it and the response after ResponseInterceptor changes it.
        // HeaderInterceptor is a network interceptor, so it runs last, once per network attempt.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(InterceptorUtil.LogInterceptor())//设置log

                .addInterceptor(InterceptorUtil.ParamsInterceptor())    //加密，设置参数
                .addInterceptor(InterceptorUtil.ResponseInterceptor())
                .addNetworkInterceptor(InterceptorUtil.HeaderInterceptor(this.context))
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ServerConfig.getInstance(context).getBaseUrl())
                .client(okClient)
                .build();
        return retrofit.create(clazz);

    }

    public <T> T createNoJM(Context context, final Class<T> clazz) {
        getInstance().setContext(context);
        // Without ParamsInterceptor and ResponseInterceptor, request bodies are sent and responses
        // read exactly as built, with only logging and headers added.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(InterceptorUtil.LogInterceptor())//设置log

                .addNetworkInterceptor(InterceptorUtil.HeaderInterceptor(this.context))
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ServerConfig.getInstance(context).getBaseUrl())
                .client(okClient)
                .build();
        return retrofit.create(clazz);

    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
