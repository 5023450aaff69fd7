/*
 * Calls the app server API through the app's own Retrofit setup, on both the Rx and the coroutine
 * paths, against an AppServer started for each test. start points RetrofitManager at that server
 * through a system property before init, and stop clears the property. signIn performs the
 * password login, and later calls are signed with the session token and user key stored in prefs.
 * Results are checked both from the answers and from what the server recorded.
 */
package com.talberel.common

import android.os.Looper
import com.talberel.base.BaseApp
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.event.CloseOther
import com.talberel.common.event.Logout
import com.talberel.common.net.BaseRequest
import com.talberel.common.net.RequestException
import com.talberel.common.net.RetrofitManager
import com.talberel.common.net.buildRequest
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.net.requestNet
import com.talberel.common.sensatrack.SensaTrackInit
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.common.utils.ossutils.OssUploadFileUtil
import com.talberel.lechengyi.NetWorkRequestInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer
import java.io.File
import java.net.SocketTimeoutException
import java.net.URL

/** The app server API as the app's network layer reaches it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ServerApiTest {
    private lateinit var server: AppServer
    private val prefs get() = PreferencesUtil.getInstance()

    @Before
    fun start() {
        // Port 0 lets the server take any free port; its baseUrl must be in the property before
        // RetrofitManager.init so the client targets this server.
        server = AppServer.start(0)
        System.setProperty(RetrofitManager.SERVER_URL_PROPERTY, server.baseUrl())
        RetrofitManager.init(NetWorkRequestInfo())
    }

    @After
    fun stop() {
        System.clearProperty(RetrofitManager.SERVER_URL_PROPERTY)
        server.stop()
    }

    /** Password sign-in as the login screen does it: the stored password MD5 signs the request. */
    private fun signIn(passwordMd5: String = "1a81b6235e4b07fa2b851210dd1cf7f3") =
        RetrofitManager.service.toLoginBypwd(RequestBodyUtils.toRequestBody(mapOf("phone" to "13800138000")))
            .also { prefs.putCodeString("user_password", passwordMd5) }
            .blockingFirst()

    @Test
    fun signedCallsReachTheServerWithRxAndCoroutines() {
        val login = signIn()
        assertEquals("100000", login.code)
        // Calls after sign-in need the session id and user key in prefs.
        prefs.putCodeString("token", login.data.sessionId)
        prefs.putCodeString("user_key", login.data.userKey)

        val mine = RetrofitManager.getService().getMineInfo(RequestBodyUtils.toRequestBody(emptyMap<String, Any>())).blockingFirst()
        assertEquals("100000", mine.code)
        assertEquals("张三", mine.data.customerName)

        runBlocking {
            // requestNet wraps the call in a Flow; first() collects it inside runBlocking and
            // waits for the answer.
            requestNet { RetrofitManager.service.sendVerificationCode(BaseRequest(mapOf("phone" to "13800138000", "templateCode" to "login")).buildRequest()) }.first()
        }
        assertNotNull(server.lastSmsCode("13800138000"))
        // The server refuses the userRegister template with code 110000, which requestNet raises
        // as a RequestException.
        val refused = runCatching {
            runBlocking {
                requestNet { RetrofitManager.service.sendVerificationCode(BaseRequest(mapOf("phone" to "13800138000", "templateCode" to "userRegister")).buildRequest()) }.first()
            }
        }.exceptionOrNull() as RequestException
        assertEquals("110000", refused.code)
    }

    @Test
    fun failuresBecomeMessagesAndAnExpiredSessionLogsOut() {
        // A wrong password hash gives code 110005 instead of a session.
        assertEquals("110005", signIn("00000000000000000000000000000000").code)

        val events = mutableListOf<Any>()
        val subscriber = object {
            @Subscribe fun onLogout(e: Logout) { events.add(e) }
            @Subscribe fun onClose(e: CloseOther) { events.add(e) }
        }
        EventBus.getDefault().register(subscriber)
        try {
            // Sign-in failed and no token was stored, so the server answers 110009, and handleCode
            // for that code posts Logout and then CloseOther.
            val mine = RetrofitManager.service.getMineInfo(RequestBodyUtils.toRequestBody(emptyMap<String, Any>())).blockingFirst()
            assertEquals("110009", mine.code)
            ExceptionHandle.handleCode(mine.code)
        } finally {
            // Unregistered in finally so a failed assertion does not leave the subscriber on the
            // process-wide EventBus.
            EventBus.getDefault().unregister(subscriber)
        }
        assertTrue(events[0] is Logout && events[1] is CloseOther)

        assertEquals("网络连接异常", ExceptionHandle.handleException(SocketTimeoutException()))
        assertEquals("请求失败，请稍后重试", ExceptionHandle.handleException(IllegalStateException()))
    }

    @Test
    fun uploadsAFileToThePresignedUrlOnce() {
        val login = signIn()
        prefs.putCodeString("token", login.data.sessionId)
        prefs.putCodeString("user_key", login.data.userKey)
        val target = RetrofitManager.service.getOssUrl(hashMapOf("fileName" to "a.jpg", "filePath" to "retailer")).blockingFirst().data
        val file = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        // The presigned URL takes one upload: the first returns true and its bytes are then served
        // at displayUrl, while a second upload to the same URL returns false.
        assertTrue(OssUploadFileUtil.uploadFile(file, target.signedUrl, "image/jpeg"))
        assertEquals(listOf<Byte>(1, 2, 3), URL(target.displayUrl).readBytes().toList())
        assertFalse(OssUploadFileUtil.uploadFile(file, target.signedUrl, "image/jpeg"))
    }

    @Test
    fun trackedEventsArePostedToTheAppServer() {
        SensaTrackInit.initSenSATrack(RuntimeEnvironment.getApplication())
        SensaTrackInit.toReportTrack(hashMapOf("x-lcd-client-ua" to "test"))
        SensaTrackInit.dataReport("Home", "btn_more")

        @Suppress("UNCHECKED_CAST")
        val received = AppServer::class.java.getDeclaredField("events").apply { isAccessible = true }.get(server) as List<Any?>
        val end = System.currentTimeMillis() + 10_000
        // Reports go out in the background, so the loop idles the main looper and sleeps 20 ms
        // between checks, for up to 10 s.
        while (received.none { it.toString().contains("btn_more") } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(received.toString(), received.any { it.toString().contains("\$screen_name=Home") })
    }
}
