/*
 * Handles clicks on a whole today-latest page. It tracks the click and opens the circle of the
 * holder's current item with the challenge value, the same routing as EnterListClickListener. The
 * item is fetched from the holder when the click happens, so a reused page routes to its newest
 * data.
 */
package com.u17173.challenge.page.challenge.home.component

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.data.model.ChallengeTodayLatest
import com.u17173.challenge.router.AppRouter

/**
 * 单个挑战点击事件
 *
 * @param holder ViewHolder
 */
internal class ItemClickListener(
    private val holder: ChallengeTodayLatestPageAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.CircleRouter.openCircle(
            (holder.itemData as ChallengeTodayLatest).id,
            AppRouter.CircleRouter.VALUE_CHALLENGE
        )
    }
}
