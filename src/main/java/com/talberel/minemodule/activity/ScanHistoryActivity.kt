/*
 * Shows a growing list of scan records in a vertical RecyclerView and offers a rules dialog that
 * slides up from the bottom. initData creates the adapter over the shared mList and registers for
 * EventBus events. initView then attaches the presenter, binds the list, requests the first 20
 * records and wires the click handlers. The presenter answers through setScanHistoryData and
 * setPageLimit. A LoadMore event raises the limit and requests again, and a CloseOther event
 * finishes the screen.
 */
package com.talberel.minemodule.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.base.BaseActivity
import com.talberel.common.event.CloseOther
import com.talberel.common.event.LoadMore
import com.talberel.common.minebean.Info
import com.talberel.common.utils.StatusBarUtil
import com.talberel.minemodule.R
import com.talberel.minemodule.adapter.ScanHistoryAdapter
import com.talberel.minemodule.constract.IScanHistory
import com.talberel.minemodule.databinding.ActivityScaningHistoryBinding
import com.talberel.minemodule.presenter.ScanHistoryPresenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/mineModule/ScanHistoryActivity")
class ScanHistoryActivity : BaseActivity<ActivityScaningHistoryBinding>(), IScanHistory.ScanView {
    /**
     * Built on first use and reused afterwards, so reopening shows the same instance.
     */
    var regulationDialog: Dialog? = null

    // 扫描记录以20条为单位拉取
    var scanListPagelimit = 20
    /**
     * Stays null until initData runs, and initClick skips the row listener while it is null.
     */
    private var adapter: ScanHistoryAdapter? = null
    /**
     * Shared with the adapter, so rows appended here appear after notifyDataSetChanged.
     */
    var mList = ArrayList<Info>()
    private val presenter by lazy { ScanHistoryPresenter() }

    private val layoutManager by lazy {
        LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
    }

    override fun dismissLoading() {}

    fun initClick() {
        binding.comTitleBack.setOnClickListener(this::onBackClick)
        binding.tvRegulation.setOnClickListener(this::onRegulationClick)
        adapter?.apply {
            setScanHistoryClickListener(object : ScanHistoryAdapter.ScanHistoryClickListener {
                override fun onScanHistoryClickListener(id: String) {
                    // A tapped row opens the details screen with that row's id passed under
                    // "device_id".
                    ARouter.getInstance().build("/mineModule/ScanHistoryDetailsActivity")
                        .withString("device_id", id).navigation()

                }
            })
        }
    }

    override fun initData() {
        adapter = ScanHistoryAdapter(this, mList)
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        presenter.attachView(this)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.comTitleBack)
        binding.scanHistoryRecordList.adapter = adapter
        binding.scanHistoryRecordList.layoutManager = layoutManager
        // Requests the first batch using the starting limit of 20.
        presenter.getScanHistory(scanListPagelimit)
        initClick()
    }

    override fun layoutId(): Int {
        return R.layout.activity_scaning_history
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadMoreData(event: LoadMore?) {
        // Each event adds 20 and sends the new total, not an offset, so two LoadMore events lead
        // to a request for 60.
        scanListPagelimit += 20
        presenter.getScanHistory(scanListPagelimit)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        regulationDialog = null
        // Pairs with the register call in initData and stops events from reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this)
    }

    override fun setPageLimit() {
        // Keeps the adapter's limit equal to the count last requested.
        adapter?.setPageLimit(scanListPagelimit)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setScanHistoryData(list: ArrayList<Info>) {
        // Incoming records are appended, and the empty check runs on the whole accumulated list,
        // so an empty later batch leaves earlier rows visible.
        mList.addAll(list)
        if (mList.isNotEmpty()) {
            binding.scanHistoryRecordList.visibility = View.VISIBLE
            binding.noScanResult.visibility = View.GONE
            adapter?.notifyDataSetChanged()
        } else {
            // 若设备列表为空,显示暂无数据
            binding.scanHistoryRecordList.visibility = View.GONE
            binding.noScanResult.visibility = View.VISIBLE
        }
    }

    fun showRegulationDialog() {
        // After the first build, later calls only show the existing dialog again.
        if (null != regulationDialog) {
            regulationDialog?.show()
            return
        }
        regulationDialog = Dialog(this, R.style.custom_dialog_style)
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_regulation, null)
        regulationDialog!!.setContentView(view)
        val dialogWindow = regulationDialog!!.window
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.setWindowAnimations(R.style.main_menu_animStyle)
        // Stretches the dialog to full screen width with content height, anchored to the bottom
        // edge.
        dialogWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        regulationDialog!!.show()
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(this::onDialogCloseClick)
    }

    @SensorsDataInstrumented
    private fun onDialogCloseClick(v: View) {
        // Dismisses rather than discards the dialog, so showRegulationDialog can show it again.
        regulationDialog!!.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        // Any CloseOther posted elsewhere closes this screen, whatever its state.
        finish()
    }

    @SensorsDataInstrumented
    private fun onBackClick(v: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onRegulationClick(v: View) {
        showRegulationDialog()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun start() {}

}
