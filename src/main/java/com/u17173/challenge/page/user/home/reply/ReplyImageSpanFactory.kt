/*
 * Works as a function object that returns a new image span on each call. Each span gets this
 * factory, so it can reach the holder.
 */
package com.u17173.challenge.page.user.home.reply

/**
 * 创建图片点击 clickable span
 */
class ReplyImageSpanFactory(val holder: UserReplyViewBinder.ViewHolder) : () -> ReplyImageClickableSpan {
    override fun invoke(): ReplyImageClickableSpan {
        return ReplyImageClickableSpan(this)
    }
}
