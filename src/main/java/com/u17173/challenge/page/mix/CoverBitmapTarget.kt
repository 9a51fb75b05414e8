/*
 * Glide target that receives the decoded cover bitmap and hands it to the presenter, which caches
 * it for later sharing through getCoverBitmap.
 */
package com.u17173.challenge.page.mix

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class CoverBitmapTarget(private val presenter: MixDetailPresenter) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        presenter.setCoverBitmapValue(resource)
    }
}
