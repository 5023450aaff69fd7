/*
 * Checks the PUT upload helper end to end against a loopback server. The server records the
 * request body and answers with the method and the body length. A 50000-byte file in the cache
 * directory is uploaded with a UIProgressListener. The test waits until an answer has arrived and
 * a progress call has been flagged done. It then compares the answer, the bytes received and the
 * final bytesWritten with the file. The server is stopped in finally, so a failing assertion still
 * frees the port.
 */
package com.lc.btl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lc.Await;
import com.lc.btl.lf.uploadOrDownload.listener.impl.UIProgressListener;
import com.lc.btl.lf.uploadOrDownload.utils.UploadUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * UploadFileByPut sends the file as the body, reports progress on the main thread and hands
 * over the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadUtilsTest {

    @Test
    public void putUploadsFileWithProgress() throws Exception {
        // All zeros except the last byte, so a truncated body would not match.
        byte[] data = new byte[50000];
        data[49999] = 9;
        // One-element arrays let the lambda and the anonymous listener store results, since
        // captured locals must be effectively final.
        byte[][] received = new byte[1][];
        HttpServer server = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/up", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                received[0] = in.readAllBytes();
            }
            // For a PUT of this file the reply is PUT:50000.
            byte[] body = (exchange.getRequestMethod() + ":" + received[0].length).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "up.bin");
            Files.write(file.toPath(), data);
            String[] answer = new String[1];
            // Index 0 holds the last bytesWritten, and index 1 becomes 1 once a call reports done.
            long[] lastProgress = new long[2];
            UploadUtils.uploadFileByPut("http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/up", file.getPath(),
                    new UIProgressListener() {
                        @Override
                        public void onUIProgress(long bytesWritten, long contentLength, boolean done) {
                            lastProgress[0] = bytesWritten;
                            lastProgress[1] = done ? 1 : 0;
                        }

                        @Override
                        public void onSuccess(String content) {
                            answer[0] = content;
                        }

                        @Override
                        public void onFailure(Exception e) {
                            answer[0] = "failure:" + e;
                        }
                    });
            // The answer and the done progress call come through separate callbacks, so the wait
            // covers both before asserting.
            Await.until(() -> answer[0] != null && lastProgress[1] == 1);
            assertEquals("PUT:50000", answer[0]);
            assertArrayEquals(data, received[0]);
            // The last progress call reports the whole file, 50000 bytes.
            assertEquals(50000, lastProgress[0]);
        } finally {
            server.stop(0);
        }
    }
}
