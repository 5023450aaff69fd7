/*
 * Immutable product record of thirteen non-null values; times and the instruction size are plain
 * strings, not parsed types.
 */
package com.talberel.common.homebean

/**
 * Generated equality compares all thirteen values, so equal ids alone do not make records equal.
 */
data class ProductInfo(val id: Int,
                       val directoryId: String, //目录id
                       val directoryName: String,
                       val countryCode: String,
                       val productName: String,
                       val productPicture: String,
                       val productVideo: String,
                       val productInstruct: String, //文档说明
                       val productInstructSize: String,
                       val operator: String,
                       val modifier: String,
                       val createTime: String,
                       val updateTime: String)
