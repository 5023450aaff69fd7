/*
 * Serializable pair of a user name and email address, both required.
 */
package com.talberel.minemodule.bean

import java.io.Serializable

data class UserInfo(
        val userName:String,
        val emailAddress:String
):Serializable
