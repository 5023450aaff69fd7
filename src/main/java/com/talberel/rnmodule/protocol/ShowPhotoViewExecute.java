/*
 * Opens PhotoViewActivity for the "showPics" request of the "common" module, showing a list of
 * images from a given start position. doExecute splits the comma-separated imageUrl into decoded
 * URLs and stores them in the instance's photoUrlBean. It then hands that bean and the index to
 * openPhotoView, which packs both into the intent extras. The request values also stay in public
 * fields of the instance, so each later call overwrites them.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talberel.common.rnbean.PhotoUrlBean;
import com.talberel.common.rnbean.PhotoViewBean;
import com.talberel.common.utils.PhotoViewActivity;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

@Protocol(method = "showPics", module = "common")
public class ShowPhotoViewExecute extends BaseProtocolInstance<PhotoViewBean> {
    public String imageUrl;
    public int index;
    public Activity activity;
    /**
     * There is one bean per instance; each request replaces its URL list before the bean is
     * serialized into the intent.
     */
    public PhotoUrlBean photoUrlBean = new PhotoUrlBean();

    public final void openPhotoView(Activity activity, PhotoUrlBean mBean, int mCurrentPosition) {
        Intent photoViewIntent = new Intent(activity, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        // PhotoViewActivity gets the list under "dataBean" and the start position under
        // "currentPosition".
        bundle.putSerializable("dataBean", mBean);
        bundle.putInt("currentPosition", mCurrentPosition);
        photoViewIntent.putExtras(bundle);
        activity.startActivity(photoViewIntent);

    }

    @Override
    public void doExecute(Activity activity, ICallBack callBack, PhotoViewBean paramData) {
        super.doExecute(activity, callBack, paramData);
        if(activity == null){return;}

        imageUrl = paramData.getImageUrl();
        index = paramData.getIndex();
        this.activity = activity;

        ArrayList<String> mImageUrlList = new ArrayList<>();

        try {
            // Each piece is decoded after the split, so an encoded comma ("%2C") inside a URL
            // survives: "a%2Cb,c" yields "a,b" and "c".
            if (imageUrl.contains(",")) {
                String[] imageUrls = imageUrl.split(",");
                for (int i = 0; i <= imageUrls.length - 1; i++) {
                    mImageUrlList.add(URLDecoder.decode(imageUrls[i], "UTF-8"));
                }

            } else {
                mImageUrlList.add(URLDecoder.decode(imageUrl, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        photoUrlBean.setImageUrl(mImageUrlList);
        openPhotoView(ShowPhotoViewExecute.this.activity,photoUrlBean,index);
    }
}
