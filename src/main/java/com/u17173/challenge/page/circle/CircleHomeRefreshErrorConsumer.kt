/*
 * Handles a failed circle-home refresh the same way as CircleHomeErrorConsumer: the presenter is
 * told of the failure, then the throwable is logged.
 */
package com.u17173.challenge.page.circle

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * 圈子数据加载异常的处理
 * @param presenter 主页协议类
 */
class CircleHomeRefreshErrorConsumer(private val presenter: CircleHomePresenter): Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        CircleHomePresenter.triggerLoadFail(presenter)
        ErrorLogger.log(throwable)
    }
}
