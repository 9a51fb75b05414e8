/*
 * Returns the tag icon ImageView from the holder's tag view, looked up by id on every call.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import android.widget.ImageView

import com.u17173.challenge.R

internal class TagIconProvider(val holder: TagViewHolder) : () -> ImageView {

    override fun invoke(): ImageView {
        return holder.tagView.findViewById<View>(R.id.iconSmartListCardTag) as ImageView
    }
}
