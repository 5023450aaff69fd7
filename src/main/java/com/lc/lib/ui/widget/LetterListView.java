/*
 * A vertical index bar. onDraw splits the view's height into letters.length equal slots, draws
 * each entry centred in its slot with the selected one highlighted, and stores itemHeight.
 * dispatchTouchEvent maps the touch Y to a slot and, when the slot changes, reports that letter
 * and a screen position to the listener, then clears the selection on ACTION_UP. The reported top
 * uses itemHeight, so it is 0 until the first draw.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lc.lib.ui.R;
import com.lc.lib.ui.helper.UIHelper;

/**
 * <p>description：侧边字母排序栏</p>
 */
public class LetterListView extends View {
    public OnTouchingLetterChangedListener listener;
    /**
     * Index 0 is an empty slot. It is drawn in the first touch slot and never reported to the listener.
     */
    public String[] letters = {"", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P"
            , "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * -1 means nothing is highlighted. It changes only when a listener is set and the touched slot
     * is valid.
     */
    public int selectedIndex = -1;
    public Paint paint = new Paint();
    public int itemHeight;//单个字母占有的高度


    @SuppressWarnings("WeakerAccess")
    public LetterListView(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public LetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // For example, with height 560 and 28 entries, y = 100 gives (int)(100 / 560 * 28) = 5,
        // which is "E". Touches above or below the view can give indices outside 1..27, and the
        // check below filters those out.
        final int currentIndex = (int) (y / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (oldSelectedIndex != currentIndex) {
                    if (listener != null && currentIndex > 0 && currentIndex < letters.length) {
                        // left is the device width minus this view's width; top is itemHeight ×
                        // index. With itemHeight 20 and index 5, top is 100.
                        listener.onTouchingLetterChanged(letters[currentIndex], UIHelper.getDeviceWidth(getContext()) - getWidth(), this.itemHeight * currentIndex);
                        // Because this assignment sits inside the listener check, nothing
                        // highlights while no listener is set.
                        selectedIndex = currentIndex;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                break;
        }
        // Redraws for every event. It never calls super, so onTouchEvent and any OnTouchListener
        // are never reached, and returning true keeps the whole gesture here.
        invalidate();
        return true;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int height = getHeight();
        final int width = getWidth();
        // With 28 entries this is 2h/55. For height 550, itemHeight is 20 px, and each letter is
        // drawn centred in its touch slot.
        final int singleHeight = height * 2 / (2 * letters.length - 1);
        this.itemHeight = singleHeight;
        for (int i = 0; i < letters.length; i++) {
            // paint.reset() at the end of each pass clears colour, size, anti-aliasing and bold,
            // so they are set again for every letter.
            paint.setColor(UIHelper.getColor(R.color.color7));
            paint.setTextSize(getContext().getResources().getDimension(R.dimen.font28));
            paint.setAntiAlias(true);
            if (i == selectedIndex) {
                paint.setColor(UIHelper.getColor(R.color.color2));
                paint.setFakeBoldText(true);
            }
            float xPoint = width / 2 - paint.measureText(letters[i]) / 2;
            // Subtracting half of ascent + descent moves the baseline so the glyph is vertically
            // centred on the slot's midpoint.
            float yPoint = height * (i + 0.5f) / letters.length - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(letters[i], xPoint, yPoint, paint);
            paint.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(@SuppressWarnings("unused") final OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }


    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s, @SuppressWarnings("unused") int left, int top);
    }

}
