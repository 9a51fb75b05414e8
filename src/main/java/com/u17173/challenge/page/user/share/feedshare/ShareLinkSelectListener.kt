/*
 * Click handler for the link share option that mirrors the bill listener. It tracks the click,
 * refreshes CommonShareLauncher with the fragment's current share vm, then checks the link radio
 * button and unchecks the bill one.
 */
package com.u17173.challenge.page.user.share.feedshare

import android.view.View
import android.widget.RadioButton

import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.page.user.share.commonshare.CommonShareLauncher

internal class ShareLinkSelectListener(private val fragment: FeedShareDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        CommonShareLauncher.updateFeedShare(fragment.peekFeedShareVm())
        fragment.requireView().findViewById<RadioButton>(R.id.rbSelectShareBill).isChecked = false
        fragment.requireView().findViewById<RadioButton>(R.id.rbSelectShareLink).isChecked = true
    }
}
