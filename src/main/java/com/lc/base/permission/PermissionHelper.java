/*
 * Static entry points that run a permission request through APermission's builder, setting the
 * permissions, optional tip text and listener before calling request. A separate method checks
 * whether the PERMISSIONS_FIRST set is already held.
 */
package com.lc.base.permission;

import android.app.Activity;

import com.lc.base.permission.lcpermission.APermission;
import com.lc.base.permission.lcpermission.PermissionListener;
import com.lc.base.permission.lcpermission.PermissionUtil;
import com.lc.btl.lf.IAct;

public class PermissionHelper {

    /**
     * 请求权限
     */
    public static void requestPermissions(IAct activity, String[] permissions,
                                            final PermissionListener listener) {
        APermission.builder(activity).setPermissions(permissions).callBack(listener).request();
    }

    /**
     * Same chain as the overload above, with setTipContent added so the request carries
     * caller-supplied explanatory text.
     */
    public static void requestPermissions(IAct activity, String[] permissions, String tipContent,
                                            final PermissionListener listener) {
        APermission.builder(activity).setPermissions(permissions).setTipContent(tipContent).callBack(listener).request();
    }

    /**
     * Checks the Permissions.PERMISSIONS_FIRST set through PermissionUtil.hasSelfPermissions and
     * returns its result directly.
     */
    public static boolean hasMustPermission(Activity activity){
        return PermissionUtil.hasSelfPermissions(activity, Permissions.PERMISSIONS_FIRST);
    }
}
