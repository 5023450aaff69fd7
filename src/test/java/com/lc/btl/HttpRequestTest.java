/*
 * Makes a real HTTP round trip to a loopback HttpServer whose /ping handler answers with JSON that
 * echoes the request's query string. The api helper builds a GET LfApi aimed at that server and
 * gives it a parser that maps the body's code, msg and data fields into an LfResult. The test
 * first expects one parsed success. It then clears the active network in the ConnectivityManager
 * shadow and expects both a failure with code 11 and the no-network callback.
 */
package com.lc.btl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.lc.Await;
import com.lc.btl.lf.helper.TaskHelper;
import com.lc.btl.lf.http.LfApi;
import com.lc.btl.lf.http.LfResult;
import com.lc.btl.lf.http.LfResultParse;
import com.lc.btl.lf.thread.LfCallback;
import com.lc.stl.helper.ContextHelper;
import com.lc.stl.http.IRequest;
import com.lc.stl.http.IResponse;
import com.lc.stl.http.IResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import host.ShadowDexFile;

/**
 * An api call goes through TaskHelper, HttpHelper (scheduler found by ARouter) and the api's
 * parser to the callback; without network the callback gets code 11.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowDexFile.class)
public class HttpRequestTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test on a free loopback port; api reads the port back when building
        // the host.
        server = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ping", exchange -> {
            // data echoes the raw query, so an id of 7 sent as a parameter comes back as
            // pong:id=7.
            byte[] body = ("{\"code\":200,\"msg\":\"ok\",\"data\":\"pong:" + exchange.getRequestURI().getQuery() + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        ContextHelper.init(app);
        // ARouter must be initialised here, because HttpHelper finds its scheduler through it.
        ARouter.init(app);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private LfApi api(String name) {
        LfApi api = LfApi.GET(name);
        // The host is given as a lambda, read when the request is made rather than when the api is
        // built.
        api.setHost(() -> "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort());
        api.resultParse = new LfResultParse() {
            @Override
            public IResult parseResult(IResponse response, IRequest request) {
                JSONObject json = JSONObject.parseObject(response.getBody());
                // The third argument is an empty string; only code, msg and data come from the
                // body.
                return LfResult.instance(json.getIntValue("code"), json.getString("msg"), "", json.getString("data"));
            }
        };
        return api;
    }

    @Test
    public void apiCallDeliversParsedResult() throws Exception {
        List<String> calls = new ArrayList<>();
        LfCallback<String> callback = new LfCallback<String>() {
            @Override
            public void onSuccess(IResult<String> result) {
                calls.add("success:" + result.data());
            }

            @Override
            public boolean onFailure(IResult result) {
                calls.add("failure:" + result.code());
                return false;
            }

            @Override
            public void onNoNetwork(Throwable e) {
                calls.add("noNetwork");
            }
        };
        // The JSONObject holds the request parameters, which for this GET arrive as the query
        // id=7.
        TaskHelper.apiCall("dg", api("/ping"), new JSONObject().fluentPut("id", 7), callback);
        // The call runs off the test thread, so the test waits for its single callback.
        Await.until(() -> calls.size() == 1);
        assertEquals("[success:pong:id=7]", calls.toString());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check see no network at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        TaskHelper.apiCall(api("/ping"), callback);
        // The second call must add two entries, failure:11 and noNetwork, making three in total.
        // containsAll leaves their order open.
        Await.until(() -> calls.size() == 3);
        assertTrue(calls.toString(), calls.containsAll(List.of("failure:11", "noNetwork")));
    }
}
