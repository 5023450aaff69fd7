/*
 * Shows the detail screen for one message: a title, a formatted timestamp and a web page loaded
 * from a URL. The route passes title, time and url as intent extras. initData copies them into the
 * public fields through readArguments, and initView then fills the title bar, text views and
 * WebView from those fields, so the extras must be read before initView runs. A CloseOther event
 * posted on EventBus closes the screen on the main thread.
 */
package com.mm.android.messagemodule.activity

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.base.base.BaseActivity
import com.talberel.common.event.CloseOther
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.widget.CommonTitleView
import com.talberel.containerh5.MyWebView
import com.talberel.messagemodule.R
import com.talberel.messagemodule.databinding.ActivityDetailMessageBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/messageModule/MessageDetailActivity")
class MessageDetailActivity: BaseActivity<ActivityDetailMessageBinding>(), CommonTitleView.OnClickCommonTitle {
    @JvmField
    var title: String? = null
    @JvmField
    var time: String? = null
    @JvmField
    var url: String? = null
    lateinit var mWebView: MyWebView


    /**
     * Missing keys fall back to an empty string, and a null bundle leaves all three fields null;
     * initView handles both cases the same way because it checks them with TextUtils.isEmpty.
     */
    fun readArguments(bundle: Bundle?) {
        bundle?.let {
            title = it.getString("title", "")
            time = it.getString("time", "")
            url = it.getString("url", "")
        }
    }

    override fun callTitleBack(viewId: Int) {
        when (viewId) {
            R.id.com_title_back -> {
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * initData registers this method, so any CloseOther posted on the default EventBus finishes
     * this screen, whatever the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun closeOther(item: CloseOther?){
        finish()
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, binding.msgDetailTitle)
        readArguments(intent.extras)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        binding.msgDetailTitle.setTitle(getString(R.string.news_message_details_title),0)
        binding.msgDetailTitle.setTitleColor(resources.getColor(R.color.N1))
        binding.msgDetailTitle.setTitleBold(true)
        binding.msgDetailTitle.setOnClickCommonTitle(this)
        binding.rl.setBackgroundColor(getColor(R.color.N7))
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.text = title
        }
        if (!TextUtils.isEmpty(time)) {
            binding.tvDate.typeface = Typeface.createFromAsset(assets, "fonts/HarmonyOS_Sans_Medium.ttf")
            // time must hold a decimal epoch value, because only emptiness is checked above; for
            // anything else toLong throws NumberFormatException.
            binding.tvDate.text = formatDate(timestampToDateTime(time!!.toLong()))
        }
        mWebView = binding.webView
        mWebView.setBackgroundColor(getColor(R.color.N7))
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hides the loading indicator each time a page finishes loading.
                binding.progressBar.visibility = View.GONE
            }
        }
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url!!)
            SensorsDataAutoTrackHelper.loadUrl2(mWebView, url!!)
        }
    }


    override fun layoutId(): Int {
        return R.layout.activity_detail_message
    }

    override fun start() {
        super.onStart()
    }

    // Values up to Int.MAX_VALUE are treated as seconds, larger ones as milliseconds
    @RequiresApi(Build.VERSION_CODES.O)
    fun timestampToDateTime(timestamp: Long): LocalDateTime {
        // Seconds are scaled to milliseconds and the instant is shown in the device's default time
        // zone; for example, 1700000000 is below Int.MAX_VALUE and becomes 1700000000000 ms.
        val dateTime = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(if (timestamp > Int.MAX_VALUE) timestamp else timestamp*1000),
            ZoneId.of(TimeZone.getDefault().id)
        )
        return dateTime
    }

    /**
     * Builds the label from zero-padded fields: another year gives yyyy-MM-dd, the same year gives
     * MM-dd, the same month and day give the today string, and a day exactly one below today's in
     * the same month gives the yesterday string; a space and HH:mm always follow. For example, if
     * today is day 15, a message from day 14 at 9:05 yields the yesterday string plus 09:05, while
     * a message from the last day of the previous month keeps its MM-dd form.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun formatDate(dateTime: LocalDateTime): String {
        var date = ""
        val year_r = dateTime.format(
            DateTimeFormatter.ofPattern("yyyy")
        )
        val month_r = dateTime.format(
            DateTimeFormatter.ofPattern("MM")
        )
        val day_r = dateTime.format(
            DateTimeFormatter.ofPattern("dd")
        )
        val hour_r = dateTime.format(
            DateTimeFormatter.ofPattern("HH")
        )
        val minute_r = dateTime.format(
            DateTimeFormatter.ofPattern("mm")
        )
        // The current time in milliseconds is far above Int.MAX_VALUE, so timestampToDateTime uses
        // it unscaled.
        val now_time = timestampToDateTime(System.currentTimeMillis())
        if (now_time.year == dateTime.year){
            date = "${month_r}-${day_r}"
            if (now_time.month == dateTime.month){
                if (now_time.dayOfMonth == dateTime.dayOfMonth){
                    date = getString(R.string.common_today)
                }else{
                    if (now_time.dayOfMonth-dateTime.dayOfMonth == 1){
                        date = getString(R.string.common_yesterday)
                    }
                }
            }
        }else{
            date = "$year_r-$month_r-$day_r"
        }
        val time = "$hour_r:$minute_r"
        return "$date $time"
    }

}
