package com.allefen.picopool.Setting;

import android.view.animation.Interpolator;

/**
 * Runs an animation from its end value back to its start value with the inner easing unchanged:
 * a RotateAnimation(from, 0) then turns from 0 to from, slowing down at the end as the inner
 * interpolator does, and fill-after leaves it at from.
 */
public class ReverseInterpolator implements Interpolator {
    private final Interpolator inner;

    public ReverseInterpolator(Interpolator inner) {
        this.inner = inner;
    }

    @Override
    public float getInterpolation(float input) {
        return 1 - inner.getInterpolation(input);
    }
}
