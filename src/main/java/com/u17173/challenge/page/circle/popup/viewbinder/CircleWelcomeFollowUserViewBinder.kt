/*
 * Renders one user row of the circle welcome popup. The binder inflates the row layout and hands
 * each CircleWelcomeInfo.User to its ViewHolder, which passes it to SmartViewHolder.setData and
 * then fills the avatar, nickname and intro views. Row taps go to a FollowUserClickListener
 * created once per holder in init. That listener reads holder.itemData at click time, so setData
 * must have run before a tap can carry the right user.
 */
package com.u17173.challenge.page.circle.popup.viewbinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.model.CircleWelcomeInfo
import com.u17173.challenge.util.loadAvatar
import me.drakeet.multitype.ItemViewBinder

class CircleWelcomeFollowUserViewBinder : ItemViewBinder<CircleWelcomeInfo.User, CircleWelcomeFollowUserViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, itemData: CircleWelcomeInfo.User) {
        holder.setData(itemData)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.circle_welcome_follow_user_recycle_item, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<CircleWelcomeInfo.User>(itemView) {

        /**
         * One listener per holder, reused across rebinds; it looks up the bound user when tapped
         * instead of capturing it here.
         */
        init {
            itemView.setOnClickListener(FollowUserClickListener(this))
        }

        /**
         * With a null user nothing below runs, and the views keep whatever they showed before.
         */
        override fun setData(user: CircleWelcomeInfo.User?) {
            super.setData(user)
            user?.let {
                itemView.findViewById<ImageView>(R.id.ivAvatar).loadAvatar(it.avatar)
                itemView.findViewById<TextView>(R.id.tvNickname).text = it.nickname
                // A non-empty verified string wins: it shows the auth badge and becomes the intro
                // text. A null or empty one hides the badge as GONE, freeing its space, and shows
                // the introduction instead.
                if (!TextUtils.isEmpty(it.verified)) {
                    itemView.findViewById<ImageView>(R.id.ivAuthFlag).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tvIntro).text = it.verified
                } else {
                    itemView.findViewById<ImageView>(R.id.ivAuthFlag).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tvIntro).text = it.introduction
                }
            }
        }
    }
}
