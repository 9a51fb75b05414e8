/*
 * Shows a screen-wide popup listing FeedMixVm entries below an anchor view. Its height is sized
 * for at most five rows plus padding and elevation, so with more entries the list scrolls inside
 * the RecyclerView. Each row's binder is given the PopupWindow, and the caller's dismiss listener
 * is attached when the window is created.
 */
package com.u17173.challenge.page.feeddetail.helper

import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnolin.android.arch.base.app.Smart
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.viewmodel.FeedMixVm
import com.u17173.challenge.page.feeddetail.viewbinder.MixPopupWindowViewBinder
import com.u17173.challenge.util.ScreenUtil
import me.drakeet.multitype.MultiTypeAdapter

class MixPopupWindows {

    companion object {

        @JvmStatic
        fun showMixPopup(anchorView: View, mixVmList: List<FeedMixVm>, onDismissListener: PopupWindow.OnDismissListener) {
            // With no resumed activity nothing is built or shown and the dismiss listener is never
            // attached.
            val activity = Smart.getApp().currentResumedActivity ?: return
            val popView = LayoutInflater.from(activity).inflate(R.layout.feed_detail_mix_popupwindow, null)
            val rvList = popView.findViewById<RecyclerView>(R.id.rvMixList)
            val screenSize = ScreenUtil.getScreenSize(Smart.getApp())
            val screenWidth = screenSize[0]

            // 最多显示 5 项
            val itemCount = Math.min(5, mixVmList.size)
            // This sum is the popup height. Example with 8 entries, 48 px rows, 8 px top and
            // bottom padding and 4 px elevation: 5*48+8+8+4 = 260 px, truncated by toInt() below.
            val screenHeight =
                    itemCount * ResourceHelper.getDimension(R.dimen.mix_popup_window_item_height) +
                            ResourceHelper.getDimension(R.dimen.mix_popup_window_padding_top) +
                            ResourceHelper.getDimension(R.dimen.mix_popup_window_padding_bottom) +
                            ResourceHelper.getDimension(R.dimen.mix_popup_window_elevation_height)
            // 创建 PopupWindow
            val popReportWindow = PopupWindow(popView, screenWidth, screenHeight.toInt()).apply {
                setOnDismissListener(onDismissListener)
            }

            // recycle view
            rvList.layoutManager = LinearLayoutManager(activity)
            MultiTypeAdapter().apply {
                register(FeedMixVm::class.java, MixPopupWindowViewBinder(popReportWindow))
                setItems(mixVmList)
                rvList.adapter = this
            }

            // 设置焦点、点击外部关闭和背景
            popReportWindow.apply {
                isFocusable = true
                isOutsideTouchable = true
                setBackgroundDrawable(ResourceHelper.getDrawable(R.drawable.feed_collected_popupwindow_bg))
                update()
            }

            val offsetY = ResourceHelper.getDimension(R.dimen.mix_popup_window_margin_top).toInt()

            // Before Android N the window drops down from the anchor by offsetY; from N on it is
            // placed at x 0 and an absolute screen Y, e.g. anchor top 300, height 100, offsetY 10
            // gives 410.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                popReportWindow.showAsDropDown(anchorView, 0, offsetY)
            } else {
                val location = IntArray(2)
                anchorView.getLocationOnScreen(location)
                popReportWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, location[1] + anchorView.height + offsetY)
            }
        }
    }
}
