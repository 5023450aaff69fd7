// Stand-in for guideview (com.binioter:guideview, not served): called members only.
// show() lays a dimmed mask over the activity with a hole at the target and the components placed beside it.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dims the window around the target without the library's enter and exit animations, so onShown
 * and onDismiss fire as soon as the mask is added or removed.
 */
public class Guide {
    private final GuideBuilder config;
    private MaskView mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    /**
     * With no target view the library shows nothing, but here the mask is still added with an
     * empty hole, so the whole window is dimmed.
     */
    public void show(Activity activity) {
        if (mask != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mask = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component c : config.components) {
            View v = c.getView(inflater);
            v.setTag(c);
            mask.addView(v);
        }
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) {
            config.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null || mask.getParent() == null) {
            return;
        }
        ((ViewGroup) mask.getParent()).removeView(mask);
        mask = null;
        if (config.listener != null) {
            config.listener.onDismiss();
        }
    }

    private class MaskView extends ViewGroup {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF target = new RectF();
        private final float density;

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            density = context.getResources().getDisplayMetrics().density;
            paint.setColor(Color.argb(config.alpha, 0, 0, 0));
        }

        private void readTarget() {
            int[] me = new int[2], t = new int[2];
            getLocationInWindow(me);
            View v = config.targetView;
            if (v == null) {
                target.setEmpty();
                return;
            }
            v.getLocationInWindow(t);
            float p = config.padding * density;
            target.set(t[0] - me[0] - p, t[1] - me[1] - p, t[0] - me[0] + v.getWidth() + p, t[1] - me[1] + v.getHeight() + p);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightSpec), MeasureSpec.AT_MOST));
            setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            readTarget();
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                Component c = (Component) v.getTag();
                int w = v.getMeasuredWidth(), h = v.getMeasuredHeight();
                float left, top;
                switch (c.getAnchor()) {
                    case Component.ANCHOR_LEFT: left = target.left - w; top = target.top; break;
                    case Component.ANCHOR_RIGHT: left = target.right; top = target.top; break;
                    case Component.ANCHOR_TOP: left = target.left; top = target.top - h; break;
                    case Component.ANCHOR_OVER: left = target.centerX() - w / 2f; top = target.centerY() - h / 2f; break;
                    default: left = target.left; top = target.bottom; break;
                }
                if (c.getAnchor() == Component.ANCHOR_TOP || c.getAnchor() == Component.ANCHOR_BOTTOM) {
                    if (c.getFitPosition() == Component.FIT_CENTER) {
                        left = target.centerX() - w / 2f;
                    } else if (c.getFitPosition() == Component.FIT_END) {
                        left = target.right - w;
                    }
                }
                int x = (int) (left + c.getXOffset() * density), y = (int) (top + c.getYOffset() * density);
                v.layout(x, y, x + w, y + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            float r = config.corner * density;
            path.addRoundRect(target, r, r, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && config.autoDismiss) {
                dismiss();
            }
            return !config.outsideTouchable;
        }
    }
}
