/*
 * Draws a four-cell entry box on top of a text field. After the normal field drawing it paints a
 * frame, a white fill and three dividers, then one dot per typed character, so the typed
 * characters are hidden under the fill.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * 分格输入框，输入内容以圆点显示
 */
public class CustomIdcardEdit extends EditText {

    /**
     * Dot radius in pixels, set once from 6 dp; at a density of 2 this is 12.
     */
    public float dotRadius;
    
    public CustomIdcardEdit(Context context) {
        super(context);
        initDotRadius();
    }

    public CustomIdcardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDotRadius();
    }

    public CustomIdcardEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDotRadius();
    }

    public final void initDotRadius() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, dm);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Paint fills by default, so this covers the whole view in the border color, and the inset
        // white fill then leaves only a one-pixel frame.
        Paint paint = new Paint();
        paint.setColor(0xFFD7D7D7);
        paint.setStrokeWidth(1);
        // 边框
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);

        paint.setColor(0xFFECECEC);
        // Integer cell width: a 403-pixel view gives 100, with dividers at 100, 200 and 300.
        int dw = getWidth() / 4;
        int x = dw;
        for (int i = 1; i <= 3; i++) {
            // 分割线
            canvas.drawLine(x, 1, x, getHeight() - 1, paint);
            x += dw;
        }

        String text = getText().toString();
        int len = text.length();

        // Dots start at the first cell's center and move one cell per character, e.g. 50, 150 and
        // 250 for three characters.
        x = dw / 2;
        paint.setColor(0xFF000000);
        for (int i = 1; i <= len; i++) {
            canvas.drawCircle(x, getHeight() / 2, dotRadius, paint);
            x += dw;
        }
    }
}
