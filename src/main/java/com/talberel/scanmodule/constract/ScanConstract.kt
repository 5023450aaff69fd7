package com.talberel.scanmodule.constract

import com.talberel.base.base.IBaseView
import com.talberel.base.base.IPresenter
import com.talberel.common.homebean.ScanDeviceResult

/**
 * 扫码模块
 */
interface ScanConstract {

    /**
     * 扫码页V类接口
     */
    interface IScanView : IBaseView {
        /**
         * 扫客户二维码成功返回弹窗
         */
        fun showClientDialog(name: String, code: String)

        /**
         * 扫客户二维码后绑定客户成功或失败返回弹窗
         */
        fun showClientResultDialog(desc: String)

        /**
         * 扫设备二维码成功添加或添加失败后返回弹窗
         */
        fun showDeviceResultDialog(desc: String, sn: String)

        /**
         * 扫会议二维码签到返回弹窗
         */
        fun showMeetResultDialog(desc: String)


        /**
         * 返回并展示信息
         */
        fun goBackAndShow(name: String, code: String)

        /**
         * 设备扫码成功跳转设备添加页
         */
        fun goDeviceAddRNPage(scanDeviceResult: ScanDeviceResult, pid: String)

    }

    /**
     * 扫码页P类接口
     */
    interface Presenter : IPresenter<IScanView> {
        /**
         * 扫客户二维码后获取客户名称
         */
        fun getCustomerName(code: String)

        /**
         * 绑定客户
         */
        fun bindClient(
            name: String,
            code: String,
            cityIdList: ArrayList<String>,
            provinceIdList: ArrayList<String>
        )

        /**
         * 绑定设备
         */
        fun bindDevice(sn: String, pid: String)

        /**
         * 扫会议二维码签到
         */
        fun scan4signIn(meetId: String, customerCode: String, address: String)

        /**
         * 获取邀请人信息
         */
        fun getInviterName(inviterCode: String, type: String)
    }

    /**
     * 手动输入页V类接口
     */
    interface IManualView : IBaseView {
        /**
         * 扫设备二维码成功添加或添加失败后返回弹窗
         */
        fun showDeviceResultDialog(desc: String, sn: String)

        /**
         * 设备添加成功跳转设备添加页
         */
        fun goDeviceAddRNPage(scanDeviceResult: ScanDeviceResult)
    }

    /**
     * 手动输入页P类接口
     */
    interface IManualPresenter {
        /**
         * 绑定设备
         */
        fun bindDevice(sn: String, pid: String)
    }

}
