/*
 * Singleton RxJava consumer that accepts any Result and does nothing with it.
 */
package com.u17173.challenge.page.challenge.topic

import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Consumer

/**
 * 无操作消费者.
 */
internal object NoOpResultConsumer : Consumer<Result<Any>> {
    override fun accept(result: Result<Any>) {}
}
