/*
 * Subscribes to and unsubscribes from circles through the data service, then spreads the result.
 * Each public method parses the circle id, runs the request through the scheduler transformer and
 * passes the reply to a nested success consumer or a shared error consumer. On success the
 * consumer posts a SubscribeEvent on the bus and updates the id list kept in the app's runtime
 * config. It then shows a toast and moves the user's follow counter by one. Errors are only
 * logged.
 */
package com.u17173.challenge.feed.action

import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.model.SubscribeCircleResult
import com.u17173.challenge.page.user.UserSession
import io.reactivex.functions.Consumer

/**
 * @Description 圈子订阅取消
 */
class SubscribeCircleAction private constructor(private val dataService: DataService = DataManager.getInstance().dataService) {

    companion object {
        /**
         * One shared instance, created on first access with the default data service.
         */
        val instance: SubscribeCircleAction by lazy { SubscribeCircleAction() }
    }


    /**
     * 取消订阅
     */
    fun unsubscribe(circleId: String) {
        // The id must parse as an Int. Otherwise toInt throws NumberFormatException before any
        // request is sent; the same holds in subscribe.
        dataService.unSubscribeCircle(circleId.toInt()).compose(SmartTransformer.applySchedulers())
            .subscribe(UnsubscribeSuccessConsumer(this, circleId), UnsubscribeErrorConsumer)
    }

    /**
     * 订阅
     * @param circleId
     */
    fun subscribe(circleId: String) {
        dataService.subscribeCircle(circleId.toInt()).compose(SmartTransformer.applySchedulers())
            .subscribe(SubscribeSuccessConsumer(this, circleId), SubscribeErrorConsumer)
    }

    /**
     * 记住已经订阅的圈子id
     */
    private fun updateSubscription(circleId: String, add: Boolean) {
        // Creates the stored list on first use, so the cast below finds an ArrayList.
        if (Smart.getApp()
                .config.runtimeConfig["key_subscribe_circle_ids"] == null
        ) {
            Smart.getApp()
                .config.runtimeConfig.putStringArrayList(
                    "key_subscribe_circle_ids",
                    ArrayList()
                )
        }
        val list =
            Smart.getApp()
                .config.runtimeConfig["key_subscribe_circle_ids"] as ArrayList<String>
        // Adding skips ids already present, and removing an absent id changes nothing. For
        // example, with ["3"], adding "3" or removing "5" leaves ["3"].
        if (add) {
            if (list.contains(circleId)) {
                return
            }
            list.add(circleId)
        } else {
            list.remove(circleId)
        }
    }

    /**
     * 订阅成功回调
     */
    private class SubscribeSuccessConsumer(
        private val owner: SubscribeCircleAction,
        private val circleId: String
    ) : Consumer<SubscribeCircleResult> {
        override fun accept(result: SubscribeCircleResult) {
            SmartBus.get()
                .post(
                    "subscribe_success",
                    SubscribeEvent(
                        circleId,
                        result.subscribedCount,
                        result.needWelcome
                    )
                )
            // The bus event is posted before the stored list changes.
            owner.updateSubscription(circleId, true)
            ToastHelper.show(ResourceHelper.getString(R.string.circle_subscribed))
            // Passes 1 here, while the unsubscribe consumer passes -1.
            UserSession.FollowCounter.update(1)
        }

    }

    /**
     * 取消订阅回调
     */
    private class UnsubscribeSuccessConsumer constructor(private val owner: SubscribeCircleAction, private val circleId: String) : Consumer<SubscribeCircleResult> {
        override fun accept(result: SubscribeCircleResult) {
            SmartBus.get().post("unsubscribe_success",
                    SubscribeEvent(circleId, result.subscribedCount, result.needWelcome))
            owner.updateSubscription(circleId, false)
            ToastHelper.show(ResourceHelper.getString(R.string.circle_un_subscribed))
            UserSession.FollowCounter.update(-1)
        }

    }

    /**
     * 订阅或取消订阅成功后发送的消息Bean
     */
    class SubscribeEvent constructor(
        var circleId: String,
        /** 订阅数量  */
        var subscribedCount: Long,
        var needWelcome: Boolean
    )
}
