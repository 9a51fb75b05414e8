/*
 * Receives a loaded dynamics page view model and hands it to the presenter's reloadPage, adding no
 * logic of its own.
 */
package com.u17173.challenge.page.circle.home.dynamics

import com.u17173.challenge.data.viewmodel.CircleDynamicsPageVm
import io.reactivex.functions.Consumer

internal class PageLoadConsumer<T>(private val presenter: CircleDynamicsPresenter)  :Consumer<CircleDynamicsPageVm> {

    override fun accept(vm: CircleDynamicsPageVm) {
        presenter.reloadPage(vm)
    }
}
