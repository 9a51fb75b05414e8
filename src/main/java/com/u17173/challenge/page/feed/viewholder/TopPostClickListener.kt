package com.u17173.challenge.page.feed.viewholder

import android.view.View
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.router.AppRouter

/**
 * 点击帖子卡片，打开帖子详情
 */
internal class TopPostClickListener(private val holder: SmartViewHolder<FeedVm>) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.FeedRouter.openFeed(holder.itemData.id)
    }
}
