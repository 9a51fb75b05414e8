/*
 * Merges the topic filter conditions and one page of ongoing challenges into the topic page view
 * model; CircleHomeLoader passes it to zip for loadTopicPage, and the mapping itself is done by
 * CircleTopicMapper.
 */
package com.u17173.challenge.page.circle.home.component

import com.u17173.challenge.data.mapper.CircleTopicMapper
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.ChallengeOnGoingVm
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import com.u17173.challenge.data.viewmodel.CircleTopicPageVm

import io.reactivex.functions.BiFunction

internal object TopicPageCombiner : BiFunction<CircleFilterConditionVm, Page<ChallengeOnGoingVm>, CircleTopicPageVm> {

    override fun apply(topicFilterConditionGroupVm: CircleFilterConditionVm, challenges: Page<ChallengeOnGoingVm>): CircleTopicPageVm {
        return CircleTopicMapper.toTopicPageVm(topicFilterConditionGroupVm, challenges)
    }
}
