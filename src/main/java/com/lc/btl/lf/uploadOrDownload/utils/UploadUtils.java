/*
 * Static helpers for sending files, byte arrays, multi-file lists and form fields to an http or
 * https URL over one shared OkHttpClient, built on first use with 120-second connect, read and
 * write timeouts. Each upload first checks the URL scheme, then has OKHttpUtils build the request
 * and enqueues it, so results arrive asynchronously. Listener variants turn the response into
 * onSuccess with the body text or onFailure with an exception. Callback variants hand the raw
 * OkHttp result to the caller. The cancel methods walk the shared client's dispatcher to stop
 * queued and running calls.
 */
package com.lc.btl.lf.uploadOrDownload.utils;

import androidx.annotation.Nullable;

import com.lc.btl.lf.BtlLog;
import com.lc.btl.lf.uploadOrDownload.listener.impl.UIProgressListener;
import com.lc.stl.exception.BusinessException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class UploadUtils {

    /**
     * Same as readStream: it returns the stream's whole content and closes the stream, so callers
     * must not reuse it afterwards.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        return readStream(inputStream);
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then closes both streams. An
     * empty stream yields a zero-length array, and a 2500-byte stream takes reads of 1024, 1024
     * and 452 bytes.
     */
    public static byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            bout.write(buffer, 0, len);
        }
        bout.close();
        inStream.close();
        return bout.toByteArray();
    }

    /**
     * Shared client used by every upload here. It stays null until getOkHttpClient first runs, and
     * while it is null both cancel methods return without doing anything. Because the field is
     * public, a client assigned here directly is returned as is by getOkHttpClient.
     */
    public static OkHttpClient httpClient;

    /**
     * Cancels every call of the shared client, whatever its tag: queued calls first, then running
     * ones.
     */
    public static void cancel() {
        if (httpClient == null) {
            return;
        }
        // Both cancel methods lock the same object, the dispatcher's Class, so two cancel passes
        // here never run at the same time.
        synchronized (httpClient.dispatcher().getClass()) {
            for (Call call : httpClient.dispatcher().queuedCalls()) {
                call.cancel();
            }
            for (Call call : httpClient.dispatcher().runningCalls()) {
                call.cancel();
            }
        }
    }

    /**
     * Cancels only calls whose request tag matches the given tag by equals. A null tag cancels
     * nothing, and requests built without a tag carry a null tag, so they never match.
     */
    public static void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        if (httpClient == null) {
            return;
        }

        synchronized (httpClient.dispatcher().getClass()) {
            for (Call call : httpClient.dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            for (Call call : httpClient.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one client. Later calls return the
     * stored client without rebuilding it, and the 120-second limits apply only to a client built
     * here.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (null == httpClient) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS);
            httpClient = builder.build();
        }
        return httpClient;
    }

    public static void uploadFile(String url, String filePath, final UIProgressListener listener) {
        if (url == null || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            BtlLog.network.e("unexpected url: " + url);
            if (listener != null) listener.onFailure(new BusinessException("unexpected url: " + url));
            return;
        }
        // OKHttpUtils builds the request from the file path and the listener. enqueue returns at
        // once, and the callback below runs later on OkHttp's dispatcher thread, not the caller's
        // thread; it calls the listener without a null check.
        getOkHttpClient().newCall(OKHttpUtils.getRequest(url, filePath, listener)).enqueue(new Callback() {
                @Override
                public void onFailure(@Nullable Call call, @Nullable IOException e) {
                    listener.onFailure(e);
                }

                @Override
                public void onResponse(@Nullable Call call, @Nullable Response response) throws IOException {
                    // A missing response is reported as a BusinessException with code -1.
                    if (response == null) {
                        listener.onFailure(new BusinessException(-1, "Response is null"));

                    } else {
                        if (response.isSuccessful()) {
                            // The body is read whole into a String using the platform's default
                            // charset. If reading fails, the error is only printed and onSuccess
                            // still gets "", so an empty result can mean either an empty body or a
                            // failed read.
                            String content = "";
                            try {
                                if (null != response && null != response.body())
                                    content = new String(UploadUtils.readBytes(response.body().byteStream()));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            listener.onSuccess(content);
                        } else {
                            // Any non-2xx status closes the body unread and passes the status code
                            // to the failure, for example a 404 becomes BusinessException(404,
                            // ...).
                            if (null != response.body()) response.body().close();
                            listener.onFailure(new BusinessException(response.code(), "Response is not Successful"));
                        }
                    }
                }
            });
    }

    /**
     * Here the listener is used only to build the request and to report a bad URL; the success or
     * failure of the call goes only to the caller's callback.
     */
    @Deprecated
    public static void uploadFile(String url, String filePath, UIProgressListener listener, Callback callback) {
        if (url == null || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            BtlLog.network.e("unexpected url: " + url);
            if (listener != null) listener.onFailure(new BusinessException("unexpected url: " + url));
            return;
        }
        getOkHttpClient().newCall(OKHttpUtils.getRequest(url, filePath, listener)).enqueue(callback);
    }

    /**
     * Without a listener, a bad URL is only logged: the callback is never invoked and the method
     * returns silently.
     */
    public static void uploadFile(String url, String filePath, Callback callback) {
        if (url == null || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            BtlLog.network.e("unexpected url: " + url);

            return;
        }
        getOkHttpClient().newCall(OKHttpUtils.getRequest(url, filePath)).enqueue(callback);
    }

    /**
     * Byte-array counterpart of the file-path listener upload. It uses the same URL check and the
     * same response handling, with OKHttpUtils building the request from the data.
     */
    public static void uploadFile(String url, byte[] data, final UIProgressListener listener) {
        if (url == null || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            BtlLog.network.e("unexpected url: " + url);
            if (listener != null) listener.onFailure(new BusinessException("unexpected url: " + url));
            return;
        }
        getOkHttpClient().newCall(OKHttpUtils.getRequest(url, data, listener)).enqueue(new Callback()
            {
                @Override
                public void onFailure(@Nullable Call call, @Nullable IOException e) {
                    listener.onFailure(e);
                }

                @Override
                public void onResponse(@Nullable Call call, @Nullable Response response) throws IOException {
                    if (response == null) {
                        listener.onFailure(new BusinessException(-1, "Response is null"));
                    } else {
                        if (response.isSuccessful()) {
                            String content = "";
                            try {
                                if (null != response && null != response.body())
                                    content = new String(UploadUtils.readBytes(response.body().byteStream()));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            listener.onSuccess(content);
                        } else {
                            if (null != response.body()) response.body().close();
                            listener.onFailure(new BusinessException(response.code(), "Response is not Successful"));
                        }
                    }
                }
            });
    }

    /**
     * As with the other callback-only variants, a rejected URL is only logged and the callback is
     * never called.
     */
    public static void uploadFile(String url, byte[] data, Callback callback) {
        if (url == null || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            BtlLog.network.e("unexpected url: " + url);
            return;
        }
        getOkHttpClient().newCall(OKHttpUtils.getRequest(url, data)).enqueue(callback);
    }

    /**
     * Sends the file using the request from OKHttpUtils.getPutRequest. It returns the enqueued
     * Call so the caller can cancel that one upload directly, and returns null when the URL is
     * rejected.
     */
    public static Call uploadFileByPut(String url, String filePath, final UIProgressListener listener) {

        if (url == null || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            BtlLog.network.e("unexpected url: " + url);
            if (listener != null) listener.onFailure(new BusinessException("unexpected url: " + url));
            return null;
        }

        Call call = getOkHttpClient().newCall(OKHttpUtils.getPutRequest(url, filePath, listener));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@Nullable Call call, @Nullable IOException e) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(@Nullable Call call, @Nullable Response response) {

                if (response == null) {
                    listener.onFailure(new BusinessException(-1, "Response is null"));

                } else {
                    if (response.isSuccessful()) {
                        String content = "";
                        try {
                            if (null != response && null != response.body()) {
                                content = new String(UploadUtils.readBytes(response.body().byteStream()));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listener.onSuccess(content);
                    } else {
                        if (null != response.body()) response.body().close();
                        listener.onFailure(new BusinessException(response.code(), "Response is not Successful"));
                    }
                }
            }
        });
        return call;
    }

    /**
     * Returns the Call like the listener-only PUT, but the outcome goes to the caller's callback
     * instead of the listener.
     */
    @Deprecated
    public static Call uploadFileByPut(String url, String filePath, UIProgressListener listener, Callback callback) {

        if (url == null || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            BtlLog.network.e("unexpected url: " + url);
            if (listener != null) listener.onFailure(new BusinessException("unexpected url: " + url));
            return null;
        }

        Call call = getOkHttpClient().newCall(OKHttpUtils.getPutRequest(url, filePath, listener));
        call.enqueue(callback);
        return call;
    }

    /**
     * Uploads several files in one request built from the path list. The response is turned into
     * listener calls the same way as in the single-file upload.
     */
    public static void uploadFiles(String url, List<String> picPathList, final UIProgressListener listener) {
        if (url == null || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            BtlLog.network.e("unexpected url: " + url);
            if (listener != null) listener.onFailure(new BusinessException("unexpected url: " + url));
            return;
        }
        getOkHttpClient().newCall(OKHttpUtils.getRequest(url, picPathList, listener)).enqueue(new Callback() {
                @Override
                public void onFailure(@Nullable Call call, @Nullable IOException e) {
                    listener.onFailure(e);
                }

                @Override
                public void onResponse(@Nullable Call call, @Nullable Response response) throws IOException {
                    if (response == null) {
                        listener.onFailure(new BusinessException(-1, "Response is null"));
                    } else {
                        if (response.isSuccessful()) {
                            String content = "";
                            try {
                                if (null != response && null != response.body())
                                    content = new String(UploadUtils.readBytes(response.body().byteStream()));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            listener.onSuccess(content);
                        } else {
                            if (null != response.body()) response.body().close();
                            listener.onFailure(new BusinessException(response.code(), "Response is not Successful"));
                        }
                    }
                }
            });
    }

    @Deprecated
    public static void uploadFiles(String url, List<String> picPathList, UIProgressListener listener, Callback callback) {
        if (url == null || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            BtlLog.network.e("unexpected url: " + url);
            if (listener != null) listener.onFailure(new BusinessException("unexpected url: " + url));
            return;
        }
        getOkHttpClient().newCall(OKHttpUtils.getRequest(url, picPathList, listener)).enqueue(callback);
    }

    /**
     * Multi-file upload without a listener; a rejected URL is only logged.
     */
    public static void uploadFiles(String url, List<String> picPathList, Callback callback) {
        if (url == null || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            BtlLog.network.e("unexpected url: " + url);
            return;
        }
        getOkHttpClient().newCall(OKHttpUtils.getRequest(url, picPathList)).enqueue(callback);
    }

    /**
     * Sends the string fields of paramMap together with the listed files in one request built by
     * OKHttpUtils; the raw result goes to the callback.
     */
    public static void uploadForm(String url, HashMap<String, String> paramMap, List<String> picPathList, Callback callback) {
        if (url == null || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            BtlLog.network.e("unexpected url: " + url);
            return;
        }
        getOkHttpClient().newCall(OKHttpUtils.getRequest(url, paramMap, picPathList)).enqueue(callback);
    }

    /**
     * Fields-only form: same URL check, with the request built from paramMap alone.
     */
    public static void uploadForm(String url, HashMap<String, String> paramMap, Callback callback) {
        if (url == null || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            BtlLog.network.e("unexpected url: " + url);
            return;
        }
        getOkHttpClient().newCall(OKHttpUtils.getRequest(url, paramMap)).enqueue(callback);
    }
}
