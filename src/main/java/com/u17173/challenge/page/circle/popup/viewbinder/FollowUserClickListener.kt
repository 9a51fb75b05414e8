/*
 * Turns a tap on a welcome-popup user row into a follow or unfollow event on SmartBus, carrying
 * the bound user's id, then flips the row's cbFollow checkbox.
 */
package com.u17173.challenge.page.circle.popup.viewbinder

import android.view.View
import android.widget.CheckBox
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R

internal class FollowUserClickListener(private val holder: CircleWelcomeFollowUserViewBinder.ViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        val isChecked = v.findViewById<CheckBox>(R.id.cbFollow).isChecked
        // Checked before the tap means already followed, so the cancel event is posted; the box is
        // toggled only after posting.
        if (isChecked) {
            SmartBus.get().post("circle_cancel_follow_user", holder.itemData?.id)
        } else {
            SmartBus.get().post("circle_follow_user", holder.itemData?.id)
        }
        v.findViewById<CheckBox>(R.id.cbFollow).isChecked = !v.findViewById<CheckBox>(R.id.cbFollow).isChecked
    }
}
