/*
 * Each invoke builds the report popup state, anchored to the toolbar more icon and keyed by the
 * fragment's user id; requireView throws if the fragment has no view.
 */
package com.u17173.challenge.page.user.home

import android.widget.ImageView
import com.u17173.challenge.R
import com.u17173.challenge.page.feeddetail.model.FeedDetailState

internal class MoreMenuProvider(private val fragment: UserHomeFragment) : () -> FeedDetailState {
    override fun invoke(): FeedDetailState {
        return fragment.popupWindowHelper.buildForReport(
            fragment.requireView().findViewById<ImageView>(R.id.ivToolbarMore),
            fragment.getUserId()
        )
    }
}
