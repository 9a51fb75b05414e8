/*
 * Observable source that renders the whole ScrollView into one bitmap through ScreenshotUtil when
 * subscribed, emits it once and then completes.
 */
package com.u17173.challenge.page.feed.share

import android.graphics.Bitmap
import android.widget.ScrollView
import com.u17173.challenge.util.ScreenshotUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class ScrollViewCaptureSource constructor(private val scrollView: ScrollView) : ObservableOnSubscribe<Bitmap> {
    override fun subscribe(it: ObservableEmitter<Bitmap>) {
        // The capture reads the view directly, so it runs on whatever thread the subscription
        // happens on.
        it.onNext(ScreenshotUtil.captureScrollView(scrollView))
        it.onComplete()
    }
}
