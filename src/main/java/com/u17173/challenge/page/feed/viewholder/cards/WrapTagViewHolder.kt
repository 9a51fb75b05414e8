package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.TagVm

/**
 * @see com.u17173.challenge.page.feed.viewholder.cards.TagViewHolder
 */
class WrapTagViewHolder(itemView: View, viewHolder: SmartViewHolder<*>) : SmartChildViewHolder<TagVm>(itemView, viewHolder) {

    private val tagHolder by lazy(TagChildViewHolderFactory(itemView, viewHolder))

    init {
        // 无限制
       itemView.findViewById<FlexboxLayout>(R.id.fbTags).apply {
           layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
       }

    }

    override fun setData(vm: TagVm?) {
        super.setData(vm)
        tagHolder.setData(vm)
    }
}
