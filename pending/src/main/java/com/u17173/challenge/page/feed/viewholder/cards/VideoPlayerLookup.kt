/*
 * Function object that looks up the feedVideo ItemPlayer in the owner's item view each time it is
 * invoked.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import com.evnolin.android.player.view.ItemPlayer
import com.u17173.challenge.R

internal class VideoPlayerLookup(private val owner: VideoViewHolder) : () -> ItemPlayer {
    override fun invoke(): ItemPlayer {
        return owner.itemView.findViewById(R.id.feedVideo)
    }
}
