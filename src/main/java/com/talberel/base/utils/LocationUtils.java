package com.talberel.base.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    /**
     * True when location is on: the GPS or the network provider is enabled.
     */
    public static boolean isOPen(Context context) {
        if (context == null) return false;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
