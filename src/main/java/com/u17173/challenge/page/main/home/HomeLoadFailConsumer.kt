/*
 * Rx error handler that puts the home presenter's view into its load-failed state and then logs
 * the throwable through ErrorLogger.
 */
package com.u17173.challenge.page.main.home

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

internal class HomeLoadFailConsumer(private val presenter: HomePresenter) : Consumer<Throwable> {
  override fun accept(t: Throwable?) {
    presenter.view.showLoadFail()
    ErrorLogger.log(t)
  }
}
