/*
 * Converts a cursor page of Feed into UserSpecialFeedVm items, keeping the incoming pageInfo and
 * building each item's display parts through the other mappers. Besides those parts, each vm gets
 * flags: recommended, whether the pass check is ignored, and ban or mute derived from the author's
 * status.
 */
package com.u17173.challenge.data.mapper

import com.u17173.challenge.data.counter.ValidatorHolder
import com.u17173.challenge.data.model.CursorPage
import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.viewmodel.FeedTopVm
import com.u17173.challenge.data.viewmodel.UserSpecialFeedVm

class UserSpecialFeedMapper {

    companion object {
        fun toUserSpecialFeedPage(feedPage: CursorPage<Feed>): CursorPage<UserSpecialFeedVm> {
            // The public entry always builds tag vms with withTagType set to true.
            return convertFeedPage(feedPage, true)
        }

        private fun convertFeedPage(
            page: CursorPage<Feed>,
            withTagType: Boolean
        ): CursorPage<UserSpecialFeedVm> {
            return CursorPage<UserSpecialFeedVm>().apply {
                // The list is created with capacity equal to the number of incoming posts.
                datas = ArrayList(page.datas.size)
                pageInfo = page.pageInfo
                page.datas.forEach {
                    val feedVm = UserSpecialFeedVm().apply {
                        id = it.id
                        postType = it.postType
                        val feedTopVm = FeedTopVm().apply {
                            isShowPassFlag = ValidatorHolder.validator.isPassed(it.status)
                            feedId = it.id
                            sourceVm = SourceMapper.toSourceVm(it, true)
                        }
                        // The FeedTopVm is kept as topVm only when SourceMapper returns a source;
                        // otherwise it is discarded.
                        if (feedTopVm.sourceVm != null) {
                            topVm = feedTopVm
                        }
                        topicVm = ChallengeMapper.toFeedTopicVm(it.challenge)
                        contentVm = ContentMapper.toContentVm(it)
                        imageVms = ImageOrVideoMapper.toImageVms(it.imageOrVideos)
                        imageOrVideos = ImageOrVideoMapper.toImageOrVideoVms(it.imageOrVideos)
                        tagVm = TagMapper.toTagVm(it, withTagType)
                        hotReplyVm = HotReplyMapper.toHotReplyVm(it)
                        countVm = CountMapper.toCountVm(it)

                        // 动态分享卡片
                        feedShareVm = FeedShareMapper.buildShare(it, this)

                        // Any recommendedAt above 0 marks the post recommended; 0 or below leaves
                        // the flag at its default.
                        if (it.recommendedAt > 0L) {
                            isDoRecommend = true
                        }

                        // 忽略通过审核状态
                        if (it.postType != "challenge-post") {
                            isIgnorePass = true
                        }

                        // Both flags are reset to false, then at most one is set: "封停" sets
                        // isDoBan, "禁言" sets isDoUnspeak, and any other status sets neither.
                        isDoBan = false
                        isDoUnspeak = false
                        if (it.user.status == "封停") {
                            isDoBan = true
                        } else if (it.user.status == "禁言") {
                            isDoUnspeak = true
                        }
                    }

                    datas.add(feedVm)
                }
            }
        }
    }
}
