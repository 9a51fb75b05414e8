/*
 * Pulses a badge background in a loop. The drawable is set on the image view and its alpha cycles
 * until stopNewBadge cancels the shared animator set.
 */
package com.u17173.challenge.page.circle.manage.viewbinder

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.widget.ImageView
import android.widget.TextView
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper

class NewBadgeAnimator {

    private val animatorSet = AnimatorSet()

    /**
     * 创建新的动画
     */
    fun startNewBadge(ivBg: ImageView, tvTitle: TextView) {
        val ivBgDrawable = ResourceHelper.getDrawable(R.drawable.circle_manage_new_bg)
        if (ivBgDrawable != null) {
            ivBg.background = ivBgDrawable
            // 背景过渡动画
            val bgAlpha = ObjectAnimator.ofInt(
                ivBgDrawable,
                "alpha",
                51,
                255,
                51
            )
            bgAlpha.repeatCount = ValueAnimator.INFINITE
            // 动画集合
            animatorSet.duration = 1200L
            animatorSet.playTogether(bgAlpha)
            animatorSet.start()

            animatorSet.addListener(NewBadgeBgListener(this, ivBg))
        }
    }

    /**
     * 停止动画
     */
    fun stopNewBadge() {
        // Listeners are removed before cancel, so NewBadgeBgListener.onAnimationEnd does not run
        // here and the background drawable stays set.
        animatorSet.removeAllListeners()
        animatorSet.cancel()
    }
}
