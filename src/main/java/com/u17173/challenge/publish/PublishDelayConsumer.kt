/*
 * Timer callback that ignores the tick and calls PublishManager.openTopic.
 */
package com.u17173.challenge.publish

import io.reactivex.functions.Consumer

internal object PublishDelayConsumer : Consumer<Long> {

  override fun accept(aLong: Long?) {
    PublishManager.openTopic()
  }
}
