/*
 * Single-method callback that the lcNoCarePermissions overloads in LCPermissionUtil forward their
 * one completion signal to.
 */
package com.lc.base.permissions;

public interface INoCarePermission {
    void onDoNotCare();
}
