/*
 * Enum pairing six verification-code cases with their lowerCamelCase string codes, read through
 * code.
 */
package com.talberel.usermodule.entity

enum class TemplateCode(val code: String) {
    UserRegister("userRegister"),
    Logout("logout"),
    ModifyPhoneOld("modifyPhoneOld"),
    ModifyPhoneNew("modifyPhoneNew"),
    ForgotPassword("forgotPassword"),
    RegisterAndLogin("registerAndLogin");
}
