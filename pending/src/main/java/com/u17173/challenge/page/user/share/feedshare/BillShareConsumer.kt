/*
 * Rx consumer that runs once a drawable arrives and ignores the drawable's value. It fills the
 * share view from the bill view's share vm when one exists, lays the view out at full screen width
 * and height, and screenshots the bill view's scroll container. The bitmap is then stored on the
 * bill view and posted on the bus.
 */
package com.u17173.challenge.page.user.share.feedshare

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ScrollView

import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.player.util.DensityUtils
import com.u17173.challenge.R
import com.u17173.challenge.util.ScreenshotUtil

import io.reactivex.functions.Consumer

internal class BillShareConsumer(private val shareView: View, private val billView: FeedCreateShareBillView) :
        Consumer<Drawable> {
    override fun accept(drawable: Drawable?) {
        val vm = billView.shareVm
        if (vm != null) {
            billView.ViewHolder(shareView).setData(vm)
        }
        ScreenshotUtil.layoutView(shareView, DensityUtils.getScreenWidth(Smart.getApp()).toInt(), DensityUtils.getScreenHeight(Smart.getApp()))
        billView.billBitmap = ScreenshotUtil.captureScrollView(billView.billView?.findViewById<ScrollView>(R.id.svShareBillContainer))
        // Posting is skipped when the capture returns null, so bus listeners only ever receive a
        // real bitmap.
        if (billView.billBitmap != null) {
            SmartBus.get().post("social_feed_share_bill", billView.billBitmap)
        }
    }
}
