/*
 * Serializable payload carrying a phone, a template code and an optional captcha-result JSON
 * object.
 */
package com.talberel.usermodule.entity

import com.alibaba.fastjson.JSONObject

import java.io.Serializable

data class SendVerificationCodeRequest(
    val phone: String,
    val templateCode: String,
    val validateGCaptcha: JSONObject?,
) : Serializable
