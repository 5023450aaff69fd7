/*
 * A loopback HttpServer serves a fixed 25,600-byte body, and DownloadHelper fetches it twice with
 * one listener that records progress and failure strings and keeps the saved file. The first
 * target is a fresh folder under the cache directory, and the saved bytes must match. The second
 * target lies inside a plain file, so the folder cannot be made and only a failure may be
 * reported.
 */
package com.lc.btl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lc.Await;
import com.lc.btl.lf.helper.DownloadHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * DownloadHelper writes the body into the folder with progress per 10 KB chunk; a folder that
 * cannot be made fails with the folder message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadHelperTest {

    @Test
    public void downloadsIntoFolderWithProgress() throws Exception {
        // Each byte is its index cut to 8 bits, so the content cycles through all 256 values, and
        // a shifted or truncated copy would not match.
        byte[] data = new byte[25600];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        // Port 0 asks the system for a free port, which is read back from getAddress when the url
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/a.bin", exchange -> {
            // Sending the exact length gives the response a Content-Length, so progress can report
            // a total.
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        });
        server.start();
        try {
            String url = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/a.bin";
            File cache = RuntimeEnvironment.getApplication().getCacheDir();
            List<String> events = new ArrayList<>();
            // A one-slot array, because an anonymous class can capture only effectively final
            // locals; the listener fills the slot.
            File[] saved = new File[1];
            DownloadHelper.SimpleDownloadListener listener = new DownloadHelper.SimpleDownloadListener() {
                @Override
                public void onProgress(int progress, int count) {
                    events.add(progress + "/" + count);
                }

                @Override
                public void onFail(String msg) {
                    events.add("fail:" + msg);
                }

                @Override
                public void onSuccess(File file) {
                    saved[0] = file;
                }
            };
            DownloadHelper.download(new File(cache, "dl"), url, listener);
            Await.until(() -> saved[0] != null);
            assertArrayEquals(data, Files.readAllBytes(saved[0].toPath()));
            // With 10 KB chunks, 25600 bytes take three reads; only the last event is checked, and
            // it must reach the full length.
            assertEquals("25600/25600", events.get(events.size() - 1));

            File notAFolder = new File(cache, "plain");
            // A one-byte file named plain takes the path, so no folder can be created beneath it.
            Files.write(notAFolder.toPath(), new byte[1]);
            events.clear();
            DownloadHelper.download(new File(notAFolder, "sub"), url, listener);
            Await.until(() -> !events.isEmpty());
            // The failure must be the only event, with no progress reported before it.
            assertEquals("[fail:文件夹不存在！]", events.toString());
        } finally {
            // stop(0) closes the server at once, even if an assertion failed.
            server.stop(0);
        }
    }
}
