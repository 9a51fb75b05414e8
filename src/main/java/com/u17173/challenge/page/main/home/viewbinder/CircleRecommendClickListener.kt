/*
 * Records a tap on a recommended circle card and opens that circle using the id of the item bound
 * to the holder at tap time.
 */
package com.u17173.challenge.page.main.home.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

/**
 * 进入推荐圈子详情
 *
 */
internal class CircleRecommendClickListener(private val holder: CircleRecommendViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.CircleRouter.openCircle(holder.itemData.id)
    }
}
