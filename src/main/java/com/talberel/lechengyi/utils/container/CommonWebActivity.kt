/*
 * Shows a web page in an activity opened by its ARouter path, under a title bar whose back button,
 * like the hardware back key, steps back through web history before closing. initView must run
 * first: it injects url and title, binds mWebView, sets the title bar, loads the url and installs
 * the chrome client. From then on, each page's own title replaces the injected one. File chooser
 * requests are answered at once with no files.
 */
package com.talberel.lechengyi.utils.container

import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.base.BaseActivity
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.widget.CommonTitleView
import com.talberel.lechengyi.R
import com.talberel.lechengyi.databinding.CommonWebActivityBinding
import com.talberel.lechengyi.utils.webview.CommonWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlin.jvm.JvmField

@Route(path = "/activity/CommonWebActivity")
class CommonWebActivity:BaseActivity<CommonWebActivityBinding>(),CommonTitleView.OnClickCommonTitle {
    lateinit var mWebView:CommonWebView
    @JvmField
    @Autowired(name = "url")
    var url:String?=null
    @JvmField
    @Autowired(name = "title")
    var title:String?=null
    override fun layoutId(): Int = R.layout.common_web_activity
    override fun start() {
    }

    override fun initView() {
        // Injection must happen before title and url are read below; otherwise both stay null, the
        // title is hidden and no page loads.
        ARouter.getInstance().inject(this)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this,binding.webTitleForBack)
        binding.webTitleForBack.setOnClickCommonTitle(this)
        mWebView=binding.commonWebView.findViewById<CommonWebView>(R.id.common_web_view)
        // A null or empty title hides the title text; a page title that arrives later through
        // onReceivedTitle makes it visible again.
        if(title!=null&& ""!=title){
            binding.webTitleForBack.setTitle(title!!,View.VISIBLE)
        }else{
            binding.webTitleForBack.setTitle("",View.GONE)
        }
        if (!TextUtils.isEmpty(url)){
            url?.let {
                mWebView.loadUrl(it)
                //埋点
                SensorsDataAutoTrackHelper.loadUrl2(mWebView, it)
            }

        }
        initWebChromeClient()
    }

    override fun initData() {

    }
    fun initWebChromeClient(){
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(webView: WebView, s: String) {
                super.onReceivedTitle(webView, s)
                binding.webTitleForBack.setTitle(s, View.VISIBLE)
            }
            override fun onShowFileChooser(
                webView: WebView,
                valueCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Answering null cancels the request, and returning true tells the WebView the
                // callback was handled, so no picker is shown.
                valueCallback.onReceiveValue(null)
                return true
            }
        }
    }

    override fun callTitleBack(id: Int) {
        when(id){
            R.id.com_title_back->{
                //返回上一界面
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * With web history, back goes one page back and consumes the key; with none, the activity
     * finishes and the key is still passed to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //返回上一界面
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
}
