/*
 * Declares the calls between the feed share dialog, which shows and previews the rendered bill,
 * and its presenter, which keeps the bill and saves it for a feed id.
 */
package com.u17173.challenge.page.user.share.feedshare

import android.graphics.Bitmap
import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView
import com.u17173.challenge.data.viewmodel.FeedShareBillVm

interface FeedShareDialogContract {
    interface FeedShareView : SmartView {
        /**
         * 展示分享账单

         */
        fun showShareBill(shareBill: Bitmap)

        /**
         * 预览分享账单
         */
        fun previewShareBill(filePath: String)
    }

    interface Presenter : SmartPresenter {
        /**
         * The shown presenter returns null here until a bill bitmap has arrived from the bus.
         */
        fun getShareBill(): FeedShareBillVm?
        /**
         * 保存分享账单
         * @param feedId feedID没有图片保存后报错
         */
        fun saveShareBill(feedId: String?)
    }
}
