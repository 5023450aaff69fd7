package com.lc.android.share

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lc.android.share.param.ELcShareChannel
import com.lc.android.share.param.ELcShareCode
import com.lc.android.share.param.ILcShareListener
import com.lc.android.share.param.LcShareBaseParam
import com.lc.android.share.param.LcShareFileParam
import com.lc.android.share.param.LcShareMiniParam
import com.lc.android.share.param.LcSharePopTextParam
import com.lc.android.share.param.LcShareTextParam
import com.lc.android.share.param.LcShareWebpageParam
import com.lc.android.share.share.LcQqShare
import com.lc.android.share.ui.LcShareResultActivity
import com.lc.android.share.util.LcShareUtil
import com.lc.lib.share.platform.SharePlatformManager
import com.lc.stl.helper.ContextHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareTest {

    private lateinit var activity: Activity
    private val results = mutableListOf<Pair<Boolean, Int>>()
    private val listener = ILcShareListener { _, success, code, _ -> results += success to code }

    @Before
    fun start() {
        ContextHelper.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** Installs a package named like WeChat (the WeChat SDK then hands requests to it). */
    private fun installWeChatPackage() {
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
    }

    /** A web page to a WeChat chat goes through the WeChat SDK to the WeChat app. */
    @Test
    fun webpageGoesToWeChat() {
        installWeChatPackage()
        LcShare.shareWebpage(LcShareWebpageParam(activity, ELcShareChannel.ShareToWxChat, "https://example.com/a")
            .setTitle("t").setShareListener(listener))
        assertEquals(listOf(true to ELcShareCode.ShareSuccess.code), results)
        assertEquals("com.tencent.mm", shadowOf(activity).nextStartedActivity.component!!.packageName)
    }

    /** A bitmap the caller still shows goes to WeChat and stays usable afterwards. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun sharedBitmapStaysUsable() {
        installWeChatPackage()
        val shown = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)
        LcShare.shareFile(LcShareFileParam(activity, ELcShareChannel.ShareToWxChat).setShareBitmapImage(shown).setShareListener(listener))
        assertEquals(listOf(true to ELcShareCode.ShareSuccess.code), results)
        assertFalse(shown.isRecycled)
    }

    /** A cropped thumbnail is as wide and as tall as the frame asked for. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thumbnailTakesTheFrameSize() {
        val file = File(activity.cacheDir, "wide.png")
        file.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val thumb = LcShareUtil.extractVideoThumbNail(file.path, 200, 100, true)
        assertEquals(200 to 100, thumb.width to thumb.height)
    }

    /**
     * With no WeChat app the app's install check fails the share before the SDK; a channel
     * without config fails too, also when no listener is set.
     */
    @Test
    fun webpageFailsWithoutWeChat() {
        LcShare.shareWebpage(LcShareWebpageParam(activity, ELcShareChannel.ShareToWxChat, "https://example.com/a").setShareListener(listener))
        LcShare.shareText(LcShareTextParam(activity, ELcShareChannel.ShareToWxFavorite, "hi").setShareListener(listener))
        LcShare.shareWebpage(LcShareWebpageParam(activity, ELcShareChannel.ShareToWxFavorite, "https://example.com/a"))
        LcShare.shareWebpage(LcShareWebpageParam(activity, ELcShareChannel.ShareToWxChat, "https://example.com/a"))
        assertEquals(listOf(false to ELcShareCode.ShareChannelAppNoInstall.code, false to ELcShareCode.SharePlayNotConfig.code), results)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    /** A mini program opens through the WeChat SDK in the WeChat app; a non-chat channel is refused. */
    @Test
    fun miniProgramOpensInWeChat() {
        installWeChatPackage()
        LcShare.openMiniProgram(LcShareMiniParam(activity, ELcShareChannel.ShareToWxChat)
            .setOpenMini("gh_123", "pages/index").setMiniType(0).setShareListener(listener))
        LcShare.openMiniProgram(LcShareMiniParam(activity, ELcShareChannel.ShareToWxMoments)
            .setOpenMini("gh_123", "pages/index").setShareListener(listener))
        assertEquals(listOf(true to ELcShareCode.ShareSuccess.code, false to ELcShareCode.ShareChannelNotSupport.code), results)
    }

    /** The share panel lists the configured WeChat channels; picking one closes it and shares there. */
    @Test
    fun panelSharesToPickedChannel() {
        val anchor = View(activity)
        activity.setContentView(anchor)
        val pop = LcShare.popShareText(anchor, LcSharePopTextParam(activity, "hello")
            .usePackShareChannelWxChatWxMoment().setShareListener(listener))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pop.isShowing)
        val list = pop.contentView.findViewById<RecyclerView>(R.id.shareChannelRv)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        assertEquals(listOf(ELcShareChannel.ShareToWxChat, ELcShareChannel.ShareToWxMoments), adapter.data)
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, 1)
        assertFalse(pop.isShowing)
        assertEquals(listOf(false to ELcShareCode.ShareChannelAppNoInstall.code), results)
    }

    /** The system share panel intent for text wraps a send to mail apps. */
    @Test
    fun systemChooserIntentWrapsText() {
        val chooser = LcShare.getSysSharePanelChooseIntent(LcShareTextParam(activity, ELcShareChannel.ShareToSysSharePanel, "hello"))
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, send.action)
        assertEquals("mailto:", send.dataString)
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** A text sent by SMS with no messaging app fails as the app missing. */
    @Test
    fun smsShareWithoutAMessagingAppFails() {
        SharePlatformManager.registerPlatform("ShortMessage", "{\"enable\":true}")
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        LcShare.shareText(LcShareTextParam(activity, ELcShareChannel.ShareToSysMessage, "hi").setShareListener(listener))
        assertEquals(listOf(false to ELcShareCode.ShareChannelAppNoInstall.code), results)
    }

    /** A QQ share hands the text to QQ and reports success once QQ took it; the result screen opens. */
    @Test
    fun qqShareAndResultScreen() {
        val param: LcShareBaseParam = LcShareTextParam(activity, ELcShareChannel.ShareToWxChat, "hello").setShareListener(listener)
        LcQqShare(param).share()
        assertEquals(listOf(true to ELcShareCode.ShareSuccess.code), results)
        val result = Robolectric.buildActivity(LcShareResultActivity::class.java).setup().get()
        assertTrue(result.findViewById<View>(android.R.id.content) != null)
    }
}
