/*
 * Reads QR codes from the live camera or from a picture picked in the album, and uses them either
 * to look up an inviter or to look up a customer to sign with. Camera frames go through
 * CaptureHelper into onResultCallback. Album pictures are decoded on a DecodeImgThread and reach
 * the same method through handleDecodeResult. The entryType string, read from the launching
 * intent, decides the payload format expected, which tips are shown and where the user goes next.
 * The two presenters answer through the view callbacks: showClientDialog leads to the bind
 * confirmation, goBackAndShow stores the inviter, and showBossInfo opens the next page. Scanning
 * is paused while dialogs are open and resumed when they close.
 */
package com.talberel.minemodule.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.BaseApp
import com.talberel.base.base.BaseActivity
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.dialog.CommonDialog
import com.talberel.common.dialog.CommonManualInputDialog
import com.talberel.common.dialog.CommonPermissionDialog
import com.talberel.common.event.Refresh
import com.talberel.common.homebean.ScanDeviceResult
import com.talberel.common.homebean.SecondAgent
import com.talberel.common.minebean.BindInfo
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.Beep
import com.talberel.common.utils.ImageUtil
import com.talberel.minemodule.R
import com.talberel.minemodule.constract.IBindContract
import com.talberel.minemodule.databinding.ActivityScanBossCodeBinding
import com.talberel.minemodule.presenter.BindPresenter
import com.talberel.scanmodule.constract.ScanConstract
import com.talberel.scanmodule.presenter.ScanPresenter
import com.lc.base.scanCode.DecodeImgCallback
import com.lc.base.scanCode.DecodeImgThread
import com.google.gson.Gson
import com.google.zxing.Result
import com.king.zxing.CaptureHelper
import com.king.zxing.OnCaptureCallback
import com.lc.lib.rn.RNSdk
import java.util.Calendar
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions

/**
 * Registered as an ARouter route, so it can be opened by path as well as by an explicit Intent.
 */
