/*
 * Handles a successful feed deletion. It shows a toast, then posts remove_feed_success carrying
 * only the feed id string. The result body is never read.
 */
package com.u17173.challenge.feed.action

import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Consumer

/**
 * 删除动态成功回调
 */
internal class RemoveFeedSuccessConsumer constructor(private val owner: FeedRemovePresenter, private val feedId: String) : Consumer<Result<*>> {
    override fun accept(result: Result<*>) {
        ToastHelper.show("删除动态成功")
        SmartBus.get().post("remove_feed_success", feedId)
    }
}
