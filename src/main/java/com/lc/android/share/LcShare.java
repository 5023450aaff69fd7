/*
 * Static entry points for sharing files, text, web pages and mini programs through WeChat or
 * system channels. Each share method logs its parameter, checks that the channel is enabled in the
 * config map held by the SharePlatformManager singleton, and then checks that the target app is
 * installed. If both checks pass, it hands the parameter to LcSysShare or LcWxShare according to
 * the channel. When a check fails or the channel is not supported, it shows a toast and calls the
 * parameter's listener with false plus an ELcShareCode code and message, and does nothing else.
 * The class keeps no state of its own, and the pop methods show an LcSharePop anchored on a view.
 */
package com.lc.android.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lc.android.share.param.ELcShareChannel;
import com.lc.android.share.param.ELcShareCode;
import com.lc.android.share.param.ELcShareType;
import com.lc.android.share.param.LcShareFileParam;
import com.lc.android.share.param.LcShareMiniParam;
import com.lc.android.share.param.LcSharePopTextParam;
import com.lc.android.share.param.LcSharePopWebpageParam;
import com.lc.android.share.param.LcShareTextParam;
import com.lc.android.share.param.LcShareWebpageParam;
import com.lc.android.share.share.LcSysShare;
import com.lc.android.share.share.LcWxShare;
import com.lc.android.share.ui.LcSharePop;
import com.lc.android.share.util.LcShareUtil;
import com.lc.lib.share.platform.SharePlatformInfo;
import com.lc.lib.share.platform.SharePlatformManager;

import java.util.Map;

/**
 * 分享工具类
 *
 */
public final class LcShare {
    /**
     * @param context 上下文
     * @param shareChannel 分享渠道
     * @return boolean
     */
    public static boolean checkAppInstall(Context context, ELcShareChannel shareChannel) {
        // 检测渠道 app 是否安装
        if (context != null && shareChannel != null) {
            // Only the three WeChat channels trigger a package lookup; the system channels break
            // out and are treated as available.
            switch (shareChannel) {
                case ShareToWxChat:
                case ShareToWxMoments:
                case ShareToWxFavorite:
                    // For example, ShareToWxMoments on a device without WeChat returns false here,
                    // and the share methods then report ShareChannelAppNoInstall.
                    return LcShareUtil.isAppIsInstall(context, "com.tencent.mm");
                case ShareToSysMessage:
                case ShareToSysEmail:
                case ShareToSysSharePanel:
                    break;
            }
        }
        // Reached for a null context, a null channel, any system channel, or any channel not
        // listed, so in all those cases the app counts as installed.
        return true;
    }

    /**
     * 通过 SharePlatformManager 管理的配置，检验分享通道是否支持
     */
    public static boolean checkShareChannelSupportByPlatformConfig(@NonNull ELcShareChannel shareChannel) {
        // A null or empty config map makes every channel unsupported, so every share call then
        // fails with SharePlayNotConfig.
        Map<String, SharePlatformInfo> shareConfigMap = SharePlatformManager.getInstance().getPlatformConfigs();
        if (shareConfigMap == null || shareConfigMap.size() < 1) {
            return false;
        }

        // Each channel maps to one fixed config key. WeChat entries count as supported only when
        // their app id is non-empty, while system entries use their enable flag. A missing key or
        // a null entry falls through to false.
        switch (shareChannel) {
            // 微信
            case ShareToWxChat:
                // If the key is present but mapped to null, the null check fails and control
                // breaks to the final false. An empty app id string also yields false.
                if (shareConfigMap.containsKey("Wechat")) {
                    SharePlatformInfo info = shareConfigMap.get("Wechat");
                    if (info != null) {
                        return !TextUtils.isEmpty(info.getAppId());
                    }
                }
                break;
            case ShareToWxMoments:
                if (shareConfigMap.containsKey("WechatMoments")) {
                    SharePlatformInfo info = shareConfigMap.get("WechatMoments");
                    if (info != null) {
                        return !TextUtils.isEmpty(info.getAppId());
                    }
                }
                break;
            case ShareToWxFavorite:
                if (shareConfigMap.containsKey("WechatFavorite")) {
                    SharePlatformInfo info = shareConfigMap.get("WechatFavorite");
                    if (info != null) {
                        return !TextUtils.isEmpty(info.getAppId());
                    }
                }
                break;

            // 系统短信
            case ShareToSysMessage:
                // System channels ignore the app id and rely only on isEnable, so an entry with an
                // app id but with enable off still returns false.
                if (shareConfigMap.containsKey("ShortMessage")) {
                    SharePlatformInfo info = shareConfigMap.get("ShortMessage");
                    if (info != null) {
                        return info.isEnable();
                    }
                }
                break;
            // 系统邮件
            case ShareToSysEmail:
                if (shareConfigMap.containsKey("Email")) {
                    SharePlatformInfo info = shareConfigMap.get("Email");
                    if (info != null) {
                        return info.isEnable();
                    }
                }
                break;
            // 系统分享面板
            case ShareToSysSharePanel:
                if (shareConfigMap.containsKey("System")) {
                    SharePlatformInfo info = shareConfigMap.get("System");
                    if (info != null) {
                        return info.isEnable();
                    }
                }
                break;
            default:
                break;
        }
        // Reached when the key is missing, when the entry is null, or when the channel has no
        // case.
        return false;
    }


