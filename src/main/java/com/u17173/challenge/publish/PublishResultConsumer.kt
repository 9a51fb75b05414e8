/*
 * Runs after a publish succeeds, using the result captured at construction and ignoring the timer
 * tick. It resets progress and posts a challenge or dynamic success event. It opens the success
 * page when no mood was chosen, then refreshes circle state and clears the draft. The publishing
 * flag is cleared only as the last step.
 */
package com.u17173.challenge.publish

import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.data.model.PublishCreateResult
import com.u17173.challenge.router.AppRouter

import io.reactivex.functions.Consumer

internal class PublishResultConsumer(private val result: PublishCreateResult) : Consumer<Long> {

  override fun accept(aLong: Long) {
    // 更新发布进度状态
    SmartBus.get().post("publish_create_publish_progress", 0)
    PublishManager.progress = 0

    // A set theme id marks an answer to a challenge, and null marks a plain post. For example,
    // themeId 5 posts the challenge event with result.id.
    if (PublishManager.themeId != null) {
      // 答题
      SmartBus.get().post("publish_create_challenge_success", result.id)
    } else {
      // 动态
      SmartBus.get().post("publish_create_dynamic_success", result.id)
    }

    // 未选心情：打开发布成功页选心情
    if (PublishManager.moodId.isNullOrEmpty()) {
      // The success page receives the same theme, circle and result ids as the events above.
      AppRouter.PublishSuccessRouter.open(PublishManager.themeId, PublishManager.circleId, result.id)
    }

    // 更新圈子状态
    PublishManager.notifyCircleChanged(PublishManager.themeId, PublishManager.circleId)

    // 清空草稿
    PublishManager.clearDraft()

    // 流程结束，放开锁
    PublishManager.publishing = false
  }
}
