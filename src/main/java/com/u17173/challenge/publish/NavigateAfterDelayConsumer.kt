/*
 * Timer callback that ignores the tick and opens the feed for the reason string held by the cookie
 * bar view behind the click.
 */
package com.u17173.challenge.publish

import com.u17173.challenge.router.AppRouter

import io.reactivex.functions.Consumer

internal class NavigateAfterDelayConsumer(private val listener: CookieBarActionClickListener) : Consumer<Long> {

  override fun accept(aLong: Long?) {
    AppRouter.FeedRouter.openFeed(listener.view.reason)
  }
}
