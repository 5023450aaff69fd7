/*
 * Receives the result Bundle that RnEventManager delivers.
 */
package com.lc.lib.rn.react.listener;

import android.os.Bundle;

public interface OnDataReceiver {
    void onResult(Bundle bundle);
}
