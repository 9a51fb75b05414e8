/*
 * Binds the author header of a mix feed item: avatar and nickname, or, for link posts, an origin
 * label in their place. A click on the user info container goes through UserInfoClickListener to
 * the companion's onUserInfoClicked, which opens the author's home page using the bound item's
 * user id. Binding a null item hides the bottom container and leaves the other views as they were.
 */
package com.u17173.challenge.page.mix.viewholder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FeedTopVm
import com.u17173.challenge.widget.avatar.view.AvatarView
import com.u17173.challenge.router.AppRouter

/**
 * 混子详情页 Feed Top ViewHolder
 */
class FeedTopViewHolder(itemView: View, parent: SmartViewHolder<*>, position: Int = 0) :
  SmartChildViewHolder<FeedTopVm>(itemView, parent) {

  private val linkPostFrom: TextView? = itemView.findViewById(R.id.tvLinkPostFrom)
  private val avatarView = AvatarView(itemView as ViewGroup, false)

  companion object {
    fun onUserInfoClicked(viewHolder: FeedTopViewHolder) {
      viewHolder.navigateToAuthor()
    }
  }

  init {
    val featuredReplyContainer = itemView.findViewById<LinearLayout>(R.id.userInfoContainer)
    featuredReplyContainer.setOnClickListener(UserInfoClickListener(this))
  }

  /**
   * 设置数据
   */
  override fun setData(vm: FeedTopVm?) {
    super.setData(vm)

    if (vm == null) {
      itemView.findViewById<LinearLayout>(R.id.mixBottomContainer).visibility = View.GONE
      return
    }

    avatarView.bind(vm.sourceVm?.avatarVm)

    // An empty nickname leaves the earlier text in place, which a reused holder may still be
    // showing.
    if (!TextUtils.isEmpty(vm.sourceVm?.nickname)) {
      itemView.findViewById<TextView>(R.id.tvNickname).text = vm.sourceVm?.nickname.toString()
    }

    // 如果是外链
    if (vm.sourceVm != null && linkPostFrom != null && "link-post" == vm.sourceVm.type) {
      linkPostFrom.visibility = View.VISIBLE
      itemView.findViewById<FrameLayout>(R.id.flAvatar).visibility = View.GONE
      itemView.findViewById<TextView>(R.id.tvNickname).visibility = View.GONE

      // For example, an empty outSideFrom gives "来自站外", and "X" gives "来自X".
      linkPostFrom.text = if (TextUtils.isEmpty(vm.sourceVm?.outSideFrom))
        "来自站外" else "来自" + vm.sourceVm?.outSideFrom
    } else {
      linkPostFrom!!.visibility = View.GONE
      // Restores the avatar and nickname, which an earlier link-post binding may have hidden.
      itemView.findViewById<FrameLayout>(R.id.flAvatar).visibility = View.VISIBLE
      itemView.findViewById<TextView>(R.id.tvNickname).visibility = View.VISIBLE
    }
  }

  /**
   * 导航到作者界面
   */
  private fun navigateToAuthor() {
    val feedVm = subItemData
    // Navigation happens only when both the source and its user id are present; otherwise the
    // click does nothing.
    if (feedVm?.sourceVm != null) {
      val account = feedVm.sourceVm.avatarVm
      if (account?.userId != null) {
        AppRouter.UserRouter.openUserHome(account.userId!!)
      }
    }
  }
}
