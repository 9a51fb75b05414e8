/*
 * Adapts TopicRecommendMapper.toTopicRecommendVm to an RxJava Function, turning a whole list of
 * recommended topics, the same type TopicRecommendListExtractor outputs, into one view model.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.TopicRecommendMapper
import com.u17173.challenge.data.model.TopicRecommend
import com.u17173.challenge.data.viewmodel.TopicRecommendVm
import io.reactivex.functions.Function

internal object TopicRecommendVmMapper: Function<List<TopicRecommend>, TopicRecommendVm> {
    override fun apply(it: List<TopicRecommend>): TopicRecommendVm {
        return TopicRecommendMapper.toTopicRecommendVm(it)
    }
}
