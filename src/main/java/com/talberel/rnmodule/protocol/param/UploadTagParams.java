/*
 * Carries an upload tag and a video switch as DataInfo strings. The switch is kept as text rather
 * than a boolean, so readers have to interpret its value themselves.
 */
package com.talberel.rnmodule.protocol.param;

import com.talberel.rnmodule.utils.DataInfo;

public class UploadTagParams extends DataInfo {
    /**
     * 上传标识
     */
    public String uploadTag;
    /**
     * 上传视频开关
     */
    public String videoEnable;

    public String getUploadTag() {
        return uploadTag;
    }

    public String getVideoEnable() {
        return videoEnable;
    }

    public void setUploadTag(String uploadTag) {
        this.uploadTag = uploadTag;
    }

    public void setVideoEnable(String videoEnable) {
        this.videoEnable = videoEnable;
    }
}
