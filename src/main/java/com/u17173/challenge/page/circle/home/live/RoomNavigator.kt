/*
 * Opens live rooms from the currently resumed activity. Douyu rooms are opened through an app deep
 * link, with a mobile web page as fallback, and Huya rooms always open in the in-app web view. The
 * open methods return true only when the Douyu app link starts or the Huya page opens, so a Douyu
 * web fallback returns false. trackRoomClick sends a "click_live" event only on the two web paths.
 */
package com.u17173.challenge.page.circle.home.live

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.app.SmartApplication
import com.u17173.android.component.tracker.Tracker
import com.u17173.android.component.tracker.data.model.TrackerEvent
import com.u17173.challenge.data.model.DouyuRoom
import com.u17173.challenge.router.AppRouter

class RoomNavigator {
  
  companion object {

    fun openDouyuRoom(douyuRoom: DouyuRoom): Boolean {
      val app: SmartApplication = Smart.getApp()
      val activity = app.getCurrentResumedActivity()
      // With no resumed activity, nothing is opened or tracked and the method returns false.
      if (activity != null) {
        // startActivity throws ActivityNotFoundException when no installed app handles this link's
        // scheme.
        val url = "douyutvtest://?type=4&room_id=${douyuRoom.roomId}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
          activity.startActivity(intent)
          return true
        } catch (e: ActivityNotFoundException) {
          // The fallback opens the mobile web room and tracks the click, then reaches the final
          // return false, which RoomClickListener records as living.
          val webUrl = "https://m.douyu.com/${douyuRoom.roomId}"
          AppRouter.LinkRoute.openWeb(webUrl, false)
          trackRoomClick("douyu", douyuRoom.roomId)
        }
      }
      return false
    }

    fun openDouyuRoomById(roomId: String): Boolean {
      // An empty id returns false before any DouyuRoom is built.
      if (TextUtils.isEmpty(roomId)) {
        return false
      }
      // Only roomId is set, and it is the only field openDouyuRoom reads.
      val douyuRoom = DouyuRoom()
      douyuRoom.roomId = roomId
      return openDouyuRoom(douyuRoom)
    }

    fun openHuyaRoom(roomId: String): Boolean {
      if (TextUtils.isEmpty(roomId)) {
        return false
      }
      val app: SmartApplication = Smart.getApp()
      val activity = app.getCurrentResumedActivity()
      if (activity != null) {
        val webUrl = "https://www.huya.com/${roomId}"
        AppRouter.LinkRoute.openWeb(webUrl, false)
        trackRoomClick("huya", roomId)
        return true
      }
      return false
    }

    /**
     * 直播间点击追踪
     * @param type [douyu]：斗鱼直播，[huya]：虎牙直播
     * @param roomId 房间号
     */
    private fun trackRoomClick(type: String, roomId: String) {
      val app: SmartApplication = Smart.getApp()
      val activity = app.getCurrentResumedActivity()
      // Tracking needs a resumed activity as context; without one, the click is silently not
      // reported.
      activity?.let {
        val event = TrackerEvent.createClickEvent("click_live")
        event.extraParamsMap = HashMap()
        event.extraParamsMap.put("type", type)
        event.extraParamsMap.put("roomId", roomId)
        Tracker.getInstance().sendContextEvent(activity, event)
      }
    }


  }
}
