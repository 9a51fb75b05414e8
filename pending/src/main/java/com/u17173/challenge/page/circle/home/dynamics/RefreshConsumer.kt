/*
 * Passes a refreshed dynamics page view model to the presenter's applyDynamicsPage, where
 * PageLoadConsumer calls reloadPage instead.
 */
package com.u17173.challenge.page.circle.home.dynamics

import com.u17173.challenge.data.viewmodel.CircleDynamicsPageVm
import io.reactivex.functions.Consumer

internal class RefreshConsumer<T>(private val presenter: CircleDynamicsPresenter) :Consumer<CircleDynamicsPageVm> {

    override fun accept(vm: CircleDynamicsPageVm) {
        // 应用动态页面数据
        presenter.applyDynamicsPage(vm)
    }
}
