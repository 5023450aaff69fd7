package com.lc.stl.image;

/**
 * Placeholders and corner radius for one image display; setters chain. A res id of 0 or less
 * means none.
 */
public class DisplayOption {

    public int defaultResId;
    public int errorResId;
    public int loadingResId;
    public int radius;

    public static DisplayOption builder() {
        return new DisplayOption();
    }

    public DisplayOption setDefaultResId(int defaultResId) {
        this.defaultResId = defaultResId;
        return this;
    }

    public DisplayOption setErrorResId(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public DisplayOption setLoadingResId(int loadingResId) {
        this.loadingResId = loadingResId;
        return this;
    }

    public DisplayOption setRadius(int radius) {
        this.radius = radius;
        return this;
    }
}
