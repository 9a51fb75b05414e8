/*
 * Each invoke builds a new FeedDetailPopupHelper bound to the fragment's current activity, which
 * is null while the fragment is detached.
 */
package com.u17173.challenge.page.user.home

import com.u17173.challenge.page.feeddetail.helper.FeedDetailPopupHelper

internal class FeedDetailControllerProvider(
    private val fragment: UserHomeFragment
) : () -> FeedDetailPopupHelper {
    override fun invoke(): FeedDetailPopupHelper {
        return FeedDetailPopupHelper(fragment.activity)
    }
}
