/*
 * Handles taps in the subscribed-circle strip. An item whose id is null stands for the add-circle
 * entry: it posts two SmartBus events, first to navigate to circle management and then to hide the
 * new-circle hint. Any other item opens its circle.
 */
package com.u17173.challenge.page.main.home.recommend.header.adapter

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

/**
 * 我的圈子列表点击监听，处理点击我的圈子/添加圈子的跳转
 *
 */
internal class SubscribedCircleClickListener(private val holder: SubscribedCircleAdapter.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        //添加圈子
        if (holder.itemData.id == null) {
            // 通知跳转到圈子管理页
            SmartBus.get().post("nav_to_circle_manager", "")
            // 通知隐藏新增圈子提示
            SmartBus.get().post("hide_new_circle_hint", Any())
        } else {
            AppRouter.CircleRouter.openCircle(holder.itemData.id)
        }
    }


}
