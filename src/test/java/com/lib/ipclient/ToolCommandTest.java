/*
 * Runs the app's IP client and the tool side of the socket bus in one Robolectric process, and
 * checks which tool commands and port announcements the app acts on. Both tests first call
 * IPClientSDK.init with the app id, key and version. The first test then starts the bus server
 * itself, waits until the app's client has bound a route for APP_ID, and sends commands over that
 * route. The sign helper makes the signature the app checks, so signing with another key yields a
 * forged command.
 */
package com.lib.ipclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.lc.Await;
import com.zenlenix.ipc.SocketBus;
import com.zenlenix.ipc.data.AppVersion;
import com.zenlenix.ipc.data.CommonData;
import com.zenlenix.ipc.model.CommandFactory;
import com.zenlenix.ipc.model.CommandModel;
import com.zenlenix.ipc.model.ContentDataModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The test plays the IP-config tool. It starts the bus server on a free loopback port, which
 * announces itself by broadcast; the app's client connects and binds its route, and a signed
 * command reaches the app's OnMessageCallback. A command with a wrong signature is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolCommandTest {

    private static final String APP_ID = "com.talberel.lechangeyi";
    private static final String KEY = "0123456789abcdef";

    /**
     * SocketBus is a process-wide singleton, so this closes whichever of its client and server
     * exist and finalizes the client manager; otherwise the next test's init and startServer would
     * meet sockets left open by this one.
     */
    @After
    public void closeBus() {
        SocketBus bus = SocketBus.getInstance();
        if (bus.socketClient != null) bus.socketClient.close();
        if (bus.socketServer != null) bus.socketServer.close();
        IpcClientManager.INSTANCE.finilize();
    }

    @Test
    public void signedCommandReachesAppAndForgedOneIsDropped() throws Exception {
        // The SDK's callback appends each delivered command here, so the test can wait for one
        // with a timeout and then check that nothing else came.
        BlockingQueue<ContentDataModel> received = new LinkedBlockingQueue<>();
        IPClientSDK.INSTANCE.init(RuntimeEnvironment.getApplication(), new AppVersion(APP_ID, KEY, "2.6.0"), received::add);

        int port;
        // Binding port 0 makes the OS pick a free loopback port; try-with-resources closes the
        // probe before startServer binds the same number.
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        SocketBus tool = SocketBus.getInstance();
        tool.startServer(port);
        // Waits until the server knows a route port for APP_ID, which happens once the app's
        // client has bound its route; the assertion below catches a wait that ended without one.
        Await.until(() -> tool.socketServer.getRoutePort(APP_ID) != null);
        assertNotNull("app bound its route", tool.socketServer.getRoutePort(APP_ID));

        ContentDataModel.RouteDTO toApp = new ContentDataModel.RouteDTO(APP_ID, CommonData.AppType.IpConfigTool.name());
        CommandModel forged = CommandFactory.getCommandModel(CommandFactory.Command.EnableRnIp.value, true);
        // Signed with a different key, so its signature cannot match the one derived from KEY. It
        // is sent first and its send callback is awaited, so it goes out before the signed
        // command.
        forged.sginature = sign(forged.getNativeSginature(), "not-the-app-key!");
        CountDownLatch forgedSent = new CountDownLatch(1);
        tool.serverSendMsg(toApp, forged, code -> forgedSent.countDown());
        assertTrue(forgedSent.await(5, TimeUnit.SECONDS));

        CommandModel enableLog = CommandFactory.getCommandModel(CommandFactory.Command.EnableLog.value, true);
        enableLog.sginature = sign(enableLog.getNativeSginature(), KEY);
        tool.serverSendMsg(toApp, enableLog);

        // If the forged command had been delivered before this poll, it would be the item polled
        // here and fail the cmd check, or it would still be queued and fail the isEmpty check.
        ContentDataModel got = received.poll(5, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals(0x1002, got.data.operate.cmd);
        assertEquals(true, ((Map<?, ?>) got.data.operate.data).get("EnableLog"));
        assertTrue("forged command dropped", received.isEmpty());
    }

    /** An announcement sent without the tool's permission does not move the client to its port. */
    @Test
    public void portAnnouncedWithoutThePermissionIsIgnored() throws Exception {
        IPClientSDK.INSTANCE.init(RuntimeEnvironment.getApplication(), new AppVersion(APP_ID, KEY, "2.6.0"), data -> { });
        try (ServerSocket chosen = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // accept below gives up after 2000 ms with SocketTimeoutException, which is the
            // expected outcome when the client never connects to this port.
            chosen.setSoTimeout(2000);
            Intent announce = new Intent("brocast_action_notify_server_inited")
                    .putExtra("port", chosen.getLocalPort()).putExtra("com.mm.lc.config", "com.mm.lc.config");
            // The sender holds no permission, as any other app.
            PackageInfo sender = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
            // Emptying the permissions requested by the app's own package leaves the broadcast's
            // sender without the tool's permission, so the receiver must not act on the port it
            // carries.
            sender.requestedPermissions = new String[0];
            sender.requestedPermissionsFlags = new int[0];
            RuntimeEnvironment.getApplication().sendBroadcast(announce);
            // Runs the receiver on the main looper before accept starts waiting, so a client that
            // did follow the announcement would already be connecting.
            shadowOf(Looper.getMainLooper()).idle();
            assertThrows(SocketTimeoutException.class, chosen::accept);
        }
    }

    /** What the tool does: AES (key = MD5 of the app key) over cmd+timestamp, Base64. */
    private static String sign(String content, String key) throws Exception {
        // The key is the 16-byte MD5 digest of the given key, so this is AES-128. PKCS5 pads the
        // content to whole 16-byte blocks: for example, 20 bytes of content become 32 bytes of
        // ciphertext and 44 Base64 characters.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(
                MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
    }
}
