/*
 * Binds ChallengeTodayLatest.Challenge items into rows of a multitype list. onCreateViewHolder
 * inflates the row layout, and onBindViewHolder passes the item to the holder's setData, which
 * fills the cover image, the candidate point label and the title. A tap anywhere on the row goes
 * to TodayLatestClickListener, which reads the holder when tapped.
 */
package com.u17173.challenge.page.challenge.home.component.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.model.ChallengeTodayLatest
import com.u17173.challenge.util.loadCenterCropImage
import me.drakeet.multitype.ItemViewBinder

class ChallengeTodayLatestViewBinder : ItemViewBinder<ChallengeTodayLatest.Challenge, ChallengeTodayLatestViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.challenge_recycle_item_today_latest, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, itemData: ChallengeTodayLatest.Challenge) {
        holder.setData(itemData)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<ChallengeTodayLatest.Challenge>(itemView) {
        /**
         * The listener is attached once per holder, not once per bind, so it must look up the
         * current item through the holder when clicked rather than capture one item.
         */
        init {
            itemView.setOnClickListener(TodayLatestClickListener(this))
        }

        override fun setData(challenge: ChallengeTodayLatest.Challenge?) {
            super.setData(challenge)
            // A null item leaves the row's views unchanged.
            challenge?.let {
                itemView.findViewById<RoundedImageView>(R.id.ivCover).loadCenterCropImage(it.cover)

                // Holders are reused, so both branches set visibility. With candidatePoint 5 the
                // formatted label is shown; with 0 or below it is hidden, which also clears a
                // label left visible by an earlier item.
                if (it.candidatePoint > 0) {
                    itemView.findViewById<TextView>(R.id.tvCandidatePoint).text =
                            String.format(ResourceHelper.getString(R.string.challenge_candidate_point), it.candidatePoint)
                    itemView.findViewById<TextView>(R.id.tvCandidatePoint).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(R.id.tvCandidatePoint).visibility = View.GONE
                }
                itemView.findViewById<TextView>(R.id.tvChallengeTitle).text = it.title
            }
        }
    }
}
