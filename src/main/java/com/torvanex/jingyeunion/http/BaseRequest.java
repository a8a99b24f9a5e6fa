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
        getInstance().setContext(context);
        OkHttpClient okClient = new OkHttpClient.Builder()
                .k(20, TimeUnit.SECONDS)
                .j0(20, TimeUnit.SECONDS)
                .R0(20, TimeUnit.SECONDS)
                .c(InterceptorUtil.LogInterceptor())//设置log

                .c(InterceptorUtil.ParamsInterceptor())    //加密，设置参数
                .c(InterceptorUtil.ResponseInterceptor())
                .d(InterceptorUtil.HeaderInterceptor(this.context))
                .f();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.a())
                .baseUrl(ServerConfig.getInstance(context).getBaseUrl())
                .client(okClient)
                .build();
        return retrofit.create(clazz);

    }

    public <T> T createNoJM(Context context, final Class<T> clazz) {
        getInstance().setContext(context);
        OkHttpClient okClient = new OkHttpClient.Builder()
                .k(20, TimeUnit.SECONDS)
                .j0(20, TimeUnit.SECONDS)
                .R0(20, TimeUnit.SECONDS)
                .c(InterceptorUtil.LogInterceptor())//设置log

                .d(InterceptorUtil.HeaderInterceptor(this.context))
                .f();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.a())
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
