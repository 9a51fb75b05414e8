/*
 * Sends click analytics for a circle's home page, attaching the circle id given at construction to
 * each event.
 */
package com.u17173.challenge.page.circle.home

import com.u17173.android.component.tracker.SmartTracker

/**
 * 圈子主页的统计事件
 */
class CircleHomeEvent(private val circleId: String) {

    /**
     * 点击置顶帖子
     */
    fun trackPinnedPost(postId: String) {
        SmartTracker.getInstance().trackClick("圈子置顶帖子", mapOf("circleId" to circleId, "postId" to postId))
    }
}
