/*
 * Exercises the base services: the permission helper's callbacks, the photo capture helper,
 * routing through ARouter and LCRouter, and QR decoding from image files. Calls turns each
 * permission callback into a string, so a test can check both which callbacks ran and in what
 * order. ScanScreen is an empty activity that a hand-registered route points at, so a started
 * intent can be matched by class name. Each service is driven directly and checked through
 * Robolectric's shadows or the recorded callbacks.
 */
package com.lc.base

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.qrcode.QRCodeWriter
import com.lc.base.helper.TakePhotoHelper
import com.lc.base.permissions.IPermission
import com.lc.base.permissions.LCPermissionUtil
import com.lc.base.router.LCRouter
import com.lc.base.router.Routers
import com.lc.base.router.callback.INavigationCallback
import com.lc.base.scanCode.DecodeImgCallback
import com.lc.base.scanCode.DecodeImgThread
import com.lc.base.view.dialog.MiddleCommonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseServicesTest {

    class ScanScreen : Activity()

    /**
     * The granted and denied entries print their list, so an empty list still shows up as a call,
     * written [].
     */
    private class Calls : IPermission {
        val calls = mutableListOf<String>()
        override fun onAllGranted() { calls += "allGranted" }
        override fun onGranted(permissions: MutableList<String>) { calls += "granted$permissions" }
        override fun onDenied(permissions: MutableList<String>) { calls += "denied$permissions" }
        override fun onAllDenied() { calls += "allDenied" }
    }

    /** An already granted permission is reported at once, all-granted first. */
    @Test
    fun grantedPermissionIsReportedAtOnce() {
        val activity = BaseHost.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val calls = Calls()
        LCPermissionUtil.lcRequestPermissions(activity, arrayOf(Manifest.permission.CAMERA), calls)
        // With the permission already held, all three callbacks arrive during the request call
        // itself. No looper idle is needed, and the denied call still comes with an empty list.
        assertEquals(listOf("allGranted", "granted[android.permission.CAMERA]", "denied[]"), calls.calls)
    }

    /** A missing permission is explained first; cancelling the explanation reports the denial. */
    @Test
    fun missingPermissionIsExplainedThenDenied() {
        val activity = BaseHost.start()
        // The shadow application now reports CAMERA as not granted, so the helper must ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        val calls = Calls()
        LCPermissionUtil.lcRequestPermissions(activity, arrayOf(Manifest.permission.CAMERA), calls)
        // The explanation is a dialog fragment, so the looper must run before the manager holds
        // it. single fails if there is no such dialog or more than one.
        BaseHost.idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<MiddleCommonDialog>().single()
        val root = dialog.requireView()
        // The explanation text is the one tied to the camera permission in the English resources.
        assertEquals("The camera is used to scan codes and take photos.",
            root.findViewById<TextView>(R.id.tv_content).text.toString())
        // Cancel is found by its label through a walk of the whole view tree.
        findText(root, "Cancel").performClick()
        // Cancelling reverses the granted case: an empty granted list, the denied camera, then
        // allDenied.
        assertEquals(listOf("granted[]", "denied[android.permission.CAMERA]", "allDenied"), calls.calls)
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. A subtree with no
     * match throws NoSuchElementException, which the loop catches to try the next child, so the
     * exception escapes only when the whole tree has no match.
     */
    private fun findText(view: android.view.View, text: String): TextView {
        if (view is TextView && view.text.toString() == text) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) {
                try { return findText(view.getChildAt(i), text) } catch (_: NoSuchElementException) { }
            }
        }
        throw NoSuchElementException(text)
    }

    /** With the camera permission, capture opens the camera with a file-provider photo uri. */
    @Test
    fun captureOpensCameraWithPhotoUri() {
        val activity = BaseHost.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val helper = TakePhotoHelper(activity, File(activity.cacheDir, "photos"))
        // Without a camera feature, capture returns false. The feature is then turned on and the
        // same helper is used again.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false)
        assertFalse(helper.capture())
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        assertTrue(helper.capture())
        // Read after the successful capture and expected to be the intent that capture started for
        // a result.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        assertEquals(TakePhotoHelper.CAPTURE_PHOTO_REQUEST_CODE, started.requestCode)
        // The output uri carries the file provider's authority, which must match the provider
        // declared for the app.
        val uri = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.talberel.lechangeyi.fileprovider", uri.authority)
        // capture has already created the photo file that the uri points to.
        assertTrue(helper.photo.exists())
    }

    /** A registered route opens its screen with the extras; an unknown one reaches onLost. */
    @Test
    fun routerOpensRegisteredScreen() {
        val activity = BaseHost.start()
        ARouter.init(RuntimeEnvironment.getApplication())
        // The group is added by hand and maps path /third/zxing, in group third, to ScanScreen as
        // an activity route.
        ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
            atlas["/third/zxing"] = RouteMeta.build(RouteType.ACTIVITY, ScanScreen::class.java, "/third/zxing", "third", -1, Int.MIN_VALUE)
        })
        // goZxing is expected to start that route for a result, with "abc" in the from extra and 7
        // as the request code.
        LCRouter.getInstance().goZxing(activity, "abc", 7)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ScanScreen::class.java.name, started.intent.component!!.className)
        assertEquals("abc", started.intent.getStringExtra("from"))
        assertEquals(7, started.requestCode)

        val lost = mutableListOf<String>()
        // No group holds /h5/main, so navigation reports onLost with that path and never starts a
        // screen.
        Routers.h5.newRouter().navigator(activity, object : INavigationCallback {
            override fun onFound(postcard: Postcard) {}
            override fun onLost(postcard: Postcard) { lost += postcard.path }
            override fun onArrival(postcard: Postcard) {}
            override fun onInterrupt(postcard: Postcard) {}
        })
        assertEquals(listOf("/h5/main"), lost)
        // An unregistered service path gives null rather than throwing.
        assertNull(LCRouter.getInstance().navigatorServer<Any>("/x/y"))
    }

    /** A QR code in an image file is read back; a file without one fails. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun qrCodeIsReadFromImageFile() {
        // Native graphics mode makes setPixel and compress write a real PNG that the decoder can
        // read.
        val app = RuntimeEnvironment.getApplication()
        val matrix = QRCodeWriter().encode("https://example.com/device?sn=AB12", BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        // The 300 by 300 matrix maps true modules to black pixels and all others to white.
        for (x in 0 until 300) for (y in 0 until 300) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val file = File(app.cacheDir, "qr.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val results = mutableListOf<String>()
        val callback = object : DecodeImgCallback {
            override fun onImageDecodeSuccess(result: Result) { results += result.text }
            override fun onImageDecodeFailed() { results += "failed" }
        }
        // run is called on the test thread, so both callbacks finish in order before the
        // assertion.
        DecodeImgThread(file.path, callback).run()
        val blank = File(app.cacheDir, "blank.png")
        // A new 50 by 50 ARGB bitmap is fully transparent and holds no code, so decoding reports
        // failure.
        blank.outputStream().use { Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        DecodeImgThread(blank.path, callback).run()
        assertEquals(listOf("https://example.com/device?sn=AB12", "failed"), results)
    }
}
