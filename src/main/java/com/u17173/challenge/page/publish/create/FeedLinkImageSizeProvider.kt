/*
 * Supplies the feed link image size in pixels, read from resources on each call; toInt drops any
 * fraction.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.R

internal class FeedLinkImageSizeProvider(val activity: PublishCreateActivity) : () -> Int {
    override fun invoke(): Int = getFeedLinkImageSize()

    fun getFeedLinkImageSize(): Int =
        activity.resources.getDimension(R.dimen.feed_link_image_size).toInt()
}
