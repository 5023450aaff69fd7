/*
 * Shares text, images, video, web pages and mini programs to WeChat, or opens a mini program,
 * through the WeChat open SDK. The constructor builds the `IWXAPI` handle from the channel's
 * configured app id and maps the channel to a WeChat scene. `share()` switches on the share type,
 * builds a `WXMediaMessage` inside a `SendMessageToWX.Req`, sends it with `sendReq`, records any
 * failure in the inherited `shareCode`, and reports through `callShareListener`. `setShareThumb`
 * fills the thumbnail on the same message; when it has to download one, it returns false. In that
 * case `share()` returns at once and the callback sends the request and reports, so each share
 * reaches the listener once, on one of the two paths.
 */
package com.lc.android.share.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lc.android.share.LcShare;
import com.lc.android.share.R;
import com.lc.android.share.param.ELcShareChannel;
import com.lc.android.share.param.ELcShareCode;
import com.lc.android.share.param.ELcShareType;
import com.lc.android.share.param.ICallback;
import com.lc.android.share.param.LcShareBaseParam;
import com.lc.android.share.util.LcShareUtil;
import com.lc.btl.lf.helper.DownloadHelper;
import com.lc.lib.share.platform.SharePlatformInfo;
import com.lc.stl.util.FileUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXGameVideoFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.InputStream;

/**
 * Concrete channel share for the three WeChat channels. It relies on the base class for
 * `shareParam`, `shareCode`, `getChannelAndTypeString` and `callShareListener`, and adds the SDK
 * handle and the target scene.
 */
public class LcWxShare extends LcBaseChannelShare {

    /** Wx Sdk 接口**/
    public IWXAPI wxApi;
    /** 微信分享场景 **/
    public int wxScene;

    /**
     * 初始化
     * @param shareParam 分享的参数封装对象 {@link LcShareBaseParam}
     */
    public LcWxShare(@NonNull LcShareBaseParam shareParam) {
        super(shareParam);
        //获取配置信息
        SharePlatformInfo info = LcShare.getSharePlatformConfig(shareParam.getShareChannel());
        // A missing platform config does not stop construction: the API is created with an empty
        // app id. The final false is the SDK's check-signature flag.
        wxApi = WXAPIFactory.createWXAPI(shareParam.getContext(), info != null ? info.getAppId() : "", false);

        //初始化微信分享场景
        if(shareParam.getShareChannel() == ELcShareChannel.ShareToWxChat){
            // Only this chat scene passes the `ShareMini` check in `share()`; Moments and Favorite
            // requests for a mini program are rejected there.
            wxScene = SendMessageToWX.Req.WXSceneSession;
        } else if(shareParam.getShareChannel() == ELcShareChannel.ShareToWxMoments){
            wxScene = SendMessageToWX.Req.WXSceneTimeline;
        } else if(shareParam.getShareChannel() == ELcShareChannel.ShareToWxFavorite){
            wxScene = SendMessageToWX.Req.WXSceneFavorite;
        }
    }

