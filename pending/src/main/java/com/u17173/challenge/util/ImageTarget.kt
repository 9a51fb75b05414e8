package com.u17173.challenge.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.e.a.o
import com.bumptech.glide.e.b.f_2
import com.u17173.challenge.page.publish.create.PublishCreateActivity
import kotlin.jvm.internal.Ref

class ImageTarget(
    private val imageView: ImageView,
    private val listener: PublishCreateActivity.Callback,
    private val loaded: Ref.BooleanRef
) : o<Drawable>() {
    override fun a(resource: Drawable, transition: f_2<in Drawable>?) {
        // 设置图片
        imageView.setImageDrawable(resource)
        // 图片加载完成
        listener.onImageLoaded()
    }

    override fun c(error: Drawable?) {
        super.c(error)
        if (loaded.element) return
        // 设置图片
        imageView.setImageDrawable(error)
        // 图片加载完成
        listener.onImageLoaded()

        // 已加载
        loaded.element = true
    }
}
