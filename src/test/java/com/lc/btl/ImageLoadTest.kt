/*
 * Robolectric tests for the image loading helpers, run against a loopback HTTP server that setUp
 * starts before each test and tearDown stops after it. setUp encodes a small PNG into bytes, and
 * the server answers its one path with exactly those bytes. Each test can then compare what it
 * loaded or downloaded against the same array. url builds addresses from the server's bound host
 * and port, so it works only after setUp has started the server.
 */
package com.lc.btl

import android.app.Application
import android.view.ViewGroup
import android.widget.ImageView
import com.lc.Await
import com.lc.btl.image.impl.listener.LcImageErrorCode
import com.lc.btl.image.impl.util.LCImageUtil
import com.lc.btl.image.impl.util.load
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An ImageView loads a url through GlideApp and the OkHttp loader; an empty url fails with the
 * listener. A url is downloaded into Glide's disk cache and its file returned, or copied to a path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageLoadTest {

    private lateinit var server: HttpServer
    private lateinit var png: ByteArray

    @Before
    fun setUp() {
        val bytes = ByteArrayOutputStream()
        // An 8x6 RGB image, the same size as the layout params given to the view below.
        ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", bytes)
        png = bytes.toByteArray()
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0)
        // Only this path is registered. Any other path, such as missing.png, gets the server's
        // not-found reply, which drives the load error case.
        server.createContext("/a.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * Reads back the port the server actually bound, since it was created with port 0.
     */
    private fun url(name: String) = "http://${server.address.address.hostAddress}:${server.address.port}/$name"

    @Test
    fun loadsUrlIntoView() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        // A fixed 8 by 6 size gives the load a known target size without a layout pass.
        view.layoutParams = ViewGroup.LayoutParams(8, 6)
        var loaded: Any? = null
        view.load(url("a.png")) { onLoadSuccess { resource, _ -> loaded = resource } }
        // The load completes asynchronously, so the test waits for the success callback before
        // checking the drawable.
        Await.until { loaded != null }
        assertNotNull(view.drawable)

        var failed: Int? = null
        // An empty url has nothing to fetch, so only the fail callback is expected, and its code
        // is kept for the assertion.
        view.load("") { onLoadFail { _, _, code -> failed = code } }
        Await.until { failed != null }
        assertNotNull(failed)

        // A list rather than a single value, so every code the fail callback reports is kept and
        // only the presence of LoadError matters.
        val codes = mutableListOf<Int?>()
        view.load(url("missing.png")) { onLoadFail { _, _, code -> codes.add(code) } }
        Await.until { LcImageErrorCode.LoadError.code in codes }
        assertTrue(LcImageErrorCode.LoadError.code in codes)
    }

    @Test
    fun downloadsIntoDiskCache() {
        // download returns the path of the file in the disk cache. The !! requires a non-null
        // path, and its bytes must equal the served PNG.
        val path = LCImageUtil.download(RuntimeEnvironment.getApplication(), url("a.png"))
        assertArrayEquals(png, File(path!!).readBytes())

        // downloadIntoPath reports success as a boolean, and the file it writes in the app cache
        // dir must hold the same bytes.
        val copy = File(RuntimeEnvironment.getApplication().cacheDir, "copy.png")
        assertTrue(LCImageUtil.downloadIntoPath(RuntimeEnvironment.getApplication(), url("a.png"), copy.path))
        assertArrayEquals(png, copy.readBytes())
    }
}
