/*
 * Defines the poster-share screen contract: the view shows platform buttons, bill items and a
 * loading dialog, while the presenter shares a captured poster scroll view to a platform or saves
 * a bitmap.
 */
package com.u17173.challenge.page.feed.share

import android.graphics.Bitmap
import android.widget.ScrollView
import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView
import com.u17173.challenge.data.viewmodel.SocialShareVm

interface FeedShareBillContract {

    interface FeedShareBillView : SmartStateView {
        fun showSharePlatforms(sharePlatforms: List<SocialShareVm>)
        fun showBillLoading()
        fun showBillItems(list: List<Any>)
        fun dismissLoading()
    }

    interface Presenter : SmartStatePresenter {
        fun shareBill(scrollView: ScrollView, socialShareVm: SocialShareVm)
        fun saveBill(bitmap: Bitmap?)
    }
}
