/*
 * Builds the pinned-posts row of a circle page: each entry of a CircleHomeTopList becomes a
 * TextView inside llTop, followed by one divider line. Each entry is kept in its view's tag, and
 * the click handler reads it back to choose a route by its type. The CircleHomeEvent used for
 * tracking is created lazily once per binder and shared by all its holders.
 */
package com.u17173.challenge.page.circle.home.dynamics.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.data.mapper.CircleHomeTopList
import com.u17173.challenge.data.viewmodel.CircleHomeVm
import com.u17173.challenge.page.circle.home.CircleHomeEvent
import com.u17173.challenge.router.AppRouter
import kotlinx.android.synthetic.main.circle_recycle_item_dynamics_top_posts.view.*
import me.drakeet.multitype.ItemViewBinder

/**
 * 圈子 置顶
 */
class TopPostsViewBinder(private val circleId: String) : ItemViewBinder<CircleHomeTopList, TopPostsViewBinder.ViewHolder>() {

    private val circleHomeEvent by lazy { CircleHomeEvent(circleId) }

    override fun onBindViewHolder(holder: ViewHolder, item: CircleHomeTopList) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.circle_recycle_item_dynamics_top_posts, parent, false))
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<CircleHomeTopList>(itemView) {
        override fun setData(item: CircleHomeTopList?) {
            super.setData(item)
            // A null item leaves the row as it was, and a null topList also leaves llTop's
            // visibility and children untouched.
            item ?: return

            item.topList?.let { topList ->
                itemView.llTop.visibility = View.VISIBLE
                // Clearing first keeps a rebind from appending a second copy; e.g. two pinned
                // entries bound twice still show two rows plus one line.
                itemView.llTop.removeAllViews()
                topList.forEach {
                    val topView = LayoutInflater.from(context).inflate(
                        R.layout.circle_home_header_item_top_post,
                        itemView.llTop, false
                    ) as TextView
                    topView.text = it.name
                    topView.tag = it

                    topView.setOnClickListener {
                        // Records the click on the tapped view before any routing happens.
                        ClickTracker.trackView(it)

                        val top = topView.tag as CircleHomeVm.Top
                        // Types other than these four are ignored; only pinned posts also send a
                        // tracking event before the feed opens.
                        when (top.type) {
                            "user" -> {
                                AppRouter.UserRouter.openUserHome(top.id)
                            }

                            "challenge" -> {
                                AppRouter.ChallengeRoutes.openTopic(top.id)
                            }

                            "collection" -> {
                                AppRouter.ChallengeRouter.openMix(top.id)
                            }

                            "challenge-post" -> {
                                circleHomeEvent.trackPinnedPost(top.id)
                                AppRouter.FeedRouter.openFeed(top.id)
                            }
                        }
                    }
                    itemView.llTop.addView(topView)
                }
                // The divider is appended after the last entry, and also when topList is empty, in
                // which case it is the only child.
                val line = LayoutInflater.from(context).inflate(R.layout.circle_home_top_posts_line, itemView.llTop, false)
                itemView.llTop.addView(line)
            }
        }
    }
}
