/*
 * Sends click events for one circle's home page through the shared tracker. Each event carries the
 * circle id plus the clicked item's id or URL.
 */
package com.u17173.challenge.page.circle.home

import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.util.trackClick

class CircleTracker(
    val circleId: String
) {

    fun onEmbedPageClick(url: String) {
        SmartTracker.getInstance().trackClick("圈子首页-嵌入页", mapOf("circleId" to circleId, "url" to url))
    }

    fun onTopPostClick(postId: String) {
        SmartTracker.getInstance().trackClick("圈子首页-置顶", mapOf("circleId" to circleId, "postId" to postId))
    }

    /**
     * The mix id is reported under the key recommendId.
     */
    fun onMixRecommendClick(mixId: String) {
        SmartTracker.getInstance().trackClick("圈子首页-合辑推荐", mapOf("circleId" to circleId, "recommendId" to mixId))
    }
}