@Route(path = "/mineModule/ScanBossCodeActivity")
class ScanBossCodeActivity : BaseActivity<ActivityScanBossCodeBinding>(),
    ScanConstract.IScanView,
    OnCaptureCallback,
    IBindContract.BindView {

    override fun layoutId() = R.layout.activity_scan_boss_code

    /**
     * Drives the camera preview and decoding; it is created in initCaptureHelper and follows the
     * activity's onPause, onResume and onDestroy.
     */
    private var captureHelper: CaptureHelper? = null

    private var secondaryCaptureHelper: CaptureHelper? = null

    var commonPermissionDialog: CommonPermissionDialog? = null

    var permissionDialogCamera: CommonDialog? = null

    private var albumPermissionDialog: CommonDialog? = null//授权相册dialog

    /**
     * Only accepted album clicks update this time, so an ignored click does not extend the waiting
     * period.
     */
    private var lastClickTime: Long = 0//上次点击时间

    private val clickInterval = 2000 //两次点击间隔不能少于2000ms


    var commonAgentDialog: CommonDialog? = null

    private var manualInputDialog: CommonManualInputDialog? = null

    private var decodeImgThread: DecodeImgThread? = null //图片识别线程
    /**
     * Posted with a delay after each scan result and removed in onDestroy, so it cannot run after
     * the activity is gone.
     */
    private val resumeCaptureRunnable = Runnable { secondaryCaptureHelper?.onResume() }




    /**
     * Filled by ARouter.inject in initView; the branching below uses entryType instead.
     */
    @JvmField
    @Autowired(name = "from")
    var from = ""

    /**
     * Holds one of "bindBoss", "bindAgents" or "fillInTheInviter"; any other value leads to the
     * customer-code handling.
     */
    private var entryType = ""


    override fun initData() {

        // A missing extra becomes the literal text "null" through toString, which matches no
        // branch and so uses customer-code handling.
        entryType = intent.getStringExtra("from").toString()

    }

    private val scanPresenter: ScanPresenter by lazy { ScanPresenter() }

    private val bindPresenter: BindPresenter by lazy { BindPresenter() }


    override fun initView() {

        ARouter.getInstance().inject(this)

        // Both presenters are attached before scanning starts, because their callbacks update this
        // activity.
        scanPresenter.attachView(this)

        bindPresenter.attachView(this)

        initCaptureHelper()

        binding.navBack.setOnClickListener {

            // Tells subscribers to refresh before leaving; when opened from "bindBoss", the search
            // page is started again so the user goes back to it.
            EventBus.getDefault().post(Refresh("refresh"))

            if (entryType == "bindBoss") {
                var intent = Intent(this, SearchBindActivity::class.java)
                startActivity(intent)
            }

            finish()
        }

        binding.scanAlbum.setOnClickListener {

            val currentTime = Calendar.getInstance().timeInMillis

            // Debounce: with clickInterval 2000, a click at 1000 ms followed by one at 2500 ms
            // gives 1500, which is not above 2000, so the second click is ignored.
            if ((currentTime - lastClickTime) > clickInterval) {

                lastClickTime = currentTime

                // Opens the album only when both storage permissions are held; otherwise it
                // requests them with code 1, which the permission callbacks check, and shows an
                // explanation dialog while the system prompt is up.
                if (EasyPermissions.hasPermissions(
                        BaseApp.getContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    openAlbum()
                } else {
                    //0：摄像头权限   1：相册权限

                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        1
                    )

                    val permissionsTitle =
                        resources.getString(com.talberel.scanmodule.R.string.get_album_permissions_title)
                    val permissionsDesc =
                        resources.getString(com.talberel.scanmodule.R.string.get_album_permissions_desc)

                    showPermissionDialog(true, permissionsTitle, permissionsDesc)
                }
            }
        }

        // Only the inviter flow offers manual entry of the invitation code; the other flows show
        // the plain scan tip.
        if (entryType == "fillInTheInviter") {
            binding.tvScanTip.visibility = View.GONE
            binding.tvScanInviterTip.visibility = View.VISIBLE
            binding.btnManualInput.visibility = View.VISIBLE
        } else {
            binding.tvScanTip.visibility = View.VISIBLE
            binding.tvScanInviterTip.visibility = View.GONE
            binding.btnManualInput.visibility = View.GONE
        }

        binding.btnManualInput.setOnClickListener {

            // Decoding is paused so that a QR code in view cannot fire while the user is typing.
            captureHelper?.onPause()
            secondaryCaptureHelper?.onPause()

            manualInputDialog = CommonManualInputDialog.Builder(this)
                .setTitle(resources.getString(R.string.scan_fill_invitation_code))
                .setOnCancelClickListener(resources.getString(R.string.common_no)) {
                    manualInputDialog?.dismiss()
                    manualInputDialog = null
                    captureHelper?.onResume()
                    secondaryCaptureHelper?.onResume()
                }
                .setOnConfirmClickListener(resources.getString(R.string.common_confirm)) {
                    // The dialog passes the typed text through the clicked view's tag.
                    val inviteCode = it.tag.toString()
                    Log.i("邀请码", "邀请码为: $inviteCode")

                    // The pattern also matches an empty string, so emptiness is checked first.
                    // Then "12345678" is sent to the presenter, while "1234567" or "1234abcd" only
                    // shows a toast.
                    var isNumeric = Pattern.compile("^[0-9]*$").matcher(inviteCode)//输入的字符是不是数字

                    if (inviteCode.isEmpty()) {

                        ToastUtils.getInstance()
                            ?.showRemind(getString(R.string.home_manage_join_home_enter_invitation_code))
                    } else if (isNumeric.matches() && inviteCode.length == 8) {
                        scanPresenter.getInviterName(inviteCode, "manualInput")
                    } else {
                        ToastUtils.getInstance()
                            ?.showRemind(getString(R.string.scan_enter_correct_invitation_code))
                    }

                    secondaryCaptureHelper?.onResume()
                }
                .build()
                .shown()
        }
        gainPermission()
    }


    /**
     * 初始化扫码基本配置
     */
    private fun initCaptureHelper() {
        captureHelper =
            CaptureHelper(this@ScanBossCodeActivity, binding.surfaceView, binding.viewfinderView)
        // Results arrive in onResultCallback; onCreate must run after the callback is set and
        // before the options below are chained.
        captureHelper?.setOnCaptureCallback(this)
        captureHelper?.onCreate()
        captureHelper?.let {
            // Continuous scanning keeps the preview running after a hit, so repeated hits are held
            // back by pausing and the delayed resume in onResultCallback.
            it.supportAutoZoom(false)
                .fullScreenScan(true)//用于控制是否启用全屏识别
                .supportVerticalCode(true)//用于控制是否开启二维码/条形码的竖向扫描功能
                .supportLuminanceInvert(true)//用于控制是否识别反色二维码
                .playBeep(false)//用于控制识别成功后是否发出声音
                .vibrate(true)//用于控制识别成功后是否发出震动
                .continuousScan(true)//用于控制在预览时识别到二维码是否暂停预览，该方法用于自定义连续扫码逻辑
        }
    }


    /**
     * 识别二维码返回
     * @param result 结果
     */
    override fun onResultCallback(result: String?): Boolean {

        // Plays a beep through Beep on every callback, including a null result, even though the
        // helper's own beep is turned off.
        Beep.play(this)
        Log.i("ScanBossCode", "result::$result")

        if (result != null) {

            secondaryCaptureHelper?.onPause()

            // Removes braces and quotes so that a JSON payload becomes flat key:value text. For
            // example, {"customerCode":"C1"} becomes customerCode:C1.
            val resultGson = result.replace("{", "").replace("}", "").replace("\"", "")

            if (entryType == "fillInTheInviter") {
                handleInviterQrCode(resultGson)
            } else {
                handleCustomerQrCode(resultGson)
            }

            // Secondary scanning resumes 500 ms after the result is handled, without blocking
            // the calling thread.
            binding.surfaceView.postDelayed(resumeCaptureRunnable, 500)
        } else {
            // A null result only shows a scan error; nothing is paused, so the camera keeps
            // running.
            ToastUtils.getInstance()?.showRemind(com.talberel.scanmodule.R.string.device_add_scan_error)
        }
        return false
    }


    /**
     * 处理客户二维码
     */
    private fun handleCustomerQrCode(result: String) {
        if (result.contains("customerCode")) {
            // Needs exactly two parts. "customerCode:C1" gives ["customerCode","C1"], while a code
            // that contains its own colon gives more parts and is rejected.
            val resultList = result.split(":")
            if (resultList.size == 2) {

                val customerCode = resultList[1]

                scanPresenter.getCustomerName(customerCode)
                return
            }
        }
        ToastUtils.getInstance()?.showRemind(com.talberel.scanmodule.R.string.scan_invalid_qr_code)
    }


    /**
     * 处理邀请码二维码
     */
    private fun handleInviterQrCode(result: String) {
        // The flattened payload must contain a comma. For example,
        // type:imouInstallerInvite,data:12345678 yields the code 12345678 and the type that is
        // checked below; a payload with only one field is rejected.
        if (result.contains(",")) {
            val resultList = result.split(",")
            var inviteCode = ""
            var type = ""
            for (item in resultList) {
                if (item.contains("data")) {
                    // getOrElse keeps an item without a colon from throwing; it leaves an empty
                    // code instead. Unlike manual entry, a scanned code is not checked for length
                    // or digits.
                    inviteCode = item.split(":").getOrElse(1) { "" }.replace("}", "")
                }

                if (item.contains("type")) {
                    type = item.split(":").getOrElse(1) { "" }.replace("}", "")
                }
            }
            if (type == "imouInstallerInvite") {
                scanPresenter.getInviterName(inviteCode, "scan")
                return
            }
        }
        ToastUtils.getInstance()?.showRemind(com.talberel.scanmodule.R.string.scan_invalid_qr_code)
    }

    /**
     * In the "bindAgents" flow the result goes back to the React Native side; otherwise the agent
     * is passed to BossInfoActivity inside a Bundle under "bossBundle", and this screen then
     * closes.
     */
    override fun showBossInfo(data: SecondAgent) {

        if(entryType=="bindAgents")
        {
            notifyRnScanResult()
        }else{
            var intent = Intent(this, BossInfoActivity::class.java)
            val bossBundle = Bundle()
            bossBundle.putSerializable("bossInfo", data)
            intent.putExtra("bossBundle", bossBundle)
            startActivity(intent)
        }

        finish()

    }

    /**
     * Sends a fixed scanResult state with data true to React Native under the
     * LCY_NOTICE_RN_SCANRESULT event and closes the screen; no scanned values are included.
     */
    fun notifyRnScanResult()
    {
        val dataResult = JSONObject();
        try {
            dataResult.put("state", "scanResult")
            dataResult.put("data", true)



        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val strResult: String = Gson().toJson(dataResult)
        Log.i("------ScanResult-----", "data:" + strResult);
        RNSdk.noticeRn("LCY_NOTICE_RN_SCANRESULT", strResult);
        finish()
    }

    override fun showClientDialog(name: String, code: String) {
        showBindConfirmDialog(name, code)
    }

    override fun showDeviceResultDialog(desc: String, sn: String) {}

    override fun goDeviceAddRNPage(scanDeviceResult: ScanDeviceResult, pid: String) {}

    /**
     * Stores the inviter in preferences under inviter_name and inviter_code, where the calling
     * page can read them after this screen closes.
     */
    override fun goBackAndShow(name: String, code: String) {

        PreferencesUtil.getInstance().putCodeString("inviter_name", name)
        PreferencesUtil.getInstance().putCodeString("inviter_code", code)

        finish()

    }

    override fun start() {}

    override fun onBackPressed() {
        super.onBackPressed()

        // Repeats the back-button routing so that system back in the "bindBoss" flow also returns
        // to the search page.
        if (entryType == "bindBoss") {
            var intent = Intent(this, SearchBindActivity::class.java)
            startActivity(intent)
        }
        finish()
    }

    override fun goBindDetailPage(bossInfo: SecondAgent) {}

    override fun dismissLoading() {}

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending delayed resume before the helper is destroyed.
        binding.surfaceView.removeCallbacks(resumeCaptureRunnable)
        captureHelper?.onDestroy()
        decodeImgThread = null //图片识别线程
        commonAgentDialog = null
        scanPresenter.detachView()
        bindPresenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        captureHelper?.onPause()
    }

    override fun onResume() {
        super.onResume()
        captureHelper?.onResume()
    }


    /**
     * Code 0 is the camera request from gainPermission and code 1 is the album request from the
     * album button; a grant closes the explanation dialog, and an album grant opens the picker at
     * once.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

        if (requestCode == 0) {//相机权限

            if (perms.isNotEmpty() && perms.contains(Manifest.permission.CAMERA)) {
                showPermissionDialog(false, "", "")
            }
        } else if (requestCode == 1) {//相册权限
            if (perms.isNotEmpty() && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) && perms.contains(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {

                showPermissionDialog(false, "", "")

                openAlbum()
            }

        }
    }

    /**
     * Each denial dialog is built once and shown again on later denials; its OK button closes it
     * and the explanation dialog, then clears the reference so the next denial builds a new one.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

        if (requestCode == 0) {//相机权限

            if (permissionDialogCamera == null) {
                permissionDialogCamera = CommonDialog.Builder(this)
                    .setMessage(resources.getString(com.talberel.scanmodule.R.string.permission_camera_denied))
                    .setOnConfirmClickListener(
                        resources?.getString(com.talberel.scanmodule.R.string.common_ok)
                    ) {
                        permissionDialogCamera?.dismiss()
                        commonPermissionDialog?.dismiss()
                        permissionDialogCamera = null
                    }
                    .build()
                    .shown()
            } else {
                permissionDialogCamera?.show()
            }
        } else if (requestCode == 1) {//相册权限

            if (albumPermissionDialog == null) {
                albumPermissionDialog = CommonDialog.Builder(this)
                    .setMessage(resources.getString(com.talberel.scanmodule.R.string.permission_album_denied))
                    .setOnConfirmClickListener(
                        resources?.getString(com.talberel.scanmodule.R.string.common_ok)
                    ) {
                        albumPermissionDialog?.dismiss()
                        commonPermissionDialog?.dismiss()
                        albumPermissionDialog = null
                    }
                    .build()
                    .shown()
            } else {
                albumPermissionDialog?.show()
            }
        }
    }

    /**
     * true builds and shows a new explanation dialog and replaces the stored reference; false
     * dismisses whichever one is stored now.
     */
    fun showPermissionDialog(isShow: Boolean, title: String, message: String) {
        if (isShow) {
            commonPermissionDialog = CommonPermissionDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .build()
                .shown()

        } else {
            commonPermissionDialog?.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 10 matches openAlbum; a cancelled pick returns another result code and is
        // ignored.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {

            val path = ImageUtil.getImageAbsolutePath(this, data?.data)

            // Decoding runs off the main thread; a success is handed back to the UI thread, while
            // a failure shows nothing and leaves scanning as it is.
            decodeImgThread =
                DecodeImgThread(
                    path,
                    object : DecodeImgCallback {
                        override fun onImageDecodeSuccess(result: Result?) {

                            runOnUiThread { handleDecodeResult(result!!.text, null, 0, 0) }

                        }

                        override fun onImageDecodeFailed() {
                        }
                    }
                )

            decodeImgThread?.start()
        }
    }

    private fun openAlbum() {
        var intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.type = "image/*"
        startActivityForResult(intent, 10)
    }


    /**
     * Returns at once if the camera permission is already held; otherwise it shows the explanation
     * before the system prompt, which reports back with code 0.
     */
    fun gainPermission() {

        if (EasyPermissions.hasPermissions(BaseApp.getContext(), Manifest.permission.CAMERA)) {
            return
        }

        val permissionCamera = arrayOf(Manifest.permission.CAMERA)
        val permissionsTitle = resources.getString(com.talberel.scanmodule.R.string.get_camera_permissions_title)
        val permissionsDesc = resources.getString(com.talberel.scanmodule.R.string.get_camera_permissions_desc)


        showPermissionDialog(true, permissionsTitle, permissionsDesc)

        ActivityCompat.requestPermissions(this, permissionCamera, 0)
    }

    /**
     * Only the text is used here. An empty decode just resumes the camera; anything else goes
     * through the same handling as a live scan.
     */
    fun handleDecodeResult(result: String, bytes: Array<Byte>?, with: Int, height: Int) {

        if (result.isEmpty()) {
            captureHelper?.onResume()
        } else {
            onResultCallback(result)
        }
    }

    private fun showBindConfirmDialog(agentName: String, code: String) {
        // An existing dialog is shown again rather than built a second time.
        if (commonAgentDialog != null) {
            commonAgentDialog?.show()
        } else {
            commonAgentDialog = CommonDialog.Builder(this)
                .setMessage("确定与\"$agentName\"签约吗？")
                .setOnConfirmClickListener(resources.getString(R.string.mine_bind_desc)) {
                    captureHelper?.onResume()
                    commonAgentDialog?.dismiss()
                    commonAgentDialog = null

                    // The bind flows ask the server to bind; any other flow saves the customer
                    // locally as parent_customer_name and parent_customer_code and closes. Both
                    // buttons resume the camera and clear the dialog reference.
                    if (entryType == "bindBoss" || entryType == "bindAgents") {
                        bindPresenter.bindBossByCode(code, agentName)
                    } else {
                        ToastUtils.getInstance()?.showRemind(R.string.mine_bind_success)
                        PreferencesUtil.getInstance().putCodeString("parent_customer_name", agentName)
                        PreferencesUtil.getInstance().putCodeString("parent_customer_code", code)
                        finish()
                    }


                }
                .setOnCancelClickListener(resources?.getString(com.talberel.scanmodule.R.string.common_no)) {
                    captureHelper?.onResume()
                    commonAgentDialog?.dismiss()
                    commonAgentDialog = null
                }
                .build()
                .shown()
        }
    }

    override fun showInfoList(infoList: ArrayList<BindInfo>) {

    }

    override fun showClientResultDialog(desc: String) {

    }

    override fun showMeetResultDialog(desc: String) {

    }
}
