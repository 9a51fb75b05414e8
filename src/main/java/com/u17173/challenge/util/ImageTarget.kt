/*
 * Glide target that sets the loaded or error drawable on the ImageView itself and then calls the
 * listener. The shared loaded flag is checked and set only on failure, so repeated failure
 * callbacks set the error drawable and call the listener once, while success calls it every time.
 */
package com.u17173.challenge.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

class ImageTarget(
    private val imageView: ImageView,
    private val listener: () -> Unit,
    private val loaded: Ref.BooleanRef
) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // 设置图片
        imageView.setImageDrawable(resource)
        // 图片加载完成
        listener()
    }

    override fun onLoadFailed(error: Drawable?) {
        super.onLoadFailed(error)
        if (loaded.element) return
        // 设置图片
        imageView.setImageDrawable(error)
        // 图片加载完成
        listener()

        // 已加载
        loaded.element = true
    }
}
