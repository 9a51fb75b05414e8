/*
 * On any error, null included, clears the view's refreshing state just as the success path does.
 */
package com.u17173.challenge.page.main.home

import io.reactivex.functions.Consumer

class HomeStopRefreshErrorConsumer(val presenter: HomePresenter) : Consumer<Throwable?> {
    override fun accept(t: Throwable?) {
        presenter.view.setRefreshing(false)
    }
}
