/*
 * Upload request holding an image path and its type as plain strings. Neither setter validates its
 * input, and null is stored as given.
 */
package com.talberel.rnmodule.protocol.param;

public class UploadParams {
    /**
     * 上传的图片地址
     */
    public String path;
    /**
     * 图片类型
     */
    public String ivType;

    public String getIvType() {
        return ivType;
    }

    public String getPath() {
        return path;
    }

    public void setIvType(String ivType) {
        this.ivType = ivType;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
