/*
 * Wraps a Glide request as an Observable. Subscribing starts loading into a custom target and
 * shows the loaded or error drawable on the optional ImageView. It then emits that drawable once
 * and completes. A failure with no error drawable emits an error instead. ScaledImageObservable
 * also sets the view height from the image's aspect ratio before showing it.
 */
package com.u17173.challenge.page.user.share.feedshare

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/**
 * 把图片加载到海报的 ImageView 上，加载完成（或失败后的错误图）时发出该图
 */
open class ImageObservable(private val view: ImageView?, private val request: RequestBuilder<Drawable>) : Observable<Drawable>() {

    override fun subscribeActual(observer: Observer<in Drawable>) {
        // This disposable is not tied to the Glide request. Disposing only stops emissions; the
        // image is still shown.
        val disposable = Disposables.empty()
        observer.onSubscribe(disposable)
        request.into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                show(resource)
                if (disposable.isDisposed) return
                observer.onNext(resource)
                observer.onComplete()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                errorDrawable?.let { show(it) }
                if (disposable.isDisposed) return
                // A null error drawable makes the elvis return from the callback through onError,
                // so onNext and onComplete are skipped.
                observer.onNext(errorDrawable ?: return observer.onError(IllegalStateException("image load failed")))
                observer.onComplete()
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    protected open fun show(drawable: Drawable) {
        view?.setImageDrawable(drawable)
    }
}

/**
 * 封面：按图片宽高比设置 ImageView 的高度
 */
class ScaledImageObservable(private val view: ImageView?, request: RequestBuilder<Drawable>) : ImageObservable(view, request) {

    override fun show(drawable: Drawable) {
        view?.let {
            // Uses the layout width when it is positive, and the screen width for MATCH_PARENT or
            // WRAP_CONTENT. For example, width 1080 and an 800×600 image give height 1080 × 600 /
            // 800 = 810.
            val width = it.layoutParams?.width?.takeIf { w -> w > 0 } ?: it.resources.displayMetrics.widthPixels
            if (drawable.intrinsicWidth > 0) {
                it.layoutParams?.height = width * drawable.intrinsicHeight / drawable.intrinsicWidth
            }
        }
        super.show(drawable)
    }
}
