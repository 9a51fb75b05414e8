/*
 * Tracks the click, resets the selection to the first hot tag and the first group, then closes the
 * filter menu.
 */
package com.u17173.challenge.page.circle.home.component.filterdialog

import android.view.View

import com.u17173.android.component.tracker.ClickTracker

/**
 * Click-action: For clear Filter Dialog
 */
internal class ClearClickListener(private val menu: FilterMenuView) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        menu.selectFirstItems()
        menu.dismiss()
    }
}
