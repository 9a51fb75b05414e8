/*
 * Binds ChallengeHighPoint items to the high point row layout for a MultiType list.
 * onCreateViewHolder inflates the row, and the ViewHolder attaches two click listeners once, in
 * its init block. onBindViewHolder then passes each item to setData, which fills in the cover,
 * candidate points, circle name and title. The listeners read holder.itemData only when tapped, so
 * one holder can be rebound to many items without new listeners.
 */
package com.u17173.challenge.page.challenge.home.highpoint.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.R
import com.u17173.challenge.data.model.ChallengeHighPoint
import com.u17173.challenge.util.loadCenterCropImage
import me.drakeet.multitype.ItemViewBinder

class ChallengeHighPointViewBinder : ItemViewBinder<ChallengeHighPoint, ChallengeHighPointViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.challenge_recycle_item_high_point, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, itemData: ChallengeHighPoint) {
        holder.setData(itemData)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<ChallengeHighPoint>(itemView) {

        init {
            // Both listeners keep a reference to this holder rather than to an item, which is why
            // they are created only once here.
            itemView.setOnClickListener(HighPointItemClickListener(this))
            itemView.findViewById<TextView>(R.id.tvCircleName).setOnClickListener(
                HighPointCategoryClickListener(
                    this
                )
            )
        }

        override fun setData(point: ChallengeHighPoint?) {
            super.setData(point)

            point?.run {
                val ivCover = itemView.findViewById<RoundedImageView>(R.id.ivCover)
                ivCover.loadCenterCropImage(cover)

                // Any non-zero value, including a negative one, is formatted into the string; for
                // example, 5 gives the string formatted with 5. A value of 0 clears the text, so a
                // recycled row shows nothing.
                if (candidatePoint != 0) {
                    itemView.findViewById<TextView>(R.id.tvCandidatePoint).text =
                        context.getString(R.string.challenge_candidate_point).format(candidatePoint)
                } else {
                    itemView.findViewById<TextView>(R.id.tvCandidatePoint).text = ""
                }

                itemView.findViewById<TextView>(R.id.tvCircleName).run {
                    text = categoryTitle
                }

                itemView.findViewById<TextView>(R.id.tvTitle).text = title
            }

        }
    }
}
