/*
 * Copies the ids returned by video transformation onto PublishManager's video models by position,
 * then starts the create request.
 */
package com.u17173.challenge.publish

import com.u17173.challenge.data.model.PublishContentVideoModel
import com.u17173.challenge.data.model.TransformVideoResult

import io.reactivex.functions.Consumer

internal object TransformVideoResultConsumer : Consumer<List<TransformVideoResult>> {

  /**
   * The list must hold at least as many results as there are video models, in the same order. A
   * shorter list throws IndexOutOfBoundsException.
   */
  override fun accept(list: List<TransformVideoResult>) {
    // 关联上一个环节获取的参数
    PublishManager.videoModels.forEachIndexed { index, model: PublishContentVideoModel ->
      val result = list[index]
      // 关联 Video id
      model.id = "${result.id}"
    }

    // 发布内容
    PublishManager.publishCreate()
  }
}
