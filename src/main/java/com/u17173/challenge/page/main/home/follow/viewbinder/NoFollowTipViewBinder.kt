/*
 * Supplies the tip row shown at the top of the recommendation list; it inflates a fixed layout and
 * only stores the item, with no per-item views to fill.
 */
package com.u17173.challenge.page.main.home.follow.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.page.main.home.follow.model.NoFollowTipItem
import me.drakeet.multitype.ItemViewBinder

/**
 * 推荐页顶部提示
 */
class NoFollowTipViewBinder : ItemViewBinder<NoFollowTipItem, NoFollowTipViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the list attaches the row itself.
        return ViewHolder(
            inflater.inflate(
                R.layout.recommend_follow_tip_view,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: NoFollowTipItem) {
        holder.setData(item)
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<NoFollowTipItem>(itemView)
}
