/*
 * Turns an IRequest into an OkHttp request (URL, body, headers, timeouts) and runs it through
 * HttpCall, after checking the network. execute and getResult register the call in a named group
 * before sending it and unregister it in finally, so cancelGroup can cancel everything a group
 * still has in flight. execute adds result parsing and recovery through the api's parser,
 * getResult returns the raw body text, and download streams the body to a file. The groups map is
 * the only state shared across threads and is locked on itself.
 */
package com.lc.stl.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.lc.stl.StlLog;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.exception.LfException;
import com.lc.stl.exception.NetworkNotAvailableException;
import com.lc.stl.helper.ContextHelper;
import com.lc.stl.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs IApi requests over HTTP (OkHttp) and keeps running calls by group so a screen can cancel
 * its own. The url is the api name when absolute, else the api's host (or this scheduler's) plus
 * the api name.
 */
public class BaseScheduler {

    /**
     * Shared base client; each HttpCall derives a client with its own timeouts from it.
     */
    public final OkHttpClient client = new OkHttpClient();
    /**
     * May stay null; urlOf then throws for any api that has a relative name and no host of its
     * own.
     */
    public IHost defaultHost;
    /**
     * Group name to the calls currently running under it; guarded by synchronizing on this map.
     */
    public final Map<String, List<ICall>> groups = new HashMap<>();

    public BaseScheduler() {
    }

    public BaseScheduler(IHost defaultHost) {
        this.defaultHost = defaultHost;
    }

    public ICall newCall(IRequest request) {
        return new HttpCall(request);
    }

    /**
     * Sends the call and answers with the raw response. Throws NetworkNotAvailableException when
     * the device has no network.
     */
    public IResponse doExecute(ICall call) throws BusinessException {
        // The check comes before anything else, so an offline device throws before the call is
        // touched.
        checkNetwork();
        if (call instanceof ApiCall) {
            ((ApiCall) call).setReady();
        }
        return call.execute();
    }

    /**
     * Sends the call within the group and parses the response with the api's result parser. A
     * failure is handed to the parser's onException; a result from it is returned in place of
     * the failure.
     */
    public IResult execute(ICall call, String groupName, String taskName) throws BusinessException {
        // Without a parser, execute throws before registering the call, so the group is left
        // unchanged.
        IResultParse parser = call.getRequest().getApi().getResultParser();
        if (parser == null) {
            throw new LfException("no result parser for " + call.getRequest().getApi().getApiName());
        }
        // The call is listed only while it runs: it is added before the try and removed in
        // finally, even on failure.
        add(groupName, call);
        try {
            IResponse response = doExecute(call);
            return parser.parseResult(response, call.getRequest());
        } catch (BusinessException e) {
            // NetworkNotAvailableException is unchecked, so it never reaches this catch or
            // onException and reaches the caller directly. A null result from onException rethrows
            // the original failure.
            IResult result = parser.onException(call, e);
            if (result == null) {
                throw e;
            }
            return result;
        } finally {
            remove(groupName, call);
        }
    }

    /**
     * Sends the call within the group and answers with the response body as text.
     */
    public String getResult(ICall call, String groupName, String taskName) throws BusinessException {
        add(groupName, call);
        try {
            return doExecute(call).getBody();
        } finally {
            remove(groupName, call);
        }
    }

