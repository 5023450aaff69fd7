/*
 * Reads codes from the camera, or from an image picked from the album, and routes the decoded text
 * by scanType: "customer" looks up a customer from a JSON customerCode, and "devices" either signs
 * in to a meeting or pulls SN/PID out of the text and binds a device. ScanPresenter does the
 * lookups and calls back through the IScanView methods below, which show result dialogs, store a
 * customer choice, or hand a device result to an RN page. Camera capture is paused on each result
 * and resumed by a delayed runnable or by dialog buttons. initView injects the route extras and
 * registers with EventBus and the presenter, and onDestroy undoes each of these.
 */
package com.talberel.scanmodule

import android.Manifest
import android.content.Intent
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.core.app.ActivityCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.talberel.base.BaseApp
import com.talberel.base.base.BaseActivity
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.dialog.CommonDialog
import com.talberel.common.dialog.CommonPermissionDialog
import com.talberel.common.dialog.CommonScanDialog
import com.talberel.common.event.CloseOther
import com.talberel.common.event.Refresh
import com.talberel.common.homebean.ScanDeviceOfflineResult
import com.talberel.common.homebean.ScanDeviceResult
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.Beep
import com.talberel.common.utils.GsonUtils
import com.talberel.common.utils.ImageUtil
import com.talberel.scanmodule.constract.ScanConstract
import com.talberel.scanmodule.databinding.ScanActivityScanBinding
import com.talberel.scanmodule.presenter.ScanPresenter
import com.lc.base.scanCode.DecodeImgCallback
import com.lc.base.scanCode.DecodeImgThread
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.zxing.Result
import com.king.zxing.CaptureHelper
import com.king.zxing.OnCaptureCallback
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.dispatch.util.Strings
import com.lc.lib.rn.RNSdk

import java.util.Calendar
import java.util.regex.Pattern

import kotlin.Lazy

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import pub.devrel.easypermissions.EasyPermissions

/**
 * 扫码界面
 */
@Route(path = "/scanModule/ScanActivity")
class ScanActivity : BaseActivity<ScanActivityScanBinding>(), ScanConstract.IScanView, OnCaptureCallback {
    /**
     * Shared by the manual-add and album buttons: a tap counts only if more than clickIntervalMs
     * has passed since the last accepted tap on either, so album at 10,000 ms then manual add at
     * 11,500 ms is ignored.
     */
    private var lastClickTime: Long = 0
    /**
     * Created in initCaptureHelper; the lifecycle methods use ?. so calls made before creation do
     * nothing.
     */
    private var captureHelper: CaptureHelper? = null

    /**
     * Dialogs are cached: each show method re-shows an existing instance and only builds a new one
     * after a button handler has set the field back to null.
     */
    var permissionDialogCamera: CommonDialog? = null
    var permissionDialogAlbum: CommonDialog? = null
    var commonAgentDialog: CommonDialog? = null
    var commonDeviceDialog: CommonScanDialog? = null
    var commonClientDialog: CommonScanDialog? = null
    var commonMeetDialog: CommonScanDialog? = null

    /**
     * Holds the thread decoding an album image; only cleared, not stopped, in onDestroy.
     */
    private var decodeImgThread: DecodeImgThread? = null
    /**
     * Kept as one instance so onPause can cancel a pending delayed resume by identity with
     * removeCallbacks.
     */
    private val resumeCaptureRunnable = Runnable { captureHelper?.onResume() }

    /**
     * Filled by ARouter from the route's "scanType" extra; "customer" and "devices" select
     * branches in onResultCallback, and any other value only shows the invalid-code toast.
     */
    @JvmField
    @Autowired(name = "scanType")
    var scanType = ""

    /**
     * Set in initData; "fromHome" makes goDeviceAddRNPage open an RN container, and any other
     * value sends the result back through RNSdk instead.
     */
    private var fromSource: String = ""
    /**
     * Debounce window in milliseconds, 2 * 1000 = 2000.
     */
    private val clickIntervalMs = 2 * 1000
    /**
     * Last non-null scanned text; dialog buttons reset it to "".
     */
    private var lastResult = ""
    /**
     * Area text from the launching bundle; passed on to meeting sign-in, the RN page props and the
     * manual-add screen.
     */
    var mAddressDetail = ""

