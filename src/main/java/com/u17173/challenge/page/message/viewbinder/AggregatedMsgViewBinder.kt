/*
 * Shows an aggregated message row: onCreateViewHolder inflates
 * message_interactive_aggregated_item, and onBindViewHolder passes each AggregatedMsgVm to
 * ViewHolder.setData. setData sets the read or unread background, the nickname line, the content
 * and the time. It then passes the item to MessageSourceViewHolder and rebuilds the overlapping
 * avatar strip. Clicks on the row and on the avatar strip go to two separate listeners.
 * openSourceByType opens a likes page chosen by the item's type.
 */
package com.u17173.challenge.page.message.viewbinder

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.model.AggregatedUser
import com.u17173.challenge.data.viewmodel.AggregatedMsgVm
import com.u17173.challenge.page.message.source.MessageSourceViewHolder
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.loadAvatar
import me.drakeet.multitype.ItemViewBinder

class AggregatedMsgViewBinder : ItemViewBinder<AggregatedMsgVm, AggregatedMsgViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : SmartViewHolder<AggregatedMsgVm>(itemView) {

        private val contentHelper = MessageSourceViewHolder(itemView, this)

        /**
         * Both listeners are given the holder itself rather than an item, so each pair is created
         * once and serves every item this reused holder is bound to.
         */
        init {
            itemView.setOnClickListener(AggregatedMsgReadClickListener(this))
            itemView.findViewById<LinearLayout>(R.id.llAggregatedUserAvatars).setOnClickListener(AggregatedMsgClickListener(this))
        }

        @SuppressLint("SwitchIntDef")
        internal fun openSourceByType() {
            when (itemData.type) {
                2031 -> AppRouter.AggregatedMsgRouter.openFeedLikes(itemData.feed?.id)
                2032 -> AppRouter.AggregatedMsgRouter.openReplyLikes(itemData.sourceReply?.id)
                2036 -> AppRouter.AggregatedMsgRouter.openCommentLikes(itemData.sourceComment?.id)
            }
        }

        /**
         * Every avatar is 30 by 30 dp. All but the first get a left margin of -10 dp, so each
         * overlaps the one before it by 10 dp. For example, three avatars take 30 + 20 + 20 = 70
         * dp.
         */
        private fun createAvatarParams(isFirst: Boolean = false): LinearLayout.LayoutParams {
            val overlapMargin = if (isFirst) 0 else -10
            val width = ResourceHelper.dpToPx(30)
            val height = ResourceHelper.dpToPx(30)
            val margin = ResourceHelper.dpToPx(overlapMargin)
            return LinearLayout.LayoutParams(width, height).apply {
                setMargins(margin, 0, 0, 0)
            }
        }

