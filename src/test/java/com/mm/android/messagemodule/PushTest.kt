/*
 * Exercises push handling end to end on top of AreaServerTest's server and helpers. InitManager
 * init periods set up registration and the push channels, and broadcasts in each channel's format
 * carry the sample message. The tests then read back the posted notifications, the intents they
 * fire and the unread count on the server. cloudPushArrives is the shared Aliyun path, and
 * MessageHandlerFactory is called directly for the handling of a pushed message.
 */
package com.mm.android.messagemodule

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.lc.lf.api.init.InitManager
import com.mm.android.messagemodule.activity.MessageDetailActivity
import com.mm.android.messagemodule.constract.LCCallVoiceType
import com.mm.android.messagemodule.provider.ProviderManager
import com.mm.android.messagemodule.push.MessageHandlerFactory
import com.mm.android.messagemodule.push.PushDispatcherActivity
import com.mm.android.messagemodule.push.channel.impl.AliyunChannel
import com.mm.android.messagemodule.push.channel.impl.XMChannel
import com.talberel.base.BaseApp
import com.talberel.common.messagebean.UniPushConfigInfo
import com.talberel.common.net.RetrofitManager
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.scanmodule.AreaServerTest
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URLEncoder

/** Push registration, a push arriving and being tapped, and the push config provider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class PushTest : AreaServerTest() {
    /**
     * One SystemMessage with msgId 1, a time in Unix seconds, a title, a skipUrl and alert
     * content; tests vary it by replacing the msgId or the title text.
     */
    private val push = """{"msgId":"1","msgType":"SystemMessage","time":1700000000,"title":"欢迎使用安装师助手",""" +
        """"skipUrl":"https://www.example.com/help/welcome.html","alert":{"notification":{"content":"C"}}}"""

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun unread() = RetrofitManager.service.getUnreadMessages(
        RequestBodyUtils.toRequestBody(mapOf("msgTypes" to arrayOf("SystemMessage")))).blockingFirst().data.messages[0].unread

    /** A push of the cloud channel, after the splash's init period 2 has set the channels up (on a pool thread). */
    private fun cloudPushArrives(content: String): Notification {
        InitManager.getInstance().init(app, 2)
        // The channel's listener is set on a pool thread, so the broadcast must wait for it or it
        // would arrive before anything listens.
        waitUntil("the push channels") { AliyunChannel.getListener() != null }
        // setPackage keeps the broadcast to this app's receivers; the message JSON travels in the
        // content extra and the title extra is left empty.
        app.sendBroadcast(Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app.packageName)
            .putExtra("title", "").putExtra("content", content))
        waitUntil("the notification") { notifications().isNotEmpty() }
        return notifications().last()
    }

    @Test
    fun registeringForPushUploadsThisPhonesPushConfig() {
        InitManager.getInstance().init(app, 0)
        // Runs init period 0 and then period 4; the test then waits for a deviceId to appear in
        // prefs, which marks the push registration as done.
        InitManager.getInstance().init(app, 4)
        waitUntil("the registration") { prefs.getString("deviceId", "").isNotEmpty() }
        var info: UniPushConfigInfo? = null
        val handler = Handler(Looper.getMainLooper()) { info = it.obj as UniPushConfigInfo; true }
        // The provider answers through the Handler, so it is asked again on each poll until an
        // answer has set info.
        waitUntil("the uploaded config") { ProviderManager.getPushConfigProvider().getClientPushConfig(handler); info != null }
        assertEquals(prefs.getString("deviceId", ""), info!!.clientPushId)
        assertEquals(LCCallVoiceType.IMOU_MSG_RING_1.voiceName, info!!.sound)
        assertEquals(1, info!!.status)
    }

    @Test
    fun aCloudPushWithAnAlertIsShownAsANotificationThatOpensTheDispatcher() {
        val shown = cloudPushArrives(push)
        assertEquals("欢迎使用安装师助手", shown.extras.getString(Notification.EXTRA_TITLE))
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(PushDispatcherActivity::class.java.name, tap.component!!.className)
        assertEquals(push, tap.getStringExtra("message_content"))
    }

    @Test
    fun sixPushesStayAsSixNotifications() {
        cloudPushArrives(push)
        // Ids 2 to 6 plus the first push make six messages with distinct msgIds; the count must
        // reach six, so no notification replaces another.
        for (id in 2..6) {
            app.sendBroadcast(Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app.packageName)
                .putExtra("title", "").putExtra("content", push.replace("\"msgId\":\"1\"", "\"msgId\":\"$id\"")))
        }
        waitUntil("six notifications") { notifications().size == 6 }
    }

    @Test
    fun aPushThroughThePhoneMakersChannelIsShownToo() {
        InitManager.getInstance().init(app, 2)
        waitUntil("the push channels") { XMChannel.getListener() != null }
        val message = MiPushMessage().apply {
            // The payload is URL-encoded so its characters cannot break the intent URI syntax
            // around the S. string extra.
            extra = mapOf("intent_uri" to "intent:#Intent;component=com.lc.push/xm;S.payload=${URLEncoder.encode(push, "UTF-8")};end")
        }
        // A successful register command with token xm-token; afterwards the provider must report
        // that token as the vendor push id.
        val register = MiPushCommandMessage().apply { command = "register"; commandArguments = listOf("xm-token"); resultCode = 0 }
        app.sendBroadcast(Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.packageName)
            .putExtra("key_message", message).putExtra("key_command", register))
        waitUntil("the notification") { notifications().isNotEmpty() }
        assertEquals("欢迎使用安装师助手", notifications().last().extras.getString(Notification.EXTRA_TITLE))
        assertEquals("xm-token", ProviderManager.getPushNotificationProvider().getVendorPushID(app))
    }

    @Test
    fun tappingThePushWhileTheAppIsClosedStartsItWithTheMessage() {
        val tap = shadowOf(cloudPushArrives(push).contentIntent).savedIntent
        // Building the dispatcher straight from the tap intent, with no app screen running, must
        // launch the splash screen with isPush set and the unchanged message.
        Robolectric.buildActivity(PushDispatcherActivity::class.java, tap).setup()
        val start = nextStarted()!!
        assertEquals("com.talberel.lechengyi.activity.SplashActivity", start.component!!.className)
        assertTrue(start.getBooleanExtra("isPush", false))
        assertEquals(push, start.getStringExtra("message_content"))
    }

    @Test
    fun theMainScreenRoutesAPushedMessageToItsPageAndMarksItRead() {
        assertEquals(2, unread())
        MessageHandlerFactory.getInstance().getHandler(push).doHandler()
        val detail = nextStarted()!!
        assertEquals(MessageDetailActivity::class.java.name, detail.component!!.className)
        assertTrue(detail.getStringExtra("url")!!.startsWith(
            "https://www.example.com/help/welcome.html?title=${Uri.encode("欢迎使用安装师助手")}&msgTime=1700000000&fromPush=true&fromClick=true&language="))
        // Handling the message marks it read on the server, bringing the unread count from 2 to 1.
        waitUntil("the read mark") { unread() == 1 }
    }

    @Test
    fun aTitleWithQuerySignsReachesTheDetailPageWhole() {
        // Left unencoded, the & would cut the title to "Q" and the # would start a fragment;
        // parsing the url must return the title whole.
        MessageHandlerFactory.getInstance().getHandler(push.replace("欢迎使用安装师助手", "Q&A = #1 today")).doHandler()
        val url = Uri.parse(nextStarted()!!.getStringExtra("url"))
        assertEquals("Q&A = #1 today", url.getQueryParameter("title"))
        assertEquals("1700000000", url.getQueryParameter("msgTime"))
    }

    @Test
    fun thePushSwitchIsOffOnAFreshInstallAndKeepsWhatIsSet() {
        val config = ProviderManager.getPushConfigProvider()
        // The switch is false on a fresh install, and the value set next must be read back through
        // a newly fetched provider.
        assertFalse(config.pushConfigStatus)
        config.pushConfigStatus = true
        assertTrue(ProviderManager.getPushConfigProvider().pushConfigStatus)
    }
}
