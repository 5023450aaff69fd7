/*
 * Serializable data class carrying only an account string; equality compares that string.
 */
package com.talberel.usermodule.presenter

import java.io.Serializable

data class LoginRequest(
    val account: String
) : Serializable
