/*
 * Serializable holder pairing one user's details with their company's details.
 */
package com.talberel.minemodule.bean

import java.io.Serializable

data class AccountInfo(
        val userInfo: UserInfo,
        val companyInfo: CompanyInfo
):Serializable
