/*
 * Records a tap on a recommended topic and opens that topic by the holder's item id, passing a
 * fixed source label.
 */
package com.u17173.challenge.page.main.home.recommend.header.adapter

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

/**
 * 进入某个话题
 *
 */
internal class TopicClickListener(private val holder: TopicAdapter.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.ChallengeRoutes.openTopic(holder.itemData.id, "推荐主题")
    }
}
