/*
 * Serializable holder of an image URL list.
 */
package com.talberel.common.rnbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The image URLs handed to PhotoViewActivity (extra "dataBean").
 */
public class PhotoUrlBean implements Serializable {
    private ArrayList<String> imageUrl = new ArrayList<>();

    public ArrayList<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        // Copies the given list, so later changes to it are not seen here; a null list throws.
        this.imageUrl = new ArrayList<>(imageUrl);
    }
}
