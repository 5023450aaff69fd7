/*
 * Builds the About screen, with rows for the version and update check, the policy, terms and
 * open-source pages, and the customer hotline. The update row asks UpdateVersionPresenter for the
 * latest version, and the presenter answers through showDialog or showToast. The hotline flow runs
 * from the row to a bottom sheet, then to the CALL_PHONE permission check, and finally to a direct
 * dial intent. The EventBus subscription lets a CloseOther event finish the screen, and on test
 * hosts three quick taps on the icon open the package-info page.
 */
package com.talberel.minemodule.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.base.BaseActivity
import com.talberel.base.utils.AppUtils
import com.talberel.common.dialog.CommonDialog
import com.talberel.common.dialog.CommonPermissionDialog
import com.talberel.common.dialog.CommonSettingDialog
import com.talberel.common.event.CloseOther
import com.talberel.common.net.AppUrl
import com.talberel.common.net.RetrofitManager
import com.talberel.common.toast.ToastUtils
import com.talberel.common.update.CommonHelper
import com.talberel.common.utils.PermissionUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.widget.CommonItemTxt
import com.talberel.common.widget.CommonTitleView
import com.talberel.minemodule.R
import com.talberel.minemodule.constract.IVersionContract
import com.talberel.minemodule.databinding.ActivityAboutInfoBinding
import com.talberel.minemodule.presenter.SettingPresenter
import com.talberel.minemodule.presenter.UpdateVersionPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Implements VersionView so the presenter attached in initView can report results back here, and
 * OnClickCommonTitle so the title bar's back button reaches callTitleBack.
 */
class AboutInfoActivity : BaseActivity<ActivityAboutInfoBinding>(), CommonTitleView.OnClickCommonTitle, IVersionContract.VersionView {

    /**
     * Each dialog field holds the instance last shown, so later callbacks can dismiss that same
     * instance.
     */
    private var updateDialog: CommonDialog? = null
    private var permissionDialog: CommonPermissionDialog? = null
    private var settingDialog: CommonSettingDialog? = null
    /**
     * Created on the first tap of the hotline row and reused afterwards, so its views and
     * listeners are wired only once.
     */
    var callHotLineDialog: Dialog? = null

    private val settingPresenter by lazy { SettingPresenter() }
    private val updateVersionPresenter by lazy {
        UpdateVersionPresenter()
    }
    var count = 3//点击三次打开"包信息"界面
    var time = 2000.toLong()//两秒内连续点击有效
    /**
     * Ring of tap times in uptime milliseconds, oldest first; the zeros it starts with never count
     * as recent taps once uptime exceeds 2000 ms.
     */
    var mHits = LongArray(count)
    /**
     * Holds the last web URL built by a row click and is overwritten on every terms or open-source
     * tap.
     */
    private var url = ""

    override fun layoutId(): Int {
        return R.layout.activity_about_info
    }

