/*
 * Glide-based ImageView loaders that share one pattern: take a request manager for the view's
 * context, apply a per-use transformation or size, show the same drawable or color while loading
 * and on error, and load into the view. loadLinkPreview differs by loading into an ImageTarget, so
 * the caller's listener runs once the image is set.
 */
package com.u17173.challenge.util

import android.widget.ImageView
import com.evnolin.android.component.ninegridimageview.c.TopCropTransformation
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import kotlin.jvm.internal.Ref

/**
 * 加载头像
 */
fun ImageView.loadAvatar(imageUrl: String?) {
    // Circle crop keeps avatars round; the default avatar covers both loading and failure.
    GlideUtils.getRequestManager(this.context)
        .load(imageUrl)
        .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
        .placeholder(R.drawable.base_default_avatar)
        .error(R.drawable.base_default_avatar)
        .into(this)
}

/**
 * 加载有背景图的图片
 */
fun ImageView.loadImageWithBg(imageUrl: String?) {
    GlideUtils.getRequestManager(this.context)
        .load(imageUrl)
        .placeholder(R.color.base_default_image_bg_color)
        .error(R.color.base_default_image_bg_color)
        .into(this)
}

/**
 * 加载图片[ScaleType.CENTER_CROP]
 */
fun ImageView.loadCenterCropImage(imageUrl: String?) {
    GlideUtils.getRequestManager(this.context)
        .load(imageUrl)
        .centerCrop()
        .placeholder(R.color.base_default_image_bg_color)
        .error(R.color.base_default_image_bg_color)
        .into(this)
}

/**
 * 加载链接图片
 */
fun ImageView.loadFeedLinkImage(imageUrl: String?) {
    GlideUtils.getRequestManager(this.context)
        .load(imageUrl)
        .centerCrop()
        .placeholder(R.drawable.feed_link_normal_image)
        .error(R.drawable.feed_link_normal_image)
        .into(this)
}

/**
 * 加载固定尺寸的图片
 */
fun ImageView.loadResizedImage(imageUrl: String?, width: Int, height: Int) {
    // Applies TopCropTransformation at the given override size; loadSizedImage below requests the
    // same size without a transformation.
    GlideUtils.getRequestManager(this.context)
        .load(imageUrl)
        .transform(TopCropTransformation())
        .override(width, height)
        .placeholder(R.color.base_default_image_bg_color)
        .error(R.color.base_default_image_bg_color)
        .into(this)
}

/**
 * 加载圆角图片
 */
fun RoundedImageView.loadRoundedImage(imageUrl: String?) {
    GlideUtils.getRequestManager(this.context)
        .load(imageUrl)
        .placeholder(R.color.base_default_image_bg_color)
        .error(R.color.base_default_image_bg_color)
        .into(this)
}

fun ImageView.loadSizedImage(imageUrl: String?, width: Int, height: Int) {
    GlideUtils.getRequestManager(this.context)
        .load(imageUrl)
        .override(width, height)
        .placeholder(R.color.base_default_image_bg_color)
        .error(R.color.base_default_image_bg_color)
        .into(this)
}

/**
 * 加载链接预览
 */
fun ImageView.loadLinkPreview(imageUrl: String?, listener: () -> Unit) {
    // Width and height come from the same dimension, so the preview is square.
    val width = ResourceHelper.getDimension(R.dimen.feed_link_image_size).toInt()
    val height = ResourceHelper.getDimension(R.dimen.feed_link_image_size).toInt()
    // A fresh flag is made for each load and shared with the ImageTarget, which sets it after the
    // first failure so the listener fires at most once on that path.
    val loaded = Ref.BooleanRef()
    loaded.element = false

    // Loading into ImageTarget instead of the view lets the listener run after the drawable is
    // set.
    GlideUtils.getRequestManager(this.context)
        .load(imageUrl)
        .centerCrop()
        .override(width, height)
        .placeholder(R.drawable.feed_link_normal_image)
        .error(R.drawable.feed_link_normal_image)
        .into(ImageTarget(this, listener, loaded))
}
