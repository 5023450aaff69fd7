/*
 * A registration step where the user picks retailer or installer by tapping one of two image
 * buttons. The tapped button is highlighted and roleType and roleSelected are recorded. The Next
 * button, reached through the CommonBtnView callback and limited to one accepted press per 2000
 * ms, opens the matching registration screen, finishes this one and stores customerType. If no
 * role has been picked, it shows a reminder instead. The screen registers with EventBus in
 * initView and unregisters in onDestroy, and a CloseOther event finishes it.
 */
package com.talberel.usermodule.activity

import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.base.BaseActivity
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.event.CloseOther
import com.talberel.common.toast.ToastUtils
import com.talberel.common.widget.CommonBtnView
import com.talberel.common.widget.CommonTitleView
import com.talberel.usermodule.R
import com.talberel.usermodule.databinding.ActivityChoseRoleBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

@Route(path = "/userModule/ChoseRoleTypeActivity")
class ChoseRoleTypeActivity :BaseActivity<ActivityChoseRoleBinding>(),CommonTitleView.OnClickCommonTitle,
    CommonBtnView.OnCallBackClickListener {

    var retailer_Btn:ImageView?=null
    var installer_Btn:ImageView?=null
    /**
     * This stays false until either button is tapped and is never reset, so after the first pick,
     * Next always navigates.
     */
    private var roleSelected=false
    @SensorsDataInstrumented
    private fun  onRetailerClick(view:View){
        // The tapped button gets the checked background and the other one is cleared, so at most
        // one button looks selected.
        view.setBackground(resources.getDrawable(R.drawable.role_checked_bg))
        installer_Btn?.setBackground(null)
        roleType="retailer"
        roleSelected=true
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    @SensorsDataInstrumented
    private fun onInstallerClick(view: View){
        view.setBackground(resources.getDrawable(R.drawable.role_checked_bg))
        retailer_Btn?.setBackground(null)
        roleType="installer"
        roleSelected=true
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun start() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_chose_role
    }
    fun initClick(){
        // This has to run after initView assigns both fields. While they are null, the safe calls
        // would skip attaching the listeners.
        retailer_Btn?.setOnClickListener { view -> onRetailerClick(view) }
        installer_Btn?.setOnClickListener { view -> onInstallerClick(view) }
    }
    override fun initView() {
        EventBus.getDefault().register(this)
        retailer_Btn=binding.btnRetailer
        installer_Btn=binding.btnInstaller
        binding.roleTitleForBack.setOnClickCommonTitle(this)
        binding.commonRegisterBtn.findViewById<Button>(R.id.common_btn).setText(R.string.common_next)
        binding.commonRegisterBtn.setOnCallBackClickListener(this)
        initClick()
    }

    override fun initData() {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // finish() is called, and then the key still goes to super, which runs its own back
        // handling as well.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Starting at 0 means the first press always passes, because the current epoch time is far
     * above 2000.
     */
    private var lastClickTime: Long = 0
    /**
     * The value is in milliseconds and is compared against the gap between accepted presses.
     */
    val CLICK_DELAY = 2000
    override fun callTitleBack(viewId: Int) {
        if(viewId == R.id.com_title_back){
            finish()
        }
    }
    /**
     * This is empty until a button is tapped. Only "retailer" or "installer" are ever assigned to
     * it.
     */
    private var roleType:String = ""
    override fun onCallBackClick(viewId: Int) {
        when(viewId) {
            R.id.common_btn -> {
                val curClickTime = Calendar.getInstance().timeInMillis
                // Example: a press is accepted at t=10000 and the next comes at t=11500. The gap
                // of 1500 is not greater than 2000, so that press is ignored. Since lastClickTime
                // only changes on accepted presses, ignored presses do not push the window back. A
                // press that only shows the reminder toast still counts as accepted.
                if (curClickTime - lastClickTime > CLICK_DELAY) {
                    lastClickTime = curClickTime
                    if(roleSelected){
                        if(roleType == "retailer"){
                            ARouter.getInstance().build("/userModule/RegistrationRetailerActivity")
                                .navigation()
                            finish()
                            PreferencesUtil.getInstance().putCodeString("customerType","1")
                        }
                        else if (roleType == "installer"){
                            ARouter.getInstance().build("/userModule/RegistrationInstallerActivity")
                                .navigation()
                            finish()
                            PreferencesUtil.getInstance().putCodeString("customerType","2")
                        }
                    }
                    else{
                        val toastUtils = ToastUtils.getInstance()
                        // getInstance is treated as nullable, so if it returns null, no reminder
                        // is shown.
                        toastUtils?.showRemind(R.string.register_please_choose_role)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?){
        finish()
    }
}
