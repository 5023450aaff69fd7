package com.talberel.common.homebean

/**
 * 扫码登记设备的结果
 */
data class ScanDeviceResult(val sn: String?, val model: String?, val image: String?, val onlineStatus: Int)
