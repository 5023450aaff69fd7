/*
 * Serializable request pairing a phone and template code with the code to verify.
 */
package com.talberel.usermodule.entity

import java.io.Serializable

data class CheckVerificationCodeRequest(
    val phone: String,
    val templateCode: String,
    val verificationCode: String
):Serializable{

}
