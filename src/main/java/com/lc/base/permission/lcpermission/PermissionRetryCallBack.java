/*
 * Receives the dialog whose confirm button was clicked in PermissionDialog's retry prompts.
 */
package com.lc.base.permission.lcpermission;

import com.lc.btl.lf.view.IDialog;

public interface PermissionRetryCallBack {

    void onClick(IDialog dialog);
}
