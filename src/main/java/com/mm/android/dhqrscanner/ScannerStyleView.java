package com.mm.android.dhqrscanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay of a scanner view: a square scan frame in the middle (60% of the shorter side) over a
 * dimmed surround.
 */
public class ScannerStyleView extends View {

    public final Paint maskPaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScannerStyleView(Context context) {
        this(context, null);
    }

    public ScannerStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * The scan frame in this view's coordinates.
     */
    public Rect getRect() {
        int side = Math.min(getWidth(), getHeight()) * 3 / 5;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /**
     * The scan frame in the coordinates of a camera frame of previewResolution (landscape) shown
     * full screen at screenResolution; in portrait the frame is the rotated one (preview height
     * wide). Null before the sizes are known.
     */
    public Rect getScanRect(Point screenResolution, Point previewResolution) {
        if (screenResolution == null || previewResolution == null || getWidth() == 0) {
            return null;
        }
        boolean portrait = screenResolution.x < screenResolution.y;
        int frameWidth = portrait ? previewResolution.y : previewResolution.x;
        int frameHeight = portrait ? previewResolution.x : previewResolution.y;
        Rect rect = getRect();
        int[] location = new int[2];
        getLocationOnScreen(location);
        rect.offset(location[0], location[1]);
        return new Rect(rect.left * frameWidth / screenResolution.x, rect.top * frameHeight / screenResolution.y,
                rect.right * frameWidth / screenResolution.x, rect.bottom * frameHeight / screenResolution.y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect rect = getRect();
        canvas.drawRect(0, 0, getWidth(), rect.top, maskPaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, maskPaint);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, maskPaint);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(rect, framePaint);
    }
}