    /**
     * Uses the same channel-to-key mapping as the support check but returns the raw entry, without
     * testing the app id or the enable flag. It returns null when the map is null or empty or when
     * the key is absent.
     */
    public static SharePlatformInfo getSharePlatformConfig(@NonNull ELcShareChannel shareChannel) {
        Map<String, SharePlatformInfo> shareConfigMap = SharePlatformManager.getInstance().getPlatformConfigs();
        if (shareConfigMap == null || shareConfigMap.size() < 1) {
            return null;
        }
        // The map is logged only after the emptiness check, so an empty config produces no log
        // line.
        LcShareUtil.log("LcShare - shareConfigMap: " + shareConfigMap.toString());
        switch (shareChannel) {
            // 微信
            case ShareToWxChat:
                if (shareConfigMap.containsKey("Wechat")) {
                    return shareConfigMap.get("Wechat");
                }
                break;
            case ShareToWxMoments:
                if (shareConfigMap.containsKey("WechatMoments")) {
                    return shareConfigMap.get("WechatMoments");
                }
                break;
            case ShareToWxFavorite:
                if (shareConfigMap.containsKey("WechatFavorite")) {
                    return shareConfigMap.get("WechatFavorite");
                }
                break;
            // 系统短信
            case ShareToSysMessage:
                if (shareConfigMap.containsKey("ShortMessage")) {
                    return shareConfigMap.get("ShortMessage");
                }
                break;
            // 系统邮件
            case ShareToSysEmail:
                if (shareConfigMap.containsKey("Email")) {
                    return shareConfigMap.get("Email");
                }
                break;
            // 系统分享面板
            case ShareToSysSharePanel:
                if (shareConfigMap.containsKey("System")) {
                    return shareConfigMap.get("System");
                }
                break;
            default:
                break;
        }
        // Callers must handle null for unconfigured channels and for channels with no case.
        return null;
    }

    /**
     * 获取系统分享 Intent
     *
     * @param shareParam 分享文件的参数设置
     * @return Intent
     */
    public static Intent getSysSharePanelChooseIntent(@NonNull LcShareFileParam shareParam) {
        // Unlike shareFile, this builds the chooser intent without the config or install checks;
        // the caller is responsible for starting it.
        LcShareUtil.log("lcShare - getSysSharePanelChooseIntent: " + shareParam.toString());
        return new LcSysShare(shareParam).getShareChooserIntent();
    }

    /**
     * 获取系统分享 Intent
     *
     * @param shareParam 分享文字的参数设置
     * @return Intent
     */
    public static Intent getSysSharePanelChooseIntent(@NonNull LcShareTextParam shareParam) {
        // Same as the file overload, with no config or install check; LcSysShare builds the intent
        // from the text parameter.
        LcShareUtil.log("lcShare - getSysSharePanelChooseIntent: " + shareParam.toString());
        return new LcSysShare(shareParam).getShareChooserIntent();
    }

    /**
     * 获取系统分享 Intent
     *
     * @param shareParam 分享网页的参数设置
     * @return Intent
     */
    public static Intent getSysSharePanelChooseIntent(@NonNull LcShareWebpageParam shareParam) {
        // Webpage overload with the same behaviour: it logs and returns the chooser intent
        // directly.
        LcShareUtil.log("lcShare - getSysSharePanelChooseIntent: " + shareParam.toString());
        return new LcSysShare(shareParam).getShareChooserIntent();
    }

