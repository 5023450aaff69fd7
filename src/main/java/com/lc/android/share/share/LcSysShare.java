/*
 * Builds Android share Intents from a share parameter object for three system channels: email, SMS
 * and the system share sheet. getShareChooserIntent only builds and returns a chooser Intent, or
 * null when the source files are missing, and leaves launching to the caller. share() picks a
 * branch by channel and then by content type, launches the activity itself and reports the outcome
 * through callShareListener. Both read the inherited shareParam, and share() also writes the
 * inherited shareCode before each failure report. getMimeType supplies the wildcard MIME type that
 * every ACTION_SEND or ACTION_SEND_MULTIPLE branch sets.
 */
package com.lc.android.share.share;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lc.android.share.R;
import com.lc.android.share.param.ELcShareChannel;
import com.lc.android.share.param.ELcShareCode;
import com.lc.android.share.param.ELcShareType;
import com.lc.android.share.param.LcShareBaseParam;
import com.lc.android.share.util.LcShareUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Channel share for the platform's own apps. It needs no SDK, only the Intent actions ACTION_SEND,
 * ACTION_SEND_MULTIPLE and ACTION_SENDTO, plus file URIs from LcShareUtil.
 */
public class LcSysShare extends LcBaseChannelShare {

    /**
     * The parameter must be non-null. Every method here reads channel, type, title, text, paths
     * and Context back from shareParam.
     */
    public LcSysShare(@NonNull LcShareBaseParam shareParam) {
        // Hands the parameter to the base class. The shareParam used below is reached through that
        // base class rather than stored again here.
        super(shareParam);
    }

    /**
     * get mime type
     */
    public String getMimeType(ELcShareChannel channel, ELcShareType shareType) {
        // A null type is handled before the switch, because switching on a null enum in Java
        // throws NullPointerException. The channel argument plays no part in the mapping.
        if (shareType == null) {
            return "text/*";
        }
        switch (shareType) {
            case SharePathImage:
            case SharePathImages:
                return "image/*";
            case SharePathAudio:
            case SharePathAudios:
                return "audio/*";
            case SharePathVideo:
            case SharePathVideos:
                return "video/*";
            default:
                return "text/*";
        }
    }

