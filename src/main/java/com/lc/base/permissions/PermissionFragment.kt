/*
 * Receives the system's answers to a permission request and to a return from another screen, sorts
 * the builder's permissions into granted and denied lists, and reports them through the callbacks
 * in permissionBuilder.dsl. A request result with any denial goes to
 * permissionBuilder.gotoSettingPage instead of the callbacks; a later activity result tagged
 * gotoSettingCode checks each permission again and reports the outcome. Each reporting path ends
 * by cancelling permissionBuilder.scope. permissionBuilder must be assigned before results arrive,
 * or both handlers return without doing anything.
 */
package com.lc.base.permissions

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Job

/**
 * 承接权限的Fragment,不需要业务方感知和操作
 */
class PermissionFragment : androidx.fragment.app.Fragment() {

    /**
     * The two request codes tell onRequestPermissionsResult and onActivityResult which result
     * belongs to them; results with any other code are ignored.
     */
    companion object {
        const val TAG = "com.lc.base.permissions.PermissionFragment"
        const val requestPermissionCode = 8001
        const val gotoSettingCode = 8002
    }

    lateinit var permissionBuilder: PermissionBuilder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!::permissionBuilder.isInitialized) {
            return
        }
        if (requestCode == gotoSettingCode) {
            // A destroyed fragment reports nothing, so requireContext below is never reached in
            // that state.
            if (Lifecycle.State.DESTROYED == lifecycle.currentState) {
                return
            }
            // Each permission's current state is read again rather than taken from the returned
            // data, so one granted while away counts as granted.
            val deniedList = permissionBuilder.permissions.filter { permission ->
                PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(requireContext(), permission)
            }
            val grantedList = permissionBuilder.permissions.filter { permission ->
                PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(requireContext(), permission)
            }
            // Both all-callbacks can fire together: with an empty permissions list, both lists are
            // empty.
            if (deniedList.isEmpty()) {
                permissionBuilder.dsl.onAllGranted?.invoke()
            }
            if (grantedList.isEmpty()) {
                permissionBuilder.dsl.onAllDenied?.invoke()
            }
            permissionBuilder.dsl.onGranted?.invoke(grantedList.toMutableList())
            permissionBuilder.dsl.onDenied?.invoke(deniedList.toMutableList())
            permissionBuilder.dsl.onDoNotCare?.invoke()
            permissionBuilder.scope?.cancel()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (!::permissionBuilder.isInitialized) {
            return
        }
        val deniedList = mutableListOf<String>()
        val grantedList = mutableListOf<String>()
        // An empty grantResults (an interrupted request) counts every requested permission as
        // denied.
        if (requestCode == requestPermissionCode) {
            if (grantResults.isEmpty()) {
                deniedList.addAll(permissionBuilder.permissions)
            }
            // Example: requesting [CAMERA, RECORD_AUDIO] with results [GRANTED, DENIED] gives
            // grantedList [CAMERA] and deniedList [RECORD_AUDIO], so the else branch below runs.
            grantResults.forEachIndexed { index, result ->
                if (result != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permissions[index])
                } else {
                    grantedList.add(permissions[index])
                }
            }
            if (Lifecycle.State.DESTROYED == lifecycle.currentState) {
                return
            }
            // With no denial, onGranted receives every requested permission and onDenied receives
            // the empty list.
            if (deniedList.isEmpty()) {
                permissionBuilder.dsl.onAllGranted?.invoke()
                permissionBuilder.dsl.onGranted?.invoke(permissionBuilder.permissions.toMutableList())
                permissionBuilder.dsl.onDenied?.invoke(deniedList)
                permissionBuilder.dsl.onDoNotCare?.invoke()
                permissionBuilder.scope?.cancel()
            } else {
                permissionBuilder.gotoSettingPage(this, deniedList)
            }
        }
    }


}
