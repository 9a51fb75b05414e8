/*
 * A Glide bitmap transformation that blurs cheaply by downscaling and upscaling with filtering.
 * Its cache key, equals and hashCode all depend on the radius, so results for different radii are
 * cached separately.
 */
package com.u17173.challenge.component.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * 封面模糊：缩小 [radius] 倍再放大回原尺寸
 */
class CoverBlurTransformation(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Example: a 600×400 cover with radius 10 shrinks to 60×40 and then grows back to 600×400;
        // each side is at least 1.
        val w = Math.max(1, toTransform.width / radius)
        val h = Math.max(1, toTransform.height / radius)
        val small = Bitmap.createScaledBitmap(toTransform, w, h, true)
        // The result keeps the source size; outWidth and outHeight are not used.
        return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("CoverBlurTransformation$radius".toByteArray())
    }

    /**
     * Glide compares transformations with equals and hashCode, so both must agree with the disk
     * cache key.
     */
    override fun equals(other: Any?) = other is CoverBlurTransformation && other.radius == radius

    override fun hashCode() = javaClass.name.hashCode() + radius
}
