/*
 * Builds a CircleHomeVm from a CircleHome response. It copies circle fields, derives a background
 * colour from a colour string, and adds pinned posts, an optional strategy entry and recommended
 * collections, each collection with a spannable description. Optional lists are only created when
 * their source list is present and non-empty; otherwise the view model keeps whatever default it
 * has. For a recommended collection whose author is verified, a badge drawable is spliced into the
 * description text as an inline span.
 */
package com.u17173.challenge.data.mapper

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import com.evnolin.android.component.common.util.data.StringUtil
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.base.view.LazyDrawableSpan
import com.u17173.challenge.data.R
import com.u17173.challenge.data.model.CircleHome
import com.u17173.challenge.data.viewmodel.CircleHomeVm

/**
 * 圈子相关 vm
 */
object CircleHomeMapper {

    fun toCircleHomeVm(circleHome: CircleHome): CircleHomeVm {
        return CircleHomeVm().apply {
            // circle id
            id = circleHome.circle.id
            // background color, black when missing or invalid
            bgColor = try {
                // A null or empty colour string falls back to base black. A string that
                // Color.parseColor rejects throws IllegalArgumentException, which the catch below
                // maps to the same black.
                if (circleHome.circle.iconDominantColor == null || circleHome.circle.iconDominantColor.isEmpty()) {
                    ResourceHelper.getColor(com.u17173.challenge.data.R.color.base_black)
                } else {
                    Color.parseColor(circleHome.circle.iconDominantColor)
                }
            } catch (e: IllegalArgumentException) {
                ResourceHelper.getColor(com.u17173.challenge.data.R.color.base_black)
            }
            // name
            name = circleHome.circle.title
            // icon
            icon = circleHome.circle.icon
            // subscribed count
            subscribedCount = circleHome.circle.subscribedCount
            // subscribed count name
            subscribedTitle = circleHome.circle.subscriberTitle
            // subscribed state
            isSubscribed = circleHome.circle.hasSubscribed
            // post count
            postCount = circleHome.circle.postCount
            // collection count
            collectionCount = circleHome.circle.collectionCount
            // challenge count
            challengeCount = circleHome.circle.challengeCount
            // assigned from collection count
            mixCount = collectionCount
            // new welcome
            newWelcome = circleHome.circle.needWelcome
            // hasNewRecommendCollection
            hasNewRecommendCollection = circleHome.hasNewRecommendCollection
            // the top posts
            circleHome.pinned?.apply {
                // A null or empty pinned list leaves topPosts untouched. Otherwise a new list
                // replaces it, with one Top per pinned entry, in the same order.
                if (this.size > 0) {
                    topPosts = mutableListOf()
                    this.forEach {
                        topPosts.add(CircleHomeVm.Top().apply {
                            id = it.id
                            type = it.type
                            name = it.title
                        })
                    }
                }
            }
            // strategy info
            if (!StringUtil.isEmpty(circleHome.circle.embedPage) && !StringUtil.isEmpty(circleHome.circle.embedPageBanner)) {
                // A strategy entry needs both the page and its banner to be non-empty; either one
                // alone produces no strategy.
                strategy = CircleHomeVm.Strategy().apply {
                    cover = circleHome.circle.embedPageBanner
                    url = circleHome.circle.embedPage
                }
            }
            // recommend mixes
            circleHome.recommendCollections?.apply {
                // As with pinned posts, recommendMixes is replaced only when the source list is
                // non-null and non-empty.
                if (this.size > 0) {
                    recommendMixes = mutableListOf()
                    this.forEach { recommendCollection ->
                        recommendMixes.add(CircleHomeVm.RecommendMix().apply {
                            id = recommendCollection.id
                            title = recommendCollection.title
                            cover = recommendCollection.cover
                            subTitle = recommendCollection.subtitle
                            hasRead = recommendCollection.completedStatus.hasRead
                            isCompleted = recommendCollection.completedStatus.isCompleted
                            lastUpdated = recommendCollection.completedStatus.lastUpdated
                            viewCount = recommendCollection.viewCount
                            // "等" before the count when there is more than one post
                            val etcPrefix = if (recommendCollection.postsCountInContent > 1) {
                                "等"
                            } else {
                                ""
                            }
                            // The verified branch joins nickname, three spaces, an optional "等"
                            // and the count. The span covers index nickname.length+1 up to +2,
                            // which is the middle of the three spaces. For nickname "abc", the
                            // text is "abc   等5条动态" and the badge replaces index 4, so one space
                            // stays on each side.
                            if (recommendCollection.kol?.user?.verified?.isNotEmpty() == true) {
                                val content =
                                    "${recommendCollection.kol?.user?.nickname ?: ""}   $etcPrefix${recommendCollection.postsCountInContent}条动态"
                                val spannableStr = SpannableString(content)
                                val drawable = ResourceHelper.getDrawable(R.drawable.base_user_auth_flag)
                                // Bounds are set to the intrinsic size so the span has a size to
                                // draw. If the drawable is null, this step is skipped.
                                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                                spannableStr.setSpan(
                                    LazyDrawableSpan(drawable),
                                    recommendCollection.kol.user.nickname.length + 1,
                                    recommendCollection.kol.user.nickname.length + 2,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                desc = spannableStr
                            } else {
                                // With no user, the description is only the count, with no "等"
                                // prefix, for example "5条动态". A user who is not verified gets a
                                // single space before the prefix and no badge.
                                if (recommendCollection.kol?.user == null) {
                                    desc = SpannableString("${recommendCollection.postsCountInContent}条动态")
                                } else {
                                    val content =
                                        "${recommendCollection.kol.user.nickname} $etcPrefix${recommendCollection.postsCountInContent}条动态"
                                    desc = SpannableString(content)
                                }
                            }
                        })
                    }
                }
            }
        }
    }
}
