/*
 * Consumer built around a failure that resets publish state and reports the error. It clears the
 * publishing flag and posts progress 0 before anything is shown. It then posts the message on the
 * bus and shows a failure bar with the current circle and theme ids.
 */
package com.u17173.challenge.publish

import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.data.exception.RetrofitException
import com.u17173.challenge.data.exception.ServerException

import io.reactivex.functions.Consumer

internal class PublishErrorConsumer(private val error: Throwable) : Consumer<PublishManager> {

  override fun accept(t: PublishManager) {
    // 更新发布进度
    PublishManager.publishing = false
    SmartBus.get().post("publish_create_publish_progress", 0)
    PublishManager.progress = 0

    // 错误提示
    var message = error.message
    // A ServerException carries the server's own text, which is used instead of the generic
    // exception message.
    if (error is ServerException) { // 服务端错误
      message = error.errorMessage
    }

    // 显示错误
    SmartBus.get().post("publish_create_publish_error", message ?: "服务器开小差")
    // A network failure shows a fixed disconnect message on the failure bar, even though the bus
    // has already received the error message.
    if (error is RetrofitException && error.kind == RetrofitException.Kind.NETWORK) {
      PublishManager.showPublishFailure("您的网络连接已断开", PublishManager.circleId, PublishManager.themeId)
    } else {
      PublishManager.showPublishFailure(message?: "服务器开小差",
          PublishManager.circleId, PublishManager.themeId)
    }
  }
}
