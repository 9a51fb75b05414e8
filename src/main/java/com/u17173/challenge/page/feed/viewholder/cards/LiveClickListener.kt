/*
 * Click handler that opens a live room for the holder's data, choosing the route by its
 * livePlatform string; unknown or null platforms do nothing.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.circle.home.live.RoomNavigator

class LiveClickListener(
        private val viewHolder: SourceViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        when (viewHolder.subItemData?.livePlatform) {
            "huya" -> {
                val liveId = viewHolder.subItemData!!.liveID
                RoomNavigator.openHuyaRoom(liveId)
            }
            "douyu" -> {
                val liveId = viewHolder.subItemData?.liveID ?: return
                // The holder's single room object is reused, and its room id is overwritten before
                // each open.
                viewHolder.douYuRoom.roomId = liveId
                RoomNavigator.openDouyuRoom(viewHolder.douYuRoom)
            }
        }
    }

}
