/*
 * Handles a click by tracking the view, then passing the owner's UserSpecialFeedVm id to
 * sendIgnore. Any other subItemData type fails the cast.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.data.viewmodel.UserSpecialFeedVm

internal class UserClickListener(private val owner: SpecialFeedViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        val id = (owner.subItemData as UserSpecialFeedVm).id
        owner.sendIgnore(id)
    }
}
