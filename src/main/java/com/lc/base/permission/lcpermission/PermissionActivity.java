/*
 * Activity base that holds one APermission at a time, installed through setLCPermission. It routes
 * Android's runtime permission results, and the return from the app settings screen under request
 * code 401, to that permission. The permission is destroyed and cleared in onDestroy before the
 * superclass teardown runs.
 */
package com.lc.base.permission.lcpermission;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.lc.base.BaseActivity;
import com.lc.base.log.BaseLog;

public abstract class PermissionActivity extends BaseActivity {
    public APermission permission;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are dropped unless a permission is installed and it has a listener to notify.
        if (permission != null && permission.getPermissionListener() != null) {
            permission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSettingResult(int requestCode) {
        BaseLog.base.d("permission--setting" + requestCode);
        if (permission != null) {
            permission.onSettingResult(permission);
        }
    }

    @Override
    public void setLCPermission(APermission permission) {
        this.permission = permission;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从应用设置页返回
        if (requestCode == 401) {
            onSettingResult(requestCode);
        }
    }

    @Override
    public void onDestroy() {
        if (permission != null) {
            permission.destroy();
            // Nulling the field makes any later result callbacks skip it through the null checks
            // above.
            permission = null;
        }
        super.onDestroy();
    }
}
