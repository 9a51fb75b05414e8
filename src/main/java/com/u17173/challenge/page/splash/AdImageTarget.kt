/*
 * Receives the splash ad bitmap from Glide: a loaded image is shown and starts the countdown, and
 * a failed load moves on past the splash.
 */
package com.u17173.challenge.page.splash

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class AdImageTarget internal constructor(private val presenter: SplashPresenter) : SimpleTarget<Bitmap>() {
    override fun onLoadFailed(drawable: Drawable?) {
        super.onLoadFailed(drawable)
        presenter.proceed()
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        presenter.mView.showAd(resource)
        // The flag keeps a repeated delivery from starting a second countdown.
        if (!presenter.adShown) {
            presenter.adShown = true
            presenter.startCountdown(3)
        }
    }
}