    /**
     * 拉起小程序(只分享至微信)
     *
     * @param shareParam 小程序参数设置
     */
    public static void openMiniProgram(@NonNull LcShareMiniParam shareParam) {
        // Delegates fully, so the same config, install and channel gates apply, and only
        // ShareToWxChat reaches LcWxShare.
        LcShareUtil.log("lcShare - openMiniProgram: " + shareParam.toString());
        shareMiniProgram(shareParam);
    }

    /**
     * 分享文件
     *
     * @param fileParam 分享文件的参数设置
     */
    public static void shareFile(@NonNull LcShareFileParam fileParam) {
        LcShareUtil.log("lcShare - shareFile: " + fileParam.toString());
        // 支持分享渠道
        if (!checkShareChannelSupportByPlatformConfig(fileParam.getShareChannel())) {
            // The toast text is "LcShare-", then the channel-and-type string, then the code's
            // message. Every failure branch below builds it the same way.
            LcShareUtil.showToast(
                fileParam.getContext(),
                "LcShare-" + fileParam.getChannelAndTypeString() + ELcShareCode.SharePlayNotConfig.getMsg());
            // The failure goes to the listener with success false. Because this check runs before
            // the install check, an unconfigured WeChat channel reports SharePlayNotConfig even if
            // WeChat is not installed.
            fileParam
                .getShareListener()
                .onShareResult(
                    fileParam.getShareChannel(), false, ELcShareCode.SharePlayNotConfig.getCode(),
                    ELcShareCode.SharePlayNotConfig.getMsg());
            // Returning here stops the install check and the dispatch from running.
            return;
        }
        // 安装限制
        if (!checkAppInstall(fileParam.getContext(), fileParam.getShareChannel())) {
            // Only WeChat channels can reach this branch, because checkAppInstall returns true for
            // system channels.
            LcShareUtil.showToast(
                fileParam.getContext(),
                "LcShare-" + fileParam.getChannelAndTypeString() + ELcShareCode.ShareChannelAppNoInstall.getMsg());
            // Reports ShareChannelAppNoInstall, and the following return stops the dispatch.
            fileParam
                .getShareListener()
                .onShareResult(
                    fileParam.getShareChannel(), false, ELcShareCode.ShareChannelAppNoInstall.getCode(),
                    ELcShareCode.ShareChannelAppNoInstall.getMsg());
            return;
        }

        // 根据渠道执行对应的分享逻辑
        switch (fileParam.getShareChannel()) {
            // 系统分享面板
            case ShareToSysSharePanel:
            // ShareToSysMessage is not listed for files. A configured message channel passes both
            // checks, falls to the default branch and reports ShareChannelNotSupport.
            case ShareToSysEmail:
                // A new LcSysShare is created for each call and receives the file parameter.
                new LcSysShare(fileParam).share();
                break;

            // 微信 (不支持图片、音频、视频路径分享)
            case ShareToWxChat:
            case ShareToWxMoments:
            case ShareToWxFavorite:
                // WeChat rejects file shares whose type is an image, audio or video path. Any
                // other file type is handed to LcWxShare.
                if (fileParam.getShareType() == ELcShareType.SharePathImages
                    || fileParam.getShareType() == ELcShareType.SharePathAudios
                    || fileParam.getShareType() == ELcShareType.SharePathVideos) {
                    // Type rejection uses ShareTypeNotSupport, which is distinct from the
                    // channel-level ShareChannelNotSupport.
                    LcShareUtil.showToast(fileParam.getContext(),
                        "LcShare-" + fileParam.getChannelAndTypeString() + ELcShareCode.ShareTypeNotSupport.getMsg());
                    fileParam
                        .getShareListener()
                        .onShareResult(
                            fileParam.getShareChannel(), false, ELcShareCode.ShareTypeNotSupport.getCode(),
                            ELcShareCode.ShareTypeNotSupport.getMsg());
                } else {
                    // Only non-path-media file types reach the WeChat sharer.
                    new LcWxShare(fileParam).share();
                }
                break;

            // Catches any channel without a case, after both checks have already passed.
            default:
                LcShareUtil.showToast(fileParam.getContext(),
                    "LcShare-" + fileParam.getChannelAndTypeString() + ELcShareCode.ShareChannelNotSupport.getMsg());
                fileParam
                    .getShareListener()
                    .onShareResult(
                        fileParam.getShareChannel(), false, ELcShareCode.ShareChannelNotSupport.getCode(),
                        ELcShareCode.ShareChannelNotSupport.getMsg());
                break;
        }
    }

