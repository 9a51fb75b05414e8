/*
 * Ease-out curve (t-1)^5+1: fast at the start, flat near the end; maps 0 to 0, 1 to 1.
 */
package com.u17173.challenge.component.swipeview;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
    
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
    
}
