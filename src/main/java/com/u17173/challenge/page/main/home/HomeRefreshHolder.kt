package com.u17173.challenge.page.main.home

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.u17173.challenge.base.ui.ResourceHelper

/**
 * 刷新头部底部的刷新动画视图
 */
internal class HomeRefreshHolder(private val header: BannerRefreshHeaderView) : () -> LottieAnimationView {
    override fun invoke(): LottieAnimationView {
        val animationView = LottieAnimationView(header.context)
        animationView.repeatCount = -1
        animationView.visibility = View.GONE
        val size = ResourceHelper.dpToPx(40)
        header.addView(animationView, FrameLayout.LayoutParams(size, size, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        return animationView
    }
}
