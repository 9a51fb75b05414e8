/*
 * Records the click and dismisses the dialog fragment, doing nothing else.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

class DialogDismissListener(private val fragment: MobileBindDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        fragment.dismiss()
    }
}
