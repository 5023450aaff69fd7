/*
 * Crops a bitmap around its centre to the aspect ratio of the requested output size and rounds its
 * corners, as a Glide transformation. The constructor takes Glide's bitmap pool and a radius in
 * output pixels. setNeedCorner chooses which corners stay rounded. transform first computes the
 * largest centred crop with the output's ratio. It then scales the radius into the crop's pixels,
 * draws the source through a shader into a pooled bitmap, and paints square patches over the
 * unwanted corners.
 */
package com.talberel.lechengyi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class CornerTransform implements Transformation<Bitmap> {
    /**
     * Measured in output pixels; transform rescales it to the cropped bitmap's pixels before
     * drawing.
     */
    public float cornerRadius;
    public BitmapPool bitmapPool;
    //左上角
    public boolean needTopLeftCorner;
    //右上角
    public boolean needTopRightCorner;
    //左下角
    public boolean needBottomLeftCorner;
    //右下角
    public boolean needBottomRightCorner;

    /**
     * The Integer is unboxed here, so passing null throws a NullPointerException.
     */
    public CornerTransform(Context context, Integer cornerRadius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.cornerRadius = cornerRadius;
    }


    /**
     * A false flag makes that corner square. All four flags start false, so every corner comes out
     * square unless this is called with true for the corners to round.
     */
    public void setNeedCorner(boolean needTopLeftCorner, boolean needTopRightCorner, boolean needBottomLeftCorner, boolean needBottomRightCorner) {
        this.needTopLeftCorner = needTopLeftCorner;
        this.needTopRightCorner = needTopRightCorner;
        this.needBottomLeftCorner = needBottomLeftCorner;
        this.needBottomRightCorner = needBottomRightCorner;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        int finalWidth, finalHeight;

        // For a landscape output, the crop starts with the full source width and takes its height
        // from the output ratio. If that height exceeds the source, it fits the height instead.
        // For a 1000x800 source and 400x200 output this gives 1000x500. For a 1000x400 source, 500
        // exceeds 400, so the crop becomes 800x400.
        if (outWidth > outHeight) {
            float tempHeight = (float) outHeight;
            float tempWidth = (float) outWidth;
            finalWidth = source.getWidth();
            finalHeight = (int) (source.getWidth() * (tempHeight / tempWidth));
            if (finalHeight > source.getHeight()) {
                finalHeight = source.getHeight();
                finalWidth = (int) (source.getHeight() * (tempWidth / tempHeight));
            }
        } else if (outWidth < outHeight) {
            float tempWidth = (float) outWidth;
            float tempHeight = (float) outHeight;
            finalHeight = source.getHeight();
            finalWidth = (int) (source.getHeight() * (tempWidth / tempHeight));
            if (finalWidth > source.getWidth()) {
                finalWidth = source.getWidth();
                finalHeight = (int) (source.getWidth() * (tempHeight / tempWidth));
            }
        } else {
            // A square output takes its side from the shorter source edge.
            finalWidth = Math.min(source.getWidth(), source.getHeight());
            finalHeight = finalWidth;
        }

        // Converts the radius from output pixels to crop pixels. For a radius of 20, a crop height
        // of 500 and an output height of 200, it gives 50.
        float radius = cornerRadius * (float) finalHeight / outHeight;


        // Reuses a pooled ARGB_8888 bitmap of the crop size when the pool has one, and allocates a
        // new one otherwise.
        Bitmap railBitmap = bitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        if (railBitmap == null) {
            railBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(railBitmap);

        Paint paint = new Paint();
        //paint::setShader()为设置着色器。最常用的是Bitmap shader,在paint中设置该shader,将着色后的bitmap绘制出来
        //BitmapShader.TileMode.CLAMP进行边缘拉伸,最后一个像素进行重复
        BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Half the trimmed margin on each axis centres the crop. For 1000x800 cropped to 1000x500,
        // dx is 0 and dy is 150, so the shader shifts up by 150.
        int dx = (source.getWidth() - finalWidth) / 2;
        int dy = (source.getHeight() - finalHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            bitmapShader.setLocalMatrix(matrix);
        }
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        //画图
        RectF rect = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // Draws the whole crop once with all four corners rounded; the steps below undo the
        // rounding where it is not wanted.
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Each unwanted corner gets a radius-by-radius square painted with the same shader paint.
        // This fills the rounded cut-out with the image pixels that belong there.
        if (!needTopLeftCorner) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!needTopRightCorner) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!needBottomLeftCorner) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!needBottomRightCorner) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // Wrapping the result with the pool lets Glide return the bitmap to the pool when the
        // resource is released.
        return BitmapResource.obtain(railBitmap, bitmapPool);
    }
}
