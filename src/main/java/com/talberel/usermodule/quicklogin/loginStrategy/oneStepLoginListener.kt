/*
 * Callbacks a quick-login strategy sends for the auth page result, login start, success and
 * failure.
 */
package com.talberel.usermodule.quicklogin.loginStrategy

interface oneStepLoginListener {
    fun onAuthPageGet(code: Int)
    fun onLoginPrepare()
    fun onLoginSuccess()
    fun onLoginFailed(throwable: Any)
}
