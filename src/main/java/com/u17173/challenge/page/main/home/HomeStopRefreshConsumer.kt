/*
 * On each tick, whose value is ignored, turns off the home view's refreshing state.
 */
package com.u17173.challenge.page.main.home

import io.reactivex.functions.Consumer

class HomeStopRefreshConsumer(val presenter: HomePresenter) : Consumer<Long> {
    override fun accept(it: Long?) {
        presenter.view.setRefreshing(false)
    }
}
