/*
 * Binds reply rows from the user_item_reply layout. Every row shows the same author, which
 * bindUser stores as one AvatarVm, so bindUser must run before any row binds or the lateinit field
 * throws. Each ViewHolder wires its click listeners once in init and then refreshes the text, like
 * count, image span and target preview on every setData.
 */
package com.u17173.challenge.page.user.home.reply

import android.app.Activity
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.base.view.LinkTouchListener
import com.u17173.challenge.data.model.User
import com.u17173.challenge.data.viewmodel.AvatarVm
import com.u17173.challenge.data.viewmodel.UserReplyVm
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.util.loadImageWithBg
import com.u17173.challenge.widget.avatar.view.AvatarView
import kotlinx.android.synthetic.main.user_item_reply.view.*
import me.drakeet.multitype.ItemViewBinder
import com.u17173.challenge.router.AppRouter.UserRouter

class UserReplyViewBinder : ItemViewBinder<UserReplyVm, UserReplyViewBinder.ViewHolder>() {

    private lateinit var userAvatarVm: AvatarVm

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.user_item_reply, parent, false)
        return ViewHolder(view)
    }

    /**
     * Replaces the shared author. Rows bound after this call use the new values, and rows already
     * on screen keep the old text until they are rebound. isAuth is true whenever verified is
     * non-empty.
     */
    fun bindUser(user: User) {
        userAvatarVm = AvatarVm().apply {
            userId = user.id
            avatar = user.avatar
            nickname = user.nickname
            isAuth = !TextUtils.isEmpty(user.verified)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UserReplyVm) {
        holder.setData(item)
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<UserReplyVm>(itemView) {

        private val clickableSpanHelper = AvatarView(itemView as ViewGroup, true)
        /**
         * Created once per holder on first use and then reused for every item that holder binds.
         */
        private val mBrowserImageClickSpan by lazy { ReplyImageSpanFactory(this)() }

        init {
            itemView.tvContent.setOnTouchListener(LinkTouchListener.getInstance())
            itemView.setOnClickListener(ReplyJumpClickListener(this))
            itemView.clTarget.setOnClickListener(ReplyTargetClickListener(this))

            // Opens the author's home page only when the author is not the signed-in user.
            itemView.tvNickname.setOnClickListener {
                if (userAvatarVm.userId != UserSession.getCurrentUserId()) {
                    UserRouter.openUserHome(userAvatarVm.userId)
                }
            }
        }

        override fun setData(itemData: UserReplyVm) {
            super.setData(itemData)
            clickableSpanHelper.bind(userAvatarVm)
            itemView.tvNickname.text = userAvatarVm.nickname
            itemView.tvCreateTime.text = itemData.createTime
            // A count of zero or less clears the text, so a recycled row does not keep an older
            // count.
            if (itemData.likeCount > 0) {
                itemView.tvLikeCount.text = "获赞" + itemData.likeCount
            } else {
                itemView.tvLikeCount.text = ""
            }
            itemView.tvReplyTo.text = itemData.replyTo
            // The span is set on the item's own spannable and covers its last six characters, so
            // that text must be at least six long. Without images, the clickable span is cleared,
            // so a recycled row cannot fire an old one.
            if (itemData.images?.size ?: 0 > 0) {
                itemData.replyContentSp.setSpan(mBrowserImageClickSpan, itemData.replyContentSp.length - 6, itemData.replyContentSp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                itemView.tvContent.setClickableSpan(mBrowserImageClickSpan)
            } else {
                itemView.tvContent.setClickableSpan(null)
            }
            itemView.tvContent.text = itemData.replyContentSp
            itemView.tvContent.setEllipsizeText(itemData.ellipsizeSp, 0)


            // Every branch sets the visibility of all three views because holders are recycled.
            // When there is a target image, the mask and video flag show only for video targets.
            if (itemData.targetImage != null) {
                itemView.ivTargetImage.loadImageWithBg(itemData.targetImage)
                itemView.ivTargetImage.visibility = View.VISIBLE
                if (itemData.targetContainVideo) {
                    itemView.vTargetImageMask.visibility = View.VISIBLE
                    itemView.ivTargetVideoFlag.visibility = View.VISIBLE
                } else {
                    itemView.vTargetImageMask.visibility = View.GONE
                    itemView.ivTargetVideoFlag.visibility = View.GONE
                }
            } else {
                itemView.ivTargetImage.visibility = View.GONE
                itemView.vTargetImageMask.visibility = View.GONE
                itemView.ivTargetVideoFlag.visibility = View.GONE
            }
            itemView.tvTargetContent.text = itemData.targetContent
            itemView.tvTargetCircle.text = itemData.targetCircleName
        }

    }
}
