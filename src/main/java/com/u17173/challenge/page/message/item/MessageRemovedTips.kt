/*
 * Opens the content a message refers to, choosing the destination by the message type.
 */
package com.u17173.challenge.page.message.item

import com.u17173.challenge.data.viewmodel.BaseMessageVm
import com.u17173.challenge.router.AppRouter

/**
 * 点击消息打开相关内容，内容已删除时提示
 */
object MessageRemovedTips {

    fun handleItemClick(vm: BaseMessageVm) {
        // Type 2011 opens the home of vm.userId. Type 2032 opens the source reply, or the feed
        // page with a null id when that reply has no id. Every other type opens the related feed.
        when (vm.type) {
            2011 -> AppRouter.UserRouter.openUserHome(vm.userId)
            2032 -> {
                val replyId = vm.sourceReply?.id
                if (replyId == null) AppRouter.FeedRouter.openFeed(null) else AppRouter.ReplyRouter.openReply(replyId)
            }
            else -> AppRouter.FeedRouter.openFeed(vm.feed?.id)
        }
    }
}
