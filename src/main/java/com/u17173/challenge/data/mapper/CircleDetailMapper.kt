/*
 * Maps a CircleDetail to a CircleDetailVm taken entirely from its challengeCategory, with banner
 * used as cover. A missing category, id, challengePostCount or hasSubscribed throws
 * NullPointerException instead of producing a partial view model.
 */
package com.u17173.challenge.data.mapper

import com.u17173.challenge.data.model.CircleDetail
import com.u17173.challenge.data.viewmodel.CircleDetailVm

  /**
   * Detail
   */
  object CircleDetailMapper {
    fun toCircleDetailVm(circleDetail: CircleDetail): CircleDetailVm =
      circleDetail.challengeCategory?.run {
        CircleDetailVm(
            id = id ?: throw NullPointerException(),
            title = title,
            icon = icon,
            subscribedCount = subscribedCount,
            challengeCount = challengeCount,
            challengePostCount = challengePostCount ?: throw NullPointerException(),
            cover = banner,
            hasSubscribed = hasSubscribed ?: throw NullPointerException(),
            subscriberTitle = subscriberTitle
        )
      } ?: throw NullPointerException()
  }
