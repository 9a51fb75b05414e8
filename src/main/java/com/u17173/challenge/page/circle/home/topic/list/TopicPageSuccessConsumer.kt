/*
 * Handles the first-page response from CircleHomeLoader, which carries both the filter options and
 * the challenge page.
 */
package com.u17173.challenge.page.circle.home.topic.list

import com.u17173.challenge.data.viewmodel.CircleTopicPageVm
import io.reactivex.functions.Consumer

/**
 * 请求挑战列表成功订阅者.
 */
internal class TopicPageSuccessConsumer(
    private val presenter: CircleTopicListPresenter
) : Consumer<CircleTopicPageVm> {

    override fun accept(vm: CircleTopicPageVm) {
        // Filter defaults are applied before the page, so selectedCondition already holds the
        // default tag when applyPage reports success.
        presenter.applyFilterDefaults(vm.mCircleFilterConditionVm)
        presenter.applyPage(vm)
    }
    
}
