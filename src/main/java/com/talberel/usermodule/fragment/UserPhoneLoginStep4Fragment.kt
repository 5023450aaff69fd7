/*
 * Collects a customer name, a work area chosen in another screen and a shop choice, then submits
 * them with stored boss and inviter values to SetAuthVm.installerSetAuth. The finish button is
 * re-checked by isfinishEnable after each name edit, area result and shop pick. That check needs a
 * non-blank name plus the selected flag on both the area and shop labels, so those isSelected
 * flags hold the form's state. The area arrives through onActivityResult as a WorkRange that
 * replaces the workRange field, and onClick fills in the remaining fields before sending.
 * SetAuthVm.curStatus drives the loading dialog and, on Success, stores the auth and login flags,
 * routes to the login activity and finishes the host.
 */
package com.talberel.usermodule.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.dialog.CommonShopSelectDialog
import com.talberel.common.toast.ToastUtils
import com.talberel.common.userbean.CurrentUser
import com.talberel.common.utils.RequestUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.utils.WordInputFilter
import com.talberel.usermodule.R
import com.talberel.usermodule.base.BaseVm
import com.talberel.usermodule.base.BaseVmActivity
import com.talberel.usermodule.base.BaseVmFragment
import com.talberel.usermodule.vm.SetAuthVm
import com.talberel.usermodule.widget.ClearEditText
import com.mm.android.messagemodule.provider.ProviderManager

