/*
 * Binds ChallengeHotDiscussion items to the hot discussion row layout for a MultiType list. The
 * ViewHolder wires its row and circle name listeners once, in init, and every bind goes through
 * setData. setData fills in the cover, circle name and title, and shows the candidate point and
 * feed count labels only when their values are positive. Because holders are recycled, every bind
 * sets each label's visibility explicitly.
 */
package com.u17173.challenge.page.challenge.home.hotdiscuss.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.R
import com.u17173.challenge.data.model.ChallengeHotDiscussion
import com.u17173.challenge.util.loadCenterCropImage
import me.drakeet.multitype.ItemViewBinder

class ChallengeHotDiscussionViewBinder : ItemViewBinder<ChallengeHotDiscussion, ChallengeHotDiscussionViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.challenge_recycle_item_hot_discussion, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, itemData: ChallengeHotDiscussion) {
        holder.setData(itemData)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<ChallengeHotDiscussion>(itemView) {

        init {
            itemView.setOnClickListener(HotDiscussionItemClickListener(this))
            itemView.findViewById<TextView>(R.id.tvCircleName).setOnClickListener(HotDiscussionCategoryClickListener(this))
        }

        override fun setData(discussion: ChallengeHotDiscussion?) {
            super.setData(discussion)

            discussion?.run {
                val ivCover = itemView.findViewById<RoundedImageView>(R.id.ivCover)
                ivCover.loadCenterCropImage(cover)

                itemView.findViewById<TextView>(R.id.tvCircleName).run {
                    text = categoryTitle
                }

                itemView.findViewById<TextView>(R.id.tvTitle).text = title

                // Zero or a negative value hides the label; for example, 12 makes it visible with
                // the string formatted with 12. VISIBLE is set again because a recycled holder may
                // still be hidden from an earlier item.
                if (candidatePoint <= 0) {
                    itemView.findViewById<TextView>(R.id.tvCandidatePoint).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.tvCandidatePoint).run {
                        visibility = View.VISIBLE
                        // The context is qualified with the holder because inside run it would
                        // otherwise resolve to the TextView's own context.
                        text =
                            this@ViewHolder.context.getString(R.string.challenge_candidate_point).format(candidatePoint)
                    }
                }

                // Feed counts follow the same rule as candidate points: a value of zero or below
                // hides the label.
                if (feedCount <= 0) {
                    itemView.findViewById<TextView>(R.id.tvFeedCount).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.tvFeedCount).run {
                        visibility = View.VISIBLE
                        text =
                            this@ViewHolder.context.getString(R.string.challenge_hot_discussion_feed_count).format(
                                feedCount
                            )
                    }
                }
            }
        }
    }
}
