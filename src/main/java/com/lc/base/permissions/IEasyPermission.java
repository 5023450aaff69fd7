/*
 * Single-method callback that the lcEasyPermissions overloads in LCPermissionUtil call for the
 * all-granted outcome.
 */
package com.lc.base.permissions;

public interface IEasyPermission {
    void onAllGranted();
}
