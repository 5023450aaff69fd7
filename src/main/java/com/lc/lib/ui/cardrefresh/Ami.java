/*
 * Writes debug messages to logcat at error level under the AMI tag.
 */
package com.lc.lib.ui.cardrefresh;

import android.util.Log;

public class Ami {
    public static final void log(String msg) {
        Log.e("AMI", msg);
    }
}
