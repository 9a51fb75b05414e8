package com.u17173.challenge.page.circle.home

import android.view.animation.Animation

class ToolbarAnimationListener(private val owner: CircleHomeToolbarController) : Animation.AnimationListener {
    override fun onAnimationRepeat(p0: Animation?) {
    }

    override fun onAnimationEnd(p0: Animation?) {
        owner.hideToolbarViews()
    }

    override fun onAnimationStart(p0: Animation?) {
    }
}
