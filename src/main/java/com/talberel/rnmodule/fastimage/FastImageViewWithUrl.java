/*
 * Plain ImageView subclass whose one addition is a public, unguarded GlideUrl field, null until
 * something assigns it.
 */
package com.talberel.rnmodule.fastimage;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * View with the additional attribute `glideUrl`.
 */
public class FastImageViewWithUrl extends ImageView {
    public GlideUrl glideUrl;

    public FastImageViewWithUrl(Context context) {
        super(context);
    }
}
