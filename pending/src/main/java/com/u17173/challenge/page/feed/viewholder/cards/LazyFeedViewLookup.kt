/*
 * Function object that, when invoked, looks up the feedImage view in the owner's item view.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import com.u17173.challenge.R

internal class LazyFeedViewLookup(private val owner: VideoViewHolder) : () -> View {
    override fun invoke(): View {
        return owner.itemView.findViewById(R.id.feedImage)
    }
}
