package com.u17173.challenge.page.feeddetail.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.user.UserSession
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.router.AppRouter

/**
 * 详情页底部：分享
 */
internal class FeedShareClickListener(private val holder: FeedDetailBottomViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        val feedId = holder.itemData?.feedId ?: return
        SmartBus.get().post("feed_detail_social_share", feedId)
    }
}

/**
 * 详情页底部：收藏 / 取消收藏
 */
internal class FeedFavoriteClickListener(private val holder: FeedDetailBottomViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        if (UserSession.needLogin()) {
            return
        }
        FeedDetailBottomViewBinder.ViewHolder.onCollectClicked(holder)
    }
}

/**
 * 详情页底部：助力用户列表
 */
internal class FeedAssistClickListener(private val holder: FeedDetailBottomViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        AppRouter.FeedRouter.FeedNavigator.openAssistUsers(holder.itemData?.feedId)
    }
}
