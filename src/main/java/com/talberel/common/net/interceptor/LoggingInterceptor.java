/*
 * OkHttp interceptor that logs each request, forwards it, then logs the response with its elapsed
 * time and returns the response unchanged.
 */
package com.talberel.common.net.interceptor;

import android.util.Log;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    public static String TAG = "huaChengApp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The elapsed time spans proceed, including any downstream interceptors; for example,
        // 2,500,000 ns divided by 1e6 prints 2.5ms.
        long t1 = System.nanoTime();
        Log.i("hhhhh111", "body:::" + chain.request().url().query());
        Logger.i("%s", String.format("发送请求: %s on %s%n%s",
                request.url(), chain.connection(), request.headers()), request.body(),TAG);
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        // peekBody copies up to 1 MiB without consuming the response, so the caller can still read
        // the body; longer bodies appear truncated in the log.
        ResponseBody body = response.peekBody(1024 * 1024);
        Logger.i(String.format("接收响应: [%s] %n返回json:【%s】%n请求耗时: %.1fms%n%s",
                response.request().url(),
                body.string(),
                (t2 - t1) / 1e6d,
                response.headers()));
        return response;
    }

}
