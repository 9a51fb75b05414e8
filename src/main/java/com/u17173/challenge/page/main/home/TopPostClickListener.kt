package com.u17173.challenge.page.main.home

import android.widget.FrameLayout
import android.widget.ImageView
import com.u17173.challenge.R

/**
 * 刷新头部的 banner 图片视图
 */
internal class TopPostClickListener(private val header: BannerRefreshHeaderView) : () -> ImageView {
    override fun invoke(): ImageView {
        val imageView = ImageView(header.context)
        imageView.id = R.id.ivSwipeBanner
        imageView.adjustViewBounds = true
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        header.addView(imageView, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        return imageView
    }
}
