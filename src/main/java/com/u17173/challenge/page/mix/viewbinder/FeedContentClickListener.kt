/*
 * Records the click, then opens the feed whose id comes from the bound view holder's current item.
 */
package com.u17173.challenge.page.mix.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.router.AppRouter

class FeedContentClickListener(private val viewHolder: MixFeedViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        ClickTracker.trackView(view)
        // The item must be a non-null FeedVm, otherwise this cast throws.
        val vm = viewHolder.itemData as FeedVm
        AppRouter.FeedRouter.openFeed(vm.id)
    }
}
