/*
 * Error handler for topic loads. Before the first success it shows the fail page; after that it
 * keeps the current content. In both cases it stops refreshing and logs the error.
 */
package com.u17173.challenge.page.challenge.topic

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * 挑战异常消费者.
 */
internal class TopicErrorConsumer(private val presenter: ChallengeTopicPresenter) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        // 1. 首次加载失败，展示失败页
        if (presenter.firstLoad) {
            presenter.view.showLoadFail()
        }

        // 2. 结束
        presenter.view.setRefreshing(false)

        // 3. 记录
        ErrorLogger.log(e)
    }
}
