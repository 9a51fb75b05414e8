/*
 * Delivers a combined HeaderData to the presenter's view by passing its banners and topics to
 * showBannersAndTopics.
 */
package com.u17173.challenge.page.main.home.recommend.header

import io.reactivex.functions.Consumer

/**
 * 处理数据
 */
internal class HeaderDataConsumer(private val presenter: RecommendHeaderPresenter) : Consumer<RecommendHeaderPresenter.HeaderData> {
    override fun accept(data: RecommendHeaderPresenter.HeaderData) {
        presenter.mView.showBannersAndTopics(data.banners, data.topics)
    }
}
