/*
 * Shares a web page to a WeChat chat through LcShare for the "wechatFriends" request of the
 * "common" module. The request's url, title and content fill a webpage share parameter, and its
 * icon field decides how the thumbnail is supplied. The callback is never answered on any path: a
 * null parameter returns silently, and a missing WeChat install only shows a toast.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.talberel.base.utils.Logger;
import com.talberel.rnmodule.R;
import com.talberel.rnmodule.protocol.param.RNShareWeChatParams;
import com.talberel.rnmodule.utils.ShareUtil;
import com.lc.android.share.LcShare;
import com.lc.android.share.param.ELcShareChannel;
import com.lc.android.share.param.LcShareWebpageParam;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;

/**
 * web page share to wechat Friends
 */
@Protocol(method = "wechatFriends", module = "common")
public class RNShareWeChatFriendsExecute extends BaseProtocolInstance<RNShareWeChatParams> {
    @Override
    public void doExecute(Activity activity, ICallBack callBack, RNShareWeChatParams paramData) {
        if (paramData == null){
            return;
        }
        Logger.d("lcShare - RNShareWeChatFriendsExecute - doExecute param: "+paramData.toString());
        ELcShareChannel type = ELcShareChannel.ShareToWxChat;

        // The install check runs first, so no share parameter is built when WeChat is absent.
        if (!LcShare.checkAppInstall(activity,type)){
            Toast.makeText(activity,activity.getString(R.string.share_not_install_weixin),Toast.LENGTH_SHORT).show();
            return;
        }

        LcShareWebpageParam param = new LcShareWebpageParam(activity,type,paramData.getUrl())
                .setTitle(paramData.getTitle())
                .setSummary(paramData.getContent());

        if (!TextUtils.isEmpty(paramData.getIcon())){
            if(!paramData.getIcon().startsWith("http")){
                if (paramData.getIcon().startsWith("file")){
                    param.setThumbImageUri(Uri.parse(paramData.getIcon()));
                }else {
                    param.setThumbImagePath(paramData.getIcon());
                }
            }else {
                param.setThumbImageUrl(paramData.getIcon());
            }
        }else {
            param.setThumbImageUrl(ShareUtil.mShareCoverUrl);
        }

        LcShare.shareWebpage(param);
    }
}
