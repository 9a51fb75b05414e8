/*
 * Logs the tap and shows a toast with the formatted count of received likes, worded in the first
 * person when the signed-in user is the shown user and in the third person otherwise.
 */
package com.u17173.challenge.page.user.home

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.util.NumberFormatter
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.base.toast.ToastHelper

internal class ReceivedLikeClickListener(private val container: AppBarOffsetListener) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        if (UserSession.currentUserId() == container.fragment.getUserId()) {
            // user!! requires the profile to be loaded before the tap.
            ToastHelper.show("你在YOU料收获了${NumberFormatter.format(container.fragment.user!!.receivedPostLikeCount)}个赞哦")
        } else {
            ToastHelper.show("TA在YOU料收获了${NumberFormatter.format(container.fragment.user!!.receivedPostLikeCount)}个赞哦")
        }
    }
}
