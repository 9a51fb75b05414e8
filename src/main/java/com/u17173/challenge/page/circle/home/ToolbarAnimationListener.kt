/*
 * Hides the toolbar views when the fade-out animation ends, so they stay visible while fading;
 * start and repeat are ignored.
 */
package com.u17173.challenge.page.circle.home

import android.view.animation.Animation

class ToolbarAnimationListener(private val owner: CircleHomeToolbarController) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        owner.hideToolbarViews()
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
