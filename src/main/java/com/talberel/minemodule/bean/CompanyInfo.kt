/*
 * Serializable company record where only companyName must be supplied at construction.
 */
package com.talberel.minemodule.bean

import java.io.Serializable

data class CompanyInfo(
        val companyName:String,
        val contract:String = "",
        val phone:String = "",
        val email:String = ""
):Serializable