    /**
     * 分享文字
     *
     * @param shareParam 分享文字的参数设置
     */
    public static void shareText(@NonNull LcShareTextParam shareParam) {
        // Text sharing follows the same order as shareFile: config check, then install check, then
        // dispatch.
        LcShareUtil.log("lcShare - shareText: " + shareParam.toString());
        // 支持分享渠道
        if (!checkShareChannelSupportByPlatformConfig(shareParam.getShareChannel())) {
            LcShareUtil.showToast(
                shareParam.getContext(),
                "LcShare-" + shareParam.getChannelAndTypeString() + ELcShareCode.SharePlayNotConfig.getMsg());

            shareParam
                .getShareListener()
                .onShareResult(
                    shareParam.getShareChannel(), false, ELcShareCode.SharePlayNotConfig.getCode(),
                    ELcShareCode.SharePlayNotConfig.getMsg());
            return;
        }
        // 安装限制
        if (!checkAppInstall(shareParam.getContext(), shareParam.getShareChannel())) {
            // Reports ShareChannelAppNoInstall; only WeChat channels can fail this check.
            LcShareUtil.showToast(shareParam.getContext(),
                "LcShare-" + shareParam.getChannelAndTypeString() + ELcShareCode.ShareChannelAppNoInstall.getMsg());
            shareParam
                .getShareListener()
                .onShareResult(
                    shareParam.getShareChannel(), false, ELcShareCode.ShareChannelAppNoInstall.getCode(),
                    ELcShareCode.ShareChannelAppNoInstall.getMsg());
            return;
        }

        // 根据渠道执行对应的分享逻辑
        switch (shareParam.getShareChannel()) {
            // 系统分享面板
            case ShareToSysSharePanel:
            // Unlike file sharing, text accepts all three system channels, including messages.
            case ShareToSysMessage:
            case ShareToSysEmail:
                new LcSysShare(shareParam).share();
                break;

            // 微信
            case ShareToWxChat:
            case ShareToWxMoments:
            case ShareToWxFavorite:
                // Every WeChat channel is accepted for text, with no share-type filter.
                new LcWxShare(shareParam).share();
                break;

            default:
                // Reached only by channels without a case; the current cases cover all six
                // channels.
                LcShareUtil.showToast(shareParam.getContext(),
                    "LcShare-" + shareParam.getChannelAndTypeString() + ELcShareCode.ShareChannelNotSupport.getMsg());
                shareParam
                    .getShareListener()
                    .onShareResult(
                        shareParam.getShareChannel(), false, ELcShareCode.ShareChannelNotSupport.getCode(),
                        ELcShareCode.ShareChannelNotSupport.getMsg());
                break;
        }
    }

    /**
     * 分享网页
     *
     * @param shareParam 分享网页的参数设置
     */
    public static void shareWebpage(@NonNull LcShareWebpageParam shareParam) {
        // Webpage sharing uses the same sequence and the same channel set as shareText.
        LcShareUtil.log("lcShare - shareWebpage: " + shareParam.toString());
        // 支持分享渠道
        if (!checkShareChannelSupportByPlatformConfig(shareParam.getShareChannel())) {
            LcShareUtil.showToast(
                shareParam.getContext(), "LcShare-" + shareParam.getChannelAndTypeString() + ELcShareCode.SharePlayNotConfig.getMsg());
            shareParam
                .getShareListener()
                .onShareResult(
                    shareParam.getShareChannel(), false, ELcShareCode.SharePlayNotConfig.getCode(),
                    ELcShareCode.SharePlayNotConfig.getMsg());
            return;
        }
        // 安装限制
        if (!checkAppInstall(shareParam.getContext(), shareParam.getShareChannel())) {
            LcShareUtil.showToast(
                shareParam.getContext(),
                "LcShare-" + shareParam.getChannelAndTypeString() + ELcShareCode.ShareChannelAppNoInstall.getMsg());
            shareParam
                .getShareListener()
                .onShareResult(
                    shareParam.getShareChannel(), false, ELcShareCode.ShareChannelAppNoInstall.getCode(),
                    ELcShareCode.ShareChannelAppNoInstall.getMsg());
            return;
        }

        // 根据渠道执行对应的分享逻辑
        switch (shareParam.getShareChannel()) {
            // 系统分享面板
            case ShareToSysSharePanel:
            case ShareToSysMessage:
            case ShareToSysEmail:
                // System message, email and panel channels all go through LcSysShare with the
                // webpage parameter.
                new LcSysShare(shareParam).share();
                break;

            // 微信
            case ShareToWxChat:
            case ShareToWxMoments:
            case ShareToWxFavorite:
                // All three WeChat channels are handed to LcWxShare for webpages.
                new LcWxShare(shareParam).share();
                break;

            default:
                // Reports ShareChannelNotSupport for any channel that has no case above.
                LcShareUtil.showToast(shareParam.getContext(),
                    "LcShare-" + shareParam.getChannelAndTypeString() + ELcShareCode.ShareChannelNotSupport.getMsg());
                shareParam
                    .getShareListener()
                    .onShareResult(
                        shareParam.getShareChannel(), false, ELcShareCode.ShareChannelNotSupport.getCode(),
                        ELcShareCode.ShareChannelNotSupport.getMsg());
                break;
        }
    }

