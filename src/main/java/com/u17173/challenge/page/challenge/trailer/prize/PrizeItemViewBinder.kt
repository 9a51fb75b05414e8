/*
 * Binds Prize items into a list on the trailer screen. onCreateViewHolder inflates the row layout,
 * and onBindViewHolder hands each Prize to the holder. The holder fills in the cover, title, rank
 * label and count.
 */
package com.u17173.challenge.page.challenge.trailer.prize

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.model.Prize
import com.u17173.challenge.util.loadCenterCropImage
import me.drakeet.multitype.ItemViewBinder

/**
 * 挑战预告-奖品
 */
class PrizeItemViewBinder : ItemViewBinder<Prize, PrizeItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.challenge_recycle_item_trailer_prize, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, itemData: Prize) {
        holder.setData(itemData)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<Prize>(itemView) {

        /**
         * The block runs only for non-null data, so a null prize leaves the row's views showing
         * whatever they held before.
         */
        override fun setData(prize: Prize?) {
            super.setData(prize)

            prize?.run {
                itemView.findViewById<ImageView>(R.id.ivPrizeCover).loadCenterCropImage(cover)
                itemView.findViewById<TextView>(R.id.tvPrizeTitle).text = title
                itemView.findViewById<TextView>(R.id.tvPrizeRank).text = rankRangeLabel
                // The string resource is used as a format pattern, and prizeCount is substituted
                // into it through Kotlin's String.format.
                itemView.findViewById<TextView>(R.id.tvPrizeCount).text =
                    context.getString(R.string.challenge_trailer_prize_count).format(prizeCount)
            }
        }
    }
}
