package com.u17173.challenge.page.feeddetail.assistlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.SourceVm
import com.u17173.challenge.page.feed.viewholder.cards.SourceViewHolder
import me.drakeet.multitype.ItemViewBinder

/**
 * 助力用户列表：一位用户（头像、昵称、助力时间）
 */
class AssistUserViewBinder : ItemViewBinder<SourceVm, AssistUserViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.feed_assist_user_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SourceVm) {
        holder.setData(item)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<SourceVm>(itemView) {
        private val source = SourceViewHolder(itemView, this)

        override fun setData(vm: SourceVm?) {
            super.setData(vm)
            source.setData(vm)
        }
    }
}
