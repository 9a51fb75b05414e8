/*
 * Handles a failed circle-home load. It tells the presenter about the failure first and then logs
 * the throwable.
 */
package com.u17173.challenge.page.circle

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * 圈子数据加载异常的处理
 */
class CircleHomeErrorConsumer(private val presenter: CircleHomePresenter): Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        CircleHomePresenter.triggerLoadFail(presenter)
        ErrorLogger.log(throwable)
    }

}
