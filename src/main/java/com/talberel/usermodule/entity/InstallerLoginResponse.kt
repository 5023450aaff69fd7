/*
 * Serializable login result that, unlike the phone-login check response, carries a userKey and no
 * phone.
 */
package com.talberel.usermodule.entity

import java.io.Serializable

data class InstallerLoginResponse(
    val secretMark: Boolean,
    val authMark: Boolean,
    val sessionId: String,
    val userKey: String,
    val customerLevel: Int
):Serializable{

}
