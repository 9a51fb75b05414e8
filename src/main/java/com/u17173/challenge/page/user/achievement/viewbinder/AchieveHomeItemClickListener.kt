/*
 * Reports the clicked view to ClickTracker and then hands the click to the achievement row holder,
 * so tracking runs before navigation.
 */
package com.u17173.challenge.page.user.achievement.viewbinder

import android.view.View

import com.u17173.android.component.tracker.ClickTracker

internal class AchieveHomeItemClickListener(private val holder: AchieveHomeAchieveViewBinder.ViewHolder) : View.OnClickListener {

    override fun onClick(it: View) {
        ClickTracker.trackView(it)
        holder.onItemClick(holder)
    }
}
