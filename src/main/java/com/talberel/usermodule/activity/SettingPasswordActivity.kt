/*
 * Lets the user enter a new password, checks it locally, and hands its MD5 hash to
 * SettingPasswordPresenter. The presenter is created lazily, attached in initView and detached in
 * onDestroy, and this activity serves as its view. The confirm button and the title back button
 * report clicks through listeners set in initView. A confirm click runs onCallBackClick, then
 * tocheck, then toSetting. The back key and the title back button both open the login route and
 * finish this screen.
 */
package com.talberel.usermodule.activity

import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.view.KeyEvent
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.base.BaseActivity
import com.talberel.common.event.CloseOther
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.MD5Helper
import com.talberel.common.utils.PasswordInputFilter
import com.talberel.common.utils.StringUtils
import com.talberel.common.utils.WordInputFilter
import com.talberel.common.widget.CommonBtnView
import com.talberel.common.widget.CommonTitleView
import com.talberel.usermodule.R
import com.talberel.usermodule.contract.SettingPasswordConstract
import com.talberel.usermodule.databinding.ActivitySettingPasswordBinding
import com.talberel.usermodule.presenter.SettingPasswordPresenter
import com.rengwuxian.materialedittext.MaterialEditText
import org.greenrobot.eventbus.EventBus
import java.util.Locale

@Route(path = "/userModule/SettingPasswordActivity")
class SettingPasswordActivity : BaseActivity<ActivitySettingPasswordBinding>(), CommonBtnView.OnCallBackClickListener, CommonTitleView.OnClickCommonTitle,SettingPasswordConstract.View {

    /**
     * Set from binding.etPassword in initView and null before that, so the click and validation
     * paths reach it through safe calls.
     */
    var pwd_et:MaterialEditText?=null

    var code_et:String?=null

    /**
     * Built on the first getPresenter call. initView attaches this view and onDestroy detaches it,
     * so the presenter is created once per activity instance.
     */
    private val presenterLazy = lazy { SettingPasswordPresenter() }
    fun getPresenter() = presenterLazy.value

    /**
     * 为true时密码处于隐藏状态，点击小眼睛将显示密码
     */
    private var passwordVisible = true


    /**
     * Only the confirm button id does anything. closeKeyBord runs on the field first, then tocheck
     * validates the text and may submit it.
     */
    override fun onCallBackClick(viewId: Int) {
        if(viewId==R.id.common_btn){
            if(pwd_et!=null)closeKeyBord(pwd_et!!,this)
            tocheck()
        }
    }

    override fun layoutId(): Int = R.layout.activity_setting_password

    /**
     * The title back button opens the login route and finishes this screen, so this screen does
     * not stay under the login screen.
     */
    override fun callTitleBack(viewId: Int) {
        if(viewId==R.id.com_title_back){
            // 使用 ARouter 的 build 方法获取 Postcard 对象
            ARouter.getInstance().build("/userModule/LoginActivity").navigation()
            finish()
        }
    }

    override fun initData() {}

    /**
     * ARouter injection and presenter attachment happen before any listener is set, so no click
     * can reach the presenter before it has a view. The field gets three filters applied in
     * sequence, and LengthFilter(32) caps the text at 32 characters. The confirm button text is
     * replaced with common_ok.
     */
    override fun initView() {
        ARouter.getInstance().inject(this)
        getPresenter().attachView(this)
        pwd_et = binding.etPassword
        pwd_et?.setFilters(
            arrayOf<InputFilter>(
                PasswordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
                WordInputFilter("[^\\S]"),
                InputFilter.LengthFilter(32)
            )
        )
        binding.commonNextBtn.findViewById<Button>(R.id.common_btn).setText(R.string.common_ok)
        binding.commonNextBtn.setOnCallBackClickListener(this)
        binding.settingPwdTitleForBack.setOnClickCommonTitle(this)
        initClick()
    }

    /**
     * Each tap flips passwordVisible and swaps the icon and the input type together. Both branches
     * then put the cursor at the end of the current text; an empty field gives setSelection(0).
     */
    fun initClick(){
        // 设置小眼睛点击事件
        binding.ivVisible.setOnClickListener {
            // 切换密码可见性
            if (passwordVisible) {
                // 设置小眼睛为可见状态的图标
                binding.ivVisible.setImageResource(R.mipmap.ic_password_visible)

                // 设置密码输入框可见
                binding.etPassword.inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                binding.etPassword.text?.let { binding.etPassword.setSelection(it.length) }
                passwordVisible = false
            } else {
                // 设置小眼睛为不可见状态的图标
                binding.ivVisible.setImageResource(R.mipmap.ic_password_invisible)

                // 设置密码输入框不可见
                binding.etPassword.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                binding.etPassword.typeface = Typeface.DEFAULT // 设置字体为默认字体
                binding.etPassword.text?.let { binding.etPassword.setSelection(it.length) } // 光标移到末尾
                passwordVisible = true
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure. An empty field shows user_input_pwd, and
     * a value rejected by StringUtils.checkPassword shows register_invalid_pwd. Only a value that
     * passes both reaches toSetting.
     */
    fun tocheck(){
        if(pwd_et?.text.toString().isEmpty()){
            ToastUtils.getInstance()?.showRemind(resources.getString(R.string.user_input_pwd))
        }else if(!StringUtils.checkPassword(pwd_et?.text.toString())){
            ToastUtils.getInstance()?.showRemind(R.string.register_invalid_pwd)
        }else {
            toSetting()
        }
    }

    /**
     * The presenter receives the MD5 encoding of the text rather than the text itself. It is
     * lowercased with Locale.ROOT so the device language cannot change the case mapping of the
     * digest.
     */
    override fun toSetting() {
        getPresenter().settingPassword(MD5Helper.encode(pwd_et?.text.toString()).lowercase(Locale.ROOT))
    }

    /**
     * Opens the login route, posts a CloseOther event carrying "close" on the default EventBus,
     * then finishes this screen.
     */
    override fun togoMain() {
        ARouter.getInstance().build("/activity/LoginActivity").navigation()
        // 发送eventbus通知关闭其他页面
        EventBus.getDefault().post(CloseOther("close"))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        getPresenter().detachView()
    }

    /**
     * For the back key, the login route is opened and this screen finished, and the key is still
     * passed on to the superclass. Other keys go straight to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 使用 ARouter 的 build 方法获取 Postcard 对象
            ARouter.getInstance().build("/userModule/LoginActivity").navigation()
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun dismissLoading() {
    }

    /**
     * Shows the message as a reminder toast; errorCode does not change what is shown.
     */
    override fun showError(msg: String, errorCode: Int) {
        ToastUtils.getInstance()?.showRemind(msg)
    }

    override fun start() {
    }

}
