package com.u17173.challenge.page.feed.viewholder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

/**
 * 点击测试帖子卡片，打开帖子详情
 */
internal class FeedTestClickListener(private val holder: FeedTestViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.FeedRouter.openFeed(holder.itemData.id)
    }
}
