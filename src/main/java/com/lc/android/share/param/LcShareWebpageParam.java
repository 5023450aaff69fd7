/*
 * Holds the parameters for sharing a webpage URL through one given channel. The constructor stores
 * the URL and marks the share type as ShareWebpage. Setters for the title, summary, listener and
 * five thumbnail sources forward to LcShareBaseParam and return this for chaining.
 * LcSharePopWebpageParam overrides them only to return its own type.
 */
package com.lc.android.share.param;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * 网页分享
 */
public class LcShareWebpageParam extends LcShareBaseParam implements LcShareBaseParam.ILcShareBaseParam<LcShareWebpageParam>, LcShareBaseParam.ILcShareThumbParam<LcShareWebpageParam> {
    /**
     * The URL is stored as given, with no empty check. shareType fixes the branch that a channel's
     * share() takes for this object.
     */
    public LcShareWebpageParam(@NonNull Context context, @NonNull ELcShareChannel shareChannel, String webpageUrl) {
        super(context, shareChannel);
        this.webpageUrl = webpageUrl;
        shareType = ELcShareType.ShareWebpage;
    }

    /**
     * 设置主标题
     *
     * @param shareTitle 分享主标题
     * @return LcShareWebpageParam
     */
    @Override
    public LcShareWebpageParam setTitle(String shareTitle) {
        super.baseSetTitle(shareTitle);
        return this;
    }

    /**
     * 设置摘要
     *
     * @param shareSummary 摘要
     * @return LcShareWebpageParam
     */
    @Override
    public LcShareWebpageParam setSummary(String shareSummary) {
        super.baseSetSummary(shareSummary);
        return this;
    }

    /**
     * 设置分享缩略图·运行时指定drawable
     *
     * @param shareImgResource 分享图片资源ID
     * @return LcShareWebpageParam
     */
    @Override
    public LcShareWebpageParam setThumbImageRes(@DrawableRes int shareImgResource) {
        // The thumbnail can come from a drawable ID, a Uri, a Bitmap, a URL or a path. Each form
        // calls its own base method, and nothing here clears the others.
        super.baseSetThumbImageRes(shareImgResource);
        return this;
    }

    /**
     * 分享缩略图·根据uri设置图片
     *
     * @param imgUri 缩略图文件uri
     * @return LcShareWebpageParam
     */
    @Override
    public LcShareWebpageParam setThumbImageUri(Uri imgUri) {
        super.baseSetThumbImageUri(imgUri);
        return this;
    }

    /**
     * 设置分享缩略图·根据bitmap设置图片
     *
     * @param imgBitmap 缩略图文件bitmap
     * @return LcShareWebpageParam
     */
    @Override
    public LcShareWebpageParam setThumbImageBitmap(Bitmap imgBitmap) {
        // The call has no super prefix, but it reaches the same inherited base method because this
        // class does not declare baseSetThumbImageBitmap.
        baseSetThumbImageBitmap(imgBitmap);
        return this;
    }

    /**
     * 设置分享缩略图·根据文件Url设置图片
     *
     * @param imgUrl 缩略图文件Url地址
     * @return LcShareWebpageParam
     */
    @Override
    public LcShareWebpageParam setThumbImageUrl(String imgUrl) {
        super.baseSetThumbImageUrl(imgUrl);
        return this;
    }

    /**
     * 设置分享缩略图·根据文件path设置图片
     *
     * @param imgPath 文件path
     * @return LcShareWebpageParam
     */
    @Override
    public LcShareWebpageParam setThumbImagePath(String imgPath) {
        super.baseSetThumbImagePath(imgPath);
        return this;
    }

    /**
     * 设置分享监听回调
     *
     * @param shareListener ILcShareListener
     * @return LcShareWebpageParam
     */
    @Override
    public LcShareWebpageParam setShareListener(ILcShareListener shareListener) {
        // The listener is passed to baseSetShareListener, where LcBaseChannelShare later reads it
        // through getShareListener.
        super.baseSetShareListener(shareListener);
        return this;
    }
}
