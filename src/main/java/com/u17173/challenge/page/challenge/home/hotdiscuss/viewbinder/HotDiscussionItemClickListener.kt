/*
 * Handles taps on a whole hot discussion row: it records the click with ClickTracker, then opens
 * the challenge page for the id of the holder's currently bound item.
 */
package com.u17173.challenge.page.challenge.home.hotdiscuss.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter.ChallengeRoutes

/**
 * 挑战热门讨论列表项的点击监听.
 */
internal class HotDiscussionItemClickListener(
    private val holder: ChallengeHotDiscussionViewBinder.ViewHolder
) : View.OnClickListener {

    /**
     * 打开列表项对应的页面.
     *
     * @param v 被点击的列表项
     */
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        ChallengeRoutes.open(holder.itemData.id)
    }
}
