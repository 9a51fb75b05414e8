/*
 * Turns a ChallengeTopic into a ChallengeTopicVm for display. It copies identity, counts and
 * status flags, and builds nested view models for the category and the rule. It adds a trailer
 * only when the topic has not begun yet. The public toTopicVm does all the work and calls the
 * private toTrailer only for that not-yet-started case. Requirement labels go into the rule in a
 * fixed order: originality, then media type, then single participation.
 */
package com.u17173.challenge.data.mapper

import com.evnolin.android.component.common.util.data.StringUtil
import com.u17173.challenge.base.ui.DateUtils
import com.u17173.challenge.data.model.ChallengeTrailer
import com.u17173.challenge.data.model.ChallengeTopic
import com.u17173.challenge.data.viewmodel.ChallengeCategoryVm
import com.u17173.challenge.data.viewmodel.ChallengeRuleVm
import com.u17173.challenge.data.viewmodel.ChallengeTopicVm
import com.u17173.challenge.data.viewmodel.VideoVm

/**
 * 挑战相关 mapper
 */
object ChallengeTopicMapper {

    fun toTopicVm(topic: ChallengeTopic): ChallengeTopicVm {
        return ChallengeTopicVm().apply {
            id = topic.id
            title = topic.title
            cover = topic.cover
            type = topic.challengeType
            typeName = topic.challengeLabel.name
            joinTabName = "全部"
            passTabName = topic.challengeLabel.candidateLabel
            // Total participants are candidates plus non-candidates, while passedCount holds
            // candidates alone. For example, 12 non-candidates and 3 candidates give joinCount 15
            // and passedCount 3.
            joinCount = topic.uncandidateCount + topic.candidateCount
            passedCount = topic.candidateCount
            passPoint = topic.candidatePoint
            canTakeOnMultiple = topic.canTakeOnMultiple
            takeOnStatus = topic.takeOnStatus
            hasEnd = topic.hasEnded
            hasStop = topic.hasStopped
            // category
            categoryVm = ChallengeCategoryVm().apply {
                id = topic.category.id
                icon = topic.category.icon
                title = topic.category.title
            }
            // 未开始: 预告
            if (DateUtils.toMillis(topic.beginTime) > System.currentTimeMillis()) {
                trailer = toTrailer(topic)
            }
            // rule
            ruleVm = ChallengeRuleVm().apply {
                intro = topic.intro

                // requires
                requires = mutableListOf<String>().apply {
                    if (topic.isCopyrightRequired) {
                        add("限原创")
                    }
                    // "take-on-no-limit" adds no media label. Every other value falls through the
                    // when, and an unrecognised one reaches else and gets the image-or-video
                    // label.
                    if (topic.takeOnType != "take-on-no-limit") {
                        add(
                            when (topic.takeOnType) {
                                "take-on-require-video" -> {
                                    "必须有视频"
                                }
                                "take-on-require-image" -> {
                                    "必须有图"
                                }
                                else -> {
                                    "必须有图或视频"
                                }
                            }
                        )
                    }
                    if (!topic.canTakeOnMultiple) {
                        add("限参加一次")
                    }
                }


                // video and image
                topic.ruleCover?.apply ruleCover@{
                    if (type == "image") {
                        image = url
                    } else {
                        if (!StringUtil.isEmpty(url)) {
                            // it's video
                            video = VideoVm().apply {
                                this.url = this@ruleCover.url
                                cover = coverUrl
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the fields shown before the topic starts. A null prizes list becomes an empty list,
     * so readers of the trailer always get a non-null list.
     */
    private fun toTrailer(topic: ChallengeTopic): ChallengeTrailer {
        return ChallengeTrailer().apply {
            id = topic.id
            title = topic.title
            cover = topic.cover
            intro = topic.intro
            beginTime = topic.beginTime
            categoryIcon = topic.category.icon
            categoryTitle = topic.category.title
            isCopyrightRequired = topic.isCopyrightRequired
            canTakeOnMultiple = topic.canTakeOnMultiple
            requireMentionGame = topic.requireMentionGame
            takeOnType = topic.takeOnType
            hasReminded = topic.hasReminded
            prizes = topic.prizes ?: emptyList()
        }
    }
}
