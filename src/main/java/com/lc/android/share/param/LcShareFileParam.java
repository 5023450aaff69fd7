/*
 * Builds a file, image, audio or video share request by chaining setters on one object. Each
 * payload setter stores its input in a base field and sets shareType, so the last payload setter
 * decides the type, while values stored by earlier setters stay in their fields. The path setters
 * share filePath, the URL setters share fileUrl, and the multi-path setters share one appendable
 * filePaths list. The title, summary, listener and thumbnail setters pass through to the base
 * class and leave shareType untouched.
 */
package com.lc.android.share.param;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;

public class LcShareFileParam extends LcShareBaseParam implements LcShareBaseParam.ILcShareBaseParam<LcShareFileParam>, LcShareBaseParam.ILcShareFileApi<LcShareFileParam>, LcShareBaseParam.ILcShareThumbParam<LcShareFileParam>{

    public LcShareFileParam(@NonNull Context context, @NonNull ELcShareChannel shareChannel) {
        super(context, shareChannel);
    }

    @Override
    public LcShareFileParam setShareListener(ILcShareListener callback) {
        super.baseSetShareListener(callback);
        return this;
    }

    @Override
    public LcShareFileParam setTitle(String title) {
        super.baseSetTitle(title);
        return this;
    }

    @Override
    public LcShareFileParam setSummary(String summary) {
        super.baseSetSummary(summary);
        return this;
    }

    @Override
    public LcShareFileParam setShareResImage(@DrawableRes int fileRes) {
        this.fileRes = fileRes;
        this.shareType = ELcShareType.ShareResImage;
        return this;
    }

    @Override
    public LcShareFileParam setSharePathImage(String filePath) {
        // filePath is shared with the path audio and video setters, so setSharePathImage("a")
        // followed by setSharePathVideo("b") leaves filePath "b" and type SharePathVideo.
        this.filePath = filePath;
        this.shareType = ELcShareType.SharePathImage;
        return this;
    }

    @Override
    public LcShareFileParam setShareUrlImage(String fileUrl) {
        // fileUrl is likewise shared with the URL audio and video setters.
        this.fileUrl = fileUrl;
        this.shareType = ELcShareType.ShareUrlImage;
        return this;
    }

    @Override
    public LcShareFileParam setShareUriImage(Uri fileUri) {
        this.fileUri = fileUri ;
        this.shareType = ELcShareType.ShareUriImage;
        return this;
    }

    @Override
    public LcShareFileParam setShareBitmapImage(Bitmap bitmapImage) {
        this.bitmapImage = bitmapImage;
        this.shareType = ELcShareType.ShareBitMapImage;
        return this;
    }

    @Override
    public LcShareFileParam setShareUrlAudio(String fileUrl) {
        this.fileUrl = fileUrl;
        this.shareType = ELcShareType.ShareUrlAudio;
        return this;
    }

    @Override
    public LcShareFileParam setSharePathAudio(String filePath) {
        this.filePath = filePath;
        this.shareType = ELcShareType.SharePathAudio;
        return this;
    }

    @Override
    public LcShareFileParam setShareUrlVideo(String fileUrl) {
        this.fileUrl = fileUrl;
        this.shareType = ELcShareType.ShareUrlVideo;
        return this;
    }

    @Override
    public LcShareFileParam setSharePathVideo(String filePath) {
        this.filePath = filePath;
        this.shareType = ELcShareType.SharePathVideo;
        return this;
    }

    @Override
    public LcShareFileParam setThumbImageRes(@DrawableRes int thumbImageRes) {
        // Thumbnail setters fill only thumb fields, so they may be called before or after the
        // payload setter.
        baseSetThumbImageRes(thumbImageRes);
        return this;
    }

    @Override
    public LcShareFileParam setThumbImagePath(String thumbImagePath) {
        super.baseSetThumbImagePath(thumbImagePath);
        return this;
    }

    @Override
    public LcShareFileParam setThumbImageUrl(String thumbImageUrl) {
        super.baseSetThumbImageUrl(thumbImageUrl);
        return this;
    }

    @Override
    public LcShareFileParam setThumbImageUri(Uri thumbImageUri) {
        super.baseSetThumbImageUri(thumbImageUri);
        return this;
    }

    @Override
    public LcShareFileParam setThumbImageBitmap(Bitmap thumbImageBitmap) {
        baseSetThumbImageBitmap(thumbImageBitmap);
        return this;
    }

    @Override
    public LcShareFileParam setSharePathImages(String[] imagePaths) {
        // A null or empty array adds nothing yet still sets the type, leaving filePaths null if
        // nothing was added before.
        if(imagePaths != null && imagePaths.length > 0){
            checkCreateFilePathList();
            // Appends, never replaces: this call with ["a","b"] and then setSharePathAudios with
            // ["c"] gives filePaths [a, b, c] and type SharePathAudios.
            Collections.addAll(filePaths,imagePaths);
        }
        this.shareType = ELcShareType.SharePathImages;
        return this;
    }

    @Override
    public LcShareFileParam setSharePathImages(ArrayList<String> imagesPaths) {
        if(imagesPaths != null && imagesPaths.size()>0){
            // checkCreateFilePathList returns the same list that the array form fills, so both
            // overloads add to one list.
            checkCreateFilePathList().addAll(imagesPaths);
        }
        this.shareType = ELcShareType.SharePathImages;
        return this;
    }

    @Override
    public LcShareFileParam setSharePathAudios(String[] audioPaths) {
        if(audioPaths != null && audioPaths.length > 0){
            checkCreateFilePathList();
            Collections.addAll(filePaths,audioPaths);
        }
        this.shareType = ELcShareType.SharePathAudios;
        return this;
    }

    @Override
    public LcShareFileParam setSharePathAudios(ArrayList<String> audiosPaths) {

        if(audiosPaths != null && audiosPaths.size()>0){
            checkCreateFilePathList().addAll(audiosPaths);
        }
        this.shareType = ELcShareType.SharePathAudios;
        return this;
    }

    @Override
    public LcShareFileParam setSharePathVideo(String[] videoPaths) {

        if(videoPaths != null && videoPaths.length > 0){
            checkCreateFilePathList();
            Collections.addAll(filePaths,videoPaths);
        }
        // The multi-path forms set SharePathVideos, whereas the single-String setSharePathVideo
        // sets SharePathVideo.
        this.shareType = ELcShareType.SharePathVideos;
        return this;
    }

    @Override
    public LcShareFileParam setSharePathVideo(ArrayList<String> videoPaths) {

        if(videoPaths != null && videoPaths.size()>0){
            checkCreateFilePathList().addAll(videoPaths);
        }
        this.shareType = ELcShareType.SharePathVideos;
        return this;
    }

}
