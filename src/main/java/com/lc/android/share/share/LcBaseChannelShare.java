/*
 * Abstract base for one channel's share action. It keeps the share parameter and the last result
 * code, gives subclasses a null-checked way to report results, and builds a suffix for messages.
 */
package com.lc.android.share.share;

import androidx.annotation.NonNull;

import com.lc.android.share.param.ELcShareChannel;
import com.lc.android.share.param.ELcShareCode;
import com.lc.android.share.param.LcShareBaseParam;

/**
 * 分享渠道基类
 */
public abstract class LcBaseChannelShare {
    /**
     * Starts as ShareSuccess; subclasses overwrite it before they report a result.
     */
    public ELcShareCode shareCode = ELcShareCode.ShareSuccess;

    public LcShareBaseParam shareParam;

    public LcBaseChannelShare(@NonNull LcShareBaseParam shareParam) {
        this.shareParam = shareParam;
    }

    public void callShareListener(@NonNull ELcShareChannel channel, boolean success, int code, String msg) {
        // With no listener set, the result is dropped and no callback runs.
        if (shareParam.getShareListener() != null) {
            shareParam.getShareListener().onShareResult(channel, success, code, msg);
        }
    }

    public String getChannelAndTypeString() {
        // The leading "&" lets the result be appended straight after a message, as LcQqShare does
        // with its toast text.
        return "&" + shareParam.getChannelAndTypeString();
    }

    public abstract void share();
}
