/*
 * Declares the store child page view, which displays a list of banner products, and a presenter
 * that adds no methods.
 */
package com.u17173.challenge.page.user.home

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView
import com.u17173.challenge.data.viewmodel.BannerProductVm

interface StoreChildContract {

    interface StoreChildView : SmartView {

        fun showBannerProducts(vms: List<BannerProductVm>)
    }

    interface Presenter : SmartPresenter {

    }
}
