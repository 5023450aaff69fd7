/*
 * OkHttp interceptor that logs each request and response with timing and returns the response
 * unchanged. It also remembers the last response's token header so getToken can return it.
 */
package com.talberel.common.net.interceptor;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseInterceptor implements Interceptor {
    public static String TAG = "huaChengApp";
    /**
     * Starts empty, and each response overwrites it. It becomes null when that response has no
     * token header, and with concurrent calls the last one to finish wins.
     */
    private String token = "";

    public String getToken() {
        return token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.nanoTime();
        Logger.d("%s", String.format("发送请求: %s on %s%n%s",
                request.url(), chain.connection(), request.headers()),TAG);
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        // Uses the same 1 MiB non-consuming peek as LoggingInterceptor, so the body stays readable
        // by the caller.
        ResponseBody body = response.peekBody(1024 * 1024);
        Logger.i(String.format("接收响应: [%s] %n返回json:【%s】%n请求耗时: %.1fms%n%s",
                response.request().url(),
                body.string(),
                (t2 - t1) / 1e6d,
                response.headers()));
        token = response.header("token");
        return response;
    }
}
