package com.lc.android.share.param;

/**
 * 分享类型
 */
public enum ELcShareType {

    //文本
    ShareText(0),


    //图片
    ShareResImage(1),
    SharePathImage(2),
    SharePathImages(3), // 图片本地路径集合
    SharePathPureImage(4),// 纯图文件（如gif）
    ShareUrlImage(5),//图片网络路径 http
    ShareUriImage(6), //图片标识符
    ShareBitMapImage(7), //图片位图 Bitmap

    //音频
    SharePathAudio(10), //音频 本地路径
    SharePathAudios(11), //音频 本地路径 集合
    ShareUrlAudio(12), //音频 网络路径 http

    //视频
    SharePathVideo(15),//视频 本地路径
    SharePathVideos(16),//视频 本地路径 集合
    ShareUrlVideo(17),//视频 网络路径 http

    // 网页
    ShareWebpage(20),

    ShareMini(21), //分享 小程序

    //小程序
    OpenMini(22),

    ;



    /**
     * Values leave gaps and are grouped by media kind: images 1-7, audio 10-12, video 15-17, and
     * web or mini 20-22.
     */
    public int value;
    ELcShareType(int value){
        this.value = value;
    }
    public int getValue(){
        return this.value;
    }
}
