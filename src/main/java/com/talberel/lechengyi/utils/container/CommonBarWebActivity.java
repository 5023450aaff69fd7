/*
 * Hosts a web page in an X5 web view, taking its address and optional title from routed intent
 * extras, and exposes native actions to the page's scripts through named bridge handlers. initView
 * injects the extras, sets up the title and status bar, initialises the X5 environment and loads
 * the address, then calls initEvent to install the clients and register the handlers. Those steps
 * need webView, so they must run after initView has looked it up. Payment and authorisation
 * requests from the page run on worker threads and come back through payHandler, which passes
 * results to the page with callHandler. The back key steps through page history before closing the
 * activity.
 */
package com.talberel.lechengyi.utils.container;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.talberel.base.base.BaseActivity;
import com.talberel.common.utils.StatusBarUtil;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.lechengyi.R;
import com.talberel.lechengyi.activity.MainActivity;
import com.talberel.lechengyi.databinding.CommonX5WebActivityBinding;
import com.talberel.rnmodule.utils.alipay.AuthResult;
import com.talberel.rnmodule.utils.alipay.PayResult;
import com.talberel.lechengyi.utils.x5WebView.CommonX5WebView;
import com.talberel.lechengyi.utils.x5WebView.x5WithJsBridge.interfacePackage.BridgeHandler;
import com.talberel.lechengyi.utils.x5WebView.x5WithJsBridge.interfacePackage.CallBackFunction;
import com.talberel.lechengyi.utils.x5WebView.x5WithJsBridge.interfacePackage.X5DoAction;
import com.talberel.lechengyi.utils.x5WebView.x5WithJsBridge.tools.X5BridgeWebViewClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lc.lib.rn.RNSdk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/** Web容器Activity */
@Route(path = "/activity/CommonBarWebActivity")
public class CommonBarWebActivity extends
    BaseActivity<CommonX5WebActivityBinding> implements CommonTitleView.OnClickCommonTitle {

    /**
     * Filled by the injector from the "url" extra; when it is null or empty, no page is loaded.
     */
    @Autowired(name = "url") String url;
    /**
     * A null title hides the whole title bar in initView, while an empty string keeps the bar with
     * blank text.
     */
    @Autowired(name = "title") String title;
    private CommonTitleView titleBar;
    private CommonX5WebView webView;
    private TextView titleText;

    /**
     * Called by payHandler with the auth code of a successful authorisation; it pushes the code to
     * the page's aliPayAuthResult handler and ignores the page's reply.
     */
    public void aliPayAuthResult(String resultStatus) {
        webView.callHandler("aliPayAuthResult", resultStatus, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * Called by payHandler with the payment result status, which is forwarded unchanged to the
     * page's aliPayResult handler; the page's reply is ignored.
     */
    public void aliPayResult(String resultStatus) {
        webView.callHandler("aliPayResult", resultStatus, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * Only the title view's back icon closes the activity; any other id passed in does nothing.
     */
    @Override
    public void callTitleBack(int resId) {
        if (resId == R.id.com_title_back) {
            finish();
        }
    }

    /**
     * payV2 is a blocking call, so it runs on a new thread, and its result map is posted to
     * payHandler with what = 1 to be handled on the handler's thread.
     */
    private void payByAliPay(final String info) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CommonBarWebActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    /**
     * Same pattern as payByAliPay, but it runs authV2 and tags the message with what = 2 so
     * payHandler parses it as an authorisation result.
     */
    private void authByAliPay(final String authInfo) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(CommonBarWebActivity.this);
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        new Thread(authRunnable).start();
    }

    /**
     * Receives the results from both worker threads and dispatches on msg.what: 1 for payment and
     * 2 for authorisation, while any other code is ignored. It is created during construction, so
     * its callbacks run on the thread that built the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only payByAliPay posts what = 1, so obj is the map returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    aliPayResult(resultStatus);
                    break;
                case 2:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatusAuth = authResult.getResultStatus();
                    String resultCode = authResult.getResultCode();
                    // The code reaches the page only when the status is "9000" and the result code
                    // is "200"; any other outcome sends nothing, so the page gets no callback at
                    // all.
                    if (TextUtils.equals(resultStatusAuth, "9000") && TextUtils.equals(resultCode, "200")) {
                        aliPayAuthResult(authResult.getAuthCode());
                    }
                    break;
            }
        }
    };

    /**
     * Removes every child of the decor view, including the web view, before the normal finish;
     * onDestroy later destroys the detached web view.
     */
    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    /**
     * The settings map is handed over before initX5Environment is called. The null callback means
     * initialisation results are not observed here, and setDownloadWithoutWifi(true) lets the X5
     * core download without Wi-Fi.
     */
    private void initX5Environment() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(getApplicationContext(), null);
        QbSdk.setDownloadWithoutWifi(true);
    }

    @Override
    public int layoutId() {
        return R.layout.common_x5_web_activity;
    }

    @Override
    public void initData() {
    }

    private void setupWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String tagTitle) {
                super.onReceivedTitle(view, tagTitle);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Every file chooser request is answered at once with null, meaning no file was
                // picked; returning true marks the request as handled, so no chooser is shown.
                filePathCallback.onReceiveValue(null);
                return true;
            }
        });
    }

    private void setupWebViewClient() {
        // Both overrides only defer to X5BridgeWebViewClient, so any behaviour added here should
        // keep the super calls.
        webView.setWebViewClient(new X5BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
    }

    /**
     * The do-action has empty callbacks, so status and progress reports from the web view change
     * nothing on screen. After it, both clients are attached and the bridge handlers registered.
     */
    public void initEvent() {
        webView.setDoAction(new X5DoAction() {
            @Override
            public void showStatusPage(String loading) {

            }

            @Override
            public void updateProgress(int progress) {
            }
        });
        setupWebViewClient();
        setupWebChromeClient();
        registerHandler();
    }

    @Override
    public void initView() {
        // Must come first, so url and title are filled before they are read below.
        ARouter.getInstance().inject(this);
        titleText = binding.x5webTitleForBack.findViewById(R.id.title);
        titleBar = binding.x5webTitleForBack.findViewById(R.id.x5web_title_for_back);
        titleBar.setOnClickCommonTitle(this);
        //状态栏初始化
        StatusBarUtil.Companion.darkMode(this);
        StatusBarUtil.Companion.setPaddingSmart(this, titleBar);

        webView = binding.commonX5WebView.findViewById(R.id.common_x5_web_view);
        // X5 is initialised after the view lookup but before anything is loaded into it.
        initX5Environment();
        if (title == null) {
            titleBar.setVisibility(View.GONE);
        } else {
            if (titleText != null) {
                titleText.setText(title);
            }
        }
        // With a null or empty url the web view is left without a page.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            // Reports the same address to the analytics helper after the load is issued.
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
        // Clients and bridge handlers are installed only after the load has been started.
        initEvent();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running when initView never assigned webView.
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Keys other than back go to the default handling. Back steps through the web view's history
     * first; when there is none, it finishes the activity and returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (webView != null && webView.canGoBack()) {//点击返回按钮的时候判断有没有上一页
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        } else {
            finish();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void start() {

    }

    /**
     * Names must match those the page script calls. Every handler here ignores its
     * CallBackFunction, so the page gets no direct reply; results reach it only through
     * callHandler in aliPayResult and aliPayAuthResult.
     */
    public void registerHandler() {
        webView.registerHandler("getUserInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

            }

        });
        webView.registerHandler("goToLogin", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Starts the login screen for a result with request code 10002 and the extra TYPE
                // = "goToLogin".
                ARouter.getInstance().build("/userModule/LoginActivity")
                    .withString("TYPE", "goToLogin").navigation(CommonBarWebActivity.this, 10002);
            }
        });
        webView.registerHandler("closeWebview", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // When this activity is hosted inside MainActivity, the page goes back in history
                // instead; otherwise the activity finishes.
                if (getParent() instanceof MainActivity) {
                    webView.goBack();
                } else {
                    finish();
                }
            }

        });
        webView.registerHandler("getAliPayData", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Null or empty order strings are dropped silently; anything else goes unchanged
                // to payV2 on a worker thread.
                if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(data)) {
                    payByAliPay(data);
                }

            }

        });
        webView.registerHandler("getAliPayAuth", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Same rule as getAliPayData, but the string is passed to authV2 and the result
                // comes back with what = 2.
                if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(data)) {
                    authByAliPay(data);
                }

            }

        });
        webView.registerHandler("backToHome", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

            }

        });
        webView.registerHandler("goBrowser", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Empty data is ignored. Anything else is parsed as a URI and offered to an app in
                // the browsable category, and a missing app ends the call quietly.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(data));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app can open this address
                }

            }

        });
        webView.registerHandler("addressResult", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Wraps the page data as {"state":"addressResult","data":...} and sends the JSON
                // text through RNSdk.noticeRn under "App_Notice_RN", then closes the activity.
                JsonObject jsObject = new JsonObject();
                jsObject.addProperty("state", "addressResult");
                jsObject.addProperty("data", data);
                RNSdk.noticeRn("App_Notice_RN", new Gson().toJson(jsObject));
                finish();

            }

        });
    }
}
