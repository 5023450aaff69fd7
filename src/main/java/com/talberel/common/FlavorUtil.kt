/*
 * Keeps a mutable flavor string, "guonei" by default, that isHaiwai compares with "haiwai".
 */
package com.talberel.common

object FlavorUtil {

    private const val FLAVOR_GUONEI = "guonei"
    private const val FLAVOR_HAIWAI = "haiwai"



    //海外版是haiwai,国内是guonei,项目打包修改
    var flavor: String = FLAVOR_GUONEI


    fun isHaiwai(): Boolean {
        return flavor == FLAVOR_HAIWAI
    }

}