    private Bitmap decodeContentUri(Uri uri) {
        try (InputStream in = shareParam.getContext().getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 生成微信请求参数的唯一标识
     * @param type 自定参数标识该分享的内容
     * @return 返回标识字符串
     */
    public String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type tag, so "img" at time 1234 gives
        // "img1234", and a null type gives just "1234". Two calls with the same type in the same
        // millisecond produce the same string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 设置缩略图
     * @param msg WX分享的对象{@link WXMediaMessage}
     * @param callback 回调对象{@link ICallback}
     * @return 需要异步下载缩略图时返回 false（下载结束后通过 callback 回调），否则返回 true
     */
    public boolean setShareThumb(@NonNull WXMediaMessage msg, ICallback callback) {
        // Thumbnail sources are tried in a fixed order, and the first one set wins: thumb path,
        // thumb Uri, thumb bitmap, thumb resource id, thumb URL. After those comes a frame from
        // the video for `SharePathVideo`. A URL thumb skips the video frame even for video shares.
        try {
            // 分享缩略图
            if (!TextUtils.isEmpty(shareParam.getThumbImagePath())) {
                // `BitmapFactory.decodeFile` returns null for a missing or undecodable file; that
                // null is passed straight to `getCutThumbData`.
                msg.thumbData = LcShareUtil.getCutThumbData(BitmapFactory.decodeFile(shareParam.getThumbImagePath()));
                return true;
            } else if (shareParam.getThumbImageUri() != null) {
                // The thumb Uri is read as a plain file path through `getPath()`, not through the
                // `ContentResolver` the way `decodeContentUri` reads a content Uri.
                msg.thumbData = LcShareUtil.getCutThumbData(BitmapFactory.decodeFile(shareParam.getThumbImageUri().getPath()));
                return true;
            } else if (shareParam.getThumbImageBitmap() != null) {
                // The caller's thumb bitmap is passed through and is not recycled here.
                msg.thumbData = LcShareUtil.getCutThumbData(shareParam.getThumbImageBitmap());
                return true;
            } else if (shareParam.getThumbImageRes() > 0) {
                // Only a positive resource id counts as set; 0 or a negative id falls through to
                // the URL and video cases.
                msg.thumbData = LcShareUtil.getCutThumbData(BitmapFactory.decodeResource(shareParam.getContext().getResources(), shareParam.getThumbImageRes()));
                return true;
            } else if(!TextUtils.isEmpty(shareParam.getThumbImageUrl())){
                //根据URL下载缩略图
                DownloadHelper.download(new File(FileUtils.getCachePath(shareParam.getContext())), shareParam.getThumbImageUrl(), new DownloadHelper.SimpleDownloadListener(){
                    @Override
                    public void onProgress(int progress, int total) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Runs when the download finishes. It sets the thumbnail on the same `msg`
                        // the caller built, deletes the cached download, and only then calls back,
                        // so the request sent by the callback carries the thumbnail.
                        Bitmap bmp = BitmapFactory.decodeFile(file.toString());
                        msg.thumbData = LcShareUtil.getCutThumbData(bmp);
                        file.delete();
                        if(callback != null){
                            callback.onCallback(null);
                        }
                    }

                    @Override
                    public void onFail(final String error) {
                        // A failed download still calls back, so the share goes out without a
                        // thumbnail instead of never reporting.
                        if(callback != null){
                            callback.onCallback(null);
                        }
                    }
                });
                // False tells `share()` to return without sending; the request is sent from the
                // callback once the download ends.
                return false;
            }
            //分享本地视频
            else if(shareParam.getShareType() == ELcShareType.SharePathVideo){
                //提取视频缩略图
                Bitmap thumbBmp = LcShareUtil.extractVideoThumbNail(shareParam.getFilePath(), 150, 150, true);
                // If the frame cannot be extracted, execution falls through to the final return
                // true and the share goes out without a thumbnail.
                if(thumbBmp != null) {
                    msg.setThumbImage(thumbBmp);
                    // The bitmap is recycled only after `setThumbImage` has been called with it,
                    // so this line must stay after that call.
                    thumbBmp.recycle();
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception while building the thumbnail is shown as a toast and then treated like
            // success (true below). The caller still sends the request synchronously, possibly
            // without a thumbnail.
            e.printStackTrace();
            LcShareUtil.showToast(shareParam.getContext(), "setShareThumb Exception: " + e.toString());
        }
        // Also reached when no thumbnail source exists, so a message without a thumbnail is sent
        // at once.
        return true;
    }

    @Override
    public void share() {
        // Stays false on every path that does not call `sendReq`, so validation failures reach the
        // listener as unsuccessful.
        boolean result = false;
        // 仅在失败时赋值，为 null 时保留原有的 shareCode
        ELcShareCode code = null;

        //初始化是否失败
        if(wxApi == null){
            // Written straight into `shareCode`, because the switch and the later copy from `code`
            // are skipped. The listener call at the end still runs.
            shareCode = ELcShareCode.ShareInitThirdFailed;
            LcShareUtil.showToast(shareParam.getContext(), shareCode.getMsg() + getChannelAndTypeString());
        } else {
            switch (shareParam.getShareType()) {
                //分享文本
                case ShareText: {
                    //初始化一个 WXTextObject 对象，填写分享的文本内容
                    WXTextObject textObj = new WXTextObject();
                    // Plain text share. The text is sent as the media object and also serves as
                    // the description when no summary is given.
                    textObj.text = shareParam.getTextContent();

                    //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = textObj;
                    if(!TextUtils.isEmpty(shareParam.getTitle())){
                        msg.title = shareParam.getTitle();
                    }
                    // Summary wins; with an empty summary the description repeats the text
                    // content. For example, summary "" and text "hi" give description "hi".
                    msg.description = TextUtils.isEmpty(shareParam.getSummary()) ? shareParam.getTextContent() : shareParam.getSummary();
                    msg.mediaTagName = "ShareText";

                    //用唯一标识识别 Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The "text" prefix plus the timestamp tags this request, for example
                    // "text1234".
                    req.transaction = buildTransaction("text");
                    req.message = msg;
                    req.scene = wxScene;

                    //是否成功
                    result = wxApi.sendReq(req);
                    if(!result){
                        code = ELcShareCode.ShareCallThirdApiFailed;
                    }
                    break;
                }

                //分享资源文件路径图片
                case ShareResImage: {
                    //生成图片
                    Bitmap bmp = BitmapFactory.decodeResource(shareParam.getContext().getResources(), shareParam.getFileRes());
                    // `decodeResource` returns null for an unknown or non-image resource id; that
                    // is reported as a missing source and nothing is sent.
                    if (bmp == null){
                        code = ELcShareCode.ShareSourceFileNotExist;
                        LcShareUtil.showToast(shareParam.getContext(), "Create bitmap from resource image failed" + getChannelAndTypeString());
                        break;
                    }

                    //初始化 WXImageObject 对象
                    WXImageObject imgObj = new WXImageObject(bmp);

                    //初始化 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage();
                    // The decoded resource bitmap supplies both the image object and, below, the
                    // thumbnail.
                    msg.mediaObject = imgObj;
                    if(!TextUtils.isEmpty(shareParam.getTitle())){
                        msg.title = shareParam.getTitle();
                    }
                    // Image cases fall back to the title, not the text, when the summary is empty;
                    // with both empty the description is the title value as returned.
                    msg.description = TextUtils.isEmpty(shareParam.getSummary()) ? shareParam.getTitle() : shareParam.getSummary();
                    msg.mediaTagName = "ShareImage";

                    //Thumb
                    msg.thumbData = LcShareUtil.getCutThumbData(bmp);

                    //用唯一标识识别 Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = wxScene;

                    //是否成功
                    result = wxApi.sendReq(req);
                    // A false return from `sendReq` is the only failure the SDK reports
                    // synchronously; it becomes `ShareCallThirdApiFailed`, which later also
                    // triggers the install hint toast.
                    if(!result){
                        code = ELcShareCode.ShareCallThirdApiFailed;
                    }
                    break;
                }

                //分享本地路径图片
                case SharePathImage: {
                    //文件路径是否为空
                    if(TextUtils.isEmpty(shareParam.getFilePath())){
                        // The empty check comes before the existence check, so a null path gives
                        // `ShareSourceIsNull` rather than `ShareSourceFileNotExist`.
                        code = ELcShareCode.ShareSourceIsNull;
                        LcShareUtil.showToast(shareParam.getContext(), "Image path is null" + getChannelAndTypeString());
                        break;
                    }
                    //文件是否存在
                    if(!(new File(shareParam.getFilePath())).exists()){
                        // Only existence is checked here; an unreadable or non-image file still
                        // gets a request, with a null decode passed to the thumbnail step.
                        code = ELcShareCode.ShareSourceFileNotExist;
                        LcShareUtil.showToast(shareParam.getContext(), "Image file not exist" + getChannelAndTypeString());
                        break;
                    }

                    //初始化一个 WXImageObject 对象
                    WXImageObject imgObj = new WXImageObject();

                    //设置文件路径
                    if (Build.VERSION.SDK_INT > 29) {
                        // On API level 30 and above the file is handed over as a Uri string from
                        // `getFileUri` instead of a raw path. If that returns null, the image
                        // object gets no path but the request is still sent.
                        Uri fileUri = LcShareUtil.getFileUri(shareParam.getContext(), new File(shareParam.getFilePath()));
                        if (fileUri != null) {
                            imgObj.setImagePath(fileUri.toString());
                        }
                    } else {
                        // At API level 29 and below the plain file path is used.
                        imgObj.setImagePath(shareParam.getFilePath());
                    }

                    //初始化 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    if(!TextUtils.isEmpty(shareParam.getTitle())){
                        msg.title = shareParam.getTitle();
                    }
                    // Same fallback as the other image cases: summary, else title.
                    msg.description = TextUtils.isEmpty(shareParam.getSummary()) ? shareParam.getTitle() : shareParam.getSummary();
                    msg.mediaTagName = "ShareImage";

                    //Thumb
                    msg.thumbData = LcShareUtil.getCutThumbData(BitmapFactory.decodeFile(shareParam.getFilePath()));

                    //用唯一标识识别 Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = wxScene;

                    //是否成功
                    result = wxApi.sendReq(req);
                    // The full image is read by WeChat from the path; only the thumbnail is
                    // decoded here, from the same file.
                    if(!result){
                        code = ELcShareCode.ShareCallThirdApiFailed;
                    }
                    break;
                }

                //分享本地 Uri 图片，先转换为 bitmap
                case ShareUriImage: {
                    //文件 Uri 是否为空
                    if(shareParam.getFileUri() == null){
                        // A null Uri is reported with `ShareSourceFileUriNotExist`, unlike the
                        // path case, which uses `ShareSourceIsNull`.
                        code = ELcShareCode.ShareSourceFileUriNotExist;
                        LcShareUtil.showToast(shareParam.getContext(), "Image path is null" + getChannelAndTypeString());
                        break;
                    }
                    //文件是否存在
                    boolean isContentUri = "content".equals(shareParam.getFileUri().getScheme());
                    if(!isContentUri && !(new File(shareParam.getFileUri().getPath())).exists()){
                        code = ELcShareCode.ShareSourceFileNotExist;
                        LcShareUtil.showToast(shareParam.getContext(), "Image file not exist" + getChannelAndTypeString());
                        break;
                    }

                    //生成图片
                    Bitmap bmp = isContentUri ? decodeContentUri(shareParam.getFileUri()) : LcShareUtil.getImageBitmap(shareParam.getFileUri().getPath());
                    // A failed decode, for example an unreadable content Uri, is reported as a
                    // missing file.
                    if (bmp == null){
                        code = ELcShareCode.ShareSourceFileNotExist;
                        LcShareUtil.showToast(shareParam.getContext(), "Image path is null" + getChannelAndTypeString());
                        break;
                    }

                    //初始化 WXImageObject 对象
                    WXImageObject imgObj = new WXImageObject(bmp);

                    //初始化 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage();
                    // The image data itself goes through the bitmap passed to `WXImageObject`, not
                    // through a path, so this case does not depend on WeChat reading the file.
                    msg.mediaObject = imgObj;
                    if(!TextUtils.isEmpty(shareParam.getTitle())){
                        msg.title = shareParam.getTitle();
                    }
                    msg.description = TextUtils.isEmpty(shareParam.getSummary()) ? shareParam.getTitle() : shareParam.getSummary();
                    msg.mediaTagName = "ShareImage";

                    //Thumb
                    msg.thumbData = LcShareUtil.getCutThumbData(bmp);
                    // Recycled only after both the image object and the thumbnail have been built
                    // from it; nothing after this line may read `bmp`.
                    bmp.recycle();

                    //用唯一标识识别 Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = wxScene;

                    //是否成功
                    result = wxApi.sendReq(req);
                    if(!result){
                        code = ELcShareCode.ShareCallThirdApiFailed;
                    }

                    break;
                }

                //分享资源位图
                case ShareBitMapImage: {
                    //位图是否为空
                    if(shareParam.getBitmapImage() == null){
                        // A null bitmap reuses the Uri-missing code.
                        code = ELcShareCode.ShareSourceFileUriNotExist;
                        LcShareUtil.showToast(shareParam.getContext(), "Image path is null" + getChannelAndTypeString());
                        break;
                    }

                    //初始化 WXImageObject 对象
                    WXImageObject imgObj = new WXImageObject(shareParam.getBitmapImage());

                    //初始化 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage();
                    // The caller's bitmap is used for both the image object and the thumbnail.
                    msg.mediaObject = imgObj;
                    if(!TextUtils.isEmpty(shareParam.getTitle())){
                        msg.title = shareParam.getTitle();
                    }
                    msg.description = TextUtils.isEmpty(shareParam.getSummary()) ? shareParam.getTitle() : shareParam.getSummary();
                    msg.mediaTagName = "ShareImage";

                    //Thumb
                    // The bitmap is the caller's, so it is not recycled here.
                    msg.thumbData = LcShareUtil.getCutThumbData(shareParam.getBitmapImage());

                    //用唯一标识识别 Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = wxScene;

                    //是否成功
                    result = wxApi.sendReq(req);
                    if(!result){
                        code = ELcShareCode.ShareCallThirdApiFailed;
                    }
                    break;
                }

                //分享网络 URL 图片
                case ShareUrlImage:
                {
                    // A network image is shared as a web page link to its URL, not as image data.
                    if(TextUtils.isEmpty(shareParam.getFileUrl())){
                        code = ELcShareCode.ShareSourceIsNull;
                        LcShareUtil.showToast(shareParam.getContext(), "Image url is null" + getChannelAndTypeString());
                        break;
                    }

                    //初始化一个 WXWebpageObject，填写url
                    WXWebpageObject webPage = new WXWebpageObject();
                    // The file URL becomes the page URL, so WeChat shows a link card rather than
                    // the image.
                    webPage.webpageUrl = shareParam.getFileUrl();

                    //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = webPage;
                    if(!TextUtils.isEmpty(shareParam.getTitle())){
                        msg.title = shareParam.getTitle();
                    }
                    msg.description = TextUtils.isEmpty(shareParam.getSummary()) ? shareParam.getTitle() : shareParam.getSummary();
                    // The tag stays "ShareImage" even though the media object is a web page.
                    msg.mediaTagName = "ShareImage";

                    //设置缩略图
                    if(!setShareThumb(msg, new ICallback() {
                        // Runs only when `setShareThumb` started a download, after it succeeds or
                        // fails. `share()` has already returned by then, so this callback sends
                        // the request and notifies the listener itself.
                        @Override
                        public void onCallback(Object from) {
                            //构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            req.scene = wxScene;

                            //是否成功
                            boolean result = wxApi.sendReq(req);
                            if(!result){
                                // The method-local `code` is out of reach here, so failure is
                                // written straight to `shareCode`. On success `shareCode` keeps
                                // whatever value it held, and no install hint toast is shown on
                                // this path.
                                shareCode = ELcShareCode.ShareCallThirdApiFailed;
                            }
                            // The only listener call for the asynchronous path; the final call in
                            // `share()` is skipped by the early return.
                            callShareListener(shareParam.getShareChannel(), result, shareCode.getCode(), shareCode.getMsg());
                        }
                    })){
                        // Returning here prevents a second request and a second listener call
                        // while the download is pending.
                        return;
                    }

                    //用唯一标识识别 Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Synchronous path: a thumbnail was set from a local source, or none was
                    // found, or building it failed.
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = wxScene;

                    //是否成功
                    result = wxApi.sendReq(req);
                    if(!result){
                        code = ELcShareCode.ShareCallThirdApiFailed;
                    }

                    break;
                }

                //分享本地视频
                case SharePathVideo: {
                    //文件路径是否为空
                    if(TextUtils.isEmpty(shareParam.getFilePath())){
                        // Same order of checks as the image path case: empty path first, then
                        // existence.
                        code = ELcShareCode.ShareSourceIsNull;
                        LcShareUtil.showToast(shareParam.getContext(), "Video path is null" + getChannelAndTypeString());
                        break;
                    }
                    //文件是否存在
                    if(!(new File(shareParam.getFilePath())).exists()){
                        code = ELcShareCode.ShareSourceFileNotExist;
                        LcShareUtil.showToast(shareParam.getContext(), "Video file not exist" + getChannelAndTypeString());
                        break;
                    }

                    //初始化一个 WXGameVideoFileObject 对象
                    WXGameVideoFileObject videoObj = new WXGameVideoFileObject();

                    //设置文件路径
                    if (Build.VERSION.SDK_INT > 29) {
                        // On API level 30 and above a null Uri leaves `filePath` unset, and the
                        // request is still sent.
                        Uri fileUri = LcShareUtil.getFileUri(shareParam.getContext(), new File(shareParam.getFilePath()));
                        if(fileUri != null) {
                            videoObj.filePath = fileUri.toString();
                        }
                    } else {
                        videoObj.filePath = shareParam.getFilePath();
                    }

                    //用 WXGameVideoFileObject 对象初始化一个 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = videoObj;

                    if(!TextUtils.isEmpty(shareParam.getTitle())){
                        msg.title = shareParam.getTitle();
                    }
                    if(!TextUtils.isEmpty(shareParam.getSummary())){
                        msg.description = shareParam.getSummary();
                    } else {
                        // With both summary and title empty, the fixed text "Video" keeps the
                        // description non-empty.
                        msg.description = TextUtils.isEmpty(shareParam.getTitle()) ? "Video" : shareParam.getTitle();
                    }
                    msg.mediaTagName = "ShareVideo";

                    //设置缩略图
                    if(!setShareThumb(msg, new ICallback() {
                        // Sends the video request once the thumbnail download settles; the same
                        // reporting rules as the URL image callback apply.
                        @Override
                        public void onCallback(Object from) {
                            //构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // This video request is tagged "appdata", unlike the URL video, which
                            // uses "video".
                            req.transaction = buildTransaction("appdata");
                            req.message = msg;
                            req.scene = wxScene;

                            //是否成功
                            boolean result = wxApi.sendReq(req);
                            if(!result){
                                shareCode = ELcShareCode.ShareCallThirdApiFailed;
                            }
                            callShareListener(shareParam.getShareChannel(), result, shareCode.getCode(), shareCode.getMsg());
                        }
                    })){
                        // Early return so only the callback sends and reports.
                        return;
                    }

                    //用唯一标识识别 Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Here `setShareThumb` may have used a frame from the video itself when no
                    // thumbnail was configured.
                    req.transaction = buildTransaction("appdata");
                    req.message = msg;
                    req.scene = wxScene;

                    //是否成功
                    result = wxApi.sendReq(req);
                    if(!result){
                        code = ELcShareCode.ShareCallThirdApiFailed;
                    }

                    break;
                }

                //分享在线视频
                case ShareUrlVideo: {
                    //视频链接是否为空
                    if(TextUtils.isEmpty(shareParam.getFileUrl())){
                        // Only emptiness is checked; the URL is not validated further before it is
                        // handed to WeChat.
                        code = ELcShareCode.ShareSourceIsNull;
                        LcShareUtil.showToast(shareParam.getContext(), "Video url is null" + getChannelAndTypeString());
                        break;
                    }

                    //初始化一个 WXVideoObject 对象
                    WXVideoObject videoObj = new WXVideoObject();
                    // An online video is sent by URL as a `WXVideoObject`.
                    videoObj.videoUrl = shareParam.getFileUrl();

                    //用 WXVideoObject 对象初始化一个 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = videoObj;
                    if(!TextUtils.isEmpty(shareParam.getTitle())){
                        msg.title = shareParam.getTitle();
                    }
                    if(!TextUtils.isEmpty(shareParam.getSummary())){
                        msg.description = shareParam.getSummary();
                    } else {
                        // Same "Video" fallback as the local video case.
                        msg.description = TextUtils.isEmpty(shareParam.getTitle()) ? "Video" : shareParam.getTitle();
                    }
                    msg.mediaTagName = "ShareVideo";

                    //设置缩略图
                    if(!setShareThumb(msg, new ICallback() {
                        // Sends the online video request after the thumbnail download ends and
                        // reports it, writing any failure straight into `shareCode`.
                        @Override
                        public void onCallback(Object from) {
                            //构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("video");
                            req.message = msg;
                            req.scene = wxScene;

                            //是否成功
                            boolean result = wxApi.sendReq(req);
                            if(!result){
                                shareCode = ELcShareCode.ShareCallThirdApiFailed;
                            }
                            callShareListener(shareParam.getShareChannel(), result, shareCode.getCode(), shareCode.getMsg());
                        }
                    })){
                        // Early return keeps the listener from firing twice.
                        return;
                    }

                    //用唯一标识识别 Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("video");
                    req.message = msg;
                    req.scene = wxScene;

                    //是否成功
                    result = wxApi.sendReq(req);
                    if(!result){
                        code = ELcShareCode.ShareCallThirdApiFailed;
                    }

                    break;
                }

                //分享网页
                case ShareWebpage: {
                    //网页链接是否为空
                    if(TextUtils.isEmpty(shareParam.getWebpageUrl())){
                        // Webpage shares require the page URL; the title is optional.
                        code = ELcShareCode.ShareSourceIsNull;
                        LcShareUtil.showToast(shareParam.getContext(), "Webpage url is null" + getChannelAndTypeString());
                        break;
                    }

                    //初始化一个 WXWebpageObject，填写url
                    WXWebpageObject webPage = new WXWebpageObject();
                    // The page URL is the link WeChat opens from the shared card.
                    webPage.webpageUrl = shareParam.getWebpageUrl();

                    //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = webPage;
                    if(!TextUtils.isEmpty(shareParam.getTitle())){
                        msg.title = shareParam.getTitle();
                    }
                    // With no summary, the page URL itself becomes the description.
                    msg.description = TextUtils.isEmpty(shareParam.getSummary()) ? shareParam.getWebpageUrl() : shareParam.getSummary();
                    msg.mediaTagName = "ShareWebpage";

                    //设置缩略图
                    if(!setShareThumb(msg, new ICallback() {
                        // Deferred send for a web page whose thumbnail is being downloaded; it
                        // reports once through the listener.
                        @Override
                        public void onCallback(Object from) {
                            //构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            req.scene = wxScene;

                            //是否成功
                            boolean result = wxApi.sendReq(req);
                            if(!result){
                                shareCode = ELcShareCode.ShareCallThirdApiFailed;
                            }
                            callShareListener(shareParam.getShareChannel(), result, shareCode.getCode(), shareCode.getMsg());
                        }
                    })){
                        // Skip the synchronous send; the callback above handles it.
                        return;
                    }

                    //用唯一标识识别 Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = wxScene;

                    //是否成功
                    result = wxApi.sendReq(req);
                    if(!result){
                        code = ELcShareCode.ShareCallThirdApiFailed;
                    }

                    break;
                }

                //分享小程序
                case ShareMini: {
                    // Mini program cards can only go to the chat scene, so Moments and Favorite
                    // fail with `ShareTypeNotSupport` before any other check.
                    if(wxScene != SendMessageToWX.Req.WXSceneSession){
                        code = ELcShareCode.ShareTypeNotSupport;
                        LcShareUtil.showToast(shareParam.getContext(), "Mini share only support wechat" + getChannelAndTypeString());
                        break;
                    }

                    //小程序 id 或页面路径是否为空
                    if(TextUtils.isEmpty(shareParam.getMiniId()) || TextUtils.isEmpty(shareParam.getMiniPagePath())){
                        // Both the mini program id and the page path are required; the web page
                        // URL and type are passed on without checks.
                        code = ELcShareCode.ShareSourceIsNull;
                        LcShareUtil.showToast(shareParam.getContext(), "Mini id or page path is null" + getChannelAndTypeString());
                        break;
                    }

                    //初始化一个 WXMiniProgramObject
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    //微信小程序原始 id
                    miniProgramObj.userName = shareParam.getMiniId();
                    //小程序页面路径
                    miniProgramObj.path = shareParam.getMiniPagePath();
                    //网页链接
                    miniProgramObj.webpageUrl = shareParam.getWebpageUrl();
                    //小程序类型
                    miniProgramObj.miniprogramType = shareParam.getMiniType();

                    //用 WXMiniProgramObject 对象初始化一个 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage();
                    // The mini program object is sent as the message media, with a title and a
                    // thumbnail like the other cards.
                    msg.mediaObject = miniProgramObj;
                    if(!TextUtils.isEmpty(shareParam.getTitle())){
                        msg.title = shareParam.getTitle();
                    }
                    // With no summary, the page path becomes the description.
                    msg.description = TextUtils.isEmpty(shareParam.getSummary()) ? shareParam.getMiniPagePath() : shareParam.getSummary();
                    msg.mediaTagName = "ShareMini";

                    //设置缩略图
                    if(!setShareThumb(msg, new ICallback() {
                        // Deferred send for a mini program card after the thumbnail download ends;
                        // it reports through the listener itself.
                        @Override
                        public void onCallback(Object from) {
                            //构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("miniProgram");
                            req.message = msg;
                            req.scene = wxScene;

                            //是否成功
                            boolean result = wxApi.sendReq(req);
                            if(!result){
                                shareCode = ELcShareCode.ShareCallThirdApiFailed;
                            }
                            callShareListener(shareParam.getShareChannel(), result, shareCode.getCode(), shareCode.getMsg());
                        }
                    })){
                        // Early return so the card is sent only from the callback.
                        return;
                    }

                    //用唯一标识识别 Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("miniProgram");
                    req.message = msg;
                    req.scene = wxScene;

                    //是否成功
                    result = wxApi.sendReq(req);
                    if(!result){
                        code = ELcShareCode.ShareCallThirdApiFailed;
                    }

                    break;
                }

                //打开小程序
                case OpenMini: {
                    //小程序 id 或页面路径是否为空
                    if(TextUtils.isEmpty(shareParam.getMiniId()) || TextUtils.isEmpty(shareParam.getMiniPagePath())){
                        // Opening a mini program needs the same id and path as sharing one, but
                        // there is no scene check, so it runs for any of the WeChat channels.
                        code = ELcShareCode.ShareSourceIsNull;
                        LcShareUtil.showToast(shareParam.getContext(), "Mini id or page path is null" + getChannelAndTypeString());
                        break;
                    }

                    //初始化一个 WXLaunchMiniProgram.Req
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    //填小程序原始 id
                    req.userName = shareParam.getMiniId();
                    //小程序页面路径
                    req.path = shareParam.getMiniPagePath();
                    //小程序类型
                    req.miniprogramType = shareParam.getMiniType();

                    //是否成功
                    result = wxApi.sendReq(req);
                    // This request opens the mini program instead of sending a message, so no
                    // thumbnail, title or transaction tag is set.
                    if(!result){
                        code = ELcShareCode.ShareCallThirdApiFailed;
                    }

                    break;
                }

                //不支持的分享类型
                default: {
                    // Any share type without a case here is reported as an unsupported channel.
                    LcShareUtil.showToast(shareParam.getContext(), "Wx share not support the share type: " + getChannelAndTypeString());
                    code = ELcShareCode.ShareChannelNotSupport;
                    break;
                }
            }
            if(code != null){
                // A null `code` means the send succeeded, so `shareCode` keeps its earlier value.
                // The listener call after this block reports the result and that code on every
                // synchronous path, including init failure and validation errors.
                shareCode = code;
            }

            //如果调用SDK失败
            if(!result && shareCode == ELcShareCode.ShareCallThirdApiFailed){
                // The install hint is shown only when `sendReq` itself returned false, not for
                // validation failures, which already showed their own toast.
                LcShareUtil.showToast(shareParam.getContext(), shareParam.getContext().getString(R.string.check_wx_is_install), true);
            }
        }

        //通知回调
        callShareListener(shareParam.getShareChannel(), result, shareCode.getCode(), shareCode.getMsg());
    }
}
