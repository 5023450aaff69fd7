/*
 * Callback base where onPassed must be implemented and onDenied returns false unless overridden.
 */
package com.lc.base.permission.lcpermission;

public abstract class PermissionListener {
    public abstract void onPassed();
    /**
     * permission被拒绝后的处理方法
     */
    public boolean onDenied(boolean data) {
        return false;
    }
}
