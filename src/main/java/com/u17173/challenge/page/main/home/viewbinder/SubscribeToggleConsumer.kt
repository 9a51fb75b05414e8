/*
 * Toggles the subscription of the circle bound to the holder through SubscribeCircleAction. It
 * calls unsubscribe or subscribe based on the item's current isSubscribed flag and ignores the
 * emitted click value.
 */
package com.u17173.challenge.page.main.home.viewbinder

import com.u17173.challenge.feed.action.SubscribeCircleAction
import io.reactivex.functions.Consumer

/**
 * 关注圈子或者取消关注圈子
 *
 */
internal class SubscribeToggleConsumer(private val holder: CircleRecommendViewBinder.ViewHolder) : Consumer<Any> {
    override fun accept(o: Any) {
        if (holder.itemData.isSubscribed) {
            SubscribeCircleAction.instance.unsubscribe(holder.itemData.id)
        } else {
            SubscribeCircleAction.instance.subscribe(holder.itemData.id)
        }
    }
}
