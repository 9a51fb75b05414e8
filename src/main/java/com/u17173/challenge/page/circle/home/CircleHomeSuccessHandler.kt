/*
 * Applies a loaded circle home: reports success, shows content, stores the view model, then
 * renders it, which needs a non-null model.
 */
package com.u17173.challenge.page.circle.home

import com.u17173.challenge.data.viewmodel.CircleHomeVm
import io.reactivex.functions.Consumer

class CircleHomeSuccessHandler(private val presenter: CircleHomePresenter) : Consumer<CircleHomeVm> {

    override fun accept(vm: CircleHomeVm?) {
        presenter.onLoadDataSuccess()
        presenter.mView.showContent()
        presenter.circleVm = vm
        presenter.mView.showCircleHome(vm!!)
    }
}
