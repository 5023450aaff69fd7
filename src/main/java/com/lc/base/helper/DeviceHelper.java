package com.lc.base.helper;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceHelper {

    /** Whether the device has any camera (front or back). */
    public static boolean hasCamera(Context context) {
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
