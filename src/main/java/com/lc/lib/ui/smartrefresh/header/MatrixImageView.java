/*
 * An image view that, when its scale type is MATRIX and it holds a drawable, rebuilds its image
 * matrix each time its frame is set, so the picture is scaled to the view's width and aligned to
 * its bottom edge, with any overflow cut off at the top.
 */
package com.lc.lib.ui.smartrefresh.header;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 描述：自定义ImageView实现Matrix模式
 */

public class MatrixImageView extends AppCompatImageView {
    public MatrixImageView(Context context) {
        super(context);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatrixImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 按宽度缩放图片，并与视图底部对齐
    public final void updateImageMatrix() {
        Matrix matrix = new Matrix();

        float viewHeight = getHeight();
        float viewWidth = getWidth();
        float realHeight = getDrawable().getIntrinsicHeight();
        float realWidth = getDrawable().getIntrinsicWidth();
        // Drawables without an intrinsic size report -1, and for them the current matrix is left
        // unchanged.
        if (realHeight <= 0 || realWidth <= 0) {
            return;
        }

        float scale = viewWidth / realWidth;

        // Example: a 540x400 image in a 1080x600 view is first moved down 200 so its bottom meets
        // y=600, then scaled by 2 about (0,600), so it spans y -200 to 600 and its top 200 px are
        // cut off.
        matrix.postTranslate(0, viewHeight - realHeight);
        matrix.postScale(scale, scale, 0, viewHeight);
        setImageMatrix(matrix);
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        boolean ret = super.setFrame(l, t, r, b);
        // Runs only for MATRIX with a drawable, since updateImageMatrix reads the drawable without
        // a null check.
        if (getScaleType() == ImageView.ScaleType.MATRIX && getDrawable() != null) {
            updateImageMatrix();
        }
        return ret;
    }
}
