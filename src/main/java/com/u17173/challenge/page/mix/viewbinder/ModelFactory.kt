/*
 * Returns a new LikeAction every time it is invoked, so no instance is shared.
 */
package com.u17173.challenge.page.mix.viewbinder

import com.u17173.challenge.feed.action.LikeAction

object ModelFactory : () -> LikeAction {
    override fun invoke(): LikeAction {
        return LikeAction()
    }
}
