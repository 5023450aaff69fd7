/*
 * Tests the scan module's screens end to end against the local AppServer that AreaServerTest
 * starts and signs into. openScan grants the camera permission, navigates to ScanActivity through
 * ARouter with a scan type and optional extras, and builds the activity that was started. Scan
 * results are fed straight into onResultCallback rather than coming from a camera frame. Outcomes
 * are read back from toasts, dialogs, started intents and a fresh getScanInfo call listing the SNs
 * the server recorded, with waitUntil covering requests that answer on background threads.
 */
package com.talberel.scanmodule

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.king.zxing.util.CodeUtils
import com.lc.lf.api.init.InitManager
import com.talberel.base.BaseApp
import com.talberel.common.net.RetrofitManager
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.rnmodule.RnTestHost
import com.talberel.rnmodule.react.LCDUnpackReactActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Scanning devices, meetings and customers, the manual SN entry, "my QR code" and the bind result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest : AreaServerTest() {

    /**
     * extras defaults to the identity, so callers add only the Postcard fields a case needs. The
     * permission is granted before the activity is built and set up.
     */
    private fun openScan(scanType: String, extras: Postcard.() -> Postcard = { this }): ScanActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ARouter.getInstance().build("/scanModule/ScanActivity").withString("scanType", scanType).extras().navigation()
        return open(ScanActivity::class.java)
    }

    /**
     * Asks the server, not the screen, which SNs it recorded, using an empty request body.
     */
    private fun scannedSns() = RetrofitManager.service.getScanInfo(RequestBodyUtils.toRequestBody(emptyMap<String, Any>()))
        .blockingFirst().data.list.map { it.sn }

    /**
     * Reads a text view of the most recent dialog. It throws a NullPointerException if no dialog
     * was shown or the view is missing.
     */
    private fun latestDialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun scanningADeviceCodeRegistersTheDeviceAndClosesTheScanner() {
        val scan = openScan("devices")
        scan.onResultCallback("{SN:AB12345678901234,PID:X9}")
        // The scanner finishing is the sign that the registration answered; the server list is
        // checked only after that.
        waitUntil("the registration") { scan.isFinishing }
        assertEquals(listOf("AB12345678901234"), scannedSns())
    }

    @Test
    fun aDeviceScannedFromHomeOpensTheInstallPageWithIt() {
        // Consent given: the app's start brings up the RN engine, whose runtime then reports ready.
        prefs.putAppStatusBoolean("IS_NEED_DECLARE_TIP", false)
        // Period 0 runs the same start-up that RnTestHost.start uses, so the engine exists before
        // engineReady marks it initialized.
        InitManager.getInstance().init(app, 0)
        RnTestHost.engineReady()
        // As the home's scan button opens it once the location is known.
        val scan = openScan("devices") {
            withString("from", "fromHome").withBundle("addressList", Bundle().apply { putString("bundleArea", "广东省深圳市南山区") })
        }
        scan.onResultCallback("{SN:AB12345678901234,PID:X9}")
        var page: Intent? = null
        // The lambda keeps the intent it polled, because nextStarted removes it from the queue;
        // the assertions below read that stored value.
        waitUntil("the install page") { page = nextStarted(); page != null }
        assertEquals(LCDUnpackReactActivity::class.java.name, page!!.component!!.className)
        // Key and name are joined with a slash only so that both are checked in one assertion.
        assertEquals("lcy-point/point", page!!.getStringExtra("moduleKey") + "/" + page!!.getStringExtra("moduleName"))
        val props = JSONObject.parseObject(page!!.getStringExtra("props"))
        assertEquals("DeviceInstallIndex", props.getString("routeName"))
        assertEquals("广东省深圳市南山区", props.getString("scanAddress"))
        // scanResult is itself a JSON string inside props, so it is parsed a second time to read
        // the sn.
        assertEquals("AB12345678901234", JSONObject.parseObject(props.getString("scanResult")).getString("sn"))
    }

    @Test
    fun aCodeOfDigitsOnlyIsRefusedWithoutAskingTheServer() {
        val scan = openScan("devices")
        // A code of digits only is refused before any request is made, so no waitUntil is needed
        // and the server list stays empty.
        scan.onResultCallback("123456789012345")
        assertEquals(scan.getString(R.string.scan_invalid_qr_code), toasts().last())
        assertTrue(scannedSns().isEmpty())
    }

    @Test
    fun aDeviceTheServerRefusesShowsItsReasonAndSn() {
        val scan = openScan("devices")
        scan.onResultCallback("{SN:CD98765432109876,PID:Y1}")
        // The wait looks for a dialog that has an sn_code view, which tells the refusal apart from
        // any other dialog.
        waitUntil("the refusal") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.sn_code) != null }
        assertEquals("设备型号不匹配", latestDialogText(R.id.tv_message))
        assertEquals("CD98765432109876", latestDialogText(R.id.sn_code))
        // A refusal keeps the scanner open for another try.
        assertFalse(scan.isFinishing)
    }

    @Test
    fun anSnTypedByHandRegistersTheDevice() {
        val scan = openScan("devices")
        scan.findViewById<View>(R.id.manual_add).performClick()
        val manual = open(ManualAddDeviceActivity::class.java)
        val sn = manual.findViewById<EditText>(R.id.device_sn)
        val confirm = manual.findViewById<Button>(R.id.common_btn)
        // Two 15-character inputs are tried: the letters-only one gets the manual invalid toast,
        // and the one mixing letters and digits is registered.
        sn.setText("ABCDEFGHIJKLMNO")
        confirm.performClick()
        assertEquals(manual.getString(R.string.manual_invalid_code), toasts().last())

        sn.setText("AB12CD34EF56GH7")
        confirm.performClick()
        waitUntil("the registration") { manual.isFinishing }
        assertEquals(listOf("AB12CD34EF56GH7"), scannedSns())
    }

    @Test
    fun aQrCodePickedFromTheAlbumIsDecodedAndRegistered() {
        val picture = File(app.cacheDir, "code.png")
        // The picture is made with the same library's encoder and written as a PNG into the cache
        // directory, so the album result can point at it by file URI.
        picture.outputStream().use { CodeUtils.createQRCode("SN:AB12345678901234", 120, null)!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The storage permissions are granted first, so the album click goes straight to the pick
        // intent asserted below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val scan = openScan("devices")
        scan.findViewById<View>(R.id.iv_ablum).performClick()
        val pick = shadowOf(scan).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Delivers the file back to the scanner as if the picker returned it with RESULT_OK.
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitUntil("the registration") { scan.isFinishing }
        assertEquals(listOf("AB12345678901234"), scannedSns())
    }

    @Test
    fun aMeetingCodeSignsInOnceAndWarnsTheSecondTime() {
        val scan = openScan("devices") { withBundle("addressList", Bundle().apply { putString("bundleArea", "广东省深圳市") }) }
        // The same meeting code is scanned twice. The second answer is the server's message for a
        // repeat sign-in, so exactly two toasts are expected.
        scan.onResultCallback("meetId:42")
        waitUntil("the sign-in") { toasts().isNotEmpty() }
        assertEquals(scan.getString(R.string.signIn_success), toasts().last())
        scan.onResultCallback("meetId:42")
        waitUntil("the second answer") { toasts().size == 2 }
        assertEquals("您已签到，无需重复签到", toasts().last())
    }

    @Test
    fun aMeetingCodeWithoutItsIdIsRefused() {
        val scan = openScan("devices")
        // Without the colon the text gets the invalid-code toast locally, and the scanner stays
        // open.
        scan.onResultCallback("meetId42")
        assertEquals(scan.getString(R.string.scan_invalid_qr_code), toasts().last())
        assertFalse(scan.isFinishing)
    }

    @Test
    fun aCustomerCodeAsksToBindThenHandsTheCustomerBack() {
        val scan = openScan("customer") {
            withStringArrayList("cityIdList", arrayListOf("440300")).withStringArrayList("provinceIdList", arrayListOf("440000"))
        }
        // The customer scan type hides the manual SN entry.
        assertEquals(View.GONE, scan.findViewById<View>(R.id.manual_add).visibility)
        // The confirm dialog appears only after the server returns the customer's name, hence the
        // wait on btn_confirm.
        scan.onResultCallback("{\"customerCode\":\"R20001\"}")
        waitUntil("the customer's name") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_confirm) != null }
        assertEquals("确定与深圳安防器材店绑定签约关系吗？", latestDialogText(R.id.tv_message))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil("the binding") { scan.isFinishing }
        // Confirming the binding stores the customer's code and name in preferences, and the
        // scanner closes with the success toast.
        assertEquals("R20001", prefs.getCodeString("bindUserCode", ""))
        assertEquals("深圳安防器材店", prefs.getCodeString("bindUserName", ""))
        assertEquals(scan.getString(R.string.bind_success), toasts().last())
    }

    @Test
    fun aCodeWithoutCustomerIsNotACustomerCode() {
        val scan = openScan("customer")
        // Text without a customerCode gets the customer-specific invalid toast.
        scan.onResultCallback("{SN:AB12345678901234}")
        assertEquals(scan.getString(R.string.bind_customer_invalid_qr_code), toasts().last())
    }

    @Test
    fun myQrCodeCarriesTheUsersCodeAndRole() {
        ARouter.getInstance().build("/scanModule/CreateCodeActivity").navigation()
        val page = open(CreateCodeActivity::class.java)
        val image = page.findViewById<ImageView>(R.id.scan_code)
        waitUntil("the code") { image.drawable != null }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // getPixels fills the array row by row with a stride equal to the width, which is the
        // layout RGBLuminanceSource reads.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val text = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        // The decoded code carries the customerCode that AreaServerTest stores during setup,
        // together with the role.
        assertEquals("""{"info":"I10001","type":"installer"}""", text)
    }

    @Test
    fun theBindResultPageShowsSuccessOrTheReason() {
        // Code 100000 is shown as a bind success with the client name. Code 110001 is shown as a
        // failure, with desc in place of the name and the bind date hidden.
        ARouter.getInstance().build("/scanModule/ScanResultActivity").withString("type", "client").withString("code", "100000")
            .withString("clientName", "深圳安防器材店").withString("bindDate", "2024-01-01").navigation()
        val ok = open(ScanResultActivity::class.java)
        assertEquals(ok.getString(R.string.scan_bind_success), ok.findViewById<TextView>(R.id.scan_result_txt).text.toString())
        assertEquals("深圳安防器材店", ok.findViewById<TextView>(R.id.scan_name).text.toString())

        ARouter.getInstance().build("/scanModule/ScanResultActivity").withString("type", "client").withString("code", "110001")
            .withString("desc", "客户不存在").navigation()
        // Each navigation queues a new intent, so open builds the second ScanResultActivity, not
        // the first.
        val failed = open(ScanResultActivity::class.java)
        assertEquals(failed.getString(R.string.scan_bind_fail), failed.findViewById<TextView>(R.id.scan_result_txt).text.toString())
        assertEquals("客户不存在", failed.findViewById<TextView>(R.id.scan_name).text.toString())
        assertEquals(View.GONE, failed.findViewById<View>(R.id.bind_date).visibility)
    }
}
