/*
 * Success callback for the create request that passes the returned result to
 * PublishManager.onPublishSuccess.
 */
package com.u17173.challenge.publish

import com.u17173.challenge.data.model.PublishCreateResult

import io.reactivex.functions.Consumer

internal object PublishSuccessConsumer : Consumer<PublishCreateResult> {

  override fun accept(result: PublishCreateResult) {
    PublishManager.onPublishSuccess(result)
  }
}
