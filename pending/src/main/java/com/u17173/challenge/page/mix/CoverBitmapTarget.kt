package com.u17173.challenge.page.mix

import android.graphics.Bitmap
import com.bumptech.glide.e.a.o
import com.bumptech.glide.e.b.f_2

class CoverBitmapTarget(private val presenter: MixDetailPresenter) : o<Bitmap>() {

    override fun a(resource: Bitmap, transition: f_2<in Bitmap>?) {
        presenter.setCoverBitmapValue(resource)
    }
}
