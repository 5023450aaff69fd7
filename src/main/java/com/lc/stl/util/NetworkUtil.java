/*
 * Groups mobile network subtypes into generations with a switch over TelephonyManager's type
 * constants.
 */
package com.lc.stl.util;

import android.telephony.TelephonyManager;

public final class NetworkUtil {

    /**
     * The values grow with the generation, so a larger class means a newer network.
     */
    public static final int NETWORK_CLASS_UNKNOWN = 0;
    public static final int NETWORK_CLASS_2_G = 1;
    public static final int NETWORK_CLASS_3_G = 2;
    public static final int NETWORK_CLASS_4_G = 3;

    /**
     * Generation of a mobile network subtype (TelephonyManager.NETWORK_TYPE_*): 1 for 2G, 2 for 3G,
     * 3 for 4G, 0 for anything else.
     */
    public static int getNetworkClass(int networkType) {
        // For example NETWORK_TYPE_HSPAP falls into the 3G cases and gives 2, while LTE is the
        // only type giving 3. Any type not listed, such as NETWORK_TYPE_NR, NETWORK_TYPE_UNKNOWN
        // or NETWORK_TYPE_IWLAN, goes to default and gives 0.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_CLASS_2_G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_CLASS_3_G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_CLASS_4_G;
            default:
                return NETWORK_CLASS_UNKNOWN;
        }
    }
}
