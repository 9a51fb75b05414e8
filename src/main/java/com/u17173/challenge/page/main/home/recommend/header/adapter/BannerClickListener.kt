/*
 * Routes a tap on a home recommend banner to a page chosen by the bound item's jumpType string,
 * after recording the click with ClickTracker. Codes 1, 7 and 8 all open a circle by resourceId
 * and differ only in the extra argument. Codes 3 and 4 also use resourceId, 6 opens a fixed store
 * path, and 99 opens the item's own url.
 */
package com.u17173.challenge.page.main.home.recommend.header.adapter

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

/**
 * 跳转Banner对应页面
 *
 */
internal class BannerClickListener(private val holder: BannerAdapter.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        // Matching is on exact strings with no fallback branch, so any other code, including a
        // null one, leaves only the tracked click.
        when (holder.itemData.jumpType) {
            // 话题分类（圈子）
            "1" -> AppRouter.CircleRouter.openCircle(holder.itemData.resourceId)
            // 话题
            "3" -> AppRouter.ChallengeRoutes.openTopic(holder.itemData.resourceId, "推荐主题")
            // 玩法
            "4" -> AppRouter.ChallengeRouter.openMix(holder.itemData.resourceId)
            // 商店
            "6" -> AppRouter.LinkRoute.openWebWithBaseUrl("/store")
            // 全部玩法
            "7" -> AppRouter.CircleRouter.openCircle(holder.itemData.resourceId, "PARAM_VALUE_CHALLENGE")
            // 好物
            "8" -> AppRouter.CircleRouter.openCircle(holder.itemData.resourceId, "PARAM_VALUE_HAND_PICK")
            // 链接
            "99" -> AppRouter.LinkRoute.openWeb(holder.itemData.url)
        }
    }
}
