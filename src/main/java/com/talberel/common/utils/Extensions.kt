/*
 * Standalone extension helpers for showing short toasts, converting between pixels and dip, and
 * formatting byte counts and second counts as text. They share no state.
 */
package com.talberel.common.utils

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.talberel.base.BaseApp

fun Context.showToast(content :  String) : Toast{

    // The receiver is not used here; the toast is always created from BaseApp.getContext().
    var toast = Toast.makeText(BaseApp.getContext(), content, Toast.LENGTH_SHORT)

    toast.show()
    return toast
}

fun Fragment.showToast(content :  String) : Toast{

    // Falls back to the application context from BaseApp when the fragment has no activity.
    var toast = Toast.makeText(activity?.applicationContext ?: BaseApp.getContext(), content, Toast.LENGTH_SHORT)

    toast.show()
    return toast
}

fun View.px2dip(pxValue: Float): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds positive values to the nearest whole number. For
    // example, 31 px at density 2.0 gives 15.5 + 0.5, which becomes 16.
    return (pxValue / scale + 0.5f).toInt()
}

fun View.dip2px(dipValue: Float): Int {
    val scale = resources.displayMetrics.density
    return (dipValue * scale + 0.5f).toInt()
}

fun Context.dataFormat(total: Long): String {
    var strTotal = ""
    // Bytes are integer-divided into KB. Values under 512 KB are shown as whole KB, and larger
    // ones as MB rounded to two decimals. For example, 1,572,864 bytes is 1536 KB, which becomes
    // "1.5 MB".
    val lDivBy = total / 1024
    val iDivBy = lDivBy.toInt()
    if (iDivBy < 512) { // 512 KB
        strTotal = "$iDivBy KB"
    } else {
        val fDivBy = iDivBy / 1024.0 // MB
        val data = Math.round(fDivBy * 100)
        strTotal = "${(data / 100.0)} MB"
    }
    return strTotal
}

fun durationFormat(duration:Long?):String{

    // Throws if duration is null.
    val total = duration!!

    // Minutes are not wrapped into hours. For example, 65 gives 1 minute and 5 seconds, formatted
    // as "01' 05''".
    val minter = total/60

    val second = total%60

    if(minter <= 9){
        if(second <= 9){
            return "0${minter}\' 0${second}\'\'"
        }else{
            return "0${minter}\' ${second}\'\'"
        }
    }else{
        if(second <= 9){
            return "${minter}\' 0${second}\'\'"
        }else{
            return "${minter}\' ${second}\'\'"
        }
    }
}
