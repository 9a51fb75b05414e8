/*
 * Handles taps on user result rows by passing the view to ClickTracker and then opening the home
 * page of the user the holder shows at tap time.
 */
package com.u17173.challenge.page.search.result.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

internal class UserItemClickListener(private val holder: SearchUserViewBinder.ViewHolder) :
    View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.UserRouter.openUserHome(holder.itemData.source.userId)
    }
}
