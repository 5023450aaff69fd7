/*
 * Lists six share targets, three system and three Wx, each carrying an int value equal to its
 * ordinal.
 */
package com.lc.android.share.param;

/**
 * 分享平台
 */
public enum  ELcShareChannel {
    //系统分享
    ShareToSysEmail(0),
    ShareToSysMessage(1),
    ShareToSysSharePanel(2),
    //微信分享
    ShareToWxChat(3),
    ShareToWxMoments(4),
    ShareToWxFavorite(5),

    ;

    public int value;
    ELcShareChannel(int value){
        this.value = value;
    }
}
