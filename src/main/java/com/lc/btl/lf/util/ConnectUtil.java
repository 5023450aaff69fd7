/*
 * Reads Android's ConnectivityManager to tell whether an active network is available and to label
 * it as Wi-Fi, 2G, 3G or 4G.
 */
package com.lc.btl.lf.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lc.stl.helper.ContextHelper;
import com.lc.stl.util.NetworkUtil;

/**
 * 网络连接状态工具类
 */
public class ConnectUtil {

    /**
     * 判断网络是否连接
     */
    public static boolean getNetworkState() {
        boolean isConnected = false;
        // Uses the application context from ContextHelper; if that context is null, the method
        // reports no connection rather than failing.
        Context context = ContextHelper.getAppContext();
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            // No active network gives null and therefore false. An active network that is not
            // available also gives false.
            isConnected = activeNetInfo != null && activeNetInfo.isAvailable();
        }
        return isConnected;
    }

    /**
     * 获取网络类型 2G\3G\4G\Wi-Fi
     */
    public static String getNetworkType(Context context) {
        // "None" is kept when there is no active network. Unlike getNetworkState, this method
        // needs the passed context to be non-null.
        String netWorkType_name = "None";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo itemNetInfo = cm.getActiveNetworkInfo();
        if (itemNetInfo != null) {
            if (itemNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netWorkType_name = "WIFI";
            } else {
                // For mobile networks, NetworkUtil.getNetworkClass reduces the subtype to a class
                // number. The values 1, 2 and 3 map to 2G, 3G and 4G, and any other value, such as
                // 0, gives "UNKNOW".
                int networkType_value = NetworkUtil.getNetworkClass(itemNetInfo.getSubtype());
                switch (networkType_value) {
                    case 1:
                        netWorkType_name = "2G";
                        break;
                    case 2:
                        netWorkType_name = "3G";
                        break;
                    case 3:
                        netWorkType_name = "4G";
                        break;
                    default:
                        netWorkType_name = "UNKNOW";
                        break;
                }
            }
        }
        return netWorkType_name;
    }
}