    /**
     * 拉起小程序(只分享至微信)
     *
     * @param shareParam 小程序参数设置
     */
    public static void shareMiniProgram(@NonNull LcShareMiniParam shareParam) {
        // Mini program sharing runs the same two checks before dispatch, so a bad config is
        // reported before channel support.
        LcShareUtil.log("lcShare - shareMiniProgram: " + shareParam.toString());
        // 支持分享渠道
        if (!checkShareChannelSupportByPlatformConfig(shareParam.getShareChannel())) {
            LcShareUtil.showToast(
                shareParam.getContext(), "LcShare-" + shareParam.getChannelAndTypeString() + ELcShareCode.SharePlayNotConfig.getMsg());
            shareParam
                .getShareListener()
                .onShareResult(
                    shareParam.getShareChannel(), false, ELcShareCode.SharePlayNotConfig.getCode(),
                    ELcShareCode.SharePlayNotConfig.getMsg());
            return;
        }
        // 安装限制
        if (!checkAppInstall(shareParam.getContext(), shareParam.getShareChannel())) {
            LcShareUtil.showToast(
                shareParam.getContext(), "LcShare-" + shareParam.getChannelAndTypeString() + ELcShareCode.ShareChannelAppNoInstall.getMsg());
            shareParam
                .getShareListener()
                .onShareResult(
                    shareParam.getShareChannel(), false, ELcShareCode.ShareChannelAppNoInstall.getCode(),
                    ELcShareCode.ShareChannelAppNoInstall.getMsg());
            return;
        }

        // 根据渠道执行
        switch (shareParam.getShareChannel()) {
            // Only the WeChat chat channel is handled. Moments and favorite can pass both checks
            // yet still end in the default branch.
            case ShareToWxChat:
                new LcWxShare(shareParam).share();
                break;
            default:
                // For example, ShareToWxMoments with a valid app id and WeChat installed shows a
                // toast here and reports ShareChannelNotSupport.
                LcShareUtil.showToast(shareParam.getContext(),
                    "LcShare-" + shareParam.getChannelAndTypeString() + ELcShareCode.ShareChannelNotSupport.getMsg());
                shareParam
                    .getShareListener()
                    .onShareResult(
                        shareParam.getShareChannel(), false, ELcShareCode.ShareChannelNotSupport.getCode(),
                        ELcShareCode.ShareChannelNotSupport.getMsg());
                break;
        }
    }

    /**
     * 弹出分享文字的分享框
     *
     * @param view   所依附的视图。
     * @param shareParam 分享文字的参数设置
     */
    public static LcSharePop popShareText(@NonNull View view, @NonNull LcSharePopTextParam shareParam) {
        LcShareUtil.log("lcShare - popShareText: " + shareParam.toString());
        // The popup performs no config or install check of its own at this point.
        LcSharePop sharePop = new LcSharePop(shareParam);
        sharePop.showSharePop(view);
        // The popup is returned so the caller keeps a handle to the shown instance.
        return sharePop;
    }

    /**
     * 弹出分享网页的分享框
     *
     * @param view   所依附的视图。
     * @param shareParam 分享网页的参数设置
     */
    public static LcSharePop popShareWebpage(@NonNull View view, @NonNull LcSharePopWebpageParam shareParam) {
        LcShareUtil.log("lcShare - popShareWebpage: " + shareParam.toString());
        // Same flow as popShareText, but the popup is built from the webpage parameter.
        LcSharePop sharePop = new LcSharePop(shareParam);
        sharePop.showSharePop(view);
        return sharePop;
    }
}
