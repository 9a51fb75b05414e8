/*
 * Shows challenge search results as rows with a rounded cover, a title and tag chips. The binder's
 * mix flag is fixed when the binder is built. It decides whether the cover background shows and
 * which router call a tap makes. Tags are rebuilt on every setData.
 */
package com.u17173.challenge.page.search.result.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.viewmodel.SearchChallengeMixVm
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.loadRoundedImage
import kotlinx.android.synthetic.main.search_result_challenge_mix_item.view.*
import me.drakeet.multitype.ItemViewBinder

/**
 * 挑战(可供进入挑战详情)
 */
class SearchChallengeMixViewBinder(private val mix: Boolean = false) :
    ItemViewBinder<SearchChallengeMixVm, SearchChallengeMixViewBinder.ViewHolder>() {

    /**
     * This is an inner class so it can read the binder's mix flag.
     */
    inner class ViewHolder(itemView: View) : SmartViewHolder<SearchChallengeMixVm>(itemView) {

        init {
            itemView.setOnClickListener(MixItemClickListener(this))
            // INVISIBLE rather than GONE keeps the background's layout space when mix is false.
            itemView.ivCoverBg.visibility = if (mix) View.VISIBLE else View.INVISIBLE
        }

        /**
         * Reads itemData at tap time, so a recycled row opens the item it currently shows.
         */
        fun openChallenge() {
            if (mix) AppRouter.ChallengeRouter.openMix(itemData.id) else AppRouter.ChallengeRoutes.openTopic(itemData.id)
        }

        private fun createTagView(): TextView {
            val view =
                LayoutInflater.from(context).inflate(R.layout.base_tag_item, null) as TextView
            return view
        }

        private fun bindTags() {
            // 标签
            itemView.fbTags.removeAllViews()
            itemData.tags?.forEach { tag ->
                createTagView().run {
                    text = tag
                    itemView.fbTags.addView(this)
                }
            }

            // 高亮
            (itemView.fbTags.getChildAt(0) as? TextView)?.run {
                // Only the first chip gets this style. With no tags, getChildAt(0) is null and the
                // safe cast skips this block.
                setBackgroundResource(R.drawable.feed_tag_circle_bg)
                setTextColor(ResourceHelper.getColor(R.color.base_tag_highlight_color))
            }
        }

        override fun setData(vm: SearchChallengeMixVm?) {
            super.setData(vm)

            // A null item binds nothing, and the previous content stays in place.
            vm?.let {
                itemView.ivCover.loadRoundedImage(it.cover)
                itemView.tvTitle.text = it.title
                bindTags()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SearchChallengeMixVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.search_result_challenge_mix_item, parent, false)
        return ViewHolder(view)
    }
}
