/*
 * Holds the parameters for sharing plain text through one given channel. The constructor records
 * the text and marks the share type as ShareText. The setters store the title, summary, listener
 * and per-channel extra text through LcShareBaseParam and return this for chaining.
 * LcSharePopTextParam overrides these setters only to return its own type.
 */
package com.lc.android.share.param;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * 文字分享
 */
public class LcShareTextParam extends LcShareBaseParam implements LcShareBaseParam.ILcShareBaseParam<LcShareTextParam> {
    /**
     * Setting shareType here marks every instance, including the pop subclass, as a text share
     * whatever channel is passed.
     */
    public LcShareTextParam(@NonNull Context context, @NonNull ELcShareChannel shareChannel, String sharedText) {
        super(context, shareChannel);
        this.textContent = sharedText;
        shareType = ELcShareType.ShareText;
    }

    /**
     * 设置主标题
     *
     * @param shareTitle 分享主标题
     * @return LcShareTextParam
     */
    @Override
    public LcShareTextParam setTitle(String shareTitle) {
        super.baseSetTitle(shareTitle);
        return this;
    }

    /**
     * 设置摘要
     *
     * @param shareSummary 摘要
     * @return LcShareTextParam
     */
    @Override
    public LcShareTextParam setSummary(String shareSummary) {
        super.baseSetSummary(shareSummary);
        return this;
    }

    /**
     * 设置分享监听回调
     *
     * @param shareListener ILcShareListener
     * @return LcShareTextParam
     */
    @Override
    public LcShareTextParam setShareListener(ILcShareListener shareListener) {
        super.baseSetShareListener(shareListener);
        return this;
    }

    /**
     * 设置特定分享渠道·分享的额外文本
     *
     * @param channel       ELcShareChannel 分享渠道
     * @param appendMode    ELcTextAppendMode 追加的方式
     * @param shareAppendTx 所追加的额外的文本内容
     * @return LcShareTextParam
     */
    public LcShareTextParam setShareExtraAppendText(@NonNull ELcShareChannel channel,
                                                    @NonNull LcShareExtraParam.ELcTextAppendMode appendMode,
                                                    String shareAppendTx) {
        // TextUtils.isEmpty is true for both null and "". For example,
        // setShareExtraAppendText(channel, mode, "") stores nothing, and any earlier extra param
        // is left untouched.
        if (!TextUtils.isEmpty(shareAppendTx)) {
            // The single channel is wrapped in a one-element array, so the array form of
            // setShareExtraText serves both overloads.
            ELcShareChannel[] channelArray = {channel};
            LcShareExtraParam shareExtraParam = new LcShareExtraParam().setShareExtraText(channelArray, appendMode, shareAppendTx);
            // Each call builds a new LcShareExtraParam that holds only this call's channels, mode
            // and text before handing it to the base.
            super.baseSetExtraParam(shareExtraParam);
        }
        return this;
    }

    /**
     * 设置特定分享渠道·分享的额外文本
     *
     * @param channelArray  ELcShareChannel[] 分享渠道
     * @param appendMode    ELcTextAppendMode 追加的方式
     * @param shareAppendTx 所追加的额外的文本内容
     * @return LcShareTextParam
     */
    public LcShareTextParam setShareExtraAppendText(@NonNull ELcShareChannel[] channelArray,
                                                    @NonNull LcShareExtraParam.ELcTextAppendMode appendMode,
                                                    String shareAppendTx) {
        // The same empty check as the single-channel overload; the array is passed on without a
        // length check.
        if (!TextUtils.isEmpty(shareAppendTx)) {
            LcShareExtraParam shareExtraParam = new LcShareExtraParam().setShareExtraText(channelArray, appendMode, shareAppendTx);
            super.baseSetExtraParam(shareExtraParam);
        }
        return this;
    }
}
