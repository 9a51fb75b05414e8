/*
 * Shows the newest replies of a feed as styled text rows, at most two, and opens the feed when the
 * reply area is tapped. setData, addReply and removeReply all change the bound LatestRepliesVm's
 * reply list and then call refreshReplies. refreshReplies trims that list, rebuilds every row and
 * hides the area when nothing is left. Each row comes from buildReplyText, which colours the
 * nickname, may tag the feed author and adds an image hint through applyImageSpan.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.LayoutSpanFactory
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.base.view.LazyDrawableSpan
import com.u17173.challenge.data.viewmodel.LatestRepliesVm
import com.u17173.challenge.page.feeddetail.helper.NicknameFormatter
import com.u17173.challenge.router.AppRouter

class LatestRepliesViewHolder(
        itemView: View,
        parent: SmartViewHolder<*>
) : SmartChildViewHolder<LatestRepliesVm?>(itemView, parent) {

    private val repliesContainer: ViewGroup = itemView.findViewById(R.id.vgLatestReplies)

    init {
        // Assumes setData has supplied data before any tap, since subItemData is forced non-null
        // here.
        repliesContainer.setOnClickListener {
            ClickTracker.trackView(it)
            AppRouter.FeedRouter.openFeed(subItemData!!.feedId)
        }
    }

    private fun createReplyView(): TextView {
        return LayoutInflater.from(context).inflate(R.layout.feed_latest_reply_item, null) as TextView
    }

    private fun createAuthorTag(): LazyDrawableSpan? {
        return LayoutSpanFactory.createSpan(context, R.layout.reply_comment_feed_author_tag)
    }

    private fun refreshReplies() {
        if (subItemData == null) {
            return
        }

        val replies = subItemData?.replies
        if (replies.isNullOrEmpty()) {
            repliesContainer.visibility = View.GONE
        } else {
            repliesContainer.visibility = View.VISIBLE
            // Old rows are cleared first so that repeated refreshes do not stack duplicate rows.
            repliesContainer.removeAllViews()

            // 截取 2 条评论
            if (subItemData!!.replies.size > 2) {
                // The trim is written back to the model, so replies past the second are dropped
                // for good and a later removal is not backfilled.
                subItemData!!.replies = subItemData!!.replies.subList(0, 2)
            }

            subItemData!!.replies.forEach {
                val replyView = createReplyView()
                replyView.text = buildReplyText(it)
                repliesContainer.addView(replyView)
            }
        }
    }

    private fun buildReplyText(reply: LatestRepliesVm.ReplyItem): SpannableString {
        val nicknameWithAt = NicknameFormatter.formatNickname(reply.replyUser)
        val imageHint = imageHint(reply.hasImage)
        val spannable = SpannableString("$nicknameWithAt: ${reply.content} $imageHint")

        // 用户昵称高亮
        spannable.setSpan(ForegroundColorSpan(ResourceHelper.getColor(R.color.comment_nickname_text_color)),
                0,
                nicknameWithAt.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // 作者标签
        if (reply.replyUser.isFeedAuthor) {
            val span = createAuthorTag()
            if (span != null) {
                // Covers the last 18 characters of the formatted nickname, so the nickname must be
                // at least that long or setSpan throws.
                spannable.setSpan(span,
                        nicknameWithAt.length - 18,
                        nicknameWithAt.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        // 添加查看图片提示
        applyImageSpan(spannable, imageHint)
        return spannable
    }

    private fun imageHint(showImageHint: Boolean): String {
        return if (showImageHint) " $IMAGE_TAG 查看图片 " else ""
    }

    private fun applyImageSpan(spannable: SpannableString, hint: String) {
        if (TextUtils.isEmpty(hint)) {
            return
        }

        // Example: the hint " <img/> …… " has length 13. With a text length of 40, start is 28
        // (skipping the leading space), the tag occupies 28 to 33, and the colour covers 35 to 38,
        // leaving both surrounding spaces uncoloured.
        val start = spannable.length - hint.length + 1
        val end = spannable.length - 1

        // 跳过图片标签及其后的空格
        val start1 = start + 1 + IMAGE_TAG.length
        spannable.setSpan(ForegroundColorSpan(ResourceHelper.getColor(R.color.comment_show_image_text_color)),
                start1, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // The drawable span sits over exactly the tag's characters.
        spannable.setSpan(LazyDrawableSpan(context, R.drawable.base_comment_view_image), start, start + IMAGE_TAG.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    fun addReply(reply: LatestRepliesVm.ReplyItem) {
        if (subItemData == null) {
            return
        }

        if (subItemData!!.replies == null) {
            subItemData!!.replies = mutableListOf()
        }

        // The newest reply goes first: with [a, b] shown, adding c gives [c, a, b], which the
        // refresh trims to [c, a].
        subItemData!!.replies.add(0, reply)
        refreshReplies()
    }

    fun removeReply(replyId: String) {
        if (subItemData == null) {
            return
        }

        // A hidden area means no replies are shown, so there is nothing to remove.
        if (repliesContainer.visibility == View.GONE) {
            return
        }

        subItemData!!.replies
                .removeAll { it.id == replyId }
        refreshReplies()
    }

    override fun setData(item: LatestRepliesVm?) {
        super.setData(item)
        refreshReplies()
    }

    companion object {
        const val IMAGE_TAG = "<img/>"
    }
}
