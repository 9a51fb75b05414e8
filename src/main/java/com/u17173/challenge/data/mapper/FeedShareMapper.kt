/*
 * Builds the share view model for a feed, combining feed fields with view models made by
 * SourceMapper and ChallengeMapper. buildShare takes the images and the first media entry's video
 * from an already built FeedVm and passes them to buildShareWithMedia, which fills the share
 * model. attachImages and buildLinkSource are its helpers. The share model's own source is
 * requested with false, and its top section with true.
 */
package com.u17173.challenge.data.mapper

import com.evnolin.android.component.ninegridimageview.model.ImageInfo
import com.u17173.challenge.base.ui.DateUtils
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.FeedDetail
import com.u17173.challenge.data.model.Source
import com.u17173.challenge.data.viewmodel.FeedShareVm
import com.u17173.challenge.data.viewmodel.FeedTopVm
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.data.viewmodel.ImageVm
import com.u17173.challenge.data.viewmodel.VideoVm

class FeedShareMapper {

    companion object {
        /**
         * The top section exists only when SourceMapper returns a source for true; otherwise null
         * is returned and the share model has no top section.
         */
        private fun buildTop(feed: Feed): FeedTopVm? {
            val topVm = FeedTopVm().apply {
                feedId = feed.id
            }
            val sourceVm = SourceMapper.toSourceVm(feed, true).apply {
                topVm.sourceVm = this
            }
            return if (null != sourceVm) {
                topVm
            } else {
                null
            }
        }

        @JvmStatic
        fun buildShare(feed: Feed, feedVm: FeedVm): FeedShareVm {
            // Only the first entry is checked for a video; a null first entry, or a null or empty
            // list, means no video is passed.
            if (feedVm.imageOrVideos != null && feedVm.imageOrVideos.isNotEmpty()) {
                val imageOrVideoVm = feedVm.imageOrVideos[0]
                val videoVm = if (imageOrVideoVm != null) {
                    imageOrVideoVm.videoVm
                } else {
                    null
                }
                return buildShareWithMedia(feed, feedVm.imageVms, videoVm)
            }
            return buildShareWithMedia(feed, feedVm.imageVms)
        }

        @JvmStatic
        fun buildShareWithMedia(
            feed: Feed,
            imageVms: List<ImageVm>? = null,
            videoVm: VideoVm? = null
        ): FeedShareVm {
            val shareVm = FeedShareVm().apply {
                postType = feed.postType
                title = feed.title
                feedId = feed.id
            }
            shareVm.sourceVm = SourceMapper.toSourceVm(feed, false)
            shareVm.apply {
                content = feed.intro?.trim()
                attachImages(shareVm, imageVms)
                linkSource = buildLinkSource(feed)
                topVm = buildTop(feed)
                topicVm = ChallengeMapper.toFeedTopicVm(feed.challenge)
                this.videoVm = videoVm
                // Only status 1 marks the feed as passed.
                isPass = feed.status == 1
                val circle: Circle? = feed.circle
                // A feed without a circle shares an empty circle name rather than null.
                shareCircleName = if (circle != null) circle.title else ""
                shareTopicName = ChallengeMapper.challengeTitle(feed.challenge)
            }
            return shareVm
        }

        @JvmStatic
        fun attachImages(
            shareVm: FeedShareVm,
            imageVms: List<ImageVm>?
        ) {
            // A null list leaves imageVms untouched. Each video-cover image is still kept in the
            // list and also increments videoSize, so two covers among five images add 2.
            if (imageVms != null) {
                val result = ArrayList<ImageInfo>(imageVms.size)
                for (imageVm in imageVms) {
                    result.add(imageVm)
                    if (imageVm.isVideoCover) {
                        shareVm.videoSize++
                    }
                }
                shareVm.imageVms = result
            }
        }

        private fun buildLinkSource(feed: Feed): FeedDetail.LinkPostSource? {
            val linkPostSource = FeedDetail.LinkPostSource()
            val source: Source? = feed.source
            // Without a source no link is returned; the time string is built by DateUtils from
            // modifyTime and createTime.
            if (source != null) {
                linkPostSource.from = source.from
                linkPostSource.url = source.url
                linkPostSource.time =
                    DateUtils.formatTimeOrDefault(feed.modifyTime, feed.createTime)
                return linkPostSource
            }
            return null
        }
    }
}
