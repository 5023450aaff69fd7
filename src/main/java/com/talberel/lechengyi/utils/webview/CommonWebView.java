/*
 * Extends the bridge web view with fixed settings and clients that turn page load events into
 * status strings for an optional WebViewDoAction listener. initWebView builds the settings,
 * creates both clients and the download listener, then installs the clients. Pages report
 * "LOADING" on start, and "NORMAL" or "ERROR" once progress reaches 100. The chrome client
 * forwards progress and flags error-like titles. The loading flag is cleared by the clients on
 * finish or error and set from outside only through setLoading.
 */
package com.talberel.lechengyi.utils.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.talberel.common.utils.StringUtils;
import com.talberel.lechengyi.utils.webview.webviewWithJsBridge.BridgeWebView;
import com.talberel.lechengyi.utils.webview.webviewWithJsBridge.interfacePackage.WebViewDoAction;
import com.talberel.lechengyi.utils.webview.webviewWithJsBridge.tools.BridgeWebViewClient;

import java.util.Map;

/**
 * 通用的Webview
 */
public class CommonWebView extends BridgeWebView {

    /**
     * Created in initClients and null until then, so it can only be installed after initClients
     * has run.
     */
    private BridgeWebViewClient webViewClient;
    private WebChromeClient chromeClient;

    /**
     * Receives status strings and progress; it may be null, and every use checks it first.
     */
    private WebViewDoAction doAction;
    /**
     * Context
     */
    private Context context;

    /**
     * 网页是否正在加载
     */
    private boolean loading;

    /**
     * Cleared by page finish and by errors; callers mark a load as started themselves through
     * setLoading.
     */
    public boolean isLoading() {
        return loading;
    }

    public CommonWebView(Context context) {
        super(context);
        // Kept for the download listener, which starts viewer activities with this context.
        this.context = context;
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * initClients must assign webViewClient and chromeClient before they are installed; otherwise
     * null clients would be set.
     */
    @Override
    public void initWebView() {
        // set all settings
        initSettings();
        // set the clients
        initClients();
        setWebViewClient(webViewClient);
        setWebChromeClient(chromeClient);

    }


    private void initSettings() {
        WebSettings setting = this.getSettings();
        // JavaScript and DOM storage are enabled so page scripts can run and keep local storage.
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        // 重要，设置启动缓存
        setting.setAppCacheEnabled(true);
        setting.setSupportZoom(false);
        setting.setAllowContentAccess(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setAllowFileAccess(true);
        setting.setNeedInitialFocus(false);
        // A fixed text zoom of 100 keeps page text from following the system font size.
        setting.setTextZoom(100);
        setting.setBuiltInZoomControls(false);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Re-applies the current mixed content mode, so the default mode stays in effect.
            setting.setMixedContentMode(setting.getMixedContentMode());
        }
        setting.setLoadsImagesAutomatically(true);
        // Appends the marker directly to the default user agent, so pages can detect the app by
        // searching for that substring.
        setting.setUserAgentString(setting.getUserAgentString() + "com.talberel.lechangeyi");
    }


    /**
     * 初始化WebViewClient、WebChromeClient和下载监听
     */
    private void initClients() {
        webViewClient = new BridgeWebViewClient(this) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Status is reported only at progress 100. At lower progress nothing is reported,
                // but loading is still cleared below.
                if (webView.getProgress() == 100) {
                    // Either the special reload URL or the fixed title text reports ERROR; any
                    // other finished page reports NORMAL.
                    if ("browser://reload_webview".equals(url) || "\u7f51\u9875\u65e0\u6cd5\u6253\u5f00".equals(webView.getTitle())) { //页面显示加载异常
                        if (doAction != null) {
                            doAction.showStatusPage("ERROR");
                        }
                    } else {
                        if (doAction != null) {
                            doAction.showStatusPage("NORMAL");
                        }
                    }
                }
                loading = false;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                if (doAction != null) {
                    doAction.showStatusPage("LOADING");
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // An error before progress 100 clears loading but leaves the status report to
                // later callbacks.
                if (webView.getProgress() == 100) {
                    if (doAction != null) {
                        doAction.showStatusPage("ERROR");
                    }
                }
                loading = false;
            }

            // Newer-API form of the error callback, handled the same way as the older one.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (webView.getProgress() == 100) {
                    if (doAction != null) {
                        doAction.showStatusPage("ERROR");
                    }
                }
                loading = false;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // 图片请求的错误不结束加载状态
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Map<String, String> headerMap = request.getRequestHeaders();
                    if (headerMap.size() > 0) {
                        if (headerMap.containsKey("Accept")) {
                            String header = headerMap.get("Accept");
                            if (StringUtils.isNotEmpty(header) && header.contains("image/"))
                                return;
                        }
                    }
                }
                loading = false;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Cancelling rejects the certificate error, so the page does not load past it.
                sslErrorHandler.cancel();
            }
        };
        chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Matching is a case-sensitive substring test. A title such as "404 Not Found"
                // reports ERROR, but "Error" does not match "error".
                if (title.contains("403") || title.contains("404") || title.contains("405")
                        || title.contains("500") || title.contains("error")
                        || title.contains("Forbidden") || title.contains("\u7f51\u9875\u65e0\u6cd5\u6253\u5f00")) {
                    if (doAction != null) {
                        doAction.showStatusPage("ERROR");
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (doAction != null) {
                    doAction.updateProgress(newProgress);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to every origin and asks for the grant to be retained,
                // without prompting the user.
                callback.invoke(origin, true, true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        };
        // Downloads are not handled inside the web view: the URL is handed to any app that can
        // view it, and if there is none the exception is only printed.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url,
                                        String userAgent,
                                        String contentDisposition,
                                        String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Can be set before or after initWebView, because the clients read doAction each time a
     * callback fires.
     */
    public void setDoAction(WebViewDoAction doAction) {
        this.doAction = doAction;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
