/*
 * Ease-out curve that rises fast and flattens near the end. t 0.5 already maps to 0.96875, while 0
 * and 1 map to themselves.
 */
package com.evnolin.android.component.swipe.view;

import android.view.animation.Interpolator;

/**
 * 五次方缓出 interpolator：(t - 1)^5 + 1
 */
final class QuinticInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1;
    }
}
