/*
 * Supplies the feed link item height in pixels, read from resources on each call; toInt drops any
 * fraction.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.R

internal class FeedLinkItemHeightProvider(val activity: PublishCreateActivity) : () -> Int {
    override fun invoke(): Int = getFeedLinkItemHeight()

    fun getFeedLinkItemHeight(): Int =
        activity.resources.getDimension(R.dimen.feed_link_item_height).toInt()
}
