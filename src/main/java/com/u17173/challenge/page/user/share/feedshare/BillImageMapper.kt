/*
 * Rx flat-map step that drops the incoming cover drawable and continues the chain with the bill
 * view's QR-code load, so the QR code loads after the cover.
 */
package com.u17173.challenge.page.user.share.feedshare

import android.graphics.drawable.Drawable

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class BillImageMapper(private val billView: FeedCreateShareBillView) : Function<Drawable, Observable<Drawable>> {
    override fun apply(cover: Drawable): Observable<Drawable> {
        return billView.loadQrCode()
    }
}
