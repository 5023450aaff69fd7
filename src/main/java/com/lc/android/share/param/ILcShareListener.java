/*
 * Receives one share attempt's outcome: its channel, a success flag, an error code and a message.
 */
package com.lc.android.share.param;

import androidx.annotation.NonNull;

public interface ILcShareListener {

    //分享结果回调
    void onShareResult(@NonNull ELcShareChannel shareChannel , boolean success, int errorCode, String errorMsg);

}
