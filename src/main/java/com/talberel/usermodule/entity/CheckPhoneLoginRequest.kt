/*
 * Serializable request carrying a token, phone and request id for a phone-login check.
 */
package com.talberel.usermodule.entity

import java.io.Serializable

data class CheckPhoneLoginRequest(
    val token: String,
    val phone: String,
    val requestId: String
) : Serializable{

}
