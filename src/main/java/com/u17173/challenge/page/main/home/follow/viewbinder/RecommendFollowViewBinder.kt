/*
 * Binds one recommended-user row. onCreateViewHolder inflates the layout, and the holder's setData
 * fills in the avatar, nickname, gender, auth badge, intro, counts and the embedded follow button.
 * A FollowStatusPayload lets a partial refresh rebind only the follow button and leave the rest
 * untouched. The holder owns a FollowButtonViewHolder built over the same row view, plus an
 * ItemClickListener on the whole row.
 */
package com.u17173.challenge.page.main.home.follow.viewbinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.RecommendUserVm
import com.u17173.challenge.page.main.home.follow.holder.FollowButtonViewHolder
import com.u17173.challenge.util.loadAvatar
import me.drakeet.multitype.ItemViewBinder

class RecommendFollowViewBinder : ItemViewBinder<RecommendUserVm, RecommendFollowViewBinder.ViewHolder>() {

    /**
     * Marker payload with no fields; a notify call carrying it is matched by type in the payload
     * overload below.
     */
    class FollowStatusPayload

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.recommend_follow_user_view,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RecommendUserVm) {
        holder.setData(item)
    }

    /**
     * An empty payload list means a full bind; otherwise only FollowStatusPayload entries are
     * acted on and any other payload type is skipped, so the other views keep their old content.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: RecommendUserVm, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            for (payload in payloads) {
                if (payload is FollowStatusPayload) {
                    holder.bindFollowButton()
                }
            }
        }
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<RecommendUserVm>(itemView) {

        private val followButton: FollowButtonViewHolder

        init {
            // The follow button holder works on this row's itemView and is given this holder.
            followButton = FollowButtonViewHolder(itemView, this)
            itemView.setOnClickListener(
                ItemClickListener(
                    this
                )
            )
        }

        /**
         * The bind steps after super.setData read the item back through getItemData(), so
         * super.setData must run first; a null item leaves the row's views as they were.
         */
        override fun setData(recommendUserVm: RecommendUserVm?) {
            super.setData(recommendUserVm)
            if (recommendUserVm != null) {
                // 头像
                itemView.findViewById<ImageView>(R.id.ivAvatar).loadAvatar(recommendUserVm.source.avatarVm.avatar)
                // 昵称
                itemView.findViewById<TextView>(R.id.tvNickname).text = recommendUserVm.source.nickname
                // 性别
                bindGender()
                // 认证
                bindAuth()
                // 简介
                bindIntro()
                // 粉丝和有料数量
                bindCount()
                // 关注按钮
                bindFollowButton()
            }
        }

        /**
         * 单独处理关注按钮数据绑定
         */
        fun bindFollowButton() {
            // Passes null when no item is bound, which FollowButtonViewHolder.setData skips beyond
            // its super call.
            followButton.setData(getItemData()?.followBtnVm)
        }

        /**
         * 绑定性别
         */
        private fun bindGender() {
            // An empty gender string hides the icon; "1" picks the male icon and any other value
            // the female one, so "2" shows female.
            val gender = getItemData()?.source!!.gender
            if ("" == gender) {
                itemView.findViewById<ImageView>(R.id.ivGender).visibility = View.GONE
            } else {
                val iconRes = when (gender) {
                    "1" -> R.drawable.base_gender_male_small
                    else -> R.drawable.base_gender_female_small
                }
                itemView.findViewById<ImageView>(R.id.ivGender).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.ivGender).setImageResource(iconRes)
            }
        }

        /**
         * 绑定有料数量和粉丝数量
         */
        private fun bindCount() {
            // Hidden only when both counts are zero; otherwise a zero count is left out. Followers
            // 12 and posts 0 give "12粉丝", 0 and 3 give "3条有料", and 12 and 3 give "12粉丝    3条有料".
            if (getItemData()!!.followerCount == 0 && getItemData()!!.candidateCount == 0) {
                itemView.findViewById<TextView>(R.id.tvCount).visibility = View.GONE
            } else {
                val tvCount = itemView.findViewById<TextView>(R.id.tvCount)
                tvCount.visibility = View.VISIBLE
                tvCount.text = if (getItemData()!!.followerCount == 0) {
                    getItemData()!!.candidateCount.toString() + "条有料"
                } else if (getItemData()!!.candidateCount == 0) {
                    getItemData()!!.followerCount.toString() + "粉丝"
                } else {
                    getItemData()!!.followerCount.toString() + "粉丝" + "    " + getItemData()!!.candidateCount + "条有料"
                }
            }
        }

        /**
         * 绑定认证和简介，有认证则只显示认证
         */
        private fun bindIntro() {
            val authName = getItemData()?.source!!.authName
            val intro = getItemData()?.source!!.intro
            // This runs after bindAuth and writes to the same TextView, so its choice is what
            // stays: the auth name when non-empty, else the intro, with the view hidden when both
            // are empty.
            if (TextUtils.isEmpty(authName) && TextUtils.isEmpty(intro)) {
                itemView.findViewById<TextView>(R.id.tvAuthOrIntro).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvAuthOrIntro).visibility = View.VISIBLE
                if (!TextUtils.isEmpty(authName)) {
                    itemView.findViewById<TextView>(R.id.tvAuthOrIntro).text = authName
                } else {
                    itemView.findViewById<TextView>(R.id.tvAuthOrIntro).text = intro
                }
            }
        }

        /**
         * 绑定认证名
         */
        private fun bindAuth() {
            // The golden avatar frame and the auth icon follow isAuth alone; the text set here is
            // replaced by bindIntro, which setData calls afterwards.
            val isAuth = getItemData()?.source!!.isAuth
            if (isAuth) {
                itemView.findViewById<ImageView>(R.id.ivAvatarGoldren).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.ivAuthIcon).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvAuthOrIntro).text = getItemData()?.source!!.authName
            } else {
                itemView.findViewById<ImageView>(R.id.ivAvatarGoldren).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.ivAuthIcon).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvAuthOrIntro).text = getItemData()?.source!!.intro
            }
        }
    }
}
