/*
 * Records the cancel click with the tracker and then closes the gender dialog without posting any
 * gender value.
 */
package com.u17173.challenge.page.user.profile.gender

import android.view.View

import com.u17173.android.component.tracker.ClickTracker

internal class CancelClickListener(private val fragment: SelectGenderDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        fragment.dismiss()
    }
}
