/*
 * Checks a set of Android runtime permissions for an activity or fragment and reports the outcome
 * through callbacks and flags set in a PermissionDSL block. lcCheckPermission splits the
 * permissions into granted and denied. If nothing is denied, the callbacks fire at once. Otherwise
 * it may show a rationale dialog built by describePermission, and then requestDenied attaches a
 * headless PermissionFragment and asks the system using request code 8001. gotoSettingPage handles
 * permissions that are still denied: it either reports them or offers the app's settings page,
 * opened with request code 8002. The Job in scope is set by requestDenied and cancelled on the
 * paths that finish with callbacks.
 */
package com.lc.base.permissions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lc.base.R
import com.lc.base.platform.BasePlatformManager
import com.lc.base.view.dialog.dsl.showMiddleCommonDialog
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * carrier must be a Fragment or a FragmentActivity, because init casts anything that is not a
 * Fragment to FragmentActivity and would throw otherwise.
 */
class PermissionBuilder(
    carrier: Any,
    val permissions: Array<out String>,
    val listener: PermissionDSL.() -> Unit
) {
    /**
     * These typed constructors restrict the carrier to the two supported types at compile time.
     */
    constructor(activity: FragmentActivity, permissions: Array<out String>, listener: PermissionDSL.() -> Unit) : this(activity as Any, permissions, listener)
    constructor(fragment: Fragment, permissions: Array<out String>, listener: PermissionDSL.() -> Unit) : this(fragment as Any, permissions, listener)

    val context: Context
    /**
     * For a fragment carrier this is its child fragment manager, so the helper fragment is
     * attached under that fragment rather than the activity.
     */
    val fm: FragmentManager
    val dsl: PermissionDSL

    /**
     * Holds the coroutine launched by the latest requestDenied call, so the dialog buttons and the
     * all-granted path can cancel it.
     */
    var scope: Job? = null

    init {
        if (carrier is Fragment) {
            fm = carrier.childFragmentManager
            context = carrier.requireContext()
        } else {
            fm = (carrier as FragmentActivity).supportFragmentManager
            context = carrier
        }
        // The listener runs once, here, so every callback and flag is read from dsl from then on.
        dsl = PermissionDSL().apply(listener)
    }


    /**
     * A non-empty dsl.tipContent wins for every permission. Otherwise known permissions map to
     * their explanation string, and null or unlisted permissions get the generic
     * lack-permission-then-exit text.
     */
    fun describePermission(context: Context, permission: String?): String {
        // 设置了弹窗提示文案，则使用自定义的文案
        if (!dsl.tipContent.isNullOrEmpty()) {
            return dsl.tipContent!!
        }
        var strRes = context.getString(R.string.mobile_common_lack_permission_then_exit)
        if (permission != null) {
            when (permission) {
                // The location branch assigns instead of returning, but it reaches the same final
                // return, so the result is the same.
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> strRes =
                    context.getString(R.string.mobile_common_permission_explain_access_location_usage)

                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> return context.getString(R.string.mobile_common_permission_explain_external_storage)

                Manifest.permission.CALL_PHONE -> return context.getString(R.string.mobile_common_permission_explain_read_phone_state)
                Manifest.permission.WRITE_CONTACTS -> return context.getString(R.string.mobile_common_permission_explain_write_accounts)
                Manifest.permission.CAMERA -> return context.getString(R.string.mobile_common_permission_explain_camera)
                Manifest.permission.RECORD_AUDIO -> return context.getString(R.string.mobile_common_permission_explain_record_audio)
                Manifest.permission.READ_CONTACTS -> return context.getString(R.string.mobile_common_permission_explain_get_accounts)

                Manifest.permission.ACCESS_BACKGROUND_LOCATION -> return context.getString(R.string.geofence_backgroud_location_permission_explain)
            }
        }
        return strRes
    }

    fun requestDenied(permissions: List<String>) {
        // Runs on the main thread because it performs fragment transactions and requests
        // permissions.
        scope = CoroutineScope(Dispatchers.Main).launch {
            // If the fragment manager is already destroyed, nothing is requested and no callback
            // fires.
            if (fm.isDestroyed) {
                return@launch
            }
            var fragment =
                fm.findFragmentByTag("com.lc.base.permissions.PermissionFragment")
            // An existing helper under the same tag is reused and rebound to this builder, so
            // repeated checks do not stack fragments.
            if (fragment != null && fragment is PermissionFragment) {
                (fragment as PermissionFragment).permissionBuilder = this@PermissionBuilder
            } else {
                val transaction = fm.beginTransaction()
                fragment = PermissionFragment()
                (fragment as PermissionFragment).permissionBuilder = this@PermissionBuilder
                transaction.add(fragment, "com.lc.base.permissions.PermissionFragment")
                transaction.commitAllowingStateLoss()
                // Executes the add at once so the fragment is attached before requestPermissions,
                // which needs an attached fragment.
                fm.executePendingTransactions()
            }
            (fragment as PermissionFragment).requestPermissions(
                permissions.toTypedArray(), 8001
            )
        }
    }

    /**
     * Builds a package: URI for this app so the system opens its own details screen; the result
     * returns to the fragment with code 8002.
     */
    fun openAppSettings(fragment: PermissionFragment) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        fragment.startActivityForResult(intent, 8002)
    }

    fun gotoSettingPage(
        fragment: PermissionFragment, deniedPermissions: List<String>
    ) {
        val rationale = StringBuffer()
        // The sequence is lazy, so each filter test sees text appended for earlier items. For
        // example, FINE and COARSE location share one description, so it appears only once. The
        // index counts only the kept items, so newlines fall strictly between lines.
        deniedPermissions.asSequence().filterNot {
            rationale.toString().contains(describePermission(context, it))
        }.forEachIndexed { index, s ->
            if (index != 0) {
                rationale.append("\n")
            }
            rationale.append(describePermission(context, s))
        }
        // Granted state is re-read against the full original array at call time, not taken from
        // the earlier check.
        val permissionGrantedList: List<String> = permissions.filter {
            ContextCompat.checkSelfPermission(
                context, it
            ) == PackageManager.PERMISSION_GRANTED
        }
        // With skipTips and skipSetting both set, the result is reported directly. With only
        // skipTips set, settings open without a dialog.
        if (dsl.skipTips) {
            if (dsl.skipSetting) {
                dsl.onGranted?.invoke(permissionGrantedList.toMutableList())
                dsl.onDenied?.invoke(deniedPermissions.toMutableList())
                if (permissionGrantedList.isEmpty()) dsl.onAllDenied?.invoke()
                dsl.onDoNotCare?.invoke()
            } else {
                openAppSettings(fragment)
            }
        } else {
            (context as FragmentActivity).showMiddleCommonDialog {
                title(context.getString(R.string.mobile_common_permission_apply))
                content(rationale)
                isCancelable(false)
                btns(mutableListOf(CommonDialogBtnInfo.getDefaultNegaBtn(context.getString(R.string.mobile_common_common_ignore)) {
                    // 点击"忽略"后,回调方法
                    dsl.onGranted?.invoke(permissionGrantedList.toMutableList())
                    dsl.onDenied?.invoke(deniedPermissions.toMutableList())
                    if (permissionGrantedList.isEmpty()) dsl.onAllDenied?.invoke()
                    dsl.onDoNotCare?.invoke()
                    scope?.cancel()
                }, CommonDialogBtnInfo.getDefaultPosBtn(
                    context.getString(R.string.go_to_setting)
                ) {
                    // 点击"去设置"后,自动跳到设置页
                    openAppSettings(fragment)
                }))
            }
        }
    }

    /**
     * Entry point. An empty permission string aborts with a RuntimeException before any check
     * runs.
     */
    internal fun lcCheckPermission() {
        if (permissions.any { it == "" }) {
            Log.e("PermissionBuilder", "invalid parameter")
            throw RuntimeException("invalid parameter:Permission cannot be empty")
        }
        //请求权限种被拒绝的权限
        val deniedList: List<String> = permissions.filter {
            // checkSelfPermission returns either GRANTED or DENIED, so deniedList and
            // permissionGrantedList together cover every requested permission.
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED
        }
        //已经允许的权限
        val permissionGrantedList: List<String> = permissions.filter {
            ContextCompat.checkSelfPermission(
                context, it
            ) == PackageManager.PERMISSION_GRANTED
        }
        // When everything is granted, onDenied still runs, with an empty list, and onAllGranted
        // runs first.
        if (deniedList.isEmpty()) {
            dsl.onAllGranted?.invoke()
            dsl.onGranted?.invoke(permissionGrantedList.toMutableList())
            dsl.onDenied?.invoke(deniedList.toMutableList())
            dsl.onDoNotCare?.invoke()
            scope?.cancel()
            return
        }

        // On this platform the rationale dialog is skipped and the system prompt is shown
        // directly.
        if (BasePlatformManager.getInstance().isEasy4Ip()) {
            requestDenied(deniedList)
            return
        }
        // 弹窗提示用户是否授予权限
        val rationale = StringBuffer()
        deniedList.asSequence().filterNot {
            rationale.toString().contains(describePermission(context, it))
        }.forEachIndexed { index, s ->
            if (index != 0) {
                rationale.append("\n")
            }
            rationale.append(describePermission(context, s))
        }
        if (dsl.skipTips) {
            requestDenied(deniedList)
        } else {
            (context as FragmentActivity).showMiddleCommonDialog {
                title(context.getString(R.string.mobile_common_permission_apply))
                content(rationale.toString())
                isCancelable(false)
                // Unlike the settings dialog, this path calls onDoNotCare before onAllDenied.
                btns(mutableListOf(CommonDialogBtnInfo.getDefaultNegaBtn(context.getString(R.string.ck_cancel)) {
                    // 点击"取消"后,回调方法
                    dsl.onGranted?.invoke(permissionGrantedList.toMutableList())
                    dsl.onDenied?.invoke(deniedList.toMutableList())
                    dsl.onDoNotCare?.invoke()
                    if (permissionGrantedList.isEmpty()) dsl.onAllDenied?.invoke()
                    scope?.cancel()
                }, CommonDialogBtnInfo.getDefaultPosBtn(
                    context.getString(R.string.common_open)
                ) {
                    // 点击"开启"后,向系统申请被拒绝的权限
                    requestDenied(deniedList)
                }))
            }
        }
    }
}
