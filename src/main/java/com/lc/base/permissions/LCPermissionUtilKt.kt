/*
 * Extension functions for runtime permissions on FragmentActivity, Fragment and Context. The
 * hasPermission variants answer synchronously: below Android M they return true, otherwise false
 * at the first permission reported as denied. Every request variant passes an Array of permissions
 * to a new PermissionBuilder bound to the activity or fragment and immediately calls
 * lcCheckPermission. The "easy" variants register only onAllGranted, and the "no care" variants
 * set skipTips and skipSetting to true and register the callback through onDoNotCare.
 */
@file:JvmName("LCPermissionUtilKt")

package com.lc.base.permissions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

//region 权限检查
/**
 * 判断是否有权限
 *
 * @return Boolean
 */
fun FragmentActivity.hasPermission(permissions: Array<String>): Boolean {
    // Runtime permissions start at API 23; on earlier platforms they are granted at install, so
    // the check reports true.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return true
    }
    // Return inside the inline forEach lambda exits hasPermission itself, so the loop stops at the
    // first denied entry; an empty array falls through to true.
    permissions.forEach { per ->
        val pr = ContextCompat.checkSelfPermission(this, per)
        if (PackageManager.PERMISSION_DENIED == pr) {
            return false
        }
    }
    return true
}

/**
 * 判断是否有权限
 *
 * @return Boolean
 */
fun Fragment.hasPermission(permissions: Array<String>): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return true
    }
    permissions.forEach { per ->
        val pr = context?.let {
            ContextCompat.checkSelfPermission(it, per)
        }
        // Null is not treated as denied, so a detached fragment returns true for any permission
        // list.
        if (null != pr && PackageManager.PERMISSION_DENIED == pr) {
            return false
        }
    }
    return true
}

/**
 * 判断是否有权限
 *
 * @return Boolean
 */
fun Context.hasPermission(permissions: Array<String>): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return true
    }
    permissions.forEach { per ->
        val pr = ContextCompat.checkSelfPermission(this, per)
        if (PackageManager.PERMISSION_DENIED == pr) {
            return false
        }
    }
    return true
}
//endregion

//region 申请权限
/**
 * 检查权限
 */
fun FragmentActivity.lcRequestPermissions(
    permission: Array<String>,
    listener: PermissionDSL.() -> Unit
) {
    // The Array and MutableList overloads differ only in the toTypedArray conversion; the DSL
    // listener reaches the builder unchanged.
    PermissionBuilder(activity = this, permissions = permission, listener).lcCheckPermission()
}

/**
 * 检查权限
 */
fun Fragment.lcRequestPermissions(
    permission: Array<String>,
    listener: PermissionDSL.() -> Unit
) {
    PermissionBuilder(fragment = this, permissions = permission, listener).lcCheckPermission()
}

/**
 * 检查权限
 */
fun FragmentActivity.lcRequestPermissions(
    permissions: MutableList<String>,
    listener: PermissionDSL.() -> Unit
) {
    // toTypedArray builds a new array, so changes made to the list after this call are not seen by
    // the builder.
    PermissionBuilder(
        activity = this,
        permissions = permissions.toTypedArray(),
        listener
    ).lcCheckPermission()
}

/**
 * 检查权限
 */
fun Fragment.lcRequestPermissions(
    permissions: MutableList<String>,
    listener: PermissionDSL.() -> Unit
) {
    PermissionBuilder(
        fragment = this,
        permissions = permissions.toTypedArray(),
        listener
    ).lcCheckPermission()
}

/**
 * 检查权限
 */
fun FragmentActivity.lcEasyPermissions(
    permission: Array<String>,
    listener: () -> Unit
) {
    // Only the all-granted callback is registered here, so this lambda supplies no callback for
    // other outcomes.
    PermissionBuilder(activity = this, permissions = permission) {
        onAllGranted(listener)
    }.lcCheckPermission()
}

/**
 * 检查权限
 */
fun Fragment.lcEasyPermissions(
    permission: Array<String>,
    listener: () -> Unit
) {
    PermissionBuilder(fragment = this, permissions = permission) {
        onAllGranted(listener)
    }.lcCheckPermission()
}

/**
 * 检查权限
 */
fun FragmentActivity.lcEasyPermissions(
    permissions: MutableList<String>,
    listener: () -> Unit
) {
    PermissionBuilder(
        activity = this,
        permissions = permissions.toTypedArray()
    ) {
        onAllGranted(listener)
    }.lcCheckPermission()
}

/**
 * 检查权限
 */
fun Fragment.lcEasyPermissions(
    permissions: MutableList<String>,
    listener: () -> Unit
) {
    PermissionBuilder(
        fragment = this,
        permissions = permissions.toTypedArray()
    ) {
        onAllGranted(listener)
    }.lcCheckPermission()
}

/**
 * 检查权限，并将结果忽略。
 */
fun FragmentActivity.lcNoCarePermissions(
    permission: Array<String>,
    listener: () -> Unit
) {
    // Both skip flags are set to true before onDoNotCare registers the listener, instead of using
    // onAllGranted.
    PermissionBuilder(activity = this, permissions = permission) {
        skipTips(true)
        skipSetting(true)
        onDoNotCare(listener)
    }.lcCheckPermission()
}

/**
 * 检查权限，并将结果忽略。
 */
fun Fragment.lcNoCarePermissions(
    permission: Array<String>,
    listener: () -> Unit
) {
    PermissionBuilder(fragment = this, permissions = permission) {
        skipTips(true)
        skipSetting(true)
        onDoNotCare(listener)
    }.lcCheckPermission()
}

/**
 * 检查权限，并将结果忽略。
 */
fun FragmentActivity.lcNoCarePermissions(
    permissions: MutableList<String>,
    listener: () -> Unit
) {
    PermissionBuilder(
        activity = this,
        permissions = permissions.toTypedArray()
    ) {
        skipTips(true)
        skipSetting(true)
        onDoNotCare(listener)
    }.lcCheckPermission()
}

/**
 * 检查权限，并将结果忽略。
 */
fun Fragment.lcNoCarePermissions(
    permissions: MutableList<String>,
    listener: () -> Unit
) {
    // Same configuration as the other no-care overloads, applied to a fragment after converting
    // the list.
    PermissionBuilder(
        fragment = this,
        permissions = permissions.toTypedArray()
    ) {
        skipTips(true)
        skipSetting(true)
        onDoNotCare(listener)
    }.lcCheckPermission()
}
//endregion
