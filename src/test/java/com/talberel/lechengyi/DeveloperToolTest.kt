/*
 * Plays the IP-config tool against the running app. Over SocketBus the test acts as the tool's
 * socket server, and through ImouToolActivity extras it launches the app the way the tool would.
 * sign() builds signatures with the tool's scheme, so a signed launch is acted on and a forged one
 * is refused and logged under LcyToolInit. The version is read through the app's content provider.
 * closeBus runs after each test to close both socket ends, shut the client manager and turn React
 * Native debugging off, so no link or debug state carries into the next test.
 */
package com.talberel.lechengyi

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.lc.lib.rn.react.RNConfigManager
import com.lib.ipclient.IPClientConfig
import com.lib.ipclient.IpcClientManager
import com.mm.android.easy4ip.ImouToolActivity
import com.talberel.usermodule.activity.LoginActivity
import com.zenlenix.ipc.SocketBus
import com.zenlenix.ipc.data.CommonData
import com.zenlenix.ipc.model.CommandFactory
import com.zenlenix.ipc.model.ContentDataModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.net.InetAddress
import java.net.ServerSocket
import java.security.MessageDigest
import java.security.Permission
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The IP-config tool (played by the test) reaches the running app and reads its version; a signed tool
 * launch restarts into the login screen, a forged one changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class DeveloperToolTest : AppShellTest() {
    /**
     * This is the id the tool routes messages to and the prefix of the version provider's
     * authority.
     */
    private val appId = "com.talberel.lechangeyi"
    /**
     * sign() hashes this key into the AES key.
     */
    private val appKey = "YOUR_IPC_APP_SECRET"

    @After
    fun closeBus() {
        SocketBus.getInstance().socketClient?.close()
        SocketBus.getInstance().socketServer?.close()
        IpcClientManager.finilize()
        RNConfigManager.getInstance().setDebug(false)
    }

    /** What the tool does: AES (key = MD5 of the app key) over cmd+timestamp, Base64. */
    private fun sign(content: String): String {
        // MD5 yields 16 bytes, so the key is AES-128. With ECB and PKCS5 padding, launch plus a
        // 13-digit millisecond timestamp is 19 bytes, which pads to 32 bytes and encodes to 44
        // Base64 characters.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(MessageDigest.getInstance("MD5").digest(appKey.toByteArray()), "AES"))
        return Base64.getEncoder().encodeToString(cipher.doFinal(content.toByteArray()))
    }

    @Test
    fun theToolTurnsOnReactNativeDebuggingInTheRunningApp() {
        signedInEarlier()
        // Binding port 0 on loopback lets the system pick a free port, and use() closes the socket
        // at once so the tool's server can bind that port.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val tool = SocketBus.getInstance()
        tool.startServer(port)
        // getRoutePort returns a port only after the app has connected and registered under appId.
        waitUntil("the app's link") { tool.socketServer.getRoutePort(appId) != null }
        val command = CommandFactory.getCommandModel(CommandFactory.Command.EnableRnIp.value, true)
        // nativeSginature is the text the signature covers, and the signature is set before
        // sending.
        command.sginature = sign(command.nativeSginature)
        // The route addresses the app by appId, with the message marked as coming from the
        // IpConfigTool app type.
        tool.serverSendMsg(ContentDataModel.RouteDTO(appId, CommonData.AppType.IpConfigTool.name), command)
        waitUntil("React Native debugging") { RNConfigManager.getInstance().debuggable() }
    }

    @Test
    fun aToolLaunchWithAForgedSignatureChangesNothing() {
        signedInEarlier()
        // The token is saved so the test can show the refused launch did not sign the user out.
        val token = prefs.getCodeString("token", "")
        val extras = Bundle().apply {
            putString("extra_key_cmd", "launch")
            putString("extra_key_timestamp", System.currentTimeMillis().toString())
            // forged is not what sign() yields for launch plus the timestamp, so the check fails.
            putString("extra_key_signature", "forged")
            putString("env", "Test")
        }
        // The tool activity starts only after the app's background start-up has set
        // IPClientConfig.listener.
        waitUntil("the tool link set-up") { IPClientConfig.listener != null }
        val tool = start(ImouToolActivity::class.java, Intent().putExtras(extras))
        assertEquals(true, tool.isFinishing)
        assertTrue(ShadowLog.getLogsForTag("LcyToolInit").any { it.msg == "signature not correct" })
        // The fallback false means the test switch must not have been stored as true.
        assertFalse(prefs.getAppStatusBoolean("ipc_is_test", false))
        assertEquals(token, prefs.getCodeString("token", ""))
    }

    @Test
    fun theToolReadsTheAppVersionFromItsProvider() {
        signedInEarlier()
        // The authority is appId plus .appversionprovider, and ipconfig_appversion is the path.
        val uri = Uri.parse("content://$appId.appversionprovider/ipconfig_appversion")
        app.contentResolver.query(uri, null, null, null, null)!!.use {
            // moveToLast fails the test on an empty cursor, and the version is read from the last
            // row's appVersion column.
            assertTrue(it.moveToLast())
            assertEquals("2.6.0", it.getString(it.getColumnIndexOrThrow("appVersion")))
        }
    }

    @Test
    fun aSignedToolLaunchSwitchesToTestAndRestartsIntoLogin() {
        signedInEarlier()
        // The signed text is launch followed by this timestamp, the same pair the extras carry.
        val timestamp = System.currentTimeMillis().toString()
        val extras = Bundle().apply {
            putString("extra_key_cmd", "launch")
            putString("extra_key_timestamp", timestamp)
            putString("extra_key_signature", sign("launch$timestamp"))
            putString("env", "Test")
        }
        waitUntil("the tool link set-up") { IPClientConfig.listener != null }
        // The restart then ends the process: that exit is refused here, so the test goes on.
        System.setSecurityManager(object : SecurityManager() {
            // checkPermission is left empty so that installing this manager and any other checks
            // go through.
            override fun checkPermission(perm: Permission) {}
            // The exit the restart calls raises SecurityException here instead of ending the JVM.
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            start(ImouToolActivity::class.java, Intent().putExtras(extras))
        } finally {
            // Removing the manager in finally restores normal exits, even if starting the activity
            // throws.
            System.setSecurityManager(null)
        }
        val restart = nextStarted()!!
        // The restart intent is resolved through the package manager instead of read from a
        // component, and it must land on LoginActivity.
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(restart, 0)!!.activityInfo.name)
        assertTrue(prefs.getAppStatusBoolean("ipc_is_test", false))
        // The fallback x makes this pass only if the token was stored as empty.
        assertEquals("", prefs.getCodeString("token", "x"))
    }
}
