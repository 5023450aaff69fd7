/*
 * Sends a share request to QQ through the Tencent SDK. The constructor creates a Tencent instance
 * from the channel's platform config. share() then fills a Bundle from the parameter according to
 * its share type and passes it to shareToQQ with a lazily created listener. It reports the outcome
 * through callShareListener and keeps the matching code in shareCode.
 */
package com.lc.android.share.share;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lc.android.share.LcShare;
import com.lc.android.share.param.ELcShareCode;
import com.lc.android.share.param.LcShareBaseParam;
import com.lc.android.share.util.LcShareUtil;
import com.lc.lib.share.platform.SharePlatformInfo;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Qq分享
 */
public class LcQqShare extends LcBaseChannelShare {

    /**
     * Created on first use by getUiListener and reused for later shares by this instance.
     */
    public IUiListener uiListener;
    public Tencent tencent;

    public LcQqShare(@NonNull LcShareBaseParam param) {
        super(param);

        // A missing platform config does not stop construction; an empty app ID is passed instead.
        // The file provider authority is always the package name plus ".fileprovider".
        SharePlatformInfo shareConfig = LcShare.getSharePlatformConfig(param.getShareChannel());
        tencent = Tencent.createInstance(
                shareConfig != null ? shareConfig.getAppId() : "",
                param.getContext(),
                param.getContext().getPackageName() + ".fileprovider");
    }

    public IUiListener getUiListener() {
        // The anonymous DefaultUiListener overrides nothing. Both branches return the same field,
        // so the first call creates it and later calls reuse it.
        if (uiListener == null) {
            uiListener = new DefaultUiListener() {};
        } else {
            return uiListener;
        }
        return uiListener;
    }

    @Override
    public void share() {
        // Without a Tencent instance, the user sees a toast with the init-failure message and
        // channel suffix, the listener gets a failure, and no bundle is built.
        if (tencent == null) {
            shareCode = ELcShareCode.ShareInitThirdFailed;
            LcShareUtil.showToast(shareParam.getContext(), shareCode.getMsg() + getChannelAndTypeString());
            callShareListener(shareParam.getShareChannel(), false, shareCode.getCode(), shareCode.getMsg());
            return;
        }

        // Only the default branch clears doShare, and that flag chooses between calling the SDK
        // and reporting failure below.
        boolean doShare = true;
        final Bundle bundle = new Bundle();

        switch (shareParam.getShareType()) {
            case ShareText:
                bundle.putInt("req_type", 1);
                // Empty or null titles and summaries are written as "", so these keys always hold
                // a non-null string.
                if (TextUtils.isEmpty(shareParam.getTitle())) {
                    bundle.putString("title", "");
                } else {
                    bundle.putString("title", shareParam.getTitle());
                }
                if (TextUtils.isEmpty(shareParam.getTextContent())) {
                    bundle.putString("summary", "");
                } else {
                    // For text shares, the summary key is filled from the text content, not from
                    // getSummary.
                    bundle.putString("summary", shareParam.getTextContent());
                }
                // The text case and both image-with-text cases send the same fixed targetUrl.
                bundle.putString("targetUrl", "www.share.example");
                break;
            case SharePathImage:
                bundle.putInt("req_type", 1);
                if (TextUtils.isEmpty(shareParam.getTitle())) {
                    bundle.putString("title", "");
                } else {
                    bundle.putString("title", shareParam.getTitle());
                }
                if (TextUtils.isEmpty(shareParam.getSummary())) {
                    bundle.putString("summary", "");
                } else {
                    bundle.putString("summary", shareParam.getSummary());
                }
                bundle.putString("targetUrl", "www.share.example");
                // The path-image case sends getFilePath under imageUrl, while the URL-image case
                // below sends getFileUrl under the same key.
                bundle.putString("imageUrl", shareParam.getFilePath());
                break;
            case ShareUrlImage:
                bundle.putInt("req_type", 1);
                if (TextUtils.isEmpty(shareParam.getTitle())) {
                    bundle.putString("title", "");
                } else {
                    bundle.putString("title", shareParam.getTitle());
                }
                if (TextUtils.isEmpty(shareParam.getSummary())) {
                    bundle.putString("summary", "");
                } else {
                    bundle.putString("summary", shareParam.getSummary());
                }
                bundle.putString("targetUrl", "www.share.example");
                bundle.putString("imageUrl", shareParam.getFileUrl());
                break;
            case SharePathPureImage:
                // The pure local image case sends only the request type and the local path, with
                // no title, summary or target URL.
                bundle.putInt("req_type", 5);
                bundle.putString("imageLocalUrl", shareParam.getFilePath());
                break;
            case ShareMini:
                bundle.putInt("req_type", 7);
                if (TextUtils.isEmpty(shareParam.getTitle())) {
                    bundle.putString("title", "");
                } else {
                    bundle.putString("title", shareParam.getTitle());
                }
                if (TextUtils.isEmpty(shareParam.getSummary())) {
                    bundle.putString("summary", "");
                } else {
                    bundle.putString("summary", shareParam.getSummary());
                }
                // For mini shares, the thumbnail path becomes imageUrl and the webpage URL becomes
                // targetUrl. miniType is converted with String.valueOf, so a value of 0 is sent as
                // "0".
                bundle.putString("imageUrl", shareParam.getThumbImagePath());
                bundle.putString("targetUrl", shareParam.getWebpageUrl());

                bundle.putString("mini_program_appid", shareParam.getMiniId());
                bundle.putString("mini_program_path", shareParam.getMiniPagePath());
                bundle.putString("mini_program_type", String.valueOf(shareParam.getMiniType()));
                break;
            default:
                // Any other share type shows a toast, sets ShareChannelNotSupport and skips the
                // SDK call.
                LcShareUtil.showToast(shareParam.getContext(), "Wx share not support the share type: " + getChannelAndTypeString());
                shareCode = ELcShareCode.ShareChannelNotSupport;
                doShare = false;
                break;
        }
        if (doShare) {
            // The Context must be an Activity; any other Context throws ClassCastException at this
            // cast.
            tencent.shareToQQ((Activity) shareParam.getContext(), bundle, getUiListener());
            // Success is reported as soon as shareToQQ returns. The UiListener callbacks are not
            // used to report the result.
            shareCode = ELcShareCode.ShareSuccess;
            callShareListener(shareParam.getShareChannel(), true, shareCode.getCode(), shareCode.getMsg());
        } else {
            // Only the default branch reaches this call, so the reported code is always
            // ShareChannelNotSupport.
            callShareListener(shareParam.getShareChannel(), false, shareCode.getCode(), shareCode.getMsg());
        }

    }
}
