package com.lc.lib.ui.anim;

import android.animation.Animator;

/**
 * Animator listener with empty callbacks, so callers override only the ones they need.
 */
public abstract class BaseAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
