package com.dalretec.baselibs.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Property animations of views.
 */
public class AnimatorUtils {
    /** Animates a float property of the view from one value to another. */
    public static Animator translate(View view, String property, float from, float to, long duration,
                                     TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        return animator;
    }
}