    /**
     * Returns a chooser titled with R.string.share, or null when the file or files to share cannot
     * be found or turned into URIs. The type must be non-null, since switching on a null enum
     * throws.
     */
    public Intent getShareChooserIntent() {
        Intent intent;
        switch (shareParam.getShareType()) {
            case ShareText:
            case ShareWebpage:
                // SENDTO with a bare mailto: URI narrows the chooser to apps that handle mail. No
                // recipient is filled in.
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // 只有邮件应用可以处理这个
                if (!TextUtils.isEmpty(shareParam.getTitle())) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareParam.getTitle());
                }
                // ShareText sends the text content and ShareWebpage sends the webpage URL, both as
                // the body. EXTRA_TEXT is put even when that value is empty.
                intent.putExtra(Intent.EXTRA_TEXT, shareParam.getShareType() == ELcShareType.ShareText ? shareParam.getTextContent() : shareParam.getWebpageUrl());
                return Intent.createChooser(intent, shareParam.getContext().getString(R.string.share));
            case SharePathImage:
            case SharePathAudio:
            case SharePathVideo: {
                // 单个文件分享
                // 添加要分享的文件的Uri
                File sourceFile = new File(shareParam.getFilePath());
                // If the single file is missing, the method shows a toast and returns null instead
                // of an Intent. The caller must handle that null before launching anything.
                if (!sourceFile.exists()) {
                    LcShareUtil.showToast(shareParam.getContext(), "share file not exist" + getChannelAndTypeString());
                    return null;
                }
                // ACTION_SEND carries exactly one stream, so these single-file types go through
                // the getFilePath value and never the path list.
                intent = new Intent(Intent.ACTION_SEND);
                // 设置分享类型
                intent.setType(getMimeType(shareParam.getShareChannel(), shareParam.getShareType()));

                // 设置分享标题
                if (!TextUtils.isEmpty(shareParam.getTitle())) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareParam.getTitle());
                }
                // 设置分享内容
                if (!TextUtils.isEmpty(shareParam.getTextContent())) {
                    intent.putExtra(Intent.EXTRA_TEXT, shareParam.getTextContent());
                }
                // The file is attached as a URI built by LcShareUtil for this Context rather than
                // as a raw path string.
                intent.putExtra(Intent.EXTRA_STREAM, LcShareUtil.getFileUri(shareParam.getContext(), sourceFile));
                return Intent.createChooser(intent, shareParam.getContext().getString(R.string.share));
            }
            case SharePathImages:
            case SharePathAudios:
            case SharePathVideos:
                // 多个文件分享
                if (shareParam.getFilePaths() == null || shareParam.getFilePaths().size() < 1) {
                    LcShareUtil.showToast(shareParam.getContext(), "Share files not exist" + getChannelAndTypeString());
                    return null;
                }
                // The conversion can yield fewer URIs than paths. Only the empty or null result is
                // treated as failure below, so a partly converted list is still shared.
                ArrayList<Uri> imageUris = LcShareUtil.getFileUri(shareParam.getContext(), shareParam.getFilePaths());
                if (imageUris == null || imageUris.size() < 1) {
                    LcShareUtil.showToast(shareParam.getContext(), "Share files uri not exist" + getChannelAndTypeString());
                    return null;
                }
                // ACTION_SEND_MULTIPLE is needed for EXTRA_STREAM to hold an ArrayList of URIs
                // instead of a single one.
                intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                // 设置分享类型
                intent.setType(getMimeType(shareParam.getShareChannel(), shareParam.getShareType()));
                // 设置分享标题
                if (!TextUtils.isEmpty(shareParam.getTitle())) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareParam.getTitle());
                }
                // 设置分享内容
                if (!TextUtils.isEmpty(shareParam.getTextContent())) {
                    intent.putExtra(Intent.EXTRA_TEXT, shareParam.getTextContent());
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                return Intent.createChooser(intent, shareParam.getContext().getString(R.string.share));
            default:
                intent = new Intent(Intent.ACTION_SEND);
                // 设置分享类型
                intent.setType(getMimeType(shareParam.getShareChannel(), shareParam.getShareType()));
                // 设置分享标题
                if (!TextUtils.isEmpty(shareParam.getTitle())) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareParam.getTitle());
                }
                // 设置分享内容
                if (!TextUtils.isEmpty(shareParam.getTextContent())) {
                    intent.putExtra(Intent.EXTRA_TEXT, shareParam.getTextContent());
                }
                // A non-empty path list takes priority over a single path. When both are set, only
                // the list is shared.
                if (shareParam.getFilePaths() != null && shareParam.getFilePaths().size() > 0) {
                    ArrayList<Uri> uris = LcShareUtil.getFileUri(shareParam.getContext(), shareParam.getFilePaths());
                    if (uris == null || uris.size() < 1) {
                        LcShareUtil.showToast(shareParam.getContext(), "Share files uri not exist" + getChannelAndTypeString());
                        return null;
                    }
                    // The action is switched after setType, which leaves the type set earlier in
                    // place. Without the switch, a list extra on a plain SEND would not match what
                    // receivers expect.
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                } else if (!TextUtils.isEmpty(shareParam.getFilePath())) {
                    File imageFile = new File(shareParam.getFilePath());
                    if (imageFile.exists()) {
                        intent.putExtra(Intent.EXTRA_STREAM, LcShareUtil.getFileUri(shareParam.getContext(), imageFile));
                    }
                }
                return Intent.createChooser(intent, shareParam.getContext().getString(R.string.share));
        }
    }

    /**
     * Unlike getShareChooserIntent, this method launches the activity itself and reports through
     * callShareListener. Success is reported with the current shareCode, which the method assigns
     * only on failure paths.
     */
    @SuppressLint("IntentReset")
    @Override
    public void share() {
        Intent intent;
        File sourceFile;
        // Two levels of switch, first by channel and then by type. Every path ends in exactly one
        // listener call, or in an early return that comes right after its own failure call.
        switch (shareParam.getShareChannel()) {
            case ShareToSysEmail:
                switch (shareParam.getShareType()) {
                    case ShareText:
                    case ShareWebpage:
                        // Same mail-only SENDTO setup as in getShareChooserIntent, but the chooser
                        // title comes from R.string.email_share.
                        intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("mailto:")); // 只有邮件应用可以处理这个
                        if (!TextUtils.isEmpty(shareParam.getTitle())) {
                            intent.putExtra(Intent.EXTRA_SUBJECT, shareParam.getTitle());
                        }
                        intent.putExtra(Intent.EXTRA_TEXT, shareParam.getShareType() == ELcShareType.ShareText ? shareParam.getTextContent() : shareParam.getWebpageUrl());
                        shareParam.getContext().startActivity(Intent.createChooser(intent, shareParam.getContext().getString(R.string.email_share)));
                        // startActivity returns as soon as the chooser is launched. Success
                        // therefore means the chooser was shown, not that the user finished
                        // sending.
                        callShareListener(shareParam.getShareChannel(), true, shareCode.getCode(), shareCode.getMsg());
                        break;
                    case SharePathImage:
                    case SharePathAudio:
                    case SharePathVideo:
                        // 单个文件分享
                        // 添加要分享的文件的Uri
                        sourceFile = new File(shareParam.getFilePath());
                        if (!sourceFile.exists()) {
                            LcShareUtil.showToast(shareParam.getContext(), "share file not exist" + getChannelAndTypeString());
                            // The failure code is stored in shareCode before the listener call, so
                            // the listener receives this code and its message.
                            shareCode = ELcShareCode.ShareSourceFileNotExist;
                            callShareListener(shareParam.getShareChannel(), false, shareCode.getCode(), shareCode.getMsg());
                            return;
                        }
                        // File shares under the email channel use plain SEND with a media type
                        // rather than SENDTO mailto:. Any app that accepts that type can therefore
                        // appear in the chooser, not only mail apps.
                        intent = new Intent(Intent.ACTION_SEND);
                        // 设置分享类型
                        intent.setType(getMimeType(shareParam.getShareChannel(), shareParam.getShareType()));

                        // 设置分享标题
                        if (!TextUtils.isEmpty(shareParam.getTitle())) {
                            intent.putExtra(Intent.EXTRA_SUBJECT, shareParam.getTitle());
                        }
                        // 设置分享内容
                        if (!TextUtils.isEmpty(shareParam.getTextContent())) {
                            intent.putExtra(Intent.EXTRA_TEXT, shareParam.getTextContent());
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, LcShareUtil.getFileUri(shareParam.getContext(), sourceFile));
                        shareParam.getContext().startActivity(Intent.createChooser(intent, shareParam.getContext().getString(R.string.email_share)));
                        callShareListener(shareParam.getShareChannel(), true, shareCode.getCode(), shareCode.getMsg());
                        break;
                    case SharePathImages:
                    case SharePathAudios:
                    case SharePathVideos:
                        // 多个分享
                        if (shareParam.getFilePaths() == null || shareParam.getFilePaths().size() < 1) {
                            LcShareUtil.showToast(shareParam.getContext(), "Share files not exist" + getChannelAndTypeString());
                            // An absent path list is reported as ShareSourceIsNull. The
                            // list-to-URI failure below uses a different code,
                            // ShareSourceFileUriNotExist, so callers can tell the two cases apart.
                            shareCode = ELcShareCode.ShareSourceIsNull;
                            callShareListener(shareParam.getShareChannel(), false, shareCode.getCode(), shareCode.getMsg());
                            return;
                        }
                        ArrayList<Uri> imageUris = LcShareUtil.getFileUri(shareParam.getContext(), shareParam.getFilePaths());
                        if (imageUris == null || imageUris.size() < 1) {
                            LcShareUtil.showToast(shareParam.getContext(), "Share files uri not exist" + getChannelAndTypeString());
                            shareCode = ELcShareCode.ShareSourceFileUriNotExist;
                            callShareListener(shareParam.getShareChannel(), false, shareCode.getCode(), shareCode.getMsg());
                            return;
                        }
                        // Built the same way as the multiple-file branch of getShareChooserIntent;
                        // only the chooser title and the listener reporting differ.
                        intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        // 设置分享类型
                        intent.setType(getMimeType(shareParam.getShareChannel(), shareParam.getShareType()));
                        // 设置分享标题
                        if (!TextUtils.isEmpty(shareParam.getTitle())) {
                            intent.putExtra(Intent.EXTRA_SUBJECT, shareParam.getTitle());
                        }
                        // 设置分享内容
                        if (!TextUtils.isEmpty(shareParam.getTextContent())) {
                            intent.putExtra(Intent.EXTRA_TEXT, shareParam.getTextContent());
                        }
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                        shareParam.getContext().startActivity(Intent.createChooser(intent, shareParam.getContext().getString(R.string.email_share)));
                        callShareListener(shareParam.getShareChannel(), true, shareCode.getCode(), shareCode.getMsg());
                        break;
                    default:
                        // Types with no email mapping are rejected with ShareTypeNotSupport
                        // instead of falling back to plain text.
                        LcShareUtil.showToast(shareParam.getContext(), "Sys email share not support the share type: " + getChannelAndTypeString());
                        shareCode = ELcShareCode.ShareTypeNotSupport;
                        callShareListener(shareParam.getShareChannel(), false, shareCode.getCode(), shareCode.getMsg());
                        break;
                }
                break;
            case ShareToSysMessage:
                switch (shareParam.getShareType()) {
                    case ShareText:
                    case ShareWebpage:
                        // 发送短信
                        intent = new Intent(Intent.ACTION_SENDTO);
                        // 只有短信应用可以处理这个
                        intent.setData(Uri.parse("smsto:"));
                        // "sms_body" is the extra key read by SMS apps for the message text.
                        // ShareText sends the text content and ShareWebpage sends the URL.
                        intent.putExtra("sms_body", (shareParam.getShareType() == ELcShareType.ShareText ? shareParam.getTextContent() : shareParam.getWebpageUrl()));
                        // No chooser is used, so when no installed app handles smsto: the share
                        // fails as the app not installed.
                        try {
                            // The Intent is started directly rather than through a chooser, so the
                            // launch is wrapped in a try block to catch a missing handler.
                            shareParam.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            LcShareUtil.showToast(shareParam.getContext(), "Sys message share no app: " + getChannelAndTypeString());
                            shareCode = ELcShareCode.ShareChannelAppNoInstall;
                            callShareListener(shareParam.getShareChannel(), false, shareCode.getCode(), shareCode.getMsg());
                            // This break leaves the inner switch, so the success call after the
                            // try block is skipped. The listener fires once, with
                            // ShareChannelAppNoInstall.
                            break;
                        }
                        callShareListener(shareParam.getShareChannel(), true, shareCode.getCode(), shareCode.getMsg());
                        break;
                    default:
                        // Only text and webpage can go out as an SMS body; any other type is
                        // reported as ShareTypeNotSupport.
                        LcShareUtil.showToast(shareParam.getContext(), "Sys message share not support the share type: " + getChannelAndTypeString());
                        shareCode = ELcShareCode.ShareTypeNotSupport;
                        callShareListener(shareParam.getShareChannel(), false, shareCode.getCode(), shareCode.getMsg());
                        break;
                }
                break;
            case ShareToSysSharePanel:
                switch (shareParam.getShareType()) {
                    case ShareText:
                    case ShareWebpage:
                        intent = new Intent(Intent.ACTION_SEND);
                        // 设置分享类型
                        intent.setType(getMimeType(shareParam.getShareChannel(), shareParam.getShareType()));
                        // 设置分享标题
                        if (!TextUtils.isEmpty(shareParam.getTitle())) {
                            intent.putExtra(Intent.EXTRA_SUBJECT, shareParam.getTitle());
                        }
                        // 设置分享内容
                        intent.putExtra(Intent.EXTRA_TEXT, (shareParam.getShareType() == ELcShareType.ShareText ? shareParam.getTextContent() : shareParam.getWebpageUrl()));
                        shareParam.getContext().startActivity(Intent.createChooser(intent, shareParam.getContext().getString(R.string.share)));
                        callShareListener(shareParam.getShareChannel(), true, shareCode.getCode(), shareCode.getMsg());
                        break;
                    case SharePathImage:
                    case SharePathAudio:
                    case SharePathVideo:
                        // 单个文件分享
                        // 添加要分享的文件的Uri
                        sourceFile = new File(shareParam.getFilePath());
                        if (!sourceFile.exists()) {
                            LcShareUtil.showToast(shareParam.getContext(), "share file not exist" + getChannelAndTypeString());
                            shareCode = ELcShareCode.ShareSourceFileNotExist;
                            callShareListener(shareParam.getShareChannel(), false, shareCode.getCode(), shareCode.getMsg());
                            return;
                        }
                        // Same single-file build as the email channel, with the same missing-file
                        // check above, but under the generic R.string.share title.
                        intent = new Intent(Intent.ACTION_SEND);
                        // 设置分享类型
                        intent.setType(getMimeType(shareParam.getShareChannel(), shareParam.getShareType()));

                        // 设置分享标题
                        if (!TextUtils.isEmpty(shareParam.getTitle())) {
                            intent.putExtra(Intent.EXTRA_SUBJECT, shareParam.getTitle());
                        }
                        // 设置分享内容
                        if (!TextUtils.isEmpty(shareParam.getTextContent())) {
                            intent.putExtra(Intent.EXTRA_TEXT, shareParam.getTextContent());
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, LcShareUtil.getFileUri(shareParam.getContext(), sourceFile));
                        shareParam.getContext().startActivity(Intent.createChooser(intent, shareParam.getContext().getString(R.string.share)));
                        callShareListener(shareParam.getShareChannel(), true, shareCode.getCode(), shareCode.getMsg());
                        break;
                    case SharePathImages:
                    case SharePathAudios:
                    case SharePathVideos:
                        // 多个文件分享
                        if (shareParam.getFilePaths() == null || shareParam.getFilePaths().size() < 1) {
                            LcShareUtil.showToast(shareParam.getContext(), "Share files not exist" + getChannelAndTypeString());
                            shareCode = ELcShareCode.ShareSourceIsNull;
                            callShareListener(shareParam.getShareChannel(), false, shareCode.getCode(), shareCode.getMsg());
                            return;
                        }
                        ArrayList<Uri> imageUris = LcShareUtil.getFileUri(shareParam.getContext(), shareParam.getFilePaths());
                        if (imageUris == null || imageUris.size() < 1) {
                            LcShareUtil.showToast(shareParam.getContext(), "Share files uri not exist" + getChannelAndTypeString());
                            shareCode = ELcShareCode.ShareSourceFileUriNotExist;
                            callShareListener(shareParam.getShareChannel(), false, shareCode.getCode(), shareCode.getMsg());
                            return;
                        }
                        // Same URI list handling as the email branch. A list that is partly
                        // converted is still shared as long as at least one URI came back.
                        intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        // 设置分享类型
                        intent.setType(getMimeType(shareParam.getShareChannel(), shareParam.getShareType()));
                        // 设置分享标题
                        if (!TextUtils.isEmpty(shareParam.getTitle())) {
                            intent.putExtra(Intent.EXTRA_SUBJECT, shareParam.getTitle());
                        }
                        // 设置分享内容
                        if (!TextUtils.isEmpty(shareParam.getTextContent())) {
                            intent.putExtra(Intent.EXTRA_TEXT, shareParam.getTextContent());
                        }
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                        shareParam.getContext().startActivity(Intent.createChooser(intent, shareParam.getContext().getString(R.string.share)));
                        callShareListener(shareParam.getShareChannel(), true, shareCode.getCode(), shareCode.getMsg());
                        break;
                    default:
                        // For types not listed above, the share panel sends only title and text.
                        // Unlike the default branch of getShareChooserIntent, no file paths are
                        // attached here.
                        intent = new Intent(Intent.ACTION_SEND);
                        // 设置分享类型
                        intent.setType(getMimeType(shareParam.getShareChannel(), shareParam.getShareType()));
                        // 设置分享标题
                        if (!TextUtils.isEmpty(shareParam.getTitle())) {
                            intent.putExtra(Intent.EXTRA_SUBJECT, shareParam.getTitle());
                        }
                        // 设置分享内容
                        intent.putExtra(Intent.EXTRA_TEXT, shareParam.getTextContent());
                        shareParam.getContext().startActivity(Intent.createChooser(intent, shareParam.getContext().getString(R.string.share)));
                        callShareListener(shareParam.getShareChannel(), true, shareCode.getCode(), shareCode.getMsg());
                        break;

                }
                break;
            // Channels outside the three system channels end here. No shareCode is assigned in
            // this branch, so the failure is reported with the code shareCode already holds.
            default:
                if (shareParam != null) {
                    LcShareUtil.showToast(shareParam.getContext(), "Sys not support the share channel: " + getChannelAndTypeString());
                }
                // The listener is given the channel from shareParam together with the current
                // shareCode's code and message, and false marks the share as failed.
                callShareListener(shareParam.getShareChannel(), false, shareCode.getCode(), shareCode.getMsg());
                break;
        }
    }
}