class UserPhoneLoginStep4Fragment:
    BaseVmFragment(R.layout.user_module_phone_login_step4_fragment), View.OnClickListener {

    private lateinit var workScope: String
    private var shopSelectDialog: CommonShopSelectDialog? = null
    private var inviterName = ""
    private val setAuthVm by viewModels<SetAuthVm>()
    /**
     * Starts empty, is replaced by the WorkRange returned from the area picker, and gets its
     * remaining fields just before submission.
     */
    private var workRange = CurrentUser.WorkRange()
    override fun initView(rootView: View) {
        super.initView(rootView)
        StatusBarUtil.darkMode(activity!!)
        StatusBarUtil.setPaddingSmart(
            activity!!,
            requireView().findViewById<RelativeLayout>(R.id.parent)
        )

        // Setting even a null listener makes the root view clickable, so touches on empty parts of
        // the layout are consumed here.
        requireView().findViewById<RelativeLayout>(R.id.parent).setOnClickListener(null)
        requireView().findViewById<TextView>(R.id.tv_area).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.finish_button).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.title_back).setOnClickListener(this)
        requireView().findViewById<ClearEditText>(R.id.tv_name).addTextChangedListener(textWatcher)
        // The first pattern matches whitespace and the third lists code point ranges; both go
        // through WordInputFilter, and the length filter caps input at 200 characters.
        requireView().findViewById<EditText>(R.id.tv_name)?.filters = arrayOf(
            WordInputFilter("[^\\S]"),
            InputFilter.LengthFilter(200),
            WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]")
        )
        // Clears the stored hasAuth flag each time the view is set up; only a Success status sets
        // it back to true.
        PreferencesUtil.getInstance().putAppStatusBoolean("hasAuth",false)
        requireView().findViewById<TextView>(R.id.scan_boss_code).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.shop_select).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.fill_in_the_inviter).setOnClickListener(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The answer comes back through getRewardEnable, which observeLiveData routes to
        // handleInviterVisibility.
        setAuthVm.queryInviterVisibility()
    }

    override fun observeLiveData(rootView: View) {
        super.observeLiveData(rootView)
        setAuthVm.curStatus.observe(this) { handleCurStatus(it) }
        setAuthVm.getRewardEnable.observe(this) { handleInviterVisibility(it) }
    }

    /**
     * Only the value 1 shows the inviter entry; any other value, such as 0, hides it with GONE so
     * it takes no layout space.
     */
    private fun handleInviterVisibility(showOrNot:Int){
        if(showOrNot==1){
            requireView().findViewById<TextView>(R.id.fill_in_the_inviter).visibility = View.VISIBLE
        }else{
            requireView().findViewById<TextView>(R.id.fill_in_the_inviter).visibility = View.GONE
        }
    }

    /**
     * Casts the host to BaseVmActivity, so the fragment must be hosted by one; a null status or
     * any other state falls to the empty branch.
     */
    private fun handleCurStatus(status: BaseVm.CurStatus?) {
        when(status) {
            BaseVm.CurStatus.Loading ->{
                (activity as BaseVmActivity).showLoading()
            }
            BaseVm.CurStatus.Success ->{
                (activity as BaseVmActivity).dismissLoading()
                // Both flags are written before routing away and finishing the host.
                PreferencesUtil.getInstance().putAppStatusBoolean("hasAuth",true)
                PreferencesUtil.getInstance().putAppStatusBoolean("isLogin",true)
                val pushConfigProvider = ProviderManager.getPushConfigProvider()
                //设置推送配置信息
                pushConfigProvider.setClientPushConfig()
                ToastUtils.getInstance()?.showRemind(
                    R.string.user_login_success
                )
                ARouter.getInstance().build("/activity/LoginActivity").navigation()
                (activity as BaseVmActivity).finish()
            }
            BaseVm.CurStatus.Fail ->{
                (activity as BaseVmActivity).dismissLoading()
            }
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the area picker's request code are handled, and a null intent is
        // ignored.
        if (data != null && requestCode == GO_AREA_REQUEST_CODE) {
            // A missing extra, or one that is not a WorkRange, gives null and leaves the label,
            // its selected flag and workRange unchanged.
            val area = data.getSerializableExtra("workRange") as? CurrentUser.WorkRange
                // A missing workScope becomes an empty string.
                workScope = data.getStringExtra("workScope") ?: ""
            area?.let {
                it.customerName = requireView().findViewById<ClearEditText>(R.id.tv_name).text.toString().trim()
            }
            area?.let {
                // Example: province A, city B, area C and street D show as A/B/C/D.
                val location = "${it.province}/${it.city}/${it.area}/${it.street}"
                    requireView().findViewById<TextView>(R.id.tv_area).text = location
                // isSelected marks the area as chosen for isfinishEnable, and the tag keeps the
                // WorkRange object on the label.
                requireView().findViewById<TextView>(R.id.tv_area).isSelected = true
                requireView().findViewById<TextView>(R.id.tv_area).tag = it
                workRange = it
                requireView().findViewById<TextView>(R.id.finish_button).isEnabled = isfinishEnable()
            }
        }
    }

    /**
     * Hands back handling to the host activity and then returns false.
     */
    override fun onBackPressed(): Boolean {
        activity?.onBackPressed()
        return false
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // GO_AREA_REQUEST_CODE ties the picker's result back to the check in onActivityResult.
            R.id.tv_area -> ARouter.getInstance().build("/userModule/ChoseAddressActivity")
                .navigation(activity, GO_AREA_REQUEST_CODE)
            R.id.finish_button -> {
                // Each stored value defaults to an empty string when it is absent from
                // preferences.
                workRange.inviteCustomerCode = PreferencesUtil.getInstance().getCodeString("inviter_code","")
                workRange.customerName = requireView().findViewById<ClearEditText>(R.id.tv_name).text.toString().trim()
                workRange.parentCustomerCode = PreferencesUtil.getInstance().getCodeString("parent_customer_code","")
                workRange.parentCustomerName = PreferencesUtil.getInstance().getCodeString("parent_customer_name","")
                // getShopMark yields 1 or 0.
                workRange.shopMark = getShopMark()
                // The Android ID is sent in the macAddress field.
                workRange.macAddress = RequestUtils.getAndroidID()
                // The outcome arrives through curStatus and is handled in handleCurStatus.
                setAuthVm.installerSetAuth(workRange)
            }
            R.id.title_back -> onBackPressed()
            R.id.scan_boss_code -> {
                ARouter.getInstance().build("/mineModule/ScanBossCodeActivity").navigation()
            }
            R.id.shop_select ->{
                showShopSelectDialog()
            }
            R.id.fill_in_the_inviter ->{
                // Uses the same route as scan_boss_code, and the from=fillInTheInviter extra is
                // the only difference.
                ARouter.getInstance().build("/mineModule/ScanBossCodeActivity")
                    .withString("from","fillInTheInviter").navigation()
            }
        }
    }

    /**
     * 获取门店标识
     */
    private fun getShopMark():Int{
        // Returns 1 only when the shop_select label text equals the "has a store" option string,
        // which the dialog writes there; any other text gives 0.
        val value = resources.getString(R.string.user_register_there_a_store_option)
        val tvShopMark = requireView().findViewById<TextView>(R.id.shop_select)
        var num = 0
        if(TextUtils.equals(value,tvShopMark?.text)){
            num = 1
        }
        return num
    }

    private fun showShopSelectDialog() {
        // A new dialog is created on every tap and replaces the previous reference.
        shopSelectDialog = CommonShopSelectDialog.newInstance(activity)
        shopSelectDialog?.setConfirmButtonClickListener { _ ->
            requireView().findViewById<TextView>(R.id.shop_select)?.text = shopSelectDialog!!.getCurrentSelectedIndex().toString()
            requireView().findViewById<TextView>(R.id.shop_select).isSelected = true
            // The field was assigned just before show and is only replaced by a later tap, so it
            // is not null here.
            shopSelectDialog!!.dismiss()
            requireView().findViewById<TextView>(R.id.finish_button).isEnabled = isfinishEnable()
        }
        // Shown through the child fragment manager, so the dialog is managed by this fragment.
        shopSelectDialog?.show(childFragmentManager, "RegistrationSecondActivity")
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Re-checks the button after every edit, including text changed by the input filters.
            requireView().findViewById<TextView>(R.id.finish_button).isEnabled = isfinishEnable()
        }
    }

    /**
     * Example: a name of two spaces trims to empty and gives false even when area and shop are
     * selected; "Li" with both flags set gives true.
     */
    private fun isfinishEnable(): Boolean {
        val name = requireView().findViewById<ClearEditText>(R.id.tv_name).text.toString().trim()
        val area = requireView().findViewById<TextView>(R.id.tv_area).isSelected
        val shopMark = requireView().findViewById<TextView>(R.id.shop_select).isSelected
        return name.isNotEmpty() && area && shopMark
    }

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the area picker's result.
         */
        const val GO_AREA_REQUEST_CODE = 1
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        // Runs each time the fragment comes back to the foreground, so names stored in preferences
        // while another screen was open are shown on return.
        super.onResume()
        val bossName = PreferencesUtil.getInstance().getCodeString("parent_customer_name","")
        // An empty boss name leaves the label's existing text in place.
        if (bossName.isNotEmpty()) requireView().findViewById<TextView>(R.id.scan_boss_code).text = bossName
        inviterName = PreferencesUtil.getInstance().getCodeString("inviter_name","")
        if(inviterName.isNotEmpty()){
            requireView().findViewById<TextView>(R.id.fill_in_the_inviter).text = resources.getString(R.string.user_register_inviter_title)+ inviterName
        }
        // The inviter name is cleared after being read, so later resumes find it empty and leave
        // the label's text unchanged.
        PreferencesUtil.getInstance().putCodeString("inviter_name","")
    }
}
