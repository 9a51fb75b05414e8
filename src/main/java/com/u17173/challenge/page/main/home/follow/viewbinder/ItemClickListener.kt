/*
 * Opens the home page of the user shown in a recommendation row after recording the click; it
 * reads the holder's item data at click time.
 */
package com.u17173.challenge.page.main.home.follow.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

/**
 * item 点击事件
 */
internal class ItemClickListener(private val holder: RecommendFollowViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        // 打开用户详情
        AppRouter.UserRouter.openUserHome(holder.itemData.source.userId)
    }
}
