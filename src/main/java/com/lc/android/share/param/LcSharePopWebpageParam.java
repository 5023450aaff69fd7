/*
 * Builds the parameters for a webpage share whose channels are offered in a bubble list instead of
 * one fixed channel. It extends the webpage parameter, so it keeps the URL, title, summary and
 * thumbnail setters, and adds the two pop interfaces for choosing channels. Each method forwards
 * to the matching LcShareWebpageParam or LcShareBaseParam method and returns this typed as
 * LcSharePopWebpageParam, so a whole setup can be one chained expression.
 */
package com.lc.android.share.param;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * 网页分享 - 气泡选择其他不提供的分享渠道
 */
public class LcSharePopWebpageParam extends LcShareWebpageParam implements LcShareBaseParam.ILcPopCustomShareChannel<LcSharePopWebpageParam>, LcShareBaseParam.ILcPopPackShareChannel<LcSharePopWebpageParam> {
    /**
     * ShareToSysEmail fills the parent constructor's required channel. popCustomShareChannelList
     * is given a new empty list, so each instance starts with its own list.
     */
    public LcSharePopWebpageParam(@NonNull Context context, String webpageUrl) {
        super(context, ELcShareChannel.ShareToSysEmail, webpageUrl);
        popCustomShareChannelList = new ArrayList<>();
    }

    /**
     * 添加所期望的气泡内列表分享渠道
     *
     * @param channelList 期望展示的所有渠道
     * @return LcSharePopWebpageParam
     */
    @Override
    public LcSharePopWebpageParam addCustomShareChannel(@NonNull ArrayList<ELcShareChannel> channelList) {
        // Returning this allows chains such as new LcSharePopWebpageParam(ctx,
        // url).addCustomShareChannel(list).setThumbImageUrl(img).
        super.baseAddCustomShareChannel(channelList);
        return this;
    }

    /**
     * The single-channel and array overloads below differ only in which baseAddCustomShareChannel
     * overload they call.
     */
    @Override
    public LcSharePopWebpageParam addCustomShareChannel(@NonNull ELcShareChannel shareChannel) {
        super.baseAddCustomShareChannel(shareChannel);
        return this;
    }

    @Override
    public LcSharePopWebpageParam addCustomShareChannel(@NonNull ELcShareChannel[] channelArray) {
        super.baseAddCustomShareChannel(channelArray);
        return this;
    }

    /**
     * Each usePack method delegates to exactly one base method named after the same channel group.
     */
    @Override
    public LcSharePopWebpageParam usePackShareChannelEmailWxChat() {
        super.baseUsePackShareChannelEmailWxChat();
        return this;
    }

    @Override
    public LcSharePopWebpageParam usePackShareChannelEmailMessageWxChat() {
        super.baseUsePackShareChannelEmailMessageWxChat();
        return this;
    }

    @Override
    public LcSharePopWebpageParam usePackShareChannelWxChatWxMoment() {
        super.baseUsePackShareChannelWxChatWxMoment();
        return this;
    }

    /**
     * 气泡内列表分享渠道支持所有渠道
     *
     * @return LcSharePopWebpageParam
     */
    @Override
    public LcSharePopWebpageParam useSupportShareChannelAll() {
        super.baseUseSupportShareChannelAll();
        return this;
    }

    @Override
    public LcSharePopWebpageParam usePackShareChannelEmailMessageWxChatWxMoment() {
        super.baseUsePackShareChannelEmailMessageWxChatWxMoment();
        return this;
    }

    /**
     * 设置主标题
     *
     * @param title 分享主标题
     * @return LcSharePopWebpageParam
     */
    @Override
    public LcSharePopWebpageParam setTitle(String title) {
        // The text and listener setters are overridden only to return LcSharePopWebpageParam; the
        // parent stores the values through its base methods.
        super.setTitle(title);
        return this;
    }

    /**
     * 设置摘要
     *
     * @param summary 摘要
     * @return LcSharePopWebpageParam
     */
    @Override
    public LcSharePopWebpageParam setSummary(String summary) {
        super.setSummary(summary);
        return this;
    }

    /**
     * 设置分享缩略图·运行时指定drawable
     *
     * @param shareImgResource 分享图片资源ID
     * @return LcSharePopWebpageParam
     */
    @Override
    public LcSharePopWebpageParam setThumbImageRes(@DrawableRes int shareImgResource) {
        // Each thumbnail setter reaches the LcShareWebpageParam override, which calls the matching
        // baseSetThumbImage method. The sources are a drawable ID, a Uri, a Bitmap, a URL string
        // or a file path.
        super.setThumbImageRes(shareImgResource);
        return this;
    }

    /**
     * 分享缩略图·根据uri设置图片
     *
     * @param imgUri 缩略图文件uri
     * @return LcSharePopWebpageParam
     */
    @Override
    public LcSharePopWebpageParam setThumbImageUri(Uri imgUri) {
        super.setThumbImageUri(imgUri);
        return this;
    }

    /**
     * 设置分享缩略图·根据bitmap设置图片
     *
     * @param imgBitmap 缩略图文件bitmap
     * @return LcSharePopWebpageParam
     */
    @Override
    public LcSharePopWebpageParam setThumbImageBitmap(Bitmap imgBitmap) {
        super.setThumbImageBitmap(imgBitmap);
        return this;
    }

    /**
     * 设置分享缩略图·根据文件Url设置图片
     *
     * @param imgUrl 缩略图文件Url地址
     * @return LcSharePopWebpageParam
     */
    @Override
    public LcSharePopWebpageParam setThumbImageUrl(String imgUrl) {
        super.setThumbImageUrl(imgUrl);
        return this;
    }

    /**
     * 设置分享缩略图·根据文件path设置图片
     *
     * @param imgPath 文件path
     * @return LcSharePopWebpageParam
     */
    @Override
    public LcSharePopWebpageParam setThumbImagePath(String imgPath) {
        super.setThumbImagePath(imgPath);
        return this;
    }

    /**
     * 设置分享监听回调
     *
     * @param shareListener ILcShareListener
     * @return LcSharePopWebpageParam
     */
    @Override
    public LcSharePopWebpageParam setShareListener(ILcShareListener shareListener) {
        // Calling this again passes the new listener to baseSetShareListener in the same way as
        // the first call.
        super.setShareListener(shareListener);
        return this;
    }
}
