/*
 * Runs after the presenter's follow-status delay and refreshes the followed-count tip; the tick
 * value is unused.
 */
package com.u17173.challenge.page.main.home.follow

import io.reactivex.functions.Consumer

internal class RecommendFollowDelayConsumer( val presenter: RecommendFollowPresenter) : Consumer<Long> {
  override fun accept(t: Long?) {
    presenter.showFollowedCountTip()
  }

}
