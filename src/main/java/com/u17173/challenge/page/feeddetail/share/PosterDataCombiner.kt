/*
 * Packs a loaded feed detail and a QR code bitmap into one map, so that Observable.zip can emit
 * both as a single value.
 */
package com.u17173.challenge.page.feeddetail.share

import android.graphics.Bitmap
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import io.reactivex.functions.BiFunction

/**
 * 数据合并器
 */
internal object PosterDataCombiner : BiFunction<FeedDetailVm, Bitmap, HashMap<String, Any>> {

    /**
     * The keys "feedDetailVm" and "qrCode" must match the keys SharePosterPresenter reads back and
     * casts.
     */
    override fun apply(feedDetailVm: FeedDetailVm, qrCode: Bitmap): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            put("feedDetailVm", feedDetailVm)
            put("qrCode", qrCode)
        }
    }

}
