/*
 * Tracks the clicked view, then opens an operation dialog for whatever item the holder has bound
 * at the moment of the click.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View

import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.component.dialog.DialogShowHelper
import com.u17173.challenge.page.user.checkin.OperationDialogFragment

internal class ManagerClickListener(val holder: SpecialFeedViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        DialogShowHelper.showDialogSafely(OperationDialogFragment.FACTORY.newInstance(holder.subItemData))
    }
}
