/*
 * Singleton supplier that builds a fresh, default room model on every invoke.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import com.u17173.challenge.data.model.DouyuRoom

object DouyuRoomFactory : () -> DouyuRoom {
    override fun invoke(): DouyuRoom {
        return DouyuRoom()
    }
}
