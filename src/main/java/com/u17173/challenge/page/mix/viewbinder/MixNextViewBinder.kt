/*
 * Binds a MixDetail.NextMix entry. The holder sets NextMixClickListener on the whole item once at
 * creation, and each bind through setData loads the cover with center crop and fills the title,
 * the post count and the view count. A null entry leaves the views as they were.
 */
package com.u17173.challenge.page.mix.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.R
import com.u17173.challenge.data.model.MixDetail
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.loadCenterCropImage
import me.drakeet.multitype.ItemViewBinder

class MixNextViewBinder : ItemViewBinder<MixDetail.NextMix, MixNextViewBinder.ViewHolder>() {

    inner class ViewHolder(itemView: View) : SmartViewHolder<MixDetail.NextMix>(itemView) {

        init {
            // Set once per holder and given the holder, so rebinding never re-registers it and the
            // click sees the current itemData.
            itemView.setOnClickListener(NextMixClickListener(this))
        }

        override fun setData(nextMix: MixDetail.NextMix?) {
            // Stores itemData before the fields are filled, which is what the click listener
            // reads.
            super.setData(nextMix)

            nextMix?.run {
                itemView.findViewById<RoundedImageView>(R.id.ivNextMixCover).loadCenterCropImage(cover)
                itemView.findViewById<TextView>(R.id.tvNextMixTitle).text = title
                // A count of 15 displays as "15条动态".
                itemView.findViewById<TextView>(R.id.tvNextMixFeedCount).text = "${postsCountInContent}条动态"
                itemView.findViewById<TextView>(R.id.tvNextMixViewCount).text = "${viewCount}"
            }

        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.mix_detail_next_item, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, nextMix: MixDetail.NextMix) = holder.setData(nextMix)

}
