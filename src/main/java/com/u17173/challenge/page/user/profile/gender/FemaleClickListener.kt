/*
 * Handles the dialog's female option. It tracks the click, posts "0" under the gender-change bus
 * key, and then dismisses the owning dialog fragment.
 */
package com.u17173.challenge.page.user.profile.gender

import android.view.View

import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker

internal class FemaleClickListener(private val fragment: SelectGenderDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        SmartBus.get().post("user_profile_modify_user_gender", "0")
        fragment.dismiss()
    }
}
