/*
 * Sends favorite and unfavorite requests for a feed through the collect service and reports the
 * outcome to the user and the event bus. Both public methods pass into performAction, which skips
 * empty ids, runs the request through the scheduler transformer and hands the reply to one of two
 * nested consumers. Each consumer calls back into its owner to choose the bus event name or toast
 * text for the action string it was given.
 */
package com.u17173.challenge.feed.action

import android.text.TextUtils
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.data.CollectService
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.CollectResult
import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 *@description 收藏/取消收藏
 */


class CollectAction private constructor(private val collectService: CollectService = DataManager.getInstance().collectService) {

    companion object {
        /**
         * One shared instance, created on first access with the default collect service.
         */
        val instance: CollectAction by lazy { CollectAction() }
    }

    /**
     * 收藏
     * @param feedId
     */
    fun favorite(feedId: String) {
        performAction(feedId, "favorite")
    }

    /**
     * 取消收藏
     * @param feedId
     */
    fun unfavorite(feedId: String) {
        performAction(feedId, "unfavorite")
    }

    private fun performAction(feedId: String, action: String) {
        // An empty feed id sends no request and gives no feedback.
        if (TextUtils.isEmpty(feedId)) {
            return
        }
        collectService.performAction(feedId, action)
            .compose(SmartTransformer.applySchedulers())
            .subscribe(CollectSuccessConsumer(this, feedId, action), CollectErrorConsumer(this,action))
    }

    private fun successEventName(action: String): String {
        // Only the exact string "favorite" maps to collect_success. Any other action, which here
        // is always "unfavorite", maps to the cancel event.
        return if ("favorite" == action) "collect_success" else "cancel_collect_success"
    }

    private fun failureMessage(action: String): String {
        return if ("favorite" == action) "收藏失败" else "取消收藏失败"
    }

    private fun successMessage(action: String): String {
        return if ("favorite" == action) "已加入收藏" else "已取消收藏"
    }

    /**
     * @Description 收藏
     */
    private class CollectSuccessConsumer constructor(private val owner: CollectAction, private val feedId: String, private val action: String) : Consumer<CollectResult> {
        override fun accept(result: CollectResult) {
            // Sets the requested feed id on the result before posting, so listeners receive the
            // feed that changed.
            result.feedId=feedId
            SmartBus.get().post(owner.successEventName(action), result)
            ToastHelper.show(owner.successMessage(action))
        }

    }

    /**
     * @Description 收藏或取消收藏失败回调
     */
    private class CollectErrorConsumer constructor(private val owner: CollectAction, private val action: String) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Failures are logged and shown as a toast, but no bus event is posted.
            ErrorLogger.log(t)
            ToastHelper.show(owner.failureMessage(action))
        }

    }
}
