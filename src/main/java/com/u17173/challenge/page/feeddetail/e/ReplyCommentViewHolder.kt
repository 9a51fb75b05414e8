/*
 * Binds a reply-comment source into a parent item's view by passing the model to a shared source
 * holder. It then shows the feed-author tag only when the model is non-null and flagged as the
 * author.
 */
package com.u17173.challenge.page.feeddetail.e

import android.view.View
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.ReplyCommentSourceVm
import com.u17173.challenge.page.feed.viewholder.cards.SourceViewHolder

class ReplyCommentViewHolder(
    private val itemView: View,
    parent: SmartViewHolder<*>
) : SmartChildViewHolder<ReplyCommentSourceVm>(itemView, parent) {

    /**
     * This holder is built on first bind and reuses the same item view and parent.
     */
    private val sourceChildViewHolder by lazy { SourceViewHolder(itemView, parent) }

    override fun setData(vm: ReplyCommentSourceVm?) {
        super.setData(vm)
        sourceChildViewHolder.setData(vm)
        itemView.findViewById<View>(R.id.vgFeedAuthorTag).visibility =
            if (vm != null && vm.isFeedAuthor) View.VISIBLE else View.GONE
    }

}
