/*
 * Builds the parameters for a text share whose channels are offered in a bubble list instead of
 * one fixed channel. It extends the plain text parameter and adds the two pop interfaces, so one
 * object carries both the text fields and the channels to offer. Each method forwards to the
 * matching LcShareTextParam or LcShareBaseParam method and returns this typed as
 * LcSharePopTextParam, so calls can be chained without casts.
 */
package com.lc.android.share.param;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * 文字分享 - 气泡选择其他不提供的分享渠道
 */
public class LcSharePopTextParam extends LcShareTextParam implements LcShareBaseParam.ILcPopCustomShareChannel<LcSharePopTextParam>, LcShareBaseParam.ILcPopPackShareChannel<LcSharePopTextParam> {
    /**
     * ShareToSysEmail is passed because the parent constructor needs a channel.
     * popCustomShareChannelList then gets a new empty list, so each object starts with its own
     * list.
     */
    public LcSharePopTextParam(@NonNull Context context, String textContent) {
        super(context, ELcShareChannel.ShareToSysEmail, textContent);
        popCustomShareChannelList = new ArrayList<>();
    }

    /**
     * 添加所期望的气泡内列表分享渠道
     *
     * @param channelList 期望展示的所有渠道
     * @return LcSharePopTextParam
     */
    @Override
    public LcSharePopTextParam addCustomShareChannel(@NonNull ArrayList<ELcShareChannel> channelList) {
        // Returning this allows chains such as new LcSharePopTextParam(ctx,
        // text).addCustomShareChannel(list).setTitle(title).
        super.baseAddCustomShareChannel(channelList);
        return this;
    }

    /**
     * The single-channel and array overloads work the same way and differ only in which base
     * overload they reach.
     */
    @Override
    public LcSharePopTextParam addCustomShareChannel(@NonNull ELcShareChannel shareChannel) {
        super.baseAddCustomShareChannel(shareChannel);
        return this;
    }

    @Override
    public LcSharePopTextParam addCustomShareChannel(@NonNull ELcShareChannel[] channelArray) {
        super.baseAddCustomShareChannel(channelArray);
        return this;
    }

    /**
     * Each usePack method forwards to the one base method named after its channel group and adds
     * no logic of its own.
     */
    @Override
    public LcSharePopTextParam usePackShareChannelEmailWxChat() {
        super.baseUsePackShareChannelEmailWxChat();
        return this;
    }

    @Override
    public LcSharePopTextParam usePackShareChannelEmailMessageWxChat() {
        super.baseUsePackShareChannelEmailMessageWxChat();
        return this;
    }

    @Override
    public LcSharePopTextParam usePackShareChannelWxChatWxMoment() {
        super.baseUsePackShareChannelWxChatWxMoment();
        return this;
    }

    /**
     * 气泡内列表分享渠道支持所有渠道
     *
     * @return LcSharePopTextParam
     */
    @Override
    public LcSharePopTextParam useSupportShareChannelAll() {
        super.baseUseSupportShareChannelAll();
        return this;
    }

    @Override
    public LcSharePopTextParam usePackShareChannelEmailMessageWxChatWxMoment() {
        super.baseUsePackShareChannelEmailMessageWxChatWxMoment();
        return this;
    }

    /**
     * 设置主标题
     *
     * @param title 分享主标题
     * @return LcSharePopTextParam
     */
    @Override
    public LcSharePopTextParam setTitle(String title) {
        // This override only narrows the return type; LcShareTextParam.setTitle stores the value
        // through baseSetTitle.
        super.setTitle(title);
        return this;
    }

    /**
     * 设置摘要
     *
     * @param summary 摘要
     * @return LcSharePopTextParam
     */
    @Override
    public LcSharePopTextParam setSummary(String summary) {
        super.setSummary(summary);
        return this;
    }

    /**
     * 设置分享监听回调
     *
     * @param shareListener ILcShareListener
     * @return LcSharePopTextParam
     */
    @Override
    public LcSharePopTextParam setShareListener(ILcShareListener shareListener) {
        super.setShareListener(shareListener);
        return this;
    }

    /**
     * 设置特定分享渠道·分享的额外文本
     *
     * @param channel       ELcShareChannel 分享渠道
     * @param appendMode    ELcTextAppendMode 追加的方式
     * @param shareAppendTx 所追加的额外的文本内容
     * @return LcSharePopTextParam
     */
    @Override
    public LcSharePopTextParam setShareExtraAppendText(@NonNull ELcShareChannel channel,
                                                       @NonNull LcShareExtraParam.ELcTextAppendMode appendMode,
                                                       String shareAppendTx) {

        // LcShareTextParam ignores null or empty shareAppendTx, so such a call leaves any earlier
        // extra text in place and still returns this.
        super.setShareExtraAppendText(channel, appendMode, shareAppendTx);
        return this;
    }

    /**
     * 设置特定分享渠道·分享的额外文本
     *
     * @param channelArray  ELcShareChannel[] 分享渠道
     * @param appendMode    ELcTextAppendMode 追加的方式
     * @param shareAppendTx 所追加的额外的文本内容
     * @return LcSharePopTextParam
     */
    @Override
    public LcSharePopTextParam setShareExtraAppendText(@NonNull ELcShareChannel[] channelArray,
                                                       @NonNull LcShareExtraParam.ELcTextAppendMode appendMode,
                                                       String shareAppendTx) {

        // This works like the single-channel form, but every channel in the array gets the same
        // append mode and text.
        super.setShareExtraAppendText(channelArray, appendMode, shareAppendTx);
        return this;
    }
}