    /**
     * Built on first use, so attachView, every request and detachView all reach the same
     * presenter.
     */
    private val presenterLazy: Lazy<ScanPresenter> = lazy { ScanPresenter() }

    private fun getPresenter(): ScanPresenter {
        return presenterLazy.value
    }

    override fun layoutId(): Int {
        return R.layout.scan_activity_scan
    }

    /**
     * 收到 CloseOther 事件时关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        finish()
    }

    override fun start() {}
    override fun initView() {
        // Must run before scanType is read for the manual-add visibility below.
        ARouter.getInstance().inject(this)
        // Needed for closeOther to receive CloseOther events; paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
        // Attached before any request so presenter callbacks have a view to reach.
        getPresenter().attachView(this)
        initCaptureHelper()
        // Customer binding hides the manual-add entry, which only leads to device entry.
        binding.manualAdd.visibility = if (scanType == "customer") View.GONE else View.VISIBLE
        binding.scanTitle.text = resources.getString(R.string.common_scan)
        binding.navBack.setOnClickListener { onBackClick(it) }
        binding.manualAdd.setOnClickListener { onManualAddClick(it) }
        binding.ivAblum.setOnClickListener { onAlbumClick(it) }
        // Runs after the capture helper exists, so the permission prompt comes with the preview
        // already set up.
        gainPermission()

    }

    private fun initCaptureHelper() {
        captureHelper = CaptureHelper(this, binding.surfaceView, binding.viewfinderView, binding.ivLight)
        // The callback is set before onCreate so the first decoded result reaches
        // onResultCallback.
        captureHelper!!.setOnCaptureCallback(this)
        captureHelper!!.onCreate()
        // With continuousScan(true) decoding keeps going after a hit, which is why
        // onResultCallback pauses capture itself; playBeep is off because the callback plays Beep
        // itself.
        captureHelper!!.supportAutoZoom(false)
            .fullScreenScan(true)//全屏扫码
            .supportVerticalCode(true)//支持扫垂直条码
            .supportLuminanceInvert(true)
            .playBeep(false)
            .vibrate(true)
            .continuousScan(true)
    }


    /**
     * Handles every decoded text from the camera and from handleDecodeResult, and returns false in
     * every case.
     */
    override fun onResultCallback(result: String?): Boolean {
        Beep.play(this)
        Log.i("Scan", "result::$result")
        if (result != null) {
            // Pausing stops repeat frames of the same code from firing again while the presenter
            // request runs.
            captureHelper?.onPause()

            // 绑定客户：result 为 json，含 customerCode 字段且字段数大于0时调用 getCustomerName()
            if (scanType == "customer") {
                // The check is on raw text; text that holds "customerCode" but is not valid JSON
                // makes parseObject fail, and nothing is shown. Example: {"customerCode":"C01"}
                // leads to getCustomerName("C01").
                if (result.contains("customerCode")) {
                    var customerCode: String?
                    val jsonObject = try {
                        JSON.parseObject(result)
                    } catch (e: Exception) {
                        null
                    }
                    if (jsonObject != null && jsonObject.containsKey("customerCode")) {
                        // The customerCode value is read as a string, whatever its JSON type.
                        customerCode = jsonObject.getString("customerCode") ?: ""
                        if (jsonObject.size > 0) {
                            getPresenter().getCustomerName(customerCode)
                        }
                    }
                } else {
                    ToastUtils.getInstance()?.showRemind(R.string.bind_customer_invalid_qr_code)
                }
            } else if (scanType == "devices") {
                // Meeting sign-in: the text is split on ":" and the second piece is the meeting
                // id, so "meetId:123" gives "123"; text with no colon gives null and the
                // invalid-code toast.
                if (result.contains("meetId")) {
                    val strArray = result.split(":")
                    val meetId = strArray.getOrNull(1)

                    //  客户编号
                    val codeString = PreferencesUtil.getInstance().getCodeString("customerCode", "")

                    if (meetId != null) {
                        getPresenter().scan4signIn(meetId, codeString, mAddressDetail)
                    } else {
                        ToastUtils.getInstance()?.showRemind(R.string.scan_invalid_qr_code)
                    }
                } else {
                    // Device codes: braces are stripped, then comma parts are searched for SN: and
                    // PID:. Example "{SN:ABC123def456789,PID:P9}" gives sn "ABC123def456789" and
                    // pid "P9"; "SN:XYZ" gives sn "XYZ"; text with neither marker is taken whole
                    // as sn with pid "".
                    var sn = ""
                    var pid = ""
                    // 特殊格式处理
                    result.let {
                        val text =
                            if (it.contains("{")) {
                                it.replace("{", "").replace("}", "")
                            } else {
                                it
                            }
                        if (text.contains(",")) {
                            val split = text.split(",")
                            for (part in split) {
                                if (part.contains("SN:")) {
                                    sn = part.split("SN:")[1].replace("}", "")
                                }
                                if (part.contains("PID:")) {
                                    pid = part.split("PID:")[1].replace("}", "")
                                }
                            }
                        } else if (text.contains("SN:")) {
                            sn = text.split(":")[1].replace("}", "")
                        } else {
                            sn = text
                        }
                    }
                    // pid may be "" here; only sn is validated.
                    processScanResult(sn, pid)
                }
            } else {
                // Reached for any scanType other than "customer" or "devices".
                ToastUtils.getInstance()?.showRemind(R.string.scan_invalid_qr_code)
            }

            // Decoding resumes 500 ms later without blocking the calling thread.
            binding.surfaceView.postDelayed(resumeCaptureRunnable, 500)
        } else {
            // The 500 ms resume is only posted for non-null results, so after this toast capture
            // stays as the helper left it.
            ToastUtils.getInstance()?.showRemind(R.string.device_add_scan_error)
        }
        if (result != null) {
            // Stored after every branch, including ones that showed an error toast.
            lastResult = result
        }
        return false
    }

