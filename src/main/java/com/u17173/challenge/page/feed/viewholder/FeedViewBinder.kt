/*
 * Binds FeedVm items to feed_item views and supports three kinds of partial update. A full bind
 * splits the model across card parts built on one item view. A payload either redraws the count,
 * adds one latest reply or removes a reply by id. feedTopTypeEnum, 0 by default, goes only to the
 * top part of each holder.
 */
package com.u17173.challenge.page.feed.viewholder

import android.os.MessageQueue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.data.viewmodel.LatestRepliesVm
import com.u17173.challenge.page.feed.viewholder.cards.ContentWithTitleViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.CountViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.FeedTopViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.FeedTopicViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.ImageListViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.LatestRepliesViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.PassFlagViewHolder
import com.torbedor.we.x2c.X2C

/**
 * 帖子列表 ViewBinder
 */
class FeedViewBinder(private val feedTopTypeEnum: Int = 0) : BaseItemViewBinder<FeedVm, FeedViewBinder.ViewHolder>(), MessageQueue.IdleHandler {

    /**
     * The holder is inner so that its top part can read the binder's feedTopTypeEnum.
     */
    inner class ViewHolder(itemView: View) : SmartViewHolder<FeedVm>(itemView) {
        private val topInfo = FeedTopViewHolder(itemView, this, feedTopTypeEnum)
        private val topic = FeedTopicViewHolder(itemView, this)
        private val content = ContentWithTitleViewHolder(itemView, this)
        private val images = ImageListViewHolder(itemView, this)
        private val count = CountViewHolder(itemView, this)
        private val passFlag = PassFlagViewHolder(itemView, this)
        private val latestReplies = LatestRepliesViewHolder(itemView, this)

        init {
            itemView.setOnClickListener(TopPostClickListener(this))
        }

        override fun setData(feedVm: FeedVm) {
            super.setData(feedVm)
            topInfo.setData(feedVm.topVm)
            topic.setData(feedVm.topicVm)
            content.setData(feedVm.contentVm)
            images.setData(feedVm.imageVms)
            count.setData(feedVm.countVm)
            passFlag.setData(feedVm.showPassFlag)
            latestReplies.setData(feedVm.latestReplyVms)
        }

        /**
         * 更新计数
         */
        fun refreshCount() {
            // Only the count part is redrawn, from the countVm of the held item; the other parts
            // keep what they last showed.
            count.setData((itemData as FeedVm).countVm)
        }

        /**
         * 绑定回复项
         */
        fun bindReplyItem(replyItem: LatestRepliesVm.ReplyItem) {
            // Adds a single reply to the replies part without rebinding anything else.
            latestReplies.addReply(replyItem)
        }

        /**
         * 按回复 id 刷新最新回复
         */
        fun bindReplyId(replyId: String) {
            // Hands the id to removeReply of the replies part; nothing else is rebound.
            latestReplies.removeReply(replyId)
        }
    }

    /**
     * 通过 Payload 刷新 Feed 计数
     */
    class CountRefreshPayload

    /**
     * 通过 Payload 刷新 Feed 最新回复
     */
    class ReplyItemPayload(private val latestReplyItem: LatestRepliesVm.ReplyItem) {
        /**
         * The payload classes only carry data; onBindViewHolder reads the reply or the id back out
         * of them.
         */
        fun getReplyItem(): LatestRepliesVm.ReplyItem {
            return latestReplyItem
        }
    }

    /**
     * 通过 Payload 刷新 Feed 最新回复
     */
    class ReplyIdPayload(private val replyId: String) {
        fun getReplyId(): String {
            return replyId
        }
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = X2C.inflate(parent.context, R.layout.feed_item, null)
        // The view is inflated with a null root, so its params are set here: full width, with the
        // height wrapping the content.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FeedVm) {
        holder.setData(item)
    }

    /**
     * 局部更新
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        item: FeedVm,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means RecyclerView wants a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
            return
        }
        // Payloads are applied in list order. For example, [ReplyItemPayload(a),
        // ReplyIdPayload(b)] adds reply a and then removes b. Unknown types are skipped, and parts
        // that no payload touches keep what they showed.
        payloads.forEach { payload ->
            if (payload is CountRefreshPayload) {
                holder.refreshCount()
            } else if (payload is ReplyItemPayload) {
                holder.bindReplyItem(payload.getReplyItem())
            } else if (payload is ReplyIdPayload) {
                holder.bindReplyId(payload.getReplyId())
            }
        }
    }
}
