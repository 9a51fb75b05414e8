/*
 * Positive button of the pass dialog: dismisses it, then sends the pass request for the bound
 * item's id.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.content.DialogInterface

import com.u17173.challenge.data.viewmodel.UserSpecialFeedVm

internal class PassConfirmListener(val holder: SpecialFeedViewHolder) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val id = (holder.subItemData as UserSpecialFeedVm).id
        holder.sendPass(id)
    }
}
