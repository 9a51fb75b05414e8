/*
 * Merges a banner list and a topic list into one HeaderData for the presenter's zipped load. Each
 * call builds a fresh HeaderData and sets both lateinit fields, so neither is left unset.
 */
package com.u17173.challenge.page.main.home.recommend.header

import com.u17173.challenge.data.model.RecommendBanner
import com.u17173.challenge.data.model.RecommendTopic
import io.reactivex.functions.BiFunction

/**
 * 合并数据
 */
internal object HeaderDataCombiner : BiFunction<List<RecommendBanner>, List<RecommendTopic>, RecommendHeaderPresenter.HeaderData> {
    override fun apply(banners: List<RecommendBanner>, topics: List<RecommendTopic>): RecommendHeaderPresenter.HeaderData {
        val data = RecommendHeaderPresenter.HeaderData()
        data.banners = banners
        data.topics = topics
        return data
    }
}
