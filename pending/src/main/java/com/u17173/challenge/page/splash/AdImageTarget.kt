package com.u17173.challenge.page.splash

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.e.a.o
import com.bumptech.glide.e.b.f_2

class AdImageTarget internal constructor(private val presenter: SplashPresenter) : o<Bitmap>() {
    override fun c(drawable: Drawable?) {
        super.c(drawable)
        presenter.proceed()
    }

    override fun a(resource: Bitmap, transition: f_2<in Bitmap>?) {
        presenter.mView.showAd(resource)
        if (!presenter.adShown) {
            presenter.adShown = true
            presenter.startCountdown(3)
        }
    }
}
