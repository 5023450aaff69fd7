/*
 * Holds every input a share request can carry, in public fields that subclasses fill through
 * chaining setters and that senders read back through the getters. The context and channel come
 * from the constructor, and shareType stays null until a subclass setter picks the payload kind.
 * getTextContent merges an optional LcShareExtraParam into the text whenever that extra param
 * lists the current channel. setPopChooseShareChannel can swap that channel after construction. A
 * separate, lazily created channel list records which channels a share panel should offer, and the
 * add and pack methods below build it.
 */
package com.lc.android.share.param;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class LcShareBaseParam implements Serializable {

    public Context context;
    /**
     * Set by the constructor and replaced by setPopChooseShareChannel; getTextContent and
     * getChannelAndTypeString read its current value.
     */
    public ELcShareChannel shareChannel;

    /**
     * Null until a subclass setter runs; each such setter overwrites it, so the last payload
     * setter called decides the type.
     */
    public ELcShareType shareType;

    public ILcShareListener shareListener;
    public String title;
    public String summary;

    public String textContent;

    /**
     * 0 when no drawable was set, since int fields default to 0; thumbImageRes below behaves the
     * same.
     */
    @DrawableRes
    public int fileRes;
    public String filePath;
    public String fileUrl;
    public Uri fileUri;
    public Bitmap bitmapImage;
    /**
     * Null until checkCreateFilePathList creates it; the multi-path setters append to it rather
     * than replace it.
     */
    public ArrayList<String> filePaths;

    @DrawableRes
    public int thumbImageRes;
    public String thumbImagePath;
    public String thumbImageUrl;
    public Uri thumbImageUri;
    public Bitmap thumbImageBitmap;

    public String webpageUrl;
    public String miniId;
    public String miniPagePath;
    /**
     * Stored as given, with no range check in this class; defaults to 0.
     */
    public int miniType;

    //携带自定义分享渠道组
    public ArrayList<ELcShareChannel> popCustomShareChannelList;

    //携带额外参数
    public LcShareExtraParam shareExtraParam;


    //Interface
    public interface ILcShareBaseParam<T>{
        /**
         * Each interface is generic in T so that an implementing class can name itself as T and
         * return this, letting setter calls chain.
         */
        T setShareListener (ILcShareListener callback);

        T setTitle(String title);

        T setSummary(String summary);

    }

    /**
     * Implemented by LcShareFileParam, where each image, audio or video setter also sets
     * shareType.
     */
    public interface ILcShareFileApi<T>{

        T setShareResImage(@DrawableRes int fileRes);
        T setSharePathImage(String filePath);
        T setShareUrlImage(String fileUrl);
        T setShareUriImage(Uri fileUri);
        T setShareBitmapImage(Bitmap bitmapImage);
        T setSharePathImages(String[] imagePaths);
        T setSharePathImages(ArrayList<String> imagesPaths);


        T setShareUrlAudio(String fileUrl);
        T setSharePathAudio(String filePath);
        T setSharePathAudios(String[] audioPaths);
        T setSharePathAudios(ArrayList<String> audiosPaths);


        T setShareUrlVideo(String fileUrl);
        T setSharePathVideo(String filePath);
        /**
         * Both the array and the list overloads named setSharePathVideo take several paths;
         * LcShareFileParam marks them SharePathVideos, unlike the single-path form.
         */
        T setSharePathVideo(String[] videoPaths);
        T setSharePathVideo(ArrayList<String> videoPaths);

    }

    /**
     * Thumbnail setters fill the thumb fields and leave shareType as it is.
     */
    public interface ILcShareThumbParam<T>{
        T setThumbImageRes(@DrawableRes int thumbImageRes);
        T setThumbImagePath(String thumbImagePath);
        T setThumbImageUrl(String thumbImageUrl);
        T setThumbImageUri(Uri thumbImageUri);
        T setThumbImageBitmap(Bitmap thumbImageBitmap);

    }

    /**
     * setShareMini also takes a webpage URL while setOpenMini does not; setMiniType only stores a
     * number.
     */
    public interface ILcShareMiniApi<T>{
        T setShareMini(String miniId, String miniPagePath, String webpageUrl);
        T setOpenMini(String miniId, String miniPagePath);
        T setMiniType(int miniType);
    }

    public interface ILcPopCustomShareChannel<T>{
        /**
         * Counterparts of the baseAddCustomShareChannel overloads below, of which only the
         * single-channel form skips repeats.
         */
        T addCustomShareChannel(@NonNull ELcShareChannel shareChannel); //弹分享框，代码控制选择分享渠道
        T addCustomShareChannel(@NonNull ArrayList<ELcShareChannel> shareChannels); //弹分享框，代码控制选择分享渠道
        T addCustomShareChannel(@NonNull ELcShareChannel[] shareChannels); //弹分享框，代码控制选择分享渠道
    }

    public interface ILcPopPackShareChannel<T>{
        /**
         * Counterparts of the baseUse methods below: the pack forms append to the channel list,
         * while the all form clears it.
         */
        T useSupportShareChannelAll(); //弹分享框，内置支持的所有分享
        T usePackShareChannelEmailMessageWxChatWxMoment(); //弹分享框，内置支持分享渠道 （邮件、短信、微信好友、朋友圈）
        T usePackShareChannelEmailMessageWxChat(); //弹分享框，内置支持分享渠道 （邮件、短信、微信好友）
        T usePackShareChannelEmailWxChat(); //弹分享框，内置支持分享渠道 （邮件、微信好友）
        T usePackShareChannelWxChatWxMoment(); //弹分享框，内置支持分享渠道 （微信好友、朋友圈）
    }

    //Getter
    public Context getContext() {
        return context;
    }

    public ELcShareChannel getShareChannel() {
        return shareChannel;
    }

    public ELcShareType getShareType() {
        return shareType;
    }

    public ILcShareListener getShareListener() {
        // Without a listener the result goes nowhere, so callers may report without a null check.
        return shareListener != null ? shareListener : (channel, success, code, msg) -> { };
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getTextContent() {
        // When the extra param lists the current channel, its text is joined onto textContent:
        // with extra "#tag" and text "hi", AppendHead gives "#taghi" and any other mode, null
        // included, gives "hi#tag"; otherwise textContent comes back as is.
        if(shareExtraParam != null && shareExtraParam.isSupportChannel(shareChannel)){
            return shareExtraParam.getTextAppendMode() == LcShareExtraParam.ELcTextAppendMode.AppendHead ?   shareExtraParam.getExtraText()+textContent : textContent+ shareExtraParam.getExtraText() ;
        }
        return textContent;
    }

    public int getFileRes() {
        return fileRes;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public Bitmap getBitmapImage() {
        return bitmapImage;
    }

    public ArrayList<String> getFilePaths() {
        return filePaths;
    }

    public int getThumbImageRes() {
        return thumbImageRes;
    }

    public String getThumbImagePath() {
        return thumbImagePath;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public Uri getThumbImageUri() {
        return thumbImageUri;
    }

    public Bitmap getThumbImageBitmap() {
        return thumbImageBitmap;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getMiniId() {
        return miniId;
    }

    public String getMiniPagePath() {
        return miniPagePath;
    }

    public int getMiniType() {
        return miniType;
    }

    public LcShareExtraParam getShareExtraParam() {
        return shareExtraParam;
    }

    public ArrayList<ELcShareChannel> getPopCustomShareChannelList() {
        return popCustomShareChannelList;
    }
    //Setter


    public void setPopChooseShareChannel(@NonNull ELcShareChannel shareChannel){
        // Replaces the constructor's channel, so channel-dependent reads such as getTextContent
        // and getChannelAndTypeString follow the new choice.
        this.shareChannel = shareChannel;
    }


    //Initial method
    public LcShareBaseParam(@NonNull Context context, @NonNull ELcShareChannel shareChannel) {
        super();
        // Only context and shareChannel are set here; every other field keeps its Java default of
        // null or 0 until a setter runs.
        this.context = context;
        this.shareChannel = shareChannel;
    }

    public void baseSetShareListener (ILcShareListener callback){
        // The base setters just store a value; the subclasses wrap them in methods that return
        // this for chaining.
        this.shareListener = callback;
    }

    public void baseSetTitle(String title){
        this.title = title;
    }
    public void baseSetSummary(String summary){
        this.summary = summary;
    }
    public void baseSetThumbImageRes(@DrawableRes int thumbImageRes){
        this.thumbImageRes = thumbImageRes;
    }
    public void baseSetThumbImagePath(String thumbImagePath){
        this.thumbImagePath = thumbImagePath;
    }
    public void baseSetThumbImageUrl(String thumbImageUrl){
        this.thumbImageUrl = thumbImageUrl;
    }
    public void baseSetThumbImageUri(Uri thumbImageUri){
        this.thumbImageUri = thumbImageUri;
    }
    public void baseSetThumbImageBitmap(Bitmap thumbImageBitmap){
        this.thumbImageBitmap = thumbImageBitmap;
    }



    public ArrayList<String> checkCreateFilePathList(){
        // Creates the list on first use and returns that same instance afterwards, so repeated
        // multi-path setters grow one list.
        if(filePaths == null){
            filePaths = new ArrayList<>();
        }
        return filePaths;
    }


    public void baseSetExtraParam(LcShareExtraParam shareExtraParam){
        // Replaces any earlier extra param; passing null turns off the text merge in
        // getTextContent.
        this.shareExtraParam = shareExtraParam;
    }

    //添加自定义弹出分享渠道
    public ArrayList<ELcShareChannel> checkCreatePopShareChannelList(){
        // Same lazy-create pattern as checkCreateFilePathList, so the field is non-null once this
        // has run.
        if(popCustomShareChannelList == null){
            popCustomShareChannelList = new ArrayList<>();
        }
        return popCustomShareChannelList;
    }
    public void baseAddCustomShareChannel(@NonNull ELcShareChannel shareChannel){
        checkCreatePopShareChannelList();
        // The single-channel form keeps the list free of repeats: adding ShareToWxChat twice
        // leaves one entry.
        if(!popCustomShareChannelList.contains(shareChannel)){
            popCustomShareChannelList.add(shareChannel);
        }
    }
    public void baseAddCustomShareChannel(@NonNull ArrayList<ELcShareChannel> shareChannels){
        checkCreatePopShareChannelList();
        // Appended as given with no repeat check, so a list holding ShareToWxChat twice adds two
        // entries.
        if(shareChannels.size() > 0){
            popCustomShareChannelList.addAll(shareChannels);
        }
    }
    public void baseAddCustomShareChannel(@NonNull ELcShareChannel[] shareChannels){
        checkCreatePopShareChannelList();
        // Arrays.asList wraps the array, so addAll appends its elements in array order, again
        // without a repeat check.
        if(shareChannels.length > 0){
            popCustomShareChannelList.addAll(Arrays.asList(shareChannels));
        }
    }

    public void baseUsePackShareChannelEmailMessageWxChatWxMoment(){
        // Pack methods append without clearing or checking for repeats, so calling EmailWxChat and
        // then WxChatWxMoment lists ShareToWxChat twice.
        checkCreatePopShareChannelList();
        popCustomShareChannelList.add(ELcShareChannel.ShareToSysEmail);
        popCustomShareChannelList.add(ELcShareChannel.ShareToSysMessage);
        popCustomShareChannelList.add(ELcShareChannel.ShareToWxChat);
        popCustomShareChannelList.add(ELcShareChannel.ShareToWxMoments);
    }

    public void baseUsePackShareChannelEmailMessageWxChat(){
        checkCreatePopShareChannelList();
        popCustomShareChannelList.add(ELcShareChannel.ShareToSysEmail);
        popCustomShareChannelList.add(ELcShareChannel.ShareToSysMessage);
        popCustomShareChannelList.add(ELcShareChannel.ShareToWxChat);
    }

    public void baseUsePackShareChannelEmailWxChat(){
        checkCreatePopShareChannelList();
        popCustomShareChannelList.add(ELcShareChannel.ShareToSysEmail);
        popCustomShareChannelList.add(ELcShareChannel.ShareToWxChat);
    }

    public void baseUsePackShareChannelWxChatWxMoment(){
        checkCreatePopShareChannelList();
        popCustomShareChannelList.add(ELcShareChannel.ShareToWxChat);
        popCustomShareChannelList.add(ELcShareChannel.ShareToWxMoments);
    }

    public void baseUseSupportShareChannelAll(){
        checkCreatePopShareChannelList();
        // Clears instead of nulling: channels added earlier are dropped,
        // getPopCustomShareChannelList then returns an empty list, and later add calls fill that
        // empty list.
        popCustomShareChannelList.clear();
    }

    public String getChannelAndTypeString(){
        // With channel ShareToWxChat and type ShareText this returns " (shareChannel:
        // ShareToWxChat shareType: ShareText) ", spaces included; an unset type prints as null.
        return " (shareChannel: "+getShareChannel() +" shareType: "+ getShareType() +") ";
    }

    @Override
    public String toString() {
        // Concatenates every field, including the context and the listener through their own
        // toString, with shareExtraParam shown by its toString or as null.
        return "LcShareBaseParam{" +
                "context=" + context +
                ", shareChannel=" + shareChannel +
                ", shareType=" + shareType +
                ", shareListener=" + shareListener +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", textContent='" + textContent + '\'' +
                ", fileRes=" + fileRes +
                ", filePath='" + filePath + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", fileUri=" + fileUri +
                ", bitmapImage=" + bitmapImage +
                ", filePaths=" + filePaths +
                ", thumbImageRes=" + thumbImageRes +
                ", thumbImagePath='" + thumbImagePath + '\'' +
                ", thumbImageUrl='" + thumbImageUrl + '\'' +
                ", thumbImageUri=" + thumbImageUri +
                ", thumbImageBitmap=" + thumbImageBitmap +
                ", webpageUrl='" + webpageUrl + '\'' +
                ", miniId='" + miniId + '\'' +
                ", miniPagePath='" + miniPagePath + '\'' +
                ", miniType=" + miniType +
                ", popCustomShareChannelList=" + popCustomShareChannelList +
                ", shareExtraParam=" + (shareExtraParam != null ? shareExtraParam.toString():"null") +

                '}';
    }
}
