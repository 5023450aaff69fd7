/*
 * Serializable result of a phone-login check; phone is a var, so it can change after creation.
 */
package com.talberel.usermodule.entity

import java.io.Serializable

data class CheckPhoneLoginResponse(
    val secretMark: Boolean,
    val authMark: Boolean,
    val sessionId: String,
    val customerLevel: Int,
    var phone:String
):Serializable{

}
