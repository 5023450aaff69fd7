/*
 * A horizontal step selector built on a FrameLayout whose first child serves as the thumb.
 * Dragging goes through ViewDragHelper, and the thumb snaps to the nearest step when released. The
 * same snapping happens when select() is called from code. The track and its highlighted part are
 * drawn under the children from selectedPosition. An Adapter supplies the number of steps and is
 * told of each new selection. onDraw reads the thumb's width, so a child must exist when
 * onFinishInflate runs.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 自定义SeekBar
 */
public class CustomSeekBar extends FrameLayout {

    public ViewDragHelper dragHelper;
    /**
     * Stroke widths in pixels, computed in init from 1 dp and 1.5 dp.
     */
    public float lineWidth, highlightWidth;
    public View thumb;
    public Adapter adapter;
    /**
     * Index of the current step. It is shared by drawing, select() and the snapping that happens
     * on release.
     */
    public int selectedPosition = 0;

    public CustomSeekBar(Context context) {
        super(context);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        // A view group skips onDraw unless told otherwise, and onDraw draws the track.
        setWillNotDraw(false);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        highlightWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, dm);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // 分割数量
        int count = 10;
        // Segments are one fewer than steps, so five steps give four segments. Without an adapter,
        // ten segments are drawn.
        if (adapter != null) count = adapter.getCount() - 1;

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The track is inset by half the thumb width, so its ends line up with the thumb's center
        // at either extreme. For example, a 500-pixel view with a 40-pixel thumb gives a track
        // from 20 to 480.
        float pl = thumb.getWidth() / 2; // 直线起点x
        float py = getHeight() / 2 - lineWidth / 2;        // 直线起点y
        float pr = getWidth() - thumb.getWidth() / 2;    // 直线终点x
        float total = pr - pl;
        // With four segments, (480 - 20) / 4 = 115, so step 2 is highlighted up to x = 250.
        float dw = total / count;                        // 每段宽

        Paint paint = new Paint();
        paint.setColor(0xFFBBBBBB);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);

        // 绘制整条直线
        canvas.drawLine(pl, py, pr, py, paint);

        // 绘制已选中部分
        if (selectedPosition > 0 && isEnabled()) {
            paint.setColor(0xFFFF8600);
            float x = pl + dw * selectedPosition;
            canvas.drawLine(pl, py, x, py, paint);
        }
        
        // The track is drawn before the superclass call, so it sits beneath the thumb.
        super.onDraw(canvas);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) thumb = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        // When a gesture ends or is cancelled, the drag helper is reset and the event is not
        // intercepted, so any drag state is cleared.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }

        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the drag helper sees every
        // move.
        return true;
    }

    /**
     * Places the thumb at step `position` and notifies the adapter. The bar is disabled when there
     * is only one step, which also blocks dragging. Here count means steps, so with no adapter the
     * divisor is 9.
     */
    public void select(int position) {
        this.selectedPosition = position;
        if (adapter != null) adapter.onSelect(position);

        // 分割数量
        int count = 10;
        if (adapter != null) count = adapter.getCount();

        if (thumb != null) {
            int pl = thumb.getWidth() / 2; // 直线起点x
            int pr = getWidth() - thumb.getWidth() / 2;    // 直线终点x
            // For example, five steps on a 500-pixel view with a 40-pixel thumb give 115, so step
            // 2 puts the thumb's left edge at 20 + 230 - 20 = 230. With a single step the width is
            // 0 and the thumb stays at the start.
            int dw = count == 1 ? 0 : (pr - pl) / (count - 1);    // 每段宽
            int newLeft = pl + dw * position - thumb.getWidth() / 2;
            thumb.layout(newLeft, thumb.getTop(), newLeft + thumb.getWidth(), thumb.getBottom());
        }

        if (count == 1)
            this.setEnabled(false);
        else
            this.setEnabled(true);

        this.postInvalidate();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }
    
    /**
     * getCount is the number of steps. onSelect receives the step index after select() runs and
     * after each release.
     */
    public static abstract class Adapter {

        public abstract void onSelect(int position);

        public abstract int getCount();
    }
    
    public class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Drags start only while the bar is enabled.
            if (CustomSeekBar.this.isEnabled()) return true;
            return false;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            final int leftBound = getPaddingLeft();
            final int rightBound = getWidth() - child.getWidth();
            // Keeps the thumb's left edge between the left padding and the view width minus the
            // thumb width.
            final int newLeft = Math.min(Math.max(left, leftBound), rightBound);

            return newLeft;
        }

        @Override
        public void onViewCaptured(View capturedChild, final int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
            // The thumb is marked selected while held so that state-based drawables can react.
            capturedChild.setSelected(true);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            releasedChild.setSelected(false);
            
            boolean finded = false; // 标记是否找到分段
            int count = 10;  // 分割数量
            if (adapter != null) count = adapter.getCount() - 1;
            int newPosition = selectedPosition;
            int newLeft = releasedChild.getLeft();
            int curr = newLeft + releasedChild.getWidth() / 2;
            int pl = releasedChild.getWidth() / 2;    // 直线起点x
            int pr = getWidth() - releasedChild.getWidth() / 2;    // 直线终点x
            // Segment width is truncated, so the last endpoint can fall a few pixels short of pr.
            // A single step gives 0 and the loop is skipped.
            int dw = count == 0 ? 0 : (pr - pl) / count;    // 每段宽
            int p = pl;
            for (int i = 0; i < count; i++) {
                // The thumb's center is matched to a segment and snapped to the nearer end, with
                // ties going left. For example, with pl 20, dw 115 and a 40-pixel thumb, a left
                // edge of 150 puts the center at 170 in [135, 250]. That snaps to step 1 with left
                // edge 115.
                if (curr >= p && curr <= (p + dw)) {
                    finded = true;
                    float ld = Math.abs(curr - p);
                    float rd = Math.abs(curr - (p + dw));
                    if (ld <= rd) {
                        newPosition = i;
                        newLeft = p - releasedChild.getWidth() / 2;
                    } else {
                        newPosition = i + 1;
                        newLeft = p + dw - releasedChild.getWidth() / 2;
                    }
                    break;
                }

                p = p + dw;
            }

            // 没有找到，拖动到超过最大区间, 取最后一段
            if (!finded && adapter != null) {
                // The thumb stays where it was released. Without an adapter, the previous position
                // is kept.
                newPosition = adapter.getCount() - 1;
            }

            // 移动位置
            int width = releasedChild.getWidth();
            releasedChild.layout(newLeft, releasedChild.getTop(), newLeft + width, releasedChild.getBottom());
            selectedPosition = newPosition;
            if (adapter != null) adapter.onSelect(selectedPosition);
            CustomSeekBar.this.postInvalidate();
        }
    }
}
