/*
 * A header that stacks a refresh view and a card view vertically, with refreshOnTop choosing which
 * one comes first. It measures to the wider child's width and the sum of both heights, and it
 * stays at 0x0 until both children are set. Mode changes from PullRecycleView switch the order. A
 * switch from below to above slides the card down by animOffset before the order flips. A switch
 * the other way is immediate.
 */
package com.lc.lib.ui.cardrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * Pull header view.
 */
public class PullHeaderView extends ViewGroup implements
		PullRecycleView.OnPullStateChangedListener, PullRecycleView.OnModeChangedListener {

    public View refreshView;

    public View cardView;

    /**
     * True puts the refresh view above the card; mode 2 corresponds to true.
     */
    public boolean refreshOnTop = true;

    /**
     * Downward shift in pixels, used only by the refresh-below layout during the switch animation;
     * it returns to 0 when the animation ends or is cancelled.
     */
    public int animOffset = 0;

    /**
     * Non-null only while the below-to-above switch animation is running.
     */
    private ValueAnimator switchAnimator;

    public PullHeaderView(Context context) {
        super(context);
    }

    /**
     * If the view has no layout params, it gets MATCH_PARENT width and WRAP_CONTENT height before
     * it is added as a child.
     */
    public void setCardView(View view) {
        cardView = view;

        LayoutParams lp = view.getLayoutParams();
        if (lp == null)
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        cardView.setLayoutParams(lp);

        addView(cardView);
    }

    /**
     * Returns 0 before a card is set, and also before the first layout pass, since it reads the
     * laid-out height.
     */
    public int getCardHight() {
        if (cardView == null) {
            return 0;
        }
        return cardView.getHeight();
    }

    public View getCardView() {
        return cardView;
    }

    public int getRefreshHeight() {
        if (refreshView == null) {
            return 0;
        }
        return refreshView.getHeight();
    }

    public View getRefreshView() {
        return refreshView;
    }

    public void setCardView(int resId) {
        // Inflating with this header as root but not attaching gives the view params from its XML,
        // which setCardView then keeps.
        setCardView(LayoutInflater.from(getContext()).inflate(resId, this, false));
    }

    public void setRefreshView(View view) {
        refreshView = view;

        LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        refreshView.setLayoutParams(lp);

        addView(refreshView);
    }

    public void setRefreshView(int resId) {
        setRefreshView(LayoutInflater.from(getContext()).inflate(resId, this, false));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without both children the header collapses to nothing, and onLayout also skips placing
        // children.
        if (cardView == null || refreshView == null) {
            setMeasuredDimension(0, 0);
            return;
        }

        // Both orders measure the same way; only layout differs.
        if (refreshOnTop) {
            measureRefreshAbove(widthMeasureSpec, heightMeasureSpec);
        } else {
            measureRefreshBelow(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public final void measureRefreshBelow(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(refreshView, widthMeasureSpec, heightMeasureSpec);
        measureChild(cardView, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(Math.max(refreshView.getMeasuredWidth(), cardView.getMeasuredWidth()),
                refreshView.getMeasuredHeight() + cardView.getMeasuredHeight());
    }

    public final void measureRefreshAbove(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(refreshView, widthMeasureSpec, heightMeasureSpec);
        measureChild(cardView, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(Math.max(refreshView.getMeasuredWidth(), cardView.getMeasuredWidth()),
                refreshView.getMeasuredHeight() + cardView.getMeasuredHeight());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (cardView == null || refreshView == null)
            return;
        if (refreshOnTop) {
            layoutRefreshAbove(l, t, r, b);
        } else {
            layoutRefreshBelow(l, t, r, b);
        }
    }

    /**
     * Card first, refresh view under it, both shifted down by animOffset; the l, t, r and b
     * arguments are ignored and children start at x 0.
     */
    public final void layoutRefreshBelow(int l, int t, int r, int b) {
        int cardWidth = cardView.getMeasuredWidth();
        int cardHeight = cardView.getMeasuredHeight();

        int refreshWidth = refreshView.getMeasuredWidth();
        int refreshHeight = refreshView.getMeasuredHeight();

        // The measured height is card plus refresh, so newCardTop works out to animOffset. With
        // card 300, refresh 120 and animOffset 60, the card spans 60..360 and the refresh
        // 360..480. At 0 they span 0..300 and 300..420.
        int newCardTop = getMeasuredHeight() - cardHeight - refreshHeight + animOffset;
        int newRefreshTop = newCardTop + cardHeight;
        // The card bottom is newRefreshTop, so the card keeps its measured height while animating.
        cardView.layout(0, newCardTop, 0 + cardWidth, newRefreshTop);
        refreshView.layout(0, newRefreshTop, 0 + refreshWidth,
                newRefreshTop + refreshHeight);
    }

    /**
     * Refresh view at the top with the card directly under it; animOffset plays no part here.
     */
    public final void layoutRefreshAbove(int l, int t, int r, int b) {
        int cardHeight = cardView.getMeasuredHeight();
        int cardWidth = cardView.getMeasuredWidth();
        int refreshHeight = refreshView.getMeasuredHeight();
        int refreshWidth = refreshView.getMeasuredWidth();
        refreshView.layout(0, 0, 0 + refreshWidth, refreshHeight);
        cardView.layout(0, refreshHeight, 0 + cardWidth, refreshHeight + cardHeight);
    }

    @Override
    public void onStateChanged(PullRecycleView.State state) {
    }

    @Override
    public void onModeChangedListener(int mode) {
        // A change to mode 2 lets a running switch finish. Any other mode cancels it, and the
        // listeners are removed first so onAnimationEnd cannot set refreshOnTop; the header then
        // lays out in the below order with no offset.
        if (switchAnimator != null) {
            if (mode == 2) {
                return;
            }
            switchAnimator.removeAllListeners();
            switchAnimator.removeAllUpdateListeners();
            switchAnimator.cancel();
            switchAnimator = null;
            animOffset = 0;
            requestLayout();
            return;
        }
        // mode 2 keeps the refresh view above the card
        if ((mode == 2) == refreshOnTop) {
            // The order already matches the mode, for example mode 2 while refreshOnTop is true.
            return;
        }
        // The card returns to full opacity before either switch.
        setCardAlpha(1f);
        if (!refreshOnTop) {
            int startY = cardView.getBottom();
            int endY = refreshView.getBottom();
            // The animation runs from 0 to the gap between the card bottom and the refresh bottom,
            // which is the refresh height. With card 300 and refresh 120 it runs from 0 to 120,
            // ending with the card at 120..420, which is where the above layout places it.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, endY - startY);
            valueAnimator.setDuration(200);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame requests a layout, so layoutRefreshBelow repositions the children
                    // with the new offset.
                    animOffset = (Integer) animation.getAnimatedValue();
                    requestLayout();
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The offset is cleared and the order flipped before the same relayout, so the
                    // card stays where it is and does not jump.
                    switchAnimator = null;
                    animOffset = 0;
                    refreshOnTop = true;
                    requestLayout();
                }
            });
            switchAnimator = valueAnimator;
            valueAnimator.start();
            return;
        }
        // Above-to-below happens at once, with no animation.
        refreshOnTop = false;
        requestLayout();
    }

    public void setCardAlpha(float alpha) {
        if (cardView != null) {
            cardView.setAlpha(alpha);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The whole header is filled with white before the children draw, so a gap such as the one
        // above the card while animOffset is positive is not transparent.
        canvas.drawColor(Color.WHITE);
        super.draw(canvas);
    }
}
