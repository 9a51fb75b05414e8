/*
 * After a successful recommend request, shows a message through ToastHelper, sets isDoRecommend on
 * the bound item and redraws the recommend button.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.data.viewmodel.UserSpecialFeedVm

import io.reactivex.functions.Consumer

internal class RecommendSuccessConsumer(val holder: SpecialFeedViewHolder) : Consumer<Any> {

    override fun accept(any: Any?) {
        ToastHelper.show("该帖子，已加入精选")
        (holder.subItemData as UserSpecialFeedVm).isDoRecommend = true
        holder.setRecommendState(true)
    }
}
