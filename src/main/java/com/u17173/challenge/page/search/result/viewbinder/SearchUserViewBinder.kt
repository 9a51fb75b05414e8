/*
 * Shows user search results as rows with an avatar, a nickname, an auth-or-intro line, follow
 * counts and a follow button. setData runs its helpers in a fixed order, so bindIntro runs after
 * bindAuth and settles that line's final text and visibility. A tap opens the user's home page.
 * Partial rebinds that carry a FollowPayload refresh only the follow button.
 */
package com.u17173.challenge.page.search.result.viewbinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.SearchUserVm
import com.u17173.challenge.page.main.home.follow.holder.FollowButtonViewHolder
import com.u17173.challenge.util.loadAvatar
import kotlinx.android.synthetic.main.search_result_user_item.view.*
import me.drakeet.multitype.ItemViewBinder

class SearchUserViewBinder : ItemViewBinder<SearchUserVm, SearchUserViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : SmartViewHolder<SearchUserVm>(itemView) {

        private val followButton = FollowButtonViewHolder(itemView, this)

        init {
            itemView.setOnClickListener(UserItemClickListener(this))
        }

        private fun bindAuth() {
            // Auth state drives the flag icon and sets a first text, but bindIntro overwrites that
            // text afterwards.
            if (itemData.source.isAuth) {
                itemView.vAvatarBg.visibility = View.VISIBLE
                itemView.ivAuthFlag.visibility = View.VISIBLE
                itemView.tvAuthOrIntro.text = itemData.source.authName
            } else {
                itemView.vAvatarBg.visibility = View.GONE
                itemView.ivAuthFlag.visibility = View.GONE
                itemView.tvAuthOrIntro.text = itemData.source.intro
            }
            // 认证头像背景始终隐藏
            itemView.vAvatarBg.visibility = View.GONE
        }

        private fun bindIntro() {
            val authName = itemData.source.authName
            val intro = itemData.source.intro

            // 空
            if (TextUtils.isEmpty(authName) && TextUtils.isEmpty(intro)) {
                // TextUtils.isEmpty treats null and "" the same way, so a user with neither field
                // has the line hidden.
                itemView.tvAuthOrIntro.visibility = View.GONE
                return
            }

            itemView.tvAuthOrIntro.visibility = View.VISIBLE
            // An auth name takes precedence over the intro when both are set.
            if (!TextUtils.isEmpty(authName)) {
                itemView.tvAuthOrIntro.text = authName
            } else {
                itemView.tvAuthOrIntro.text = intro
            }
        }

        private fun bindCount() {
            // Zero counts are left out of the text. For example, 0 followers and 5 following gives
            // "5关注", and 12 followers and 3 following gives "3关注 / 12粉丝". Both zero hides the
            // view.
            if (itemData.followerCount == 0 && itemData.followingCount == 0) {
                itemView.tvCount.visibility = View.GONE
            } else {
                itemView.tvCount.visibility = View.VISIBLE
                itemView.tvCount.text = if (itemData.followerCount == 0) {
                    "${itemData.followingCount}关注"
                } else if (itemData.followingCount == 0) {
                    "${itemData.followerCount}粉丝"
                } else {
                    "${itemData.followingCount}关注 / ${itemData.followerCount}粉丝"
                }
            }
        }

        /**
         * This is public so the payload path can refresh just the button. The safe call means a
         * missing item passes null to the button.
         */
        fun refreshFollowButton() {
            followButton.setData(itemData?.followBtnVm)
        }

        override fun setData(vm: SearchUserVm?) {
            super.setData(vm)

            vm?.let {
                itemView.ivAvatar.loadAvatar(it.source.avatarVm.avatar)
                itemView.tvNickname.text = it.source.nickname
                bindAuth()
                bindIntro()
                bindCount()
                refreshFollowButton()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SearchUserVm) {
        holder.setData(item)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: SearchUserVm,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind through the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
            return
        }

        // Payloads of any other type are ignored, and no other fields are rebound on this path.
        payloads.forEach {
            when (it) {
                is FollowPayload -> holder.refreshFollowButton()
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.search_result_user_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * An empty marker matched by type in the payload branch, so any instance triggers the follow
     * button refresh.
     */
    class FollowPayload
}
