package com.lib.ipclient;

import android.app.Activity;
import android.os.Bundle;

/**
 * The tool started ImouToolActivity with these extras.
 */
public interface OnToolLaunchListener {
    void onToolLaunch(Activity activity, Bundle bundle);
}
