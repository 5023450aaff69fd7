/*
 * Runs a two-way message bridge between native code and the loaded page through one JavaScript
 * interface object. Page calls arrive in NativeSide.send, move to the main thread with post, and
 * are looked up in handlers by name; the handler's answer returns to the page as a responseId
 * message. Native calls leave through callHandler, which keeps the callback in callbacks under a
 * new native_ id until the page replies through NativeSide.response. Both directions reach the
 * page only through the script's _fromNative, so a message sent before injectBridge has run on the
 * current page finds no WebViewJavascriptBridge to receive it.
 */
package com.talberel.lechengyi.utils.x5WebView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.google.gson.JsonObject;
import com.talberel.lechengyi.utils.x5WebView.x5WithJsBridge.interfacePackage.BridgeHandler;
import com.talberel.lechengyi.utils.x5WebView.x5WithJsBridge.interfacePackage.CallBackFunction;
import com.talberel.lechengyi.utils.x5WebView.x5WithJsBridge.interfacePackage.X5DoAction;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * The X5 web view of the H5 container, with a JS bridge: the page calls
 * WebViewJavascriptBridge.callHandler(name, data, callback) to reach a handler registered here,
 * and registerHandler(name, fn) for the handlers callHandler reaches from here.
 */
public class CommonX5WebView extends WebView {
    /** The name of the native object the page's bridge script talks to. */
    public static final String NATIVE_NAME = "LcdJsBridge";
    /**
     * Defines window.WebViewJavascriptBridge once per page, and the early return keeps a second
     * injection from wiping the cbs and hs tables. Page callbacks get ids js_1, js_2 and so on,
     * and each is deleted when its answer arrives. str turns null into an empty string and objects
     * into JSON text, so send and response always get strings. The WebViewJavascriptBridgeReady
     * event tells page code that the bridge now exists.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},hs={},seq=0,str=function(d){return d==null?'':(typeof d=='string'?d:JSON.stringify(d));};"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(n,d,cb){var id='';if(cb){id='js_'+(++seq);cbs[id]=cb;}" + NATIVE_NAME + ".send(n,str(d),id);},"
            + "registerHandler:function(n,h){hs[n]=h;},"
            + "_fromNative:function(m){if(m.responseId){var c=cbs[m.responseId];delete cbs[m.responseId];if(c)c(m.data);return;}"
            + "var h=hs[m.handlerName];if(h)h(m.data,function(r){if(m.callbackId)" + NATIVE_NAME + ".response(m.callbackId,str(r));});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    /**
     * Native handlers by name. A later registerHandler with the same name replaces the earlier
     * one, and send ignores any name not found here.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Callbacks waiting for the page's answer, keyed by the callbackId that was sent. response
     * removes each one, so a second answer with the same id is ignored.
     */
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    /**
     * Counter behind the native_ ids. It is not reset when a new page loads.
     */
    private int callbackSeq;
    private X5DoAction doAction;

    public CommonX5WebView(Context context) {
        super(context);
        init();
    }

    public CommonX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // JavaScript must be on, or neither the bridge script nor the interface object can run.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Exposes NativeSide under NATIVE_NAME, the object BRIDGE_JS calls send and response on.
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
    }

    public void setDoAction(X5DoAction doAction) {
        this.doAction = doAction;
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /** Calls the page's handler name with data; function gets its answer. */
    public void callHandler(String name, String data, CallBackFunction function) {
        // Builds the JSON that _fromNative reads: handlerName picks the page handler from hs, and
        // callbackId, when present, comes back through response with the page's reply.
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", name);
        message.addProperty("data", data);
        if (function != null) {
            // Example: the third call that has a callback gets the id native_3.
            String id = "native_" + (++callbackSeq);
            callbacks.put(id, function);
            message.addProperty("callbackId", id);
        }
        toPage(message);
    }

    /** Gives the loaded page the bridge script (on every page finished). */
    public void injectBridge() {
        // The status is set to NORMAL right after the script is queued, without waiting for its
        // result.
        evaluateJavascript(BRIDGE_JS, null);
        if (doAction != null) {
            doAction.showStatusPage("NORMAL");
        }
    }

    private void toPage(JsonObject message) {
        // JsonObject.toString gives a JSON object literal, which is also valid JavaScript, so the
        // message goes in directly as the call's argument with its string values escaped by Gson.
        evaluateJavascript("WebViewJavascriptBridge._fromNative(" + message + ");", null);
    }

    /** The object the bridge script calls; its calls arrive off the main thread. */
    private class NativeSide {
        @JavascriptInterface
        public void send(final String name, final String data, final String callbackId) {
            // post hands the work to the view's thread, so handlers run on the main thread and not
            // on the thread the page's call arrives on.
            post(() -> {
                BridgeHandler handler = handlers.get(name);
                if (handler == null) {
                    return;
                }
                handler.handler(data, answer -> {
                    // The script sends an empty callbackId when the page gave no callback, so the
                    // answer has nowhere to go and is dropped.
                    if (callbackId == null || callbackId.isEmpty()) {
                        return;
                    }
                    JsonObject message = new JsonObject();
                    // responseId makes _fromNative call and delete the page's stored callback
                    // instead of looking up a page handler.
                    message.addProperty("responseId", callbackId);
                    message.addProperty("data", answer);
                    toPage(message);
                });
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            post(() -> {
                CallBackFunction function = callbacks.remove(callbackId);
                if (function != null) {
                    function.onCallBack(data);
                }
            });
        }
    }
}
