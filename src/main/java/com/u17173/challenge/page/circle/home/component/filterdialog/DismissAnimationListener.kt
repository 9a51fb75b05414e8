/*
 * Sets the filter menu to GONE when its dismiss animation ends, so dismiss only has to start the
 * animation.
 */
package com.u17173.challenge.page.circle.home.component.filterdialog

import android.view.View
import android.view.animation.Animation

class DismissAnimationListener(private val menu: FilterMenuView) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        menu.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
