/*
 * Tracks the click, then either calls the presenter's unspeak for the user or opens a reason
 * picker through UnspeakSuccessAction, depending on isDoUnspeak.
 */
package com.u17173.challenge.page.user.checkin

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

/**
 * 管理员对某用户取消或开启禁言
 *
 */
internal class SpeakToggleClickListener(
        val fragment: OperationDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        // mSpecialFeedVm must be non-null by now; a null presenter silently skips unspeak.
        if (fragment.mSpecialFeedVm!!.isDoUnspeak) {
            fragment.getPresenter()?.unspeak(fragment.mSpecialFeedVm!!.topVm.sourceVm.userId)
        } else {
            UnspeakSuccessAction(this)
                    .showReasonPicker(fragment.mSpecialFeedVm!!.topVm.sourceVm.userId)
        }
    }
}
