/*
 * Runnable that sets up the fragment's share bill views, or does nothing when that view is null.
 */
package com.u17173.challenge.page.user.share.feedshare

internal class BillShareRunnable(private val fragment: FeedShareDialogFragment) : Runnable {
    override fun run() {
        fragment.shareBillView?.setUpViews()
    }

}
