/*
 * Error callback for the create request that passes the throwable to PublishManager.reportError.
 */
package com.u17173.challenge.publish

import io.reactivex.functions.Consumer

internal object PublishCreateErrorConsumer : Consumer<Throwable> {

  override fun accept(error: Throwable) {
    PublishManager.reportError(error)
  }
}
