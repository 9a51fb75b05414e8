/*
 * Binds each liker row. The shared source-card holder fills the common user fields. A single text
 * line then shows the authentication name, or else the intro, or is hidden when both are empty.
 * Tapping the row opens that user's home.
 */
package com.u17173.challenge.page.message.likelist

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.SourceVm
import com.u17173.challenge.page.feed.viewholder.cards.SourceViewHolder
import me.drakeet.multitype.ItemViewBinder

class LikeUserViewBinder : ItemViewBinder<SourceVm, LikeUserViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: SourceVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.message_aggregated_like_user_item, parent, false))
    }

    class ViewHolder(itemView: View) : SmartViewHolder<SourceVm>(itemView) {

        /**
         * Reuses a holder from the feed cards package on this row's view, so the common user
         * layout is bound by that holder's setData.
         */
        private val contentHolder = SourceViewHolder(itemView, this, 1)

        init {
            // The listener keeps the holder rather than an item, so it always reads whatever item
            // is bound when the tap happens.
            itemView.setOnClickListener(UserHomeClickListener(this))
        }

        override fun setData(vm: SourceVm?) {
            super.setData(vm)
            contentHolder.setData(vm)

            // Visibility is reset on every bind because a recycled row may still be GONE from an
            // earlier user who had neither an authentication name nor an intro.
            itemView.findViewById<TextView>(R.id.tvIntroOrAuthTag).visibility = View.VISIBLE
            if (!TextUtils.isEmpty(vm?.authName)) { // 1、认证用户，仅展示认证
                itemView.findViewById<TextView>(R.id.tvIntroOrAuthTag).text = vm?.authName
            } else if (!TextUtils.isEmpty(vm?.intro)) {// 2、展示简介
                itemView.findViewById<TextView>(R.id.tvIntroOrAuthTag).text = vm?.intro
            } else { // 3、不展示
                itemView.findViewById<TextView>(R.id.tvIntroOrAuthTag).visibility = View.GONE
            }
        }
    }
}
