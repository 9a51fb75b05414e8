/*
 * Renders the logged-in load result: fills the selected and unselected lists from one view model,
 * then switches the page from loading to content.
 */
package com.u17173.challenge.page.circle.manage

import com.u17173.challenge.data.viewmodel.CircleManagePageVm
import io.reactivex.functions.Consumer

/**
 * 加载页面需要的内容
 */
internal class CirclePageConsumer(
        private val presenter: CircleManagePresenter
) : Consumer<CircleManagePageVm> {

    override fun accept(vm: CircleManagePageVm) {
        presenter.mView.showSubscribedCircles(vm.subscribedCircles)
        presenter.mView.showUnsubscribedCircles(vm.unsubscribeCircles)
        presenter.mView.showContent()
    }

}
