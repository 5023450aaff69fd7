/*
 * Static builders that turn a url plus files, bytes or string maps into OkHttp Requests; nothing
 * is sent here. Every builder ends in post or getPutRequest, and both pass the body through
 * withProgress. withProgress wraps the body only when a listener is given, and the wrapper counts
 * bytes as OkHttp writes them. The multipart builders share filePart, so each file becomes a part
 * named after the file itself.
 */
package com.lc.btl.lf.uploadOrDownload.utils;

import com.lc.btl.lf.uploadOrDownload.listener.impl.UIProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Builds the upload requests of UploadUtils. Files and bytes go as multipart parts named "file"
 * (POST) or as the raw body (PUT); a listener gets the bytes written as they go. The url is used
 * as the request tag, so UploadUtils.cancel(url) stops it.
 */
public final class OKHttpUtils {

    /**
     * Every file and byte part is sent as octet-stream, whatever its real content type.
     */
    public static final MediaType STREAM = MediaType.parse("application/octet-stream");

    public static Request getRequest(String url, String filePath, UIProgressListener listener) {
        // filePart returns the builder it was given, so the single part chains straight into
        // build().
        return post(url, filePart(new MultipartBody.Builder().setType(MultipartBody.FORM), filePath).build(), listener);
    }

    public static Request getRequest(String url, String filePath) {
        // The overloads without a listener pass null, and withProgress then returns the body
        // unwrapped.
        return getRequest(url, filePath, null);
    }

    public static Request getRequest(String url, byte[] data, UIProgressListener listener) {
        // Raw bytes get the fixed filename "file", since there is no File to take a name from.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "file", RequestBody.create(STREAM, data)).build();
        return post(url, body, listener);
    }

    public static Request getRequest(String url, byte[] data) {
        return getRequest(url, data, null);
    }

    public static Request getRequest(String url, List<String> filePaths, UIProgressListener listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each path adds its own part under the same field name. An empty list leaves no parts,
        // and MultipartBody.Builder.build then throws IllegalStateException.
        for (String path : filePaths) {
            filePart(builder, path);
        }
        return post(url, builder.build(), listener);
    }

    public static Request getRequest(String url, List<String> filePaths) {
        return getRequest(url, filePaths, null);
    }

    public static Request getRequest(String url, HashMap<String, String> params, List<String> filePaths) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Text fields are added before the files. This overload never reports progress, because it
        // passes a null listener.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (String path : filePaths) {
            filePart(builder, path);
        }
        return post(url, builder.build(), null);
    }

    public static Request getRequest(String url, HashMap<String, String> params) {
        // A url-encoded form with no files; an empty map gives an empty form body.
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return post(url, builder.build(), null);
    }

    /**
     * PUT of the file itself as the body, as presigned storage urls expect.
     */
    public static Request getPutRequest(String url, String filePath, UIProgressListener listener) {
        // The File is opened only when OkHttp writes the body, so a missing path fails at send
        // time, not while the request is built.
        return new Request.Builder().url(url).tag(url)
                .put(withProgress(RequestBody.create(STREAM, new File(filePath)), listener)).build();
    }

    public static MultipartBody.Builder filePart(MultipartBody.Builder builder, String filePath) {
        File file = new File(filePath);
        // The part's filename is the last path segment; for example, "/sdcard/a/pic.jpg" is sent
        // as "pic.jpg".
        return builder.addFormDataPart("file", file.getName(), RequestBody.create(STREAM, file));
    }

    public static Request post(String url, RequestBody body, UIProgressListener listener) {
        // The tag is the url string itself, so requests to the same url share a tag.
        return new Request.Builder().url(url).tag(url).post(withProgress(body, listener)).build();
    }

    public static RequestBody withProgress(final RequestBody body, final UIProgressListener listener) {
        if (listener == null) {
            return body;
        }
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // total is read once before writing. It is -1 when the wrapped body cannot report
                // its length, and in that case done is never true.
                final long total = contentLength();
                // The ForwardingSink sits between the wrapped body and OkHttp's sink, counting
                // bytes as they pass through.
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written = 0;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        // The count grows only after super.write returns, so a failed write
                        // reports no progress for that chunk.
                        super.write(source, byteCount);
                        written += byteCount;
                        // Each chunk posts one Runnable to the main thread. Example: a 10000-byte
                        // body written as 8192 and then 1808 bytes reports (8192, 10000, false),
                        // then (10000, 10000, true).
                        listener.onProgress(written, total, written == total);
                    }
                });
                body.writeTo(counting);
                // Okio.buffer holds data until it is flushed; without this flush, the end of the
                // body and the final done report would not reach the real sink.
                counting.flush();
            }
        };
    }
}
