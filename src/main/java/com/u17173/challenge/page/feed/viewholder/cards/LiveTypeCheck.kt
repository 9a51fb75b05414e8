/*
 * Predicate that is true only when the holder's viewType equals 2.
 */
package com.u17173.challenge.page.feed.viewholder.cards

class LiveTypeCheck(
        private val viewHolder: SourceViewHolder
) : () -> Boolean {

    override fun invoke(): Boolean {
        return 2 == viewHolder.viewType
    }

}
