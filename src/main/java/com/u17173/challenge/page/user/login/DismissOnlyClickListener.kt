/*
 * Click handler that passes the view to ClickTracker and only dismisses the owning
 * LoginDialogFragment, opening nothing afterwards.
 */
package com.u17173.challenge.page.user.login

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

/**
 * DialogFragment 里点击事件
 * dismiss 当前 DialogFragment
 */
class DismissOnlyClickListener(private val fragment: LoginDialogFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        fragment.dismiss()
    }
}
