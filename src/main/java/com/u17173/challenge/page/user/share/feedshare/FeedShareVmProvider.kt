/*
 * Function0 that reads the FeedShareVm parcelable stored under "feedShareVm" in the fragment
 * arguments, or returns null when the arguments or the entry are missing.
 */
package com.u17173.challenge.page.user.share.feedshare

import com.u17173.challenge.data.viewmodel.FeedShareVm

internal class FeedShareVmProvider(private val fragment: FeedShareDialogFragment):Function0<FeedShareVm?> {
    override fun invoke(): FeedShareVm? {
        val arg = fragment.arguments?.getParcelable<FeedShareVm>("feedShareVm")
        return if (arg is FeedShareVm) arg else null
    }
}
