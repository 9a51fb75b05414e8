/*
 * Backs a horizontal list of banner cards, each showing a cover image, an optional title and an
 * optional type label. The owner assigns banners and then calls notifyDataSetChanged; a null list
 * counts as zero items. Each holder gets its click listener once, when it is created, and is
 * refilled in setData whenever it is bound to a new position.
 */
package com.u17173.challenge.page.main.home.recommend.header.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.model.RecommendBanner
import com.u17173.challenge.util.loadRoundedImage

class BannerAdapter : RecyclerView.Adapter<BannerAdapter.ViewHolder>() {
    var banners: List<RecommendBanner>? = null

    override fun getItemCount(): Int {
        return banners?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_fragment_item_banner, parent, false)
        view.findViewById<RoundedImageView>(R.id.ivCover)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Indexes the list as it is at bind time, so position must lie within the current banners
        // size.
        banners?.let { holder.setData(it[position]) }
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<RecommendBanner>(itemView) {

        init {
            // Set once per holder rather than on each bind, so the listener receives the holder
            // instead of a particular banner.
            itemView.setOnClickListener(BannerClickListener(this))
        }

        @SuppressLint("SetTextI18n")
        override fun setData(banner: RecommendBanner) {
            super.setData(banner)
            itemView.findViewById<RoundedImageView>(R.id.ivCover).loadRoundedImage(banner.banner)
            // TextUtils.isEmpty is true for both null and "", and either hides the title.
            if (TextUtils.isEmpty(banner.title)) {
                itemView.findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvTitle).text = banner.title
            }

            // The label is reset to hidden first because holders are recycled; otherwise a label
            // shown for an earlier banner would stay visible. Only jumpType "3" or "4" shows a
            // label, and any other value, including null, leaves it hidden.
            itemView.findViewById<TextView>(R.id.tvType).visibility = View.GONE
            when (banner.jumpType){
                "3" -> {
                    itemView.findViewById<TextView>(R.id.tvType).text = ResourceHelper.getString(R.string.circle_banner_challenge_jump_type)
                    itemView.findViewById<TextView>(R.id.tvType).visibility = View.VISIBLE
                }
                "4" -> {
                    itemView.findViewById<TextView>(R.id.tvType).text = ResourceHelper.getString(R.string.circle_banner_mix_jump_type)
                    itemView.findViewById<TextView>(R.id.tvType).visibility = View.VISIBLE
                }
            }
        }

    }

}