    override fun initData() {
        // Paired with the unregister in onDestroy; without that call the bus would keep a
        // reference to the finished activity.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        // Must run before any update check, because getVersion reports to the attached view.
        updateVersionPresenter.attachView(this)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.titleRl)
        binding.titleRl.setOnClickCommonTitle(this)
        initLevelShow()
    }

    fun initLevelShow() {
        binding.checkUpdate.setTxtTitle(resources.getString(R.string.setup_check_updates))
                .setSubTitle("V" + AppUtils.getVerName(this))
                .setLineVisiable(View.VISIBLE)
                .setOnClickCommonListener(CommonItemTxt.OnClickTxtCommmonListener { checkForUpdate() })

        binding.privaryPolicy.setTxtTitle(resources.getString(R.string.mine_about_policy))
                .setOnClickCommonListener(CommonItemTxt.OnClickTxtCommmonListener {
                    val intent = Intent(this@AboutInfoActivity, ProtocolActivity::class.java)
                    startActivity(intent)
                })

        binding.termsService.setTxtTitle(resources.getString(R.string.mine_about_user_service))
                .setOnClickCommonListener(CommonItemTxt.OnClickTxtCommmonListener {
                    url = AppUrl.SERVICE_URL + "zh.html"
                    ARouter.getInstance().build("/activity/CommonWebActivity").withString("url", url).withString("title", resources.getString(com.talberel.usermodule.R.string.setup_terms_service)).navigation()
                })

        binding.openFileService.setTxtTitle(resources.getString(R.string.mine_about_open_service))
                .setLineVisiable(View.VISIBLE)
                .setOnClickCommonListener(CommonItemTxt.OnClickTxtCommmonListener {
                    url = AppUrl.OPSOURCE_URL + "zh.html"
                    ARouter.getInstance().build("/activity/CommonWebActivity").withString("url", url).withString("title", resources.getString(com.talberel.usermodule.R.string.mine_about_open_service)).navigation()
                })

        binding.hotLine.setTxtTitle(resources.getString(R.string.mine_hot_line))
            .setSubTitle("400-000-0000")
            .setSubTitleColor(resources.getColor(R.color.C1))
            .setLineVisiable(View.VISIBLE)
            .setArrowVisiable(View.GONE)
            .setOnClickCommonListener(CommonItemTxt.OnClickTxtCommmonListener {
                showCallHotLineDialog()
            })

        // 打开备案网站
        binding.settingAppCode.setOnClickListener {
            ARouter.getInstance().build("/activity/CommonWebActivity")
                .withString("url", "https://beian.miit.gov.cn").navigation()
        }

        // The hidden package-info gesture is wired only when the network host string contains
        // "test"; otherwise the icon has no click listener.
        if (RetrofitManager.host.contains("test")){
            binding.ivAboutIcon.setOnClickListener{
                openPackageInfo()
            }
        }


    }



    /**
     * 打开版本信息页面
     */
    fun openPackageInfo() {
        // Shifts every stored time one slot left, dropping the oldest, then writes the current tap
        // into the last slot.
        System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
        mHits[mHits.size - 1] = SystemClock.uptimeMillis();
        // Fires when the oldest of the last three taps is within 2000 ms of now; for example, taps
        // at 10000, 10800 and 11500 leave mHits[0] equal to 10000, which is at least 11500 - 2000,
        // so the page opens.
        if(mHits[0] >= SystemClock.uptimeMillis() - time){
            // Resets the ring so that a fourth quick tap cannot reopen the page; three fresh taps
            // are needed again.
            mHits = LongArray(count)
            navigateToPackageInfo()
        }

    }

    private fun navigateToPackageInfo() {
        ARouter.getInstance().build("/mineModule/PackageInfoActivity").navigation()
    }

    private fun requestCallPermission() {
        val perms = arrayOf(Manifest.permission.CALL_PHONE)
        // When the permission is missing, the explanatory dialog appears first and the system
        // request follows; request code 128 links this call to both permission callbacks below.
        if (PermissionUtils.lacksPermissions(this, *perms)) {
            showPermissionDialog(
                this,
                true,
                resources.getString(R.string.permission_phone_title),
                resources.getString(R.string.permission_phone_desc)
            )
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, 128, *perms).setRationale("您已关闭呼叫权限，是否重新打开？")
                    .setNegativeButtonText(R.string.common_no)
                    .setPositiveButtonText(R.string.common_ok)
                    .setTheme(R.style.permission_dialog_style).build()
            )
        } else {
            callHotline()
        }
    }

    /**
     * Dials only for request 128, then dismisses the explanatory dialog that was opened before the
     * request.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsGranted(requestCode, perms)
        if (requestCode == 128) {
            callHotline()
            showPermissionDialog(this@AboutInfoActivity, false, "", "")
        }
    }

    /**
     * A denial for request 128 opens the go-to-settings dialog, and the explanatory dialog stays
     * visible until that dialog is confirmed.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsDenied(requestCode, perms)
        if (requestCode == 128) {
            showGoSettingDialog(
                this,
                resources.getString(R.string.permission_phone_refuse)
            )
        }
    }


    /**
     * @Description -> 打电话
     */
    private fun callHotline() {
        // ACTION_CALL dials directly without opening the dialer; if the permission is still
        // absent, the SecurityException is caught and the call silently does not happen.
        try {
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = Uri.parse("tel:400-000-0000")
            startActivity(intent)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    override fun callTitleBack(afterBack: Int) {
        // Only the title's back button closes the screen; other title clicks are ignored.
        if (afterBack == R.id.com_title_back) {
            finish()
        }
    }


    fun checkForUpdate() {
        updateVersionPresenter.getVersion()
    }

    override fun onDestroy() {
        super.onDestroy()
        settingPresenter.detachView()
        updateVersionPresenter.detachView()
        updateDialog = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Presenter callback when a newer version exists, carrying the download URL that the update
     * dialog later passes on.
     */
    override fun showDialog(downloadUrl: String) {
        showUpdateDialog(downloadUrl)
    }

    override fun start() {

    }

    override fun dismissLoading() {
    }

    /**
     * Presenter callback when no newer version is found.
     */
    override fun showToast() {
        ToastUtils.getInstance()?.showRemind(R.string.setup_up_to_date)
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        finish()
    }

    private fun showPermissionDialog(
        context: Context,
        show: Boolean,
        title: String,
        message: String?
    ) {
        // true builds and shows a new explanatory dialog; false only dismisses the current one,
        // which is why the false calls pass empty strings.
        if (show) {
            permissionDialog = CommonPermissionDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .build()
                .shown()
        } else {
            permissionDialog?.dismiss()
        }
    }

    private fun showGoSettingDialog(context: Context, message: String?) {
        settingDialog = CommonSettingDialog.Builder(context)
            .setMessage(message)
            .setOnConfirmClickListener("确定") { v: View? ->
                settingDialog?.dismiss()
                // Confirming the settings prompt also closes the explanatory dialog left open by
                // the denied request.
                showPermissionDialog(context, false, "", "")
            }
            .build()
            .shown()
    }

    private fun showUpdateDialog(updateUrl: String) {
        updateDialog = CommonDialog.Builder(this)
                .setTitle(resources.getString(R.string.setup_check_updates))
                .setMessage(resources.getString(R.string.setup_sure_update))
                .setOnConfirmClickListener(resources?.getString(R.string.common_yes)) { v: View? ->
                    CommonHelper.gotoPlayStore(this, updateUrl)
                    updateDialog?.dismiss()
                }
                .setOnCancelClickListener(resources?.getString(R.string.common_no)) { v: View? ->
                    updateDialog?.dismiss()
                }.build().shown()

    }

    /**
     * 拨打客服热线对话框
     */
    private fun showCallHotLineDialog() {
        // Later taps reshow the cached dialog, skipping inflation and listener setup.
        if (callHotLineDialog != null) callHotLineDialog!!.show()
        else {
            callHotLineDialog = Dialog(this, R.style.custom_dialog_style)
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_call_hotline, null)
            callHotLineDialog!!.setContentView(view)
            val window = callHotLineDialog!!.window
            // Anchors the dialog to the bottom edge at full width and content height, with the
            // menu animation style.
            window?.setGravity(Gravity.BOTTOM)
            window?.setWindowAnimations(R.style.main_menu_animStyle)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            callHotLineDialog!!.show()

            val callNum = view.findViewById<TextView>(R.id.tv_call_num)
            val cancelCall = view.findViewById<TextView>(R.id.cancel_call)
            callNum.setText(resources.getString(R.string.mine_call_hotline) + " 400-000-0000")
            cancelCall.setOnClickListener(View.OnClickListener { v: View? -> callHotLineDialog!!.dismiss() })
            // Tapping the number starts the permission check or the call, then hides the sheet;
            // cancelling only hides it.
            callNum.setOnClickListener(View.OnClickListener { v: View? ->
                requestCallPermission()
                callHotLineDialog!!.dismiss()
            })
        }
    }

}
