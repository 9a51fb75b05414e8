/*
 * Saves the given bitmap to external storage when subscribed, then emits the saved file path once
 * and completes. If no path comes back, it emits an error with a fixed message instead.
 */
package com.u17173.challenge.page.feed.share

import android.graphics.Bitmap
import android.text.TextUtils
import com.evnolin.android.arch.base.app.Smart
import com.u17173.challenge.base.ui.DateUtils
import com.u17173.challenge.util.ScreenshotUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class BitmapSaveSource(private val bitmap: Bitmap) : ObservableOnSubscribe<String> {
    override fun subscribe(it: ObservableEmitter<String>) {
        // The name is the formatted current date, an underscore, then the raw millisecond clock,
        // so two saves in the same day still get distinct names.
        val fileName: String = DateUtils.formatDate(System.currentTimeMillis()) + "_" + System.currentTimeMillis()
        val path = ScreenshotUtil.saveBitmapToSdCard(Smart.getApp(), bitmap, fileName)
        // TextUtils.isEmpty is true for both null and "", so either result is treated as a failed
        // save and nothing is emitted.
        if (TextUtils.isEmpty(path)) {
            it.onError(Throwable("保存失败"))
        } else {
            it.onNext(path)
            it.onComplete()
        }
    }
}
