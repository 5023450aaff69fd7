/*
 * Carries the result of an upload request as five strings: display, form and signed URLs, plus a
 * file name and file type.
 */
package com.talberel.common.rnbean;

import java.io.Serializable;

public class UploadToOssBean implements Serializable {

    /**
     * The fields are public and also have getters and setters, so a direct write and a setter call
     * change the same value.
     */
    public String displayUrl;
    public String fileName;
    public String fileType;
    public String formUrl;
    public String signedUrl;

    public String getDisplayUrl() {
        return displayUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFormUrl() {
        return formUrl;
    }

    public String getSignedUrl() {
        return signedUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFormUrl(String formUrl) {
        this.formUrl = formUrl;
    }

    public void setSignedUrl(String signedUrl) {
        this.signedUrl = signedUrl;
    }
}
