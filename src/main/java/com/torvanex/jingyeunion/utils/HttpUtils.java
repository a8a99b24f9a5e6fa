/*
 * Sends GET requests on OkHttp's background threads through one shared client and posts the
 * response body text to the caller's Handler, which delivers it on that Handler's own thread.
 */
package com.torvanex.jingyeunion.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 简单的 HTTP 请求（后台线程），结果交给调用方的 Handler
 */
public class HttpUtils {

    /**
     * One client serves all calls, so its connection pool and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * GET 请求 url；成功时向 handler 发送 what 消息，响应内容在 getData().getString("result")。
     * 失败时只记录日志
     */
    public static void sendGetRequest(final Handler handler, String url, final int what) {
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.error(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Bundle data = new Bundle();
                // Any HTTP status reaches onResponse, so an error page is delivered as a result
                // too; string() reads the whole body into memory.
                data.putString("result", response.body().string());
                // obtainMessage binds the message to this handler, and the what code lets one
                // handler tell several requests apart.
                Message msg = handler.obtainMessage(what);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        });
    }
}
