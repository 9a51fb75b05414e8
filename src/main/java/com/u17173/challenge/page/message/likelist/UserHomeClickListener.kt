/*
 * Opens the tapped row's user home, reading the holder's currently bound item at click time so
 * recycled rows open the right user.
 */
package com.u17173.challenge.page.message.likelist

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.data.viewmodel.SourceVm
import com.u17173.challenge.router.AppRouter

class UserHomeClickListener(private val holder: LikeUserViewBinder.ViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        val user = holder.itemData as SourceVm
        AppRouter.UserRouter.openUserHome(user.userId)
    }
}
