/*
 * Opens the bound recommended circle after recording the click, reading the id from the holder at
 * tap time so recycled rows open their current circle.
 */
package com.u17173.challenge.page.circle.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

internal class RecommendCircleClickListener(private val holder: CircleItemBinder.ViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.CircleRouter.openCircle(holder.itemData.id)
    }
}
