package com.talberel.common.homebean

/**
 * 回传给 RN 的扫码结果，附带设备型号 pid
 */
data class ScanDeviceOfflineResult(
    val sn: String,
    val model: String,
    val image: String,
    val onlineStatus: Int,
    val pid: String
)
