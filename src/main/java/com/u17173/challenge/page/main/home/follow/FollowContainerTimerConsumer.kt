/*
 * Timer callback that retries the container's child replacement once the delay fires; the tick
 * value is ignored.
 */
package com.u17173.challenge.page.main.home.follow

import io.reactivex.functions.Consumer

internal class FollowContainerTimerConsumer(val fragment: FollowContainerFragment) :
  Consumer<Long> {
  override fun accept(t: Long?) {
    fragment.replaceChildFragment()
  }

}
