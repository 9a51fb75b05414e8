/*
 * Click handler for the bill share option. It tracks the click and hands the presenter's share
 * bill to CommonShareLauncher, or null when there is no presenter. It then checks the bill radio
 * button and unchecks the link one.
 */
package com.u17173.challenge.page.user.share.feedshare

import android.view.View
import android.widget.RadioButton

import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.page.user.share.commonshare.CommonShareLauncher

internal class ShareBillSelectListener(private val fragment: FeedShareDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        CommonShareLauncher.showFeedBillShare(fragment.presenter?.getShareBill())
        fragment.requireView().findViewById<RadioButton>(R.id.rbSelectShareBill).isChecked = true
        fragment.requireView().findViewById<RadioButton>(R.id.rbSelectShareLink).isChecked = false
    }
}
