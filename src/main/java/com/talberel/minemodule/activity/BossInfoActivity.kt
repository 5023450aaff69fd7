/*
 * Shows the boss linked to the current account (name, phone and bind time from a SecondAgent in
 * the launching intent) and lets the user unbind it after a confirmation dialog. The presenter is
 * attached in initView and detached in onDestroy. Confirming the dialog calls
 * presenter.unBindBoss. The ShowBossView callback goMineCenterPage then shows a success toast and
 * closes the screen. The activity registers with EventBus in initData and unregisters in
 * onDestroy, so any CloseOther event finishes it.
 */
package com.talberel.minemodule.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.talberel.base.base.BaseActivity
import com.talberel.common.dialog.CommonDialog
import com.talberel.common.event.CloseOther
import com.talberel.common.homebean.SecondAgent
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.DateUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.widget.CommonTitleView
import com.talberel.minemodule.R
import com.talberel.minemodule.constract.IBindContract
import com.talberel.minemodule.databinding.ActivityBossInfoBinding
import com.talberel.minemodule.presenter.BossInfoPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BossInfoActivity : BaseActivity<ActivityBossInfoBinding>(), CommonTitleView.OnClickCommonTitle,
    IBindContract.ShowBossView {
    val presenter: BossInfoPresenter by lazy { BossInfoPresenter() }
    private var bossAgent: SecondAgent? = null

    private var unbindButton: TextView? = null
    var dialog: CommonDialog? = null



    override fun layoutId(): Int {
        var layoutId = R.layout.activity_boss_info
        return layoutId
    }

    override fun initData() {
        // The agent sits under key "bossInfo" inside the "bossBundle" extra. If either is missing
        // the result is null, and the display step in initView is skipped. A value of another type
        // would make the cast throw.
        bossAgent =
            (intent.getBundleExtra("bossBundle")?.get("bossInfo") as SecondAgent?)
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        presenter.attachView(this)

        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.titleRl)
        binding.titleRl.setTitle(resources.getString(R.string.mine_bind_boss), 0).setOnClickCommonTitle(this)
        unbindButton = binding.unbindBtn
        bossAgent?.let { showBossInfo2(it) }
        setUnbindClickListener()
    }


    override fun start() {

    }

    private fun showBossInfo2(secondAgent: SecondAgent) {
        val bossName: String = secondAgent.parentCustomerName ?: ""
        val bossPhone: String = secondAgent.parentCustomerPhone ?: ""
        binding.bindBossName.setTxtTitle(getResources().getString(R.string.mine_bind_boss_name)).setLineVisible(View.VISIBLE)
            .setSubTitle(bossName)
        // The name and phone are limited to two lines with a trailing ellipsis, so long text
        // cannot stretch its row.
        binding.bindBossName.findViewById<TextView>(R.id.sub_content).ellipsize = TextUtils.TruncateAt.END
        binding.bindBossName.findViewById<TextView>(R.id.sub_content).maxLines = 2

        binding.bindBossPhone.setTxtTitle(getResources().getString(R.string.mine_bind_boss_phone)).setLineVisible(View.VISIBLE)
            .setSubTitle(bossPhone)
        binding.bindBossPhone.findViewById<TextView>(R.id.sub_content).ellipsize = TextUtils.TruncateAt.END
        binding.bindBossPhone.findViewById<TextView>(R.id.sub_content).maxLines = 2

        // parentCustomerBindTime is converted to a Long timestamp and formatted by
        // DateUtils.stampToDate before it is shown.
        val parentCustomerBindTime =
            DateUtils.stampToDate(secondAgent.parentCustomerBindTime.toLong())
        // Unlike the name and phone rows, the bind time row hides its separator line.
        binding.bindBossTime.setTxtTitle(getResources().getString(R.string.mine_bind_boss_time)).setLineVisible(View.GONE)
            .setSubTitle(parentCustomerBindTime)
        binding.bindBossTime.findViewById<TextView>(R.id.sub_content).ellipsize = TextUtils.TruncateAt.END
        binding.bindBossTime.findViewById<TextView>(R.id.sub_content).maxLines = 2

    }

    override fun callTitleBack(id: Int) {
        when (id) {
            // Only the title's back icon is handled; clicks with any other id are ignored.
            R.id.com_title_back -> finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(closeOther: CloseOther?) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        // The dialog is dismissed here so it does not outlive the activity's window. It is then
        // cleared so the destroyed activity is not referenced through it.
        dialog?.dismiss()
        dialog = null
        EventBus.getDefault().unregister(this)
    }


    private fun setUnbindClickListener() {
        unbindButton?.setOnClickListener(View.OnClickListener {
            showUnbindDialog()
        })
    }

    fun showUnbindDialog() {
        // The dialog is kept in a field so that the confirm and cancel lambdas and onDestroy can
        // dismiss it. Each call replaces the previous reference. Confirm closes the dialog before
        // starting the unbind request.
        dialog = CommonDialog.Builder(this)
            .setMessage(resources.getString(R.string.mine_sure_unbind))
            .setOnConfirmClickListener(resources?.getString(R.string.mine_unbind_btn)) { v ->
                dialog?.dismiss()
                presenter.unBindBoss()
            }
            .setOnCancelClickListener(resources?.getString(R.string.common_no)) { v -> dialog?.dismiss() }
            .build()
            .shown()
    }

    /**
     * Left empty, so the screen does nothing when asked to hide a loading indicator.
     */
    override fun dismissLoading() {

    }

    override fun goMineCenterPage() {
        ToastUtils.instance?.showRemind(R.string.mine_unbind_success)
        finish()
    }


}
