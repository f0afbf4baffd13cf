/*
 * Eases progress with (t-1)^5+1, rising fast and flattening near 1; t=0.5 gives 0.96875.
 */
package com.garsavia.ordersysapp.sliding.lib;

import android.view.animation.Interpolator;

/** Quintic ease-out {@link android.view.animation.Interpolator}. */
class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public float getInterpolation(final float t) {
        final float t0 = t - 1;
        return t0 * t0 * t0 * t0 * t0 + 1;
    }
}
