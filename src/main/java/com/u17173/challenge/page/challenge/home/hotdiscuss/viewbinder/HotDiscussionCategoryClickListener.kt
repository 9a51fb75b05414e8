/*
 * Handles taps on a hot discussion row's circle name: it records the click with ClickTracker, then
 * opens the circle for the categoryId of the holder's currently bound item.
 */
package com.u17173.challenge.page.challenge.home.hotdiscuss.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

/**
 * 圈子名称的点击监听.
 */
internal class HotDiscussionCategoryClickListener(
    private val holder: ChallengeHotDiscussionViewBinder.ViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.CircleRouter.openCircle(holder.itemData.categoryId)
    }
}