        /**
         * translationZ is only available from Lollipop on, so older versions return here. The
         * index is read as dp, so index 3 lifts the view by 3 dp.
         */
        private fun applyAvatarElevation(view: View, index: Int) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return
            }
            view.translationZ = ResourceHelper.dpToPx(index).toFloat()
        }

        /**
         * Any non-empty verified string counts as verified; null or empty does not.
         */
        private fun isVerified(aggregatedUser: AggregatedUser): Boolean {
            return TextUtils.isEmpty(aggregatedUser.verified).not()
        }

        /**
         * Shows at most five avatars. The more view is added only when aggregatedCount, not the
         * list size, is above five. For example, 7 users with a count of 12 give five avatars plus
         * the more view, and 3 users with a count of 3 give three avatars only.
         */
        private fun bindAvatars(aggregatedUsers: List<AggregatedUser>?, aggregatedCount: Long) {
            if (aggregatedUsers.isNullOrEmpty()) {
                itemView.findViewById<LinearLayout>(R.id.llAggregatedUserAvatars).visibility = View.GONE
                return
            }

            itemView.findViewById<LinearLayout>(R.id.llAggregatedUserAvatars).visibility = View.VISIBLE
            // Holders are reused, so the previous item's avatars are removed before the new ones
            // are added.
            itemView.findViewById<LinearLayout>(R.id.llAggregatedUserAvatars).removeAllViews()
            val size = minOf(5, aggregatedUsers.size)
            for (index in 0 until size) {
                val aggregatedUser = aggregatedUsers[index]
                val avatarContainer = LayoutInflater.from(context).inflate(R.layout.message_aggregated_avatar, null) as FrameLayout
                val ivAvatar = avatarContainer.findViewById<ImageView>(R.id.ivAvatar)
                val vWhiteBg = avatarContainer.findViewById<View>(R.id.vWhiteBg)
                val vGoldBg = avatarContainer.findViewById<View>(R.id.vGoldBg)
                val ivAuthFlag = avatarContainer.findViewById<ImageView>(R.id.ivAuthFlag)
                if (isVerified(aggregatedUser)) {
                    vGoldBg.visibility = View.VISIBLE
                    ivAuthFlag.visibility = View.VISIBLE
                    vWhiteBg.visibility = View.GONE
                } else {
                    vGoldBg.visibility = View.GONE
                    ivAuthFlag.visibility = View.GONE
                    vWhiteBg.visibility = View.VISIBLE
                }
                // 头像背景暂时全部隐藏
                vGoldBg.visibility = View.GONE
                vWhiteBg.visibility = View.GONE

                ivAvatar.loadAvatar(aggregatedUser.avatar)
                // Elevation counts down from size to 1, so each avatar sits above the one that
                // overlaps it. With three avatars the z values are 3, 2 and 1 dp.
                applyAvatarElevation(avatarContainer, size - index)
                itemView.findViewById<LinearLayout>(R.id.llAggregatedUserAvatars).addView(avatarContainer, createAvatarParams(index == 0))
            }

            if (aggregatedCount > 5) {
                val moreView = LayoutInflater.from(context).inflate(
                        R.layout.message_aggregated_avatar_more, null)
                // Elevation 0 puts the more view below every avatar, and it takes the -10 dp
                // overlap margin of a non-first item.
                applyAvatarElevation(moreView, 0)
                itemView.findViewById<LinearLayout>(R.id.llAggregatedUserAvatars).addView(moreView, createAvatarParams())
            }
        }

        /**
         * Shows at most the first two nicknames, each cut to four characters plus "..." when
         * longer. For example, Alexander and Bo give "Alex..., Bo". A null or empty list returns
         * without touching tvNicknames.
         */
        private fun bindNicknames(aggregatedUsers: List<AggregatedUser>?) {
            if (aggregatedUsers.isNullOrEmpty()) return
            val firstNickname = aggregatedUsers[0].nickname
            val maxLength = 4
            var nicknames = if (firstNickname.orEmpty().length > maxLength) {
                firstNickname.take(maxLength) + "..."
            } else {
                firstNickname
            }
            if (aggregatedUsers.size >= 2) {
                val secondNickname = aggregatedUsers[1].nickname
                nicknames = "$nicknames, ${if (secondNickname.orEmpty().length > maxLength) {
                    secondNickname.take(maxLength) + "..."
                } else {
                    secondNickname
                }}"
            }
            itemView.findViewById<TextView>(R.id.tvNicknames).text = nicknames
        }

        /**
         * super.setData runs first because the helpers below read itemData. A null item leaves
         * every view as it was.
         */
        override fun setData(itemData: AggregatedMsgVm?) {
            super.setData(itemData)
            itemData?.apply {
                if (hasRead) {
                    itemView.setBackgroundResource(R.drawable.simple_item_white_bg)
                } else {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.reply_item_location_bg_color))
                }
                bindNicknames(aggregatedUsers)
                itemView.findViewById<TextView>(R.id.tvContent).text = content
                itemView.findViewById<TextView>(R.id.tvCreateTime).text = createTime
                contentHelper.setData(this)
                bindAvatars(aggregatedUsers, aggregatedCount)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AggregatedMsgVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.message_interactive_aggregated_item, parent, false)
        return ViewHolder(view)
    }
}
