/*
 * Singleton initializer that creates a fresh LikeAction per call; CountViewHolder passes it to
 * lazy.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import com.u17173.challenge.feed.action.LikeAction

internal object LikeActionFactory : () -> LikeAction {
    override fun invoke(): LikeAction {
        return LikeAction()
    }
}
