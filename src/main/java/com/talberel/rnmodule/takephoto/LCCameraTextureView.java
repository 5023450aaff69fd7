/*
 * A TextureView subclass that adds no behavior; its four constructors pass straight to the
 * matching TextureView ones, so it can be built from code or inflated from XML with attributes and
 * styles.
 */
package com.talberel.rnmodule.takephoto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class LCCameraTextureView extends TextureView {

    public LCCameraTextureView(Context context) {
        super(context);
    }

    public LCCameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LCCameraTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LCCameraTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
