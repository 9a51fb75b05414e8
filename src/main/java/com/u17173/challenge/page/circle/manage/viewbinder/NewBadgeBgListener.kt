/*
 * Clears the badge view's background once the badge animator reports its end. The repeat, cancel
 * and start callbacks are left empty.
 */
package com.u17173.challenge.page.circle.manage.viewbinder

import android.animation.Animator
import android.widget.ImageView

internal class NewBadgeBgListener(
    private val owner: NewBadgeAnimator,
    private val badgeView: ImageView
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {
        badgeView.background = null
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationStart(animation: Animator?) {

    }
}
