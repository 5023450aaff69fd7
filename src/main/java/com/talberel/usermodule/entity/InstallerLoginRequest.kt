/*
 * Serializable login request holding a phone and the validateGCaptcha JSON object.
 */
package com.talberel.usermodule.entity

import com.alibaba.fastjson.JSONObject
import java.io.Serializable

data class InstallerLoginRequest(
    val phone: String,
    val validateGCaptcha: JSONObject
):Serializable{

}
