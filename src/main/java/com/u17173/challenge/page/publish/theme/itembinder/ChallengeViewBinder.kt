/*
 * Binds recommended challenge items into list rows that show a title, a cover image and a hot
 * marker. Click listeners are attached once, when a holder is created, and they read the holder's
 * current item on each tap, so a reused holder always acts on its newest item. Tapping the detail
 * text opens the topic, while tapping anywhere else on the row posts the challenge as the chosen
 * theme.
 */
package com.u17173.challenge.page.publish.theme.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.data.model.ChooseThemeModel
import kotlinx.android.synthetic.main.publish_recyclerview_item_choose_theme_challenge.view.*
import me.drakeet.multitype.ItemViewBinder

/**
 * 推荐的挑战话题模板
 */
class ChallengeViewBinder : ItemViewBinder<ChooseThemeModel.Challenge, ChallengeViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ChooseThemeModel.Challenge) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.publish_recyclerview_item_choose_theme_challenge, parent, false))
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<ChooseThemeModel.Challenge>(itemView) {

        init {
            // The detail text has its own listener, so a tap on it opens the topic instead of
            // selecting the row.
            itemView.tvDetail.setOnClickListener(ChallengeDetailClickListener(this))
            itemView.setOnClickListener(ChallengeSelectListener(this))
        }

        override fun setData(challenge: ChooseThemeModel.Challenge?) {
            super.setData(challenge)

            itemView.tvTitle.text = challenge?.title
            GlideUtils.getRequestManager(context).load(challenge?.cover).into(itemView.ivIcon)

            when {
                // The challenge must be non-null here. INVISIBLE, rather than GONE, keeps the
                // marker's space in the layout when the challenge is not on top.
                challenge!!.isTop -> itemView.ivHot.visibility = View.VISIBLE
                else -> itemView.ivHot.visibility = View.INVISIBLE
            }

        }

    }
}
