/*
 * On a tap of the clear-history control, records the click, clears the stored history through the
 * presenter and then hides the history section.
 */
package com.u17173.challenge.page.search.input

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

internal class ClearHistoryClickListener(private val fragment: SearchInputFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        fragment.presenter?.clearHistory()
        // Runs even when the presenter is null, so the section is hidden either way.
        fragment.showHistory(null)
    }
}
