/*
 * On a room tap, opens the room through RoomNavigator and then posts a CircleLiveInfo under the
 * "tracker_live_room_event" tag, which LivePresenter turns into a tracking event.
 */
package com.u17173.challenge.page.circle.home.live

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.DisableAutoTracker

class RoomClickListener(val holder: LiveViewBinder.ViewHolder) : View.OnClickListener {

  @DisableAutoTracker
  override fun onClick(v: View?) {
    val info = CircleLiveInfo()
    //打开点击直播间，判断斗鱼app是否安装，未安装则跳转webview
    info.living = RoomNavigator.openDouyuRoom(holder.itemData)
    info.roomId = holder.itemData.roomId
    info.title = holder.itemData.roomName
    info.streamUrl = holder.itemData.nickname
    info.coverUrl = java.lang.String.valueOf(holder.itemData.hn)
    SmartBus.get().post("tracker_live_room_event", info)
  }

}
