/*
 * Shows an interaction item's like count and liked state; a null model shows 0 and not selected.
 */
package com.u17173.challenge.page.user.special.viewbinder

import android.view.View
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.LikeReplyCommentBtnVm

/**
 * 互动列表条目的点赞数
 */
class LikeButton(itemView: View, parent: SmartViewHolder<*>) : SmartChildViewHolder<LikeReplyCommentBtnVm>(itemView, parent) {

    private val tvLikeCount: TextView = itemView.findViewById(R.id.tvLikeCount)

    override fun setData(data: LikeReplyCommentBtnVm?) {
        super.setData(data)
        tvLikeCount.text = (data?.likeCount ?: 0).toString()
        // Selected only when likeStatus is exactly "like"; any other value, or null, clears the
        // selection.
        tvLikeCount.isSelected = data?.likeStatus == "like"
    }
}
