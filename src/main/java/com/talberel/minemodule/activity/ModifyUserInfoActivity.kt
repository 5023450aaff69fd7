/*
 * Lets the user edit one account text value and hand it to the presenter for saving. initData
 * reads the intent extras and picks the title, and initView fills the input field from the "data"
 * extra that initData stored. The save button checks the text and passes it, with type, taskMark
 * and shopMark, to ModifyUserInfoPresenter. When the presenter calls back updateAccountInfo, the
 * activity posts a ModifyResultEvent and closes. A CloseOther event also closes it, and EventBus
 * registration lasts from initData until onDestroy.
 */
package com.talberel.minemodule.activity

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import com.talberel.base.base.BaseActivity
import com.talberel.common.event.CloseOther
import com.talberel.common.event.ModifyResultEvent
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.utils.WordInputFilter
import com.talberel.common.widget.CommonTitleView
import com.talberel.minemodule.R
import com.talberel.minemodule.constract.ModifyUserInfoConatract
import com.talberel.minemodule.databinding.ActivityModifyAccountInfoBinding
import com.talberel.minemodule.presenter.ModifyUserInfoPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts both as the title bar's click listener and as the view the presenter reports back to.
 */
class ModifyUserInfoActivity : BaseActivity<ActivityModifyAccountInfoBinding>(),
    CommonTitleView.OnClickCommonTitle, ModifyUserInfoConatract.View {

    /**
     * Taken from the "type" extra; it picks the title and goes to the presenter and the result
     * event unchanged.
     */
    var type: String? = null
    var level: Int = 0
    var defaultData: String? = null
    var from: String? = null
    var taskMark: Int = 0
    var shopMark: Int = 0

    /**
     * Attached in initView and detached in onDestroy, so it only calls back while the activity is
     * alive.
     */
    private val presenter by lazy { ModifyUserInfoPresenter() }

    override fun dismissLoading() {

    }

    override fun start() {

    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Reads the field directly rather than the callback argument; clearing through
            // inputDel fires this too and hides the button again.
            if (binding.enterData.editableText.isNotEmpty()) {
                binding.inputDel.visibility = View.VISIBLE
            } else {
                binding.inputDel.visibility = View.GONE
            }
        }
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        type = intent.getStringExtra("type")
        // Defaults to 1 when the extra is absent, so only an explicit 2 can change the title
        // below.
        level = intent.getIntExtra("customerLevel", 1)
        shopMark = intent.getIntExtra("shopMark", 0)
        from = intent.getStringExtra("from")
        taskMark = intent.getIntExtra("taskMark", 0)

        if (from == "modifyShopName") {
            binding.modifyUserinfo.setTitle(
                resources.getString(R.string.personal_store_name_title),
                0
            )
        } else {
            // Keys are the accepted "type" values.
            val titleMap = mapOf<String?, String>(
                "name" to resources.getString(R.string.mine_customer_name),
                "customerName" to resources.getString(R.string.mine_company_name),
                "bossName" to resources.getString(R.string.mine_boss_name),
                "phone" to resources.getString(R.string.mine_boss_phone)
            )
            // At level 2 a "customerName" edit shows the "name" title instead; for example, level
            // 2 with "customerName" gets mine_customer_name.
            if (level == 2 && type == "customerName") {
                binding.modifyUserinfo.setTitle(titleMap.get("name")!!, 0)
            } else {
                // A type that is not one of the four keys, null included, gives a null lookup, and
                // the !! then throws.
                binding.modifyUserinfo.setTitle(titleMap.get(type)!!, 0)
            }
        }

        defaultData = intent.getStringExtra("data")
    }

    fun initListener() {
        binding.enterData.addTextChangedListener(textWatcher)
        binding.inputDel.setOnClickListener {
            binding.enterData.setText("")
        }
    }

    override fun initView() {
        presenter.attachView(this)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.modifyUserinfo)
        binding.modifyUserinfo.setRightImg2(R.mipmap.save, 0)
            .setOnClickCommonTitle(this)

        initListener()

        // If the incoming value is the placeholder text, it becomes the hint so the user doesn't
        // have to delete it before typing.
        if (defaultData.equals(resources.getString(R.string.mine_please_enter))) {
            binding.enterData.hint = resources.getString(R.string.mine_please_enter)
        } else {
            binding.enterData.setText(defaultData)
        }
        binding.enterData.requestFocus()
        // The EditText applies these filters in array order: first a pattern matching any
        // whitespace character, then a 200-character cap, then a pattern over the listed
        // code-point ranges.
        binding.enterData.filters = arrayOf(
            WordInputFilter("[^\\S]"),
            InputFilter.LengthFilter(200),
            WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]")
        )
    }

    override fun layoutId(): Int {
        return R.layout.activity_modify_account_info
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    override fun callTitleBack(v: Int) {
        if (v == R.id.com_title_back) {
            finish()
        } else if (v == R.id.right_img2) {
            closeKeyBord(binding.enterData, this)
            val value = binding.enterData.text.toString()
            // Nothing is sent and the activity stays open when validation fails; the toast is the
            // only feedback.
            if (validateInput(value)) {
                submit(value)
            }
        }
    }


    private fun validateInput(value: String): Boolean {
        // 判断是否为空,抛出提醒
        if (value.isEmpty()) {
            ToastUtils.getInstance()?.showRemind(R.string.mine_box_cannot_empty)
            return false
        }
        // Matches the LengthFilter cap of 200 set in initView.
        if (value.length > 200) {
            ToastUtils.getInstance()?.showRemind(R.string.mine_more_than_200)
            return false
        }
        return true
    }

    private fun submit(value: String) {
        presenter.modifyAccountInfo(type, value, taskMark, shopMark)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        finish()
    }

    override fun updateAccountInfo(newData: String) {
        // Carries type so subscribers can tell which field the new value belongs to.
        EventBus.getDefault().post(ModifyResultEvent(type, newData))
        finish()
    }

}
