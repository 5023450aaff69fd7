/*
 * Holds one inviter's customer record as read-only String values, including country, contact,
 * employee, parent-customer and shop details, with no logic of its own.
 */
package com.talberel.common.minebean

/**
 * Every property is a non-null String, so a missing value has to be supplied as a string when the
 * object is built; being a data class, equality and copy() cover all the properties.
 */
data class InviterInformation(
    val id: String,
    val countryName: String,
    val countryCode: String,
    val customerName: String,
    val customerCode: String,
    val customerLevel: String,
    val province: String,
    val address: String,
    val contact: String,
    val phone: String,
    val contactEmail: String,
    val email: String,
    val employeeName: String,
    val employeeCode: String,
    val integral: String,
    val parentCustomerCode: String,
    val parentCustomerName: String,
    val parentCustomerBindTime: String,
    val totalRevenue: String,
    val operator: String,
    val modifier: String,
    val shopMark: String,
    val shopName: String,
    val category: String,
    val experience: String,
    val createTime: String,
    val updateTime: String
)
