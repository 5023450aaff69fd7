/*
 * Lets the user change their password by entering the old one and a new one. initView attaches the
 * lazily built ModifyPwdPresenter, puts the same input filters on both fields and wires the OK
 * button, which hands both texts to modifyPassword. modifyPassword validates them in a fixed
 * order, MD5-hashes both and sends them through mPresenter.modifyPwd. The finishReset callback
 * then shows a saved toast and closes the screen. Each eye icon toggles its own field between
 * visible and hidden text, and a CloseOther event or the title back button also finishes the
 * activity.
 */
package com.talberel.minemodule.activity

import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.view.View
import com.talberel.base.base.BaseActivity
import com.talberel.common.event.CloseOther
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.MD5Helper
import com.talberel.common.utils.PasswordInputFilter
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.utils.StringUtils
import com.talberel.common.utils.WordInputFilter
import com.talberel.common.widget.CommonBtnView
import com.talberel.common.widget.CommonTitleView
import com.talberel.minemodule.R
import com.talberel.minemodule.constract.ModifyUserInfoConatract
import com.talberel.minemodule.databinding.ActivityResetPasswordBinding
import com.talberel.minemodule.presenter.ModifyPwdPresenter
import com.rengwuxian.materialedittext.MaterialEditText
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/*
    重置密码界面
*/
class ResetPasswordActivity : BaseActivity<ActivityResetPasswordBinding>(), ModifyUserInfoConatract.ModifyPwdView, CommonTitleView.OnClickCommonTitle {
    /**
     * Built on first access, which is the attachView call in initView.
     */
    val mPresenter by lazy { ModifyPwdPresenter() }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        finish()
    }

    override fun start() {
    }

    override fun initData() {
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        mPresenter.attachView(this)
        binding.resetPasswordTitle.setTitle(resources.getString(R.string.reset_pwd), 0)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.resetPasswordTitle)
        binding.resetPasswordTitle.setOnClickCommonTitle(this)
        // Both fields get the same filter chain; the last entry caps input at 32 characters
        // whatever the custom filters allow.
        binding.etOldPassword.filters = arrayOf(
            PasswordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
            WordInputFilter("[^\\S]"),
            WordInputFilter("[\\u4e00-\\u9fa5]"),
            InputFilter.LengthFilter(32)
        )
        binding.etNewPassword.filters = arrayOf(
            PasswordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
            WordInputFilter("[^\\S]"),
            WordInputFilter("[\\u4e00-\\u9fa5]"),
            InputFilter.LengthFilter(32)
        )
        // 确定
        binding.commonResetPasswordBtn.apply {
            setTextDesc(resources.getString(R.string.common_ok))
            setOnCallBackClickListener(object : CommonBtnView.OnCallBackClickListener{
                override fun onCallBackClick(type: Int) {
                    closeKeyBord(binding.etOldPassword, this@ResetPasswordActivity)
                    closeKeyBord(binding.etNewPassword, this@ResetPasswordActivity)
                    // Text is read as typed, without trimming, so the checks in modifyPassword see
                    // exactly what the user entered.
                    val oldPwd = binding.etOldPassword.text.toString()
                    val newPwd = binding.etNewPassword.text.toString()
                    modifyPassword(oldPwd, newPwd)
                }
            })
        }
        // 密码可见
        binding.ivOldVisible.setOnClickListener(passwordVisibleListener)
        binding.ivNewVisible.setOnClickListener(passwordVisibleListener)
    }

    /**
     * One listener serves both eye icons; the clicked view decides which field and which icon
     * change.
     */
    val passwordVisibleListener = View.OnClickListener {
        fun toggleVisible(targetView: View) {
            val v = initVi(targetView)
            //得到状态
            var d: Int
            // A field counts as visible only if its inputType is exactly VISIBLE_PASSWORD combined
            // with CLASS_TEXT. Any other value, including a different type set by the layout,
            // falls to the else branch, so the first tap on such a field makes its text visible.
            if (v.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT) {
                v.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                if (null != v.text) {//重新得到光标
                    // Keeps the caret at the end of the existing text after the input type
                    // changes.
                    v.setSelection(v.text?.length!!) //设置光标位置为文本末端
                }
                v.typeface = Typeface.DEFAULT
                d = R.mipmap.ic_password_invisible
            } else {
                v.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                if (null != v.text) {//重新得到光标
                    v.setSelection(v.text?.length!!) //设置光标位置为文本末端
                }
                d = R.mipmap.ic_password_visible
            }
            // After a tap the icon matches the new state: ic_password_visible while the text is
            // shown and ic_password_invisible while it is hidden.
            initViIcon(v, targetView, d)
        }

        toggleVisible(it)
    }

    /**
     * Maps the clicked icon to its field: ivOldVisible gives etOldPassword, and any other view
     * gives etNewPassword.
     */
    private fun initVi(targetVi: View): MaterialEditText {
        var v: MaterialEditText = binding.etOldPassword
        if (targetVi == binding.ivOldVisible) {
            v = binding.etOldPassword
        } else {
            v = binding.etNewPassword
        }
        return v
    }

    /**
     * Sets the image on whichever of the two eye views was clicked, using the resource chosen in
     * toggleVisible.
     */
    private fun initViIcon(v: MaterialEditText, targetView: View, d: Int) {
        targetView.run {
            if (targetView == binding.ivOldVisible) {
                binding.ivOldVisible.setImageResource(d)
            } else {
                binding.ivNewVisible.setImageResource(d)
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty old password, empty new password, a
     * new password rejected by StringUtils.checkPassword, then old equal to new. Only the new
     * password's format is checked. For example, old "abc123" and new "abc123" that pass
     * checkPassword reach the else branch and get the pwd_not_same toast, and no request is sent.
     */
    fun modifyPassword(oldPassword: String, newPassword: String) {
        when {
            oldPassword.isEmpty() ->
                ToastUtils.getInstance()?.showRemind(resources.getString(R.string.please_old_pwd))
            newPassword.isEmpty() ->
                ToastUtils.getInstance()?.showRemind(resources.getString(R.string.common_input_new_pwd))

            !StringUtils.checkPassword(newPassword) ->

                ToastUtils.getInstance()?.showRemind(getString(R.string.register_invalid_pwd))

            else -> {
                if (oldPassword != newPassword) {
                    // Both values are MD5-hashed and lowercased with Locale.ROOT, so the hex text
                    // does not depend on the device locale; this method passes only the hashes to
                    // the presenter.
                    val oldPwd = MD5Helper.encode(oldPassword).lowercase(Locale.ROOT)
                    val newPwd = MD5Helper.encode(newPassword).lowercase(Locale.ROOT)

                    mPresenter.modifyPwd(oldPwd, newPwd)
                } else {
                    ToastUtils.getInstance()?.showRemind(resources.getString(R.string.pwd_not_same))
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_reset_password
    }

    override fun dismissLoading() {
    }

    /**
     * Callback of the ModifyPwdView contract; it confirms with the saved toast before closing the
     * screen.
     */
    override fun finishReset() {
        ToastUtils.getInstance()?.showRemind(resources.getString(R.string.mine_saved))
        finish()
    }

    /**
     * Only the back-button id finishes the screen; other ids are ignored.
     */
    override fun callTitleBack(id: Int) {
        when (id) {
            R.id.com_title_back -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initData, so CloseOther events stop reaching this destroyed
        // instance.
        EventBus.getDefault().unregister(this)
    }
}
