package com.talberel.common.rnbean;

import java.io.Serializable;

/**
 * Parameters of the RN "show photo view" protocol: comma-separated image URLs and the start index.
 */
public class PhotoViewBean implements Serializable {
    private String imageUrl;
    private int index;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
