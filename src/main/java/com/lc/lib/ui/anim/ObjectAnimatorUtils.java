/*
 * Starts one-shot property animations on a view: an alpha fade, an absolute Y position, or a
 * horizontal translation. Each method builds an ObjectAnimator, sets its duration, attaches the
 * optional parts and starts it at once. The shorter Y overloads pass null for the interpolator and
 * the listener, and all of them end in the six-argument version.
 */
package com.lc.lib.ui.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

public class ObjectAnimatorUtils {

    public static void startAlphaObjectAnimator(View target,
                                                float form,
                                                float to,
                                                long animatorDuration,
                                                BaseAnimatorListener listener) {
        // The property is given as a string, so ObjectAnimator resolves setAlpha on the target by
        // reflection; form and to are alpha values, such as 1f to 0f for a fade-out.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", form, to)
                      .setDuration(animatorDuration);
        animator.addListener(listener);
        animator.start();
    }

    public static void startYObjectAnimator(View target,
                                            float form,
                                            float to,
                                            long animatorDuration,
                                            BaseAnimatorListener listener) {

        startYObjectAnimator(target, form, to, animatorDuration, null, listener);
    }

    public static void startXObjectAnimator(View target,
                                            int form,
                                            int to,
                                            long animatorDuration,
                                            Animator.AnimatorListener listener) {
        // TRANSLATION_X is an offset from the view's laid-out left edge, and the int bounds are
        // widened to float; for example, 0 to 200 moves the view 200 px right.
        ObjectAnimator output = ObjectAnimator.ofFloat(
                target, View.TRANSLATION_X, form, to);
        output.setDuration(animatorDuration);
        output.addListener(listener);
        output.start();

    }

    public static void startYObjectAnimator(View target,
                                            float form,
                                            float to,
                                            long animatorDuration) {
        startYObjectAnimator(target, form, to, animatorDuration, null, null);
    }

    public static void startYObjectAnimator(View target,
                                            float form,
                                            float to,
                                            long animatorDuration,
                                            TimeInterpolator interpolator,
                                            BaseAnimatorListener listener) {
        // "Y" resolves to setY, the absolute top position (top plus translationY), unlike the X
        // method, which animates translation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "Y", form, to);
        animator.setDuration(animatorDuration);
        // A null interpolator makes the animator fall back to linear timing.
        animator.setInterpolator(interpolator);
        // The shorter Y overloads pass null here, so a listener is attached only when one is
        // given.
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

}
