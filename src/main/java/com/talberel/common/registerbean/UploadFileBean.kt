package com.talberel.common.registerbean

/**
 * 上传文件结果
 */
data class UploadFileBean(val fileUrl: String)
