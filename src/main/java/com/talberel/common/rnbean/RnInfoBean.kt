package com.talberel.common.rnbean

/**
 * RN应用信息
 */
class RnInfoBean {
}
