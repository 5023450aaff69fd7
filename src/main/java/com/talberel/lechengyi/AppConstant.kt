/*
 * Holds app-wide constants: integer request codes that tell returned results apart, permission
 * name strings, and string keys for passing data. Values declared with const are fixed at compile
 * time, while the var entries can be reassigned at runtime.
 */
package com.talberel.lechengyi

/**
 * 全局变量
 */

object AppConstant {
    //DEBUG状态
    var isDebug = true

    const val CURRENTTABINDEX = "currTabIndex"
    //WeChatID
    const val WX_APP_ID = "YOUR_WX_APP_ID"


    //扫一扫
    const val SCAN = 10001
    /**
     * These strings match the platform's storage and camera permission names.
     */
    var READ_STORAGE = "android.permission.READ_EXTERNAL_STORAGE"
    var WRITE_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE"
    var CAMERA = "android.permission.CAMERA"
    /**
     * All request codes in this object are distinct, so a result handler can match each one
     * exactly. A new code must not repeat an existing one.
     */
    const val GPS_REQUEST_CODE = 10006 // 打开定位服务
    var PROVINCE = "province"
    var CITY = "city"
    var AREA = "area"

    /******登录注册**********/
    const val LOGIN = 10002
    const val REGISTER = 10007
    //第二次注册（设置密码）
    const val REGISTER_TWO = 10008
    /******登录注册**********/


    const val REQUEST_CODE_PICK_IMAGE = 10003 // 选择图片
    const val REQUEST_CODE_IMAGE_CAPTURE = 10004 // 录制图片
    const val REQUEST_CODE_IMAGE_IMAGE = 10011 // 录制图片
    const val REQUEST_CODE_IMAGE_ONLY_CAPTURE=100012//只能本地相机拍照
    var ACTIVITYID = "activityId"


    //更改签名
    const val SIGN = 10005
    var FORM = "from"//扫码-from字段,必须有
    var RNDATA = "rn-data"
    var SCANSUCCESS = "successdata"
    const val REQUEST_WXPAY = 10009
    const val REQUEST_SCAN = 10010//扫码标记
    var SCANFAIl = "faildata"
    var SCANRESULT = "scanresult"
}