    /**
     * Writes the response body into file, reporting progress after each chunk. On failure the
     * file is deleted.
     */
    public void download(ICall call, File file, IDownloadProgress progress) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            IResponse response = doExecute(call);
            // The stream is taken before throwing so that finally closes the error body.
            if (response.code() < 200 || response.code() >= 300) {
                in = response.getInputStream();
                throw new IOException("download failed with code " + response.code());
            }
            // contentLength is -1 when the server sends no length, and that -1 is passed on as the
            // total.
            int total = (int) ((HttpResponse) response).response.body().contentLength();
            in = response.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[10 * 1024];
            int count;
            int written = 0;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                written += count;
                if (progress != null) {
                    // Progress is cumulative. For a 25600-byte body read in full 10240-byte
                    // chunks, the reports are 10240, 20480 and 25600, each against a total of
                    // 25600.
                    progress.onProgress(written, total);
                }
            }
        } catch (Exception e) {
            // Failures are logged, not thrown, so a caller learns of a failed download only from
            // the missing file.
            StlLog.network.e(e, "download failed");
            // The output is closed before deletion and set to null, so finally does not close it a
            // second time.
            IOUtil.close(out);
            out = null;
            if (file != null) {
                file.delete();
            }
        } finally {
            IOUtil.close(in, out);
        }
    }

    /**
     * The list is taken out under the lock and cancelled outside it, so add and remove are not
     * held up. A later remove for these calls finds no group and does nothing.
     */
    public void cancelGroup(String groupName) {
        List<ICall> calls;
        synchronized (groups) {
            calls = groups.remove(groupName);
        }
        if (calls != null) {
            for (ICall call : calls) {
                call.cancel();
            }
        }
    }

    /**
     * Adding the same call twice lists it twice.
     */
    public void add(String groupName, ICall call) {
        synchronized (groups) {
            List<ICall> calls = groups.get(groupName);
            if (calls == null) {
                calls = new ArrayList<>();
                groups.put(groupName, calls);
            }
            calls.add(call);
        }
    }

    public void remove(String groupName, ICall call) {
        synchronized (groups) {
            List<ICall> calls = groups.get(groupName);
            if (calls != null) {
                calls.remove(call);
                // Empty groups are dropped so the map does not grow with finished groups.
                if (calls.isEmpty()) {
                    groups.remove(groupName);
                }
            }
        }
    }

    public void checkNetwork() {
        Context context = ContextHelper.getAppContext();
        // With no application context the check is skipped and the request goes ahead.
        if (context == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing ConnectivityManager also counts as no network.
        if (info == null || !info.isConnected()) {
            throw new NetworkNotAvailableException();
        }
    }

    public String urlOf(IApi api) {
        String name = api.getApiName();
        if (name.startsWith("http://") || name.startsWith("https://")) {
            return name;
        }
        IHost host = api.getHost() != null ? api.getHost() : defaultHost;
        if (host == null) {
            throw new LfException("no host for " + name);
        }
        return host.getHost() + name;
    }

    /**
     * GET puts the params in the query; POST sends them as JSON or as a form, after the api's
     * content type.
     */
    public Request buildRequest(IRequest request) {
        IApi api = request.getApi();
        Map<String, Object> params = request.getParams();
        Request.Builder builder = new Request.Builder();
        // Only Post builds a body; every other method goes to the GET branch.
        if (api.getRequestMethod() == RequestMethod.Post) {
            if (ContentType.json.equals(api.getContentType())) {
                // Null params are sent as an empty JSON object, "{}".
                builder.url(urlOf(api)).post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        JSON.toJSONString(params == null ? new HashMap<>() : params)));
            } else {
                FormBody.Builder form = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        // Values are converted with String.valueOf, so a null value is sent as the
                        // text "null".
                        form.add(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
                builder.url(urlOf(api)).post(form.build());
            }
        } else {
            // HttpUrl.get throws IllegalArgumentException for a malformed url, outside HttpCall's
            // IOException handling.
            HttpUrl.Builder url = HttpUrl.get(urlOf(api)).newBuilder();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            builder.url(url.build()).get();
        }
        if (request.getHeaders() != null) {
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                // header replaces any earlier value of the same name.
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder.build();
    }

    /**
     * One HTTP exchange; I/O failures come out as BusinessException with code -1.
     */
    public class HttpCall extends ApiCall {

        /**
         * Null until doExecute runs, so a cancel that comes earlier does nothing.
         */
        public Call call;

        public HttpCall(IRequest request) {
            super(request);
        }

        @Override
        public IResponse doExecute() throws BusinessException {
            try {
                // newBuilder shares the base client's connection pool and dispatcher. Timeouts are
                // in milliseconds and apply to both connect and read.
                OkHttpClient timed = client.newBuilder()
                        .connectTimeout(request.timeout(), TimeUnit.MILLISECONDS)
                        .readTimeout(request.timeout(), TimeUnit.MILLISECONDS)
                        .build();
                call = timed.newCall(buildRequest(request));
                return new HttpResponse(request, call.execute());
            } catch (IOException e) {
                // Any IOException, including the one OkHttp throws for a cancelled call, becomes
                // code -1. The request type and the cause are kept.
                BusinessException be = new BusinessException(-1, e.toString());
                be.requestType = request.requestType();
                be.initCause(e);
                throw be;
            }
        }

        @Override
        public void doCancel() {
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public boolean callEnable() {
            return true;
        }

        @Override
        public int requestChannel() {
            return RequestChannel.HTTP;
        }
    }

    public static class HttpResponse implements IResponse {

        public final IRequest request;
        public final Response response;
        /**
         * Cache for getBody; null until the body is first read.
         */
        public String body;

        public HttpResponse(IRequest request, Response response) {
            this.request = request;
            this.response = response;
        }

        @Override
        public int code() {
            return response.code();
        }

        /**
         * Read once and kept; the body stream is closed afterwards.
         */
        @Override
        public synchronized String getBody() {
            // Synchronized because an OkHttp body can be consumed only once; string() reads it
            // fully and closes it. A missing body gives "".
            if (body == null) {
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    throw new LfException(e);
                }
            }
            return body;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            // Not cached; each call asks the body for its stream, so it should not be mixed with
            // getBody.
            return response.body().byteStream();
        }

        @Override
        public int requestType() {
            return request.requestType();
        }

        @Override
        public IApiCost apiCost() {
            return request.apiCost();
        }
    }
}
