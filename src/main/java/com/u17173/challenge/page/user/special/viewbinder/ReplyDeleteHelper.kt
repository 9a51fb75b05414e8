/*
 * When onDeleted fires, marks the holder's item as removed and refreshes only its delete label,
 * without rebinding the whole row.
 */
package com.u17173.challenge.page.user.special.viewbinder

import com.u17173.challenge.page.user.special.DeleteDelegate

class ReplyDeleteHelper(private val owner: ReplyAndCommentViewBinder.ViewHolder) : DeleteDelegate() {

    override fun onDeleted(id: String) {
        owner.itemData!!.isRemove = true
        owner.bindRemoveState()
    }
}
