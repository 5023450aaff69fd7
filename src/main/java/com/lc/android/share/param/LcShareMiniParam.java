/*
 * Builds a mini-program share or open request through chaining setters. setShareMini and
 * setOpenMini each store the ids and set shareType. The title, summary, listener, thumbnail and
 * setMiniType calls only fill fields and can come in any order.
 */
package com.lc.android.share.param;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class LcShareMiniParam extends LcShareBaseParam implements  LcShareBaseParam.ILcShareBaseParam<LcShareMiniParam>, LcShareBaseParam.ILcShareMiniApi<LcShareMiniParam>, LcShareBaseParam.ILcShareThumbParam<LcShareMiniParam> {

    public LcShareMiniParam(@NonNull Context context, @NonNull ELcShareChannel shareChannel) {
        super(context, shareChannel);
    }

    @Override
    public LcShareMiniParam setShareListener(ILcShareListener callback) {
        super.baseSetShareListener(callback);
        return this;
    }

    @Override
    public LcShareMiniParam setTitle(String title) {
        super.baseSetTitle(title);
        return this;
    }

    @Override
    public LcShareMiniParam setSummary(String summary) {
        super.baseSetSummary(summary);
        return this;
    }


    @Override
    public LcShareMiniParam setThumbImageRes(@DrawableRes int thumbImageRes) {
        // Thumbnail setters pass straight to the base class and leave shareType unchanged.
        super.baseSetThumbImageRes(thumbImageRes);
        return this;
    }

    @Override
    public LcShareMiniParam setThumbImagePath(String thumbImagePath) {
        super.baseSetThumbImagePath(thumbImagePath);
        return this;
    }

    @Override
    public LcShareMiniParam setThumbImageUrl(String thumbImageUrl) {
        super.baseSetThumbImageUrl(thumbImageUrl);
        return this;
    }

    @Override
    public LcShareMiniParam setThumbImageUri(Uri thumbImageUri) {
        super.baseSetThumbImageUri(thumbImageUri);
        return this;
    }

    @Override
    public LcShareMiniParam setThumbImageBitmap(Bitmap thumbImageBitmap) {
        super.baseSetThumbImageBitmap(thumbImageBitmap);
        return this;
    }

    @Override
    public LcShareMiniParam setShareMini(String miniId, String miniPagePath, String webpageUrl) {
        // setShareMini also writes webpageUrl, and a null argument overwrites an earlier value.
        this.miniId = miniId;
        this.miniPagePath = miniPagePath;
        this.webpageUrl = webpageUrl;
        this.shareType = ELcShareType.ShareMini;
        return this;
    }

    @Override
    public LcShareMiniParam setOpenMini(String miniId, String miniPagePath) {
        // setOpenMini leaves webpageUrl alone, so a URL from an earlier setShareMini call stays
        // set while the type becomes OpenMini.
        this.miniId = miniId;
        this.miniPagePath = miniPagePath;
        this.shareType = ELcShareType.OpenMini;
        return this;
    }

    @Override
    public LcShareMiniParam setMiniType(int miniType) {
        // Stored as given without touching shareType, so this works before or after setShareMini
        // or setOpenMini.
        this.miniType = miniType;
        return this;
    }
}
