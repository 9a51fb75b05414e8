/*
 * Renders one row of the hot ranking: a title, a rank badge and a divider. Tapping the row opens
 * the topic. The binder inflates the row layout. The inner ViewHolder keeps the bound item, so the
 * click listener, set once in init, reads whichever item is currently bound rather than the one
 * present at creation.
 */
package com.u17173.challenge.page.challenge.home.hotrank.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.model.CircleHotChallenge
import com.u17173.challenge.router.AppRouter
import kotlinx.android.synthetic.main.challenge_recycle_item_hot_rank.view.*
import me.drakeet.multitype.ItemViewBinder

class ChallengeHotRankViewBinder : ItemViewBinder<CircleHotChallenge, ChallengeHotRankViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.challenge_recycle_item_hot_rank, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: CircleHotChallenge) {
        holder.setData(data)
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<CircleHotChallenge>(itemView) {

        init {
            itemView.setOnClickListener { v: View ->
                ClickTracker.trackView(v)
                // Routes only when an item with a non-null id is bound; the fixed label is passed
                // to the router with the id.
                itemData?.id?.let { AppRouter.ChallengeRoutes.openTopic(it, "热门主题榜") }
            }
        }

        override fun setData(itemData: CircleHotChallenge?) {
            super.setData(itemData)
            if (itemData != null) {
                itemView.tvChallengeTitle.text = itemData.title
                itemView.tvChallengeRank.text = itemData.rank.toString()
                // Ranks 1 to 3 get the green badge with white text; rank 4 and above get the black
                // badge with base text color. For example, rank 3 is green and rank 4 is black.
                // Both branches set background and color, because recycled holders would otherwise
                // keep a previous row's style.
                if (itemData.rank > 3) {
                    itemView.tvChallengeRank.setBackgroundResource(R.drawable.base_six_edge_black)
                    itemView.tvChallengeRank.setTextColor(ResourceHelper.getColor(R.color.base_text_1_color))
                } else {
                    itemView.tvChallengeRank.setBackgroundResource(R.drawable.base_six_edge_green)
                    itemView.tvChallengeRank.setTextColor(ResourceHelper.getColor(R.color.base_white))
                }
            }
            // Runs even when itemData is null. It hides the divider only on the last row; with 10
            // items, position 9 has none. ViewHolder is inner so it can reach the binder's
            // adapter.
            itemView.divider.visibility = if (adapterPosition == this@ChallengeHotRankViewBinder.adapter.itemCount - 1) View.GONE else View.VISIBLE
        }
    }
}
