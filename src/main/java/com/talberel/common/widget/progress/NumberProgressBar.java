/*
 * Sizes everything from the view height: the text is 80% of the height, the line is a quarter of
 * it, and the bar gets whatever width is left after the label and a half-height gap.
 */
package com.talberel.common.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled to progress percent (0 to 100) with the number drawn after the fill.
 */
public class NumberProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public NumberProgressBar(Context context) {
        super(context);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        paint.setTextSize(getHeight() * 0.8f);
        float textWidth = paint.measureText(text);
        // For example, with width 300, height 20 and a label 30 wide, barWidth = 300 − 30 − 10 =
        // 260, so at 50% reached = 130.
        float barWidth = getWidth() - textWidth - getHeight() / 2f;
        float reached = barWidth * progress / 100;
        float mid = getHeight() / 2f;
        paint.setStrokeWidth(getHeight() / 4f);
        paint.setColor(0xFFFF6A00);
        canvas.drawLine(0, mid, reached, mid, paint);
        paint.setColor(0xFFE5E5E5);
        // The grey part starts after the label plus a half-height gap, which leaves a
        // quarter-height space on each side of the text.
        canvas.drawLine(reached + textWidth + getHeight() / 2f, mid, getWidth(), mid, paint);
        paint.setColor(0xFFFF6A00);
        // Subtracting half of descent plus ascent centres the text vertically on the line.
        canvas.drawText(text, reached + getHeight() / 4f, mid - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
