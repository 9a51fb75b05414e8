/*
 * Logs each author-area click with the tracker, then lets the holder's avatar binder handle it.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

class AuthorClickListener(
        private val viewHolder: SourceViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        // 用户 ID 为空直接忽略
        if (viewHolder.subItemData?.userId == null) {
            return
        }
        // Reached only when subItemData is non-null and carries a user id.
        viewHolder.avatarBinder.onAvatarClick()
    }

}
