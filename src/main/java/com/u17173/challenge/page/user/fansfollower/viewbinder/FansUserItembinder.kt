/*
 * One row of a fans or following list, with avatar, nickname, intro and a follow button. Clicking
 * the row opens that user's home. The button first requires login, then either asks to unfollow or
 * follows, depending on its selected state, which setData derives from followStatus. The button is
 * hidden on the current user's own row.
 */
package com.u17173.challenge.page.user.fansfollower.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.data.model.FansUser
import com.u17173.challenge.feed.action.FollowAction
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.loadAvatar
import me.drakeet.multitype.ItemViewBinder

/**
 * 粉丝/关注列表的一个用户：头像、昵称、简介、关注按钮，点击打开其主页
 */
class FansUserItembinder : ItemViewBinder<FansUser, FansUserItembinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: FansUser) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.user_item_fans, parent, false))
    }

    class ViewHolder(itemView: View) : SmartViewHolder<FansUser>(itemView) {

        init {
            itemView.setOnClickListener {
                ClickTracker.trackView(it)
                // A missing item or id makes the click do nothing.
                itemData?.id?.let { id -> AppRouter.UserRouter.openUserHome(id) }
            }
            itemView.findViewById<Button>(R.id.btnFollow).setOnClickListener {
                ClickTracker.trackView(it)
                if (UserSession.needLogin()) {
                    return@setOnClickListener
                }
                // A selected button means followStatus was "following" or "each", so it asks to
                // unfollow. Otherwise it follows.
                if (it.isSelected) {
                    FollowAction.instance.showUnfollowDialog(itemData?.id)
                } else {
                    FollowAction.instance.followUser(itemData?.id)
                }
            }
        }

        override fun setData(vm: FansUser?) {
            super.setData(vm)
            itemView.findViewById<ImageView>(R.id.ivAvatar).loadAvatar(vm?.avatar)
            itemView.findViewById<TextView>(R.id.tvNickname).text = vm?.nickname
            itemView.findViewById<TextView>(R.id.tvIntro).text = vm?.introduction
            val follow = itemView.findViewById<Button>(R.id.btnFollow)
            // A null id never counts as the current user, so the button stays visible.
            follow.visibility = if (UserSession.isCurrentUser(vm?.id)) View.GONE else View.VISIBLE
            follow.isSelected = vm?.followStatus == "following" || vm?.followStatus == "each"
            // For example, "each" shows 互关注 with the button selected. Any other value, null
            // included, falls to 关注 with the button unselected.
            follow.text = when (vm?.followStatus) {
                "each" -> "互关注"
                "following" -> "已关注"
                else -> "关注"
            }
        }
    }
}
