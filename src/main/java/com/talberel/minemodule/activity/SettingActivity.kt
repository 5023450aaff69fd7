/*
 * Settings screen with four rows: reset password and delete account each open their own activity,
 * permission management opens the system details page for this app, and log out asks for
 * confirmation in a dialog. Log out goes through the presenter, which is attached in initView and
 * detached in onDestroy. goLogin is the view callback that then finishes the screen and broadcasts
 * Logout and CloseOther. EventBus registration runs from initData to onDestroy, so a CloseOther
 * posted anywhere during that time also finishes this screen.
 */
package com.talberel.minemodule.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import com.talberel.base.base.BaseActivity
import com.talberel.common.dialog.CommonDialog
import com.talberel.common.event.CloseOther
import com.talberel.common.event.Logout
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.widget.CommonItemTxt
import com.talberel.common.widget.CommonTitleView
import com.talberel.minemodule.R
import com.talberel.minemodule.constract.ISettingConstract
import com.talberel.minemodule.databinding.ActivitySettingBinding
import com.talberel.minemodule.presenter.SettingPresenter
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActivity : BaseActivity<ActivitySettingBinding>(), CommonTitleView.OnClickCommonTitle,
    ISettingConstract.SetttingView {
    var tipDialog: CommonDialog? = null
    private var confirmDialog: CommonDialog? = null

    /**
     * Time of the last accepted log-out click. Starting at 0 lets the first click through, because
     * the current epoch time is far above the 2000 ms interval.
     */
    private var lastClickTime:Long = 0
    private val clickIntervalMillis = 2000

    private val presenter:SettingPresenter by lazy {
        SettingPresenter()
    }

    override fun layoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {
        // The presenter is attached before the rows get their listeners, so a confirmed log-out
        // always has a view to report back to.
        presenter.attachView(this)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.titleRl)
        binding.titleRl.setTitle(resources.getString(R.string.mine_settings), View.VISIBLE)
            .setOnClickCommonTitle(this)
        initLevelShow()
    }

    override fun initData() {
        EventBus.getDefault().register(this)
    }

    override fun start() {
    }

    /**
     * 跳转系统权限
     */
    private fun toSystemPermission() {
        val intent = Intent()
        // The package: URI built from packageName selects this app, so the system opens this app's
        // own details page, where the user can change its permissions.
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri = Uri.fromParts(
            "package",
            packageName,
            null
        )
        intent.data = uri
        startActivityForResult(intent, 0x123)
    }

    private fun initLevelShow(){
        binding.resetPassword.setTxtTitle(resources.getString(R.string.reset_pwd)).setLineVisiable(View.VISIBLE)
            .setOnClickCommonListener(object : CommonItemTxt.OnClickTxtCommmonListener {
                override fun onClickTxtCommon() {
                    val intent = Intent(this@SettingActivity, ResetPasswordActivity::class.java)
                    this@SettingActivity.startActivity(intent)
                }
            })
        binding.deleteAccount.visibility = View.VISIBLE
        binding.deleteAccount.apply {
            this.setTxtTitle(this@SettingActivity.resources.getString(R.string.delete_account)).setLineVisiable(View.VISIBLE)
                .setOnClickCommonListener(object : CommonItemTxt.OnClickTxtCommmonListener {
                    override fun onClickTxtCommon() {
                        val intent = Intent(this@SettingActivity, DeleteAccountActivity::class.java)
                        this@SettingActivity.startActivity(intent)
                    }
                })
        }
        binding.permissionManage.apply {
            this.setTxtTitle(this@SettingActivity.resources.getString(R.string.permission_manage)).setLineVisiable(View.GONE)
                .setOnClickCommonListener(object : CommonItemTxt.OnClickTxtCommmonListener {
                    override fun onClickTxtCommon() {
                        toSystemPermission()
                    }
                })
        }


        binding.logOut.setOnClickListener {
            // 防止多次点击
            val currentTime = Calendar.getInstance().timeInMillis
            // Debounce: a click counts only if more than 2000 ms have passed since the last
            // counted one. For example, after a click accepted at 10000, a click at 11500 is
            // dropped and one at 12001 passes.
            if (currentTime - lastClickTime > clickIntervalMillis) {
                lastClickTime = currentTime
                // 执行业务逻辑，比如弹出对话框
                showLogoutDialog()
            }
        }
    }

    private fun showLogoutDialog() {
        // The built dialog is stored before any button can be pressed, so both listeners can
        // dismiss it through confirmDialog. Confirm dismisses the dialog and then asks the
        // presenter to log out; cancel only dismisses it.
        confirmDialog = CommonDialog.Builder(this@SettingActivity)
            .setMessage(resources.getString(R.string.setup_sure_out))
            .setOnConfirmClickListener(resources?.getString(R.string.common_yes),
                CommonDialog.OnConfirmClickListener {
                    confirmDialog?.dismiss()
                    presenter.logout()
                })
            .setOnCancelClickListener(resources?.getString(R.string.common_no),
                CommonDialog.onCancelClickListener {
                    confirmDialog?.dismiss()
                })
            .build()
            .shown()
    }

    override fun callTitleBack(viewId: Int) {
        // Only the title's back button is handled; any other id is ignored.
        when (viewId) {
            R.id.com_title_back -> {
                finish()
            }
        }
    }

    /**
     * Main-thread subscriber that closes this screen whenever any part of the app posts
     * CloseOther, including goLogin below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        finish()
    }

    override fun dismissLoading() {
    }

    override fun goLogin() {
        // The screen finishes first and then posts both events, so other registered screens
        // receive them. This activity is still registered, so it receives the CloseOther as well.
        finish()
        EventBus.getDefault().post(Logout("logout"))
        EventBus.getDefault().post(CloseOther("close"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter and drops the dialog references, then unregisters from EventBus
        // to match the register call in initData.
        presenter.detachView()
        tipDialog = null
        confirmDialog = null
        EventBus.getDefault().unregister(this)
    }
}
