/*
 * Binds a recently used entry, which holds a list of challenges, into one row that lays out one
 * tag view per challenge. Each bind clears the container and rebuilds its tags. Each tag shows "#"
 * and the title, shows a hot icon for top challenges, and has its own listener that posts that
 * challenge as the chosen theme.
 */
package com.u17173.challenge.page.publish.theme.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.model.ChooseThemeModel
import com.u17173.challenge.page.publish.create.a.TagView
import kotlinx.android.synthetic.main.publish_recyclerview_item_choose_theme_recent.view.*
import me.drakeet.multitype.ItemViewBinder

/**
 * 最近使用的话题模板
 */
class RecentViewBinder : ItemViewBinder<RecentViewBinder.RecentItem, RecentViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: RecentItem) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.publish_recyclerview_item_choose_theme_recent, parent, false))
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<RecentItem>(itemView) {

        override fun setData(item: RecentItem?) {
            super.setData(item)
            // Clearing first is needed because holders are reused; without it, the tags from the
            // earlier item would stay and the new ones would pile up after them.
            itemView.flRecent.removeAllViews()
            item?.challenges?.let { array ->
                for (challenge in array) {
                    val v = TagView(itemView.context)
                    v.findViewById<TextView>(R.id.tvName).text = "# ${challenge.title}"
                    when {
                        // GONE, unlike the INVISIBLE used in the challenge row, frees the icon's
                        // space inside the tag.
                        challenge.isTop -> v.findViewById<ImageView>(R.id.ivIcon).visibility = View.VISIBLE
                        else -> v.findViewById<ImageView>(R.id.ivIcon).visibility = View.GONE
                    }
                    bindChallengeClick(v, challenge)
                    itemView.flRecent.addView(v)
                }
            }
        }

        fun bindChallengeClick(v: View, challenge: ChooseThemeModel.Challenge) {
            v.setOnClickListener(RecentChallengeSelectListener(challenge))
        }
    }

    class RecentItem() {
        /**
         * A null or empty list leaves the row with no tags.
         */
        var challenges: List<ChooseThemeModel.Challenge>? = null
    }
}
