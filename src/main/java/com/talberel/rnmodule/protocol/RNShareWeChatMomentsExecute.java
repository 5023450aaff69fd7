/*
 * Shares a web page to WeChat Moments through LcShare for the "wechatMoments" request of the
 * "common" module. A null parameter returns at once, and a failed WeChat install check shows a
 * toast; that check uses the chat channel while the share itself targets Moments. Next, the url is
 * URL-decoded unless the type is "video", and a thumbnail is picked from several request fields in
 * a fixed order of priority. The callback is never answered.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.talberel.base.utils.Logger;
import com.talberel.rnmodule.R;
import com.talberel.rnmodule.protocol.param.RNShareWeChatParams;
import com.talberel.rnmodule.utils.Base64Help;
import com.lc.android.share.LcShare;
import com.lc.android.share.param.ELcShareChannel;
import com.lc.android.share.param.LcShareWebpageParam;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * web page share to wechat Moments
 */

@Protocol(method = "wechatMoments", module = "common")
public class RNShareWeChatMomentsExecute extends BaseProtocolInstance<RNShareWeChatParams> {
    @Override
    public void doExecute(Activity activity, ICallBack callBack, RNShareWeChatParams paramData) {
        if (paramData == null){
            return;
        }
        Logger.d("lcShare - RNShareWeChatMomentsExecute - doExecute param: "+paramData.toString());
        ELcShareChannel type = ELcShareChannel.ShareToWxMoments;

        if (!LcShare.checkAppInstall(activity,ELcShareChannel.ShareToWxChat)){
            Toast.makeText(activity,activity.getString(R.string.share_not_install_weixin),Toast.LENGTH_SHORT).show();
            return;
        }

        // If decoding throws, url stays null and that null is what goes into the share parameter.
        String url = null;
        try {
            if (TextUtils.equals(paramData.getType(),"video")) {
                url = paramData.getUrl();
            } else {
                url = URLDecoder.decode(paramData.getUrl(), "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        LcShareWebpageParam param = new LcShareWebpageParam(activity,type,url)
                .setTitle(paramData.getTitle())
                .setSummary(paramData.getContent());

        // Base64 image data wins and is decoded into a Bitmap. With no data and no icon, imgUrl is
        // used as a remote image, falling back to the bundled wx_hd_discover_share drawable.
        // Otherwise the icon is read from disk.
        if (!TextUtils.isEmpty(paramData.getShareImageData())){
            byte[] decode = Base64Help.decode(paramData.getShareImageData());
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            param.setThumbImageBitmap(bitmap);
        }else if (TextUtils.isEmpty(paramData.getIcon())) {
            if(!TextUtils.isEmpty(paramData.getImgUrl())){
                param.setThumbImageUrl(paramData.getImgUrl());
            }else{
                param.setThumbImageRes(R.drawable.wx_hd_discover_share);
            }
        }else{
            // The icon is treated only as a filesystem path here, unlike the Friends share, which
            // also routes "http" URLs and "file" Uris.
            Bitmap bitmap = BitmapFactory.decodeFile(paramData.getIcon());
            param.setThumbImageBitmap(bitmap);
        }

        LcShare.shareWebpage(param);
    }
}
