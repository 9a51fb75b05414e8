/*
 * After a successful ignore request, shows a message through ToastHelper, flags the bound item as
 * ignored and redraws the ignore button.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.data.viewmodel.UserSpecialFeedVm

import io.reactivex.functions.Consumer

internal class IgnoreSuccessConsumer(val holder: SpecialFeedViewHolder) : Consumer<Any> {

    override fun accept(any: Any) {
        ToastHelper.show("该帖子，已忽略")
        (holder.subItemData as UserSpecialFeedVm).isDoIgnore = true
        holder.setIgnoreState(true)
    }
}
