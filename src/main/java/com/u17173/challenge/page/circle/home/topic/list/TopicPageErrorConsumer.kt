/*
 * First-page failure handler: it logs the error and reports the failure through failLoad.
 */
package com.u17173.challenge.page.circle.home.topic.list

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * 请求挑战列表失败订阅者.
 */
internal class TopicPageErrorConsumer(
    private val presenter: CircleTopicListPresenter
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        ErrorLogger.log(error)
        presenter.failLoad()
    }
    
}
