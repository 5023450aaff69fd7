/*
 * A page builds a request with builder, whose setters fill the public fields before request runs.
 * request either reports onPassed at once or hands itself to a BaseActivity and asks the system
 * under REQUEST_CODE. The forwarded result picks between onPassed, the listener's onDenied and a
 * retry or settings dialog, and onSettingResult checks again after the settings page. destroy
 * clears host and listener so that later callbacks return early.
 */
package com.lc.base.permission.lcpermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.lc.base.BaseActivity;
import com.lc.btl.lf.IAct;

/**
 * One runtime permission request of a page. The page's BaseActivity forwards the system result
 * (onRequestPermissionsResult) and the return from the settings page (onSettingResult, code 401).
 * A denial the listener does not handle offers a retry, or the settings page when the system will
 * not ask again.
 */
public class APermission {

    /**
     * Matched in onRequestPermissionsResult; results under any other code are ignored.
     */
    public static final int REQUEST_CODE = 400;
    /**
     * Given to the settings dialog so that the return from settings comes back under this code.
     */
    public static final int SETTING_CODE = 401;

    public IAct host;
    public String[] permissions;
    public String tipContent;
    public PermissionListener listener;

    public static Builder builder(IAct host) {
        return new Builder(host);
    }

    public PermissionListener getPermissionListener() {
        return listener;
    }

    public void request() {
        Activity activity = host == null ? null : host.getActivity();
        // Without an activity or a listener nothing happens, and no callback is made.
        if (activity == null || listener == null) {
            return;
        }
        if (PermissionUtil.hasSelfPermissions(activity, permissions)) {
            listener.onPassed();
            return;
        }
        // Only a BaseActivity receives this request, and forwarding the system result relies on
        // that.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setLCPermission(this);
        }
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        Activity activity = host.getActivity();
        // neverAsk starts true and turns false as soon as any denied permission would still show a
        // rationale; two denials with one rationale give false.
        boolean neverAsk = true;
        // An empty result array counts as not granted.
        boolean granted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    neverAsk = false;
                }
            }
        }
        if (granted) {
            listener.onPassed();
        } else if (!listener.onDenied(neverAsk) && activity != null) {
            if (neverAsk) {
                PermissionDialog.showMissingPermissionNever(activity, SETTING_CODE);
            } else {
                // Retry calls request again, which checks the permissions anew before asking.
                PermissionDialog.showMissingPermissionRetry(activity, tipContent, dialog -> request());
            }
        }
    }

    /** Back from the settings page: reports whether the user granted the permissions there. */
    public void onSettingResult(APermission permission) {
        if (listener == null || host == null || host.getActivity() == null) {
            return;
        }
        if (PermissionUtil.hasSelfPermissions(host.getActivity(), permissions)) {
            listener.onPassed();
        } else {
            // A permission still missing after the settings page is reported as a permanent
            // denial.
            listener.onDenied(true);
        }
    }

    public void destroy() {
        host = null;
        listener = null;
    }

    public static class Builder {
        public final APermission permission = new APermission();

        public Builder(IAct host) {
            permission.host = host;
        }

        public Builder setPermissions(String[] permissions) {
            permission.permissions = permissions;
            return this;
        }

        public Builder setTipContent(String tipContent) {
            permission.tipContent = tipContent;
            return this;
        }

        public Builder callBack(PermissionListener listener) {
            permission.listener = listener;
            return this;
        }

        /**
         * Starts the request and returns the instance so the caller can keep it and destroy it
         * later.
         */
        public APermission request() {
            permission.request();
            return permission;
        }
    }
}
