/*
 * Holds a user's contact, customer and account details as seven read-only strings; the generated
 * equality and copy cover all seven.
 */
package com.talberel.common.minebean

data class UserInfoBean (
                        val contact: String,
                         val contactEamil: String,
                         val customerCode: String,
                         val customerName: String,
                         val email: String,
                         val phone: String,
                         val userName: String)