    /**
     * Binds only when sn is non-empty and matches reg; both failures show the same invalid-code
     * toast.
     */
    private fun processScanResult(sn: String, pID: String) {
        if (sn != "") {
            // reg accepts 15 to 25 letters or digits that are neither all digits nor all letters:
            // "ABC123DEF456GHI" (15) passes, "123456789012345" is all digits and fails, "ABC123"
            // is too short.
            val p = Pattern.compile(reg)
            val m = p.matcher(sn)
            if (m.matches()) {
                getPresenter().bindDevice(sn, pID)
            } else {
                ToastUtils.getInstance()?.showRemind(R.string.scan_invalid_qr_code)
            }
        } else {
            ToastUtils.getInstance()?.showRemind(R.string.scan_invalid_qr_code)
        }
    }

    // 正则验证 (字母数字混合 15-25位)
    var reg = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{15,25}\$"
    var codes: ArrayList<String> = ArrayList()

    override fun onResume() {
        super.onResume()
        // Restarts the camera preview and decoding each time the screen returns to the foreground.
        captureHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The pending delayed resume is removed first so it cannot restart capture while the
        // activity is paused.
        binding.surfaceView.removeCallbacks(resumeCaptureRunnable)
        captureHelper?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the capture helper before the dialog references are dropped and the presenter
        // is detached.
        captureHelper?.onDestroy()
        decodeImgThread = null
        commonPermissionDialog = null
        commonOrderDialog = null
        commonAgentDialog = null
        permissionDialogCamera = null
        permissionDialogAlbum = null
        commonDeviceDialog = null
        commonLocationDialog = null
        commonClientDialog = null
        commonMeetDialog = null
        getPresenter().detachView()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Touches go to the capture helper first, and the default handling still runs afterwards.
        captureHelper?.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    /**
     * This and the three overrides below are presenter callbacks that map each outcome to its
     * dialog.
     */
    override fun showClientDialog(name: String, code: String) {
        showBindDialog(name, code)
    }

    override fun showClientResultDialog(desc: String) {
        showBindFailDialog(desc)
    }


    override fun showDeviceResultDialog(
        desc: String,
        sn: String
    ) {
        showDeviceFailDialog(desc, sn)
    }

    override fun showMeetResultDialog(desc: String) {
        showMeetFailDialog(desc)
    }

    /**
     * For "fromHome", opens the RN container route "DeviceInstallIndex" with the scan address and
     * the result as JSON text inside the props; pid is not included on this path. Otherwise the
     * result goes back to the waiting RN page.
     */
    override fun goDeviceAddRNPage(
        scanDeviceResult: ScanDeviceResult,
        pid: String
    ) {
        if (fromSource == "fromHome") {
            val rn = JsonObject()
            rn.addProperty("routeName", "DeviceInstallIndex")
            rn.addProperty("scanAddress", mAddressDetail)
            rn.addProperty("scanResult", JSON.toJSONString(scanDeviceResult))
            val props = GsonUtils.toJson(rn)
            ActionHelper.doAction(
                this, Strings.format(
                    "lcd://common/pushRNContainer?moduleKey=%s&moduleName=%s&unpack=%s&props=%s",
                    "lcy-point", "point", "true", props
                )
            )
        } else {
            sendScanResultToRn(scanDeviceResult, pid)
        }
    }

    /**
     * 设备信息返回 RN 页面
     */
    private fun sendScanResultToRn(
        scanDeviceResult: ScanDeviceResult,
        pid: String
    ) {
        // Sends {"state":"scanResult","data":...} with empty strings for null sn, model and image,
        // then closes this screen.
        val scanResult = JSONObject()
        val scanDeviceOfflineResult = ScanDeviceOfflineResult(
            scanDeviceResult.sn ?: "", scanDeviceResult.model ?: "",
            scanDeviceResult.image ?: "", scanDeviceResult.onlineStatus, pid
        )
        // On a JSONException the stack trace is printed and the object is still serialized and
        // sent with whatever was put.
        try {
            scanResult.put("state", "scanResult")
            scanResult.put("data", scanDeviceOfflineResult)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val json = Gson().toJson(scanResult)
        Log.i("------ScanResult-----", "data:$json")
        RNSdk.noticeRn("LCY_NOTICE_RN_SCANRESULT", json)
        finish()
    }

    override fun goBackAndShow(name: String, code: String) {
        // The chosen customer is stored in preferences under bindUserCode and bindUserName, and
        // this screen then closes.
        PreferencesUtil.getInstance().putCodeString("bindUserCode", code)
        PreferencesUtil.getInstance().putCodeString("bindUserName", name)
        finish()
    }


    override fun showLoading(msg: String?) {
        // progressHUD comes from the base class; when it is null, nothing is shown.
        val progressHUD = progressHUD
        progressHUD?.setLabel(msg)?.show()
    }

    override fun dismissLoading() {
        val progressHUD = progressHUD
        if (progressHUD != null && progressHUD.isShowing) {
            progressHUD.dismiss()
        }
    }

    private fun onBackClick(view: View) {
        // Posts Refresh("refresh") before closing this screen.
        EventBus.getDefault().post(Refresh("refresh"))
        finish()
    }

    private fun onManualAddClick(view: View) {
        // 双击拦截，一个点击拦截
        val current = Calendar.getInstance().timeInMillis
        // Manual add opens ManualAddDeviceActivity with the source and address and then closes the
        // scanner.
        if (current - lastClickTime > clickIntervalMs) {
            lastClickTime = current
            ARouter.getInstance().build("/scanModule/ManualAddDeviceActivity")
                .withString("from", fromSource)
                .withString("scanAddress", mAddressDetail)
                .navigation()
            finish()
        }
    }

    private fun onAlbumClick(view: View) {
        val current = Calendar.getInstance().timeInMillis
        if (current - lastClickTime > clickIntervalMs) {
            lastClickTime = current
            // Needs both storage permissions; when they are missing, the system request (code 1)
            // and the explanation dialog are both started, and a grant for code 1 dismisses the
            // dialog.
            val hasAlbumPermission = EasyPermissions.hasPermissions(
                BaseApp.context,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (hasAlbumPermission) {
                pickImageFromAlbum()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    1
                )
                val title = resources.getString(R.string.permission_album_title)
                val desc = resources.getString(R.string.permission_album_desc)
                showPermissionDialog(true, title, desc)
            }
        }
    }

    private fun onBindFailConfirm(view: View) {
        // Resumes scanning and drops the dialog so the next failure builds a new one with its own
        // message.
        captureHelper?.onResume()
        commonClientDialog?.dismiss()
        commonClientDialog = null
        lastResult = ""
    }


    /**
     * Only dismisses; capture was already resumed by the 500 ms post in onResultCallback.
     */
    private fun onDeviceFailConfirm(view: View) {
        commonDeviceDialog?.dismiss()
        commonDeviceDialog = null
    }

    private fun onMeetFailConfirm(view: View) {
        captureHelper?.onResume()
        commonMeetDialog?.dismiss()
        commonMeetDialog = null
        lastResult = ""
    }

    private fun pickImageFromAlbum() {
        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.type = "image/*"
        // Request code 10 is the one onActivityResult checks.
        startActivityForResult(intent, 10)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // The picked content Uri is turned into a file path before decoding.
            val imagePath = ImageUtil.getImageAbsolutePath(this, data?.data)
            // A successful decode goes to handleDecodeResult on the main thread; a failed decode
            // is ignored and the camera state is left unchanged.
            decodeImgThread = DecodeImgThread(imagePath, object : DecodeImgCallback {
                override fun onImageDecodeSuccess(result: Result?) {
                    var s = result!!.text
                    runOnUiThread { handleDecodeResult(s, null, 0, 0) }
                }

                override fun onImageDecodeFailed() {}
            })
            // Decoding runs on a new thread; the result is handled on the main thread.
            decodeImgThread?.start()
        }
    }

    /**
     * Camera permission uses request code 0; the explanation dialog is shown while the system
     * prompt is up.
     */
    fun gainPermission() {
        //  请求相机权限
        val isHasCameraPermission =
            EasyPermissions.hasPermissions(BaseApp.context, Manifest.permission.CAMERA)
        if (!isHasCameraPermission) {
            val perms = arrayOf(Manifest.permission.CAMERA)
            val title = resources.getString(R.string.permission_camera_title)
            val desc = resources.getString(R.string.permission_camera_desc)
            showPermissionDialog(true, title, desc)
            ActivityCompat.requestPermissions(this, perms, 0)
        }
    }

    /**
     * Counts as granted only when every permission for that request code is in the list; then the
     * explanation dialog is dismissed.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        var permissionGranted = false
        when (requestCode) {
            0 -> {
                permissionGranted = perms.isNotEmpty() && perms.contains(Manifest.permission.CAMERA)
            }
            1 -> {
                permissionGranted =
                    perms.isNotEmpty() && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                            && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        if (permissionGranted) {
            showPermissionDialog(false, "", "")
        }
    }

    /**
     * Builds a denial dialog once per request code and re-shows it later; its OK button also
     * closes the explanation dialog and drops the reference so the next denial rebuilds it.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            0 -> {
                if (permissionDialogCamera == null) {
                    permissionDialogCamera = CommonDialog.Builder(this)
                        .setMessage(resources.getString(R.string.permission_camera_denied))
                        .setOnConfirmClickListener(
                            resources?.getString(R.string.common_ok),
                            object : CommonDialog.OnConfirmClickListener {
                                override fun onClick(view: View?) {
                                    permissionDialogCamera?.dismiss()
                                    commonPermissionDialog?.dismiss()
                                    permissionDialogCamera = null
                                }
                            })
                        .build()
                        .shown()
                } else {
                    permissionDialogCamera!!.show()
                }
            }
            1 -> {
                if (permissionDialogAlbum == null) {
                    permissionDialogAlbum = CommonDialog.Builder(this)
                        .setMessage(resources.getString(R.string.permission_album_denied))
                        .setOnConfirmClickListener(
                            resources?.getString(R.string.common_ok),
                            object : CommonDialog.OnConfirmClickListener {
                                override fun onClick(view: View?) {
                                    permissionDialogAlbum?.dismiss()
                                    commonPermissionDialog?.dismiss()
                                    permissionDialogAlbum = null
                                }
                            })
                        .build()
                        .shown()
                } else {
                    permissionDialogAlbum!!.show()
                }
            }
        }
    }

    /**
     * Explanation dialog shown while a permission request is pending; the others here are only
     * cleared in onDestroy.
     */
    var commonPermissionDialog: CommonPermissionDialog? = null
    var commonOrderDialog: CommonDialog? = null
    var commonLocationDialog: CommonScanDialog? = null

    /**
     * With flag true a new dialog is built and replaces the reference each time; with false the
     * current one is dismissed but the reference is kept.
     */
    fun showPermissionDialog(flag: Boolean, title: String, message: String) {
        if (flag) {
            commonPermissionDialog = CommonPermissionDialog.Builder(this).setTitle(title)
                .setMessage(message)
                .build()
                .shown()
        } else {
            if (commonPermissionDialog != null) {
                commonPermissionDialog!!.dismiss()
            }
        }
    }

    /**
     * A cached dialog is re-shown with the text it was built with. Yes resumes capture and calls
     * bindClient with the name, code and city and province id lists from the intent (empty when
     * absent). No resumes capture and clears lastResult.
     */
    private fun showBindDialog(customerName: String?, ownCompanyCode: String?) {
        var customerName = customerName
        val name = customerName ?: ""
        if (commonAgentDialog != null) {
            commonAgentDialog?.show()
        } else {
            customerName = "确定与$customerName" + "绑定签约关系吗？"
            commonAgentDialog = CommonDialog.Builder(this)
                .setMessage(customerName)
                .setOnConfirmClickListener(
                    resources?.getString(R.string.common_yes),
                    object : CommonDialog.OnConfirmClickListener {
                        override fun onClick(view: View?) {
                            captureHelper?.onResume()
                            commonAgentDialog?.dismiss()
                            commonAgentDialog = null
                            getPresenter().bindClient(name, ownCompanyCode ?: "",
                                intent.getStringArrayListExtra("cityIdList") ?: arrayListOf(),
                                intent.getStringArrayListExtra("provinceIdList") ?: arrayListOf())
                        }
                    })
                .setOnCancelClickListener(
                    resources?.getString(R.string.common_no),
                    object : CommonDialog.onCancelClickListener {
                        override fun onClick(view: View?) {
                            captureHelper?.onResume()
                            commonAgentDialog?.dismiss()
                            commonAgentDialog = null
                            lastResult = ""
                        }
                    })
                .build()
                .shown()
        }
    }

    private fun showDeviceFailDialog(
        desc: String,
        sn: String
    ) {
        // An existing instance is re-shown as built, with its earlier message and SN.
        if (commonDeviceDialog != null) {
            commonDeviceDialog?.show()
        } else {
            commonDeviceDialog = CommonScanDialog.Builder(this)
                .setIcon(R.mipmap.scan_result_red)
                .setTitle(resources.getString(R.string.scan_fail))
                .setMessage(desc)
                .setSnCode(sn)
                .setOnConfirmClickListener(
                    resources?.getString(R.string.order_continue_to)
                ) { view -> onDeviceFailConfirm(view) }
                .build()
                .shown()
        }
    }

    private fun showBindFailDialog(desc: String?) {
        // Shown for a failed customer lookup or bind; reused the same way as the device dialog.
        if (commonClientDialog != null) {
            commonClientDialog?.show()
        } else {
            commonClientDialog = CommonScanDialog.Builder(this)
                .setIcon(R.mipmap.scan_result_red)
                .setTitle(resources.getString(R.string.scan_bind_fail))
                .setMessage(desc)
                .setOnConfirmClickListener(
                    resources?.getString(R.string.common_yes)
                ) { view -> onBindFailConfirm(view) }
                .build()
                .shown()
        }
    }

    private fun showMeetFailDialog(desc: String?) {
        // Shown when meeting sign-in fails; its button resumes capture.
        if (commonMeetDialog != null) {
            commonMeetDialog?.show()
        } else {
            commonMeetDialog = CommonScanDialog.Builder(this)
                .setIcon(R.mipmap.scan_result_red)
                .setTitle(resources.getString(R.string.signIn_fail))
                .setMessage(desc)
                .setOnConfirmClickListener(
                    resources?.getString(R.string.common_yes)
                ) { view -> onMeetFailConfirm(view) }
                .build()
                .shown()
        }
    }

    override fun initData() {
        val bundle = intent.getBundleExtra("addressList")
        // A missing "from" extra becomes the text "null" through the string template, which never
        // equals "fromHome".
        fromSource = "${intent.getStringExtra("from")}"
        bundle?.let {
            // The area text defaults to "" when the bundle has no "bundleArea".
            mAddressDetail = it.getString("bundleArea", "")
        }
    }

    // 解析二维码结果
    fun handleDecodeResult(result: String, bytes: Array<Byte>?, with: Int, height: Int) {
        // Only the text is read; empty text just resumes capture, and anything else goes through
        // the same path as a camera result.
        if (result.isEmpty()) {
            captureHelper?.onResume()
        } else {
            onResultCallback(result)
        }
    }
}
