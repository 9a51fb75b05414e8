/*
 * Handles a failed current-user load by logging the error and always stopping the refresh
 * indicator. The failure screen appears only while nothing has loaded yet, so data already on
 * screen stays visible.
 */
package com.u17173.challenge.page.user.home

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

internal class LoadErrorConsumer(private val presenter: UserMineHomePresenter) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorLogger.log(e)
        if (!presenter.dataLoaded) {
            presenter.view.showLoadFail()
        }
        presenter.view.setRefreshing(false)
    }
}
