package com.u17173.challenge.page.main.home

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evnolin.android.component.swipe.view.SwipeLayout
import com.u17173.challenge.R

/**
 * banner 图片加载好后，刷新头部换成 banner 头部
 */
internal class BannerLoadCallback(
    private val header: BannerRefreshHeaderView,
    private val listener: BannerRefreshHeaderView.BannerRefreshListener,
    private val swipeLayout: SwipeLayout
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        header.findViewById<ImageView>(R.id.ivSwipeBanner)?.setImageBitmap(resource)
        if (header.parent == null) {
            swipeLayout.setHeaderView(header)
        }
        listener.onImageLoaded()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        listener.onImageFailed()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
