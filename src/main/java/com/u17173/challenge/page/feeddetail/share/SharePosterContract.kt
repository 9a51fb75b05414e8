/*
 * Links the share-poster screen to its presenter: the presenter delivers the feed detail and the
 * QR-code bitmap through showPoster, and adds no methods of its own.
 */
package com.u17173.challenge.page.feeddetail.share

import android.graphics.Bitmap
import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView
import com.u17173.challenge.data.viewmodel.FeedDetailVm

/**
 * @描述 分享动态详情契约类。
 */
interface SharePosterContract {
    interface SharePosterView : SmartStateView {

        fun showPoster(vm: FeedDetailVm?, qrCode: Bitmap)

    }

    interface Presenter : SmartStatePresenter {

    }
}
