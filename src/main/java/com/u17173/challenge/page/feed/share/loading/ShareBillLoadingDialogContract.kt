/*
 * Declares the loading dialog's view and presenter interfaces, which add no members beyond
 * SmartView and SmartPresenter.
 */
package com.u17173.challenge.page.feed.share.loading

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface ShareBillLoadingDialogContract {
    interface ShareBillLoadingView : SmartView {

    }

    interface Presenter : SmartPresenter {

    }
}
