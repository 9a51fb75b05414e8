/*
 * Shows ChallengeOnGoingVm items as list rows: the binder inflates the row layout, and its
 * ViewHolder fills in the title, cover, type label, score, pass and join counts, and a horizontal
 * nested list of special tags. Each ViewHolder installs one ChallengeItemClickListener when it is
 * created. That listener reads the holder's item only at tap time, so a recycled row navigates to
 * its newly bound challenge without getting a new listener. Every view is looked up with
 * findViewById on each bind.
 */
package com.u17173.challenge.page.circle.home.topic.list.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.ChallengeOnGoingVm
import com.u17173.challenge.util.loadImageWithBg

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class ChallengeOnGoingViewBinder : ItemViewBinder<ChallengeOnGoingVm, ChallengeOnGoingViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: ChallengeOnGoingVm) {
        holder.setData(item)

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.circle_recycle_item_ongoing_challenge, parent, false))
    }

    class ViewHolder(itemView: View) : SmartViewHolder<ChallengeOnGoingVm>(itemView) {

        init {
            itemView.setOnClickListener(ChallengeItemClickListener(this))
        }

        /**
         * When the item is null, only the title is cleared before returning, so the cover, labels,
         * counts and tags keep what this recycled row last showed.
         */
        override fun setData(item: ChallengeOnGoingVm?) {
            super.setData(item)
            itemView.findViewById<TextView>(R.id.tvChallengeTitle).setText(item?.title)
            item ?: return
            itemView.findViewById<ImageView>(R.id.ivCover).loadImageWithBg(item.cover)

            // Only the type "typical" hides the label; any other value shows typeName.
            if (item.type == "typical") {
                itemView.findViewById<TextView>(R.id.tvActivityLabel).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvActivityLabel).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvActivityLabel).text = item.typeName
            }

            // A score of zero or below hides both score views with INVISIBLE, so they keep their
            // space. For example, score 0 leaves a blank area and score 12 shows "12".
            if (item.score > 0) {
                itemView.findViewById<TextView>(R.id.tvScoreCount).text = item.score.toString()
                itemView.findViewById<TextView>(R.id.tvScoreCount).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvScoreName).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tvScoreCount).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.tvScoreName).visibility = View.INVISIBLE
            }


            // The format string receives passCount first and joinCount second, so its placeholders
            // must follow that order.
            itemView.findViewById<TextView>(R.id.tvPassAndJoinCount).text =
                    String.format(context.getString(R.string.circle_challenge_pass_and_join_count),
                            item.passCount, item.joinCount)

            // A new adapter over item.specialTags is built on every bind, with each String drawn
            // by SpecialTagViewBinder; setting it replaces the previous item's tags.
            val adapter = MultiTypeAdapter(item.specialTags).apply {
                register(String::class.java, SpecialTagViewBinder())
            }
            itemView.findViewById<RecyclerView>(R.id.rvChallengeSpecialTags).adapter = adapter

            // The layout manager is also recreated on every bind and lays the tags out left to
            // right in a single row.
            itemView.findViewById<RecyclerView>(R.id.rvChallengeSpecialTags).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }
}
