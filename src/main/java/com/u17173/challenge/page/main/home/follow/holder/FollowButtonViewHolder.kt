/*
 * Binds the follow button inside a list row. setData shows, labels and marks the button from the
 * follow status. A click goes through FollowClickListener and onFollowClick to toggleFollow, which
 * follows or asks to unfollow based on the data bound last.
 */
package com.u17173.challenge.page.main.home.follow.holder

import android.view.View
import android.widget.Button
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FollowBtnVm
import com.u17173.challenge.feed.action.FollowAction
import com.u17173.challenge.page.user.UserSession

/**
 * 关注按钮
 */
class FollowButtonViewHolder(itemView: View, holder: SmartViewHolder<*>?) :
    SmartChildViewHolder<FollowBtnVm>(itemView, holder) {

    companion object {

        /**
         * 关注/取关点击事件
         */
        fun onFollowClick(holder: FollowButtonViewHolder) {
            holder.toggleFollow()
        }
    }

    private val view: View = itemView

    init {
        // The listener is attached once per holder; each later setData only changes the button's
        // look, and a click reads whatever data was bound most recently.
        view.findViewById<Button>(R.id.btnFollow).setOnClickListener(
            FollowClickListener(
                this
            )
        )
    }

    private fun toggleFollow() {
        // subItemData is what the last super.setData call stored; before any bind it is null and a
        // click does nothing.
        val btnVm = subItemData
        if (btnVm != null) {
            // Only the exact status "unfollowed" follows directly; every other value, including
            // "each" and "following", opens the unfollow dialog.
            when (btnVm.followStatus) {
                "unfollowed" -> {
                    FollowAction.instance.followUser(btnVm.userId)
                }
                else -> {
                    // 双关和已关
                    // 取关
                    FollowAction.instance.showUnfollowDialog(btnVm.userId)
                }
            }
        }
    }

    override fun setData(btnVm: FollowBtnVm?) {
        super.setData(btnVm)
        if (btnVm != null) {
            // The current user's own entry gets no button, so no follow action is offered on their
            // own row.
            if (UserSession.isCurrentUser(btnVm.userId)) {
                view.findViewById<Button>(R.id.btnFollow).visibility = View.GONE
            } else {
                view.findViewById<Button>(R.id.btnFollow).visibility = View.VISIBLE
                view.findViewById<Button>(R.id.btnFollow).text =
                    when (btnVm.followStatus) {
                        "each" -> "互关注"
                        "following" -> "已关注"
                        else -> "关注"
                    }
                // Selected for any status but "unfollowed", matching the branch toggleFollow
                // takes.
                view.findViewById<Button>(R.id.btnFollow).isSelected =
                    "unfollowed" != btnVm.followStatus
            }
        }
    }
}
