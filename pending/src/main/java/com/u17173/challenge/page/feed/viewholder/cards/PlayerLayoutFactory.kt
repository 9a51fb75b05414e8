/*
 * Inflates feed_item_player as a parentless FrameLayout and attaches it to the owner's player
 * controller before returning it; each invocation builds a new layout.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.u17173.challenge.R

internal class PlayerLayoutFactory(private val owner: VideoViewHolder) : () -> FrameLayout {
    override fun invoke(): FrameLayout {
        val layout = LayoutInflater.from(owner.context).inflate(R.layout.feed_item_player, null) as FrameLayout
        owner.getPlayerController().attach(layout)
        return layout
    }
}
