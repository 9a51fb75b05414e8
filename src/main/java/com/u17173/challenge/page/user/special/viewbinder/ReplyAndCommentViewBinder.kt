/*
 * Binds ReplyAndCommentVm items to list rows for a multitype RecyclerView adapter. Each ViewHolder
 * fills in the author, action text, like button, content, image grid, subtitle and delete label
 * from its item. A payload bind with LikeChangedPayload redraws only the like button. A tap on the
 * row opens a comment, or the replied feed or collection, depending on the item type. The delete
 * label passes the matching id to ReplyDeleteHelper, which marks the item removed.
 */
package com.u17173.challenge.page.user.special.viewbinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.evnolin.android.component.ninegridimageview.NineGridImageView
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.component.textview.PositionTextView
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.UserApi
import com.u17173.challenge.data.viewmodel.ReplyAndCommentVm
import com.u17173.challenge.page.feed.viewholder.cards.ImageGridAdapter
import com.u17173.challenge.page.feed.viewholder.cards.SourceViewHolder
import com.u17173.challenge.page.user.special.DeleteDelegate
import com.u17173.challenge.router.AppRouter
import me.drakeet.multitype.ItemViewBinder

class ReplyAndCommentViewBinder constructor(private val mUserService: UserApi = DataManager.getInstance().userService) : ItemViewBinder<ReplyAndCommentVm, ReplyAndCommentViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ReplyAndCommentVm) {
        holder.setData(item)
    }

    /**
     * Empty payloads mean a full rebind. Otherwise each LikeChangedPayload redraws the like
     * button, and other payload types are ignored without a full rebind.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ReplyAndCommentVm, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            for (payload in payloads) {
                if (payload is LikeChangedPayload) {
                    holder.bindLikeState()
                }
            }
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView = inflater.inflate(R.layout.user_special_permission_interactive_item, parent, false)
        return ViewHolder(rootView)
    }

    /**
     * Marker class with no fields; passing an instance as a change payload takes the partial bind
     * path above.
     */
    class LikeChangedPayload

    /**
     * Inner, so it can reach the binder instance. Click handlers and helpers read itemData with
     * !!, so they must run only after a bind.
     */
    inner class ViewHolder(itemView: View) : SmartViewHolder<ReplyAndCommentVm>(itemView) {

        private val userInfoView: SourceViewHolder
        private val likeButton: LikeButton
        /**
         * Created lazily from the holder's context; the init block forces it when attaching it to
         * the grid.
         */
        private val imageAdapter by lazy { ImageGridAdapter(context) }

        private val delteHelper by lazy { ReplyDeleteHelper(this) }

        private val replyContentText by lazy { itemView.findViewById<PositionTextView>(R.id.replyContentText) }
        private val tvRemove by lazy { itemView.findViewById<TextView>(R.id.tvRemove) }

        init {
            userInfoView = SourceViewHolder(itemView, this)
            likeButton = LikeButton(itemView, this)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    ClickTracker.trackView(view)
                    openTarget()
                }
            })
            val imageGridView = itemView.findViewById<NineGridImageView>(R.id.nineGridImageView)
            imageGridView.setAdapter(imageAdapter)
            // Three lines followed by an ellipsis cap long reply text in the list.
            replyContentText.setMaxLines(3)

            replyContentText.setEllipsize(TextUtils.TruncateAt.END)
            tvRemove.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    ClickTracker.trackView(view)
                    // Replies pass replyId and comments pass commentId; any other type makes the
                    // tap do nothing.
                    when (itemData!!.type) {
                        "create-reply"
                        -> delteHelper.showReasonChoiceDialog(DeleteDelegate.TYPE_REPLY, itemData!!.replyId)
                        "create-comment"
                        -> delteHelper.showReasonChoiceDialog(DeleteDelegate.TYPE_COMMENT, itemData!!.commentId)
                    }
                }
            })
        }

        private val tvCircleChallengeMixTitle by lazy { itemView.findViewById<TextView>(R.id.tvCircleChallengeMixTitle) }

        /**
         * Joins the circle title with the mix title, or else the challenge title, using a dot
         * separator; for example, circle "A" and challenge "B" give "A · B". With an empty circle
         * title the result starts with the separator, as in " · B".
         */
        private fun buildSubtitle(): String {
            val sb = StringBuilder()
            if (!TextUtils.isEmpty(itemData!!.circleTitle)) {
                sb.append(itemData!!.circleTitle)
            }
            if (!TextUtils.isEmpty(itemData!!.mixTitle)) {
                sb.append(" · ").append(itemData!!.mixTitle)
            } else if (!TextUtils.isEmpty(itemData!!.challengeTitle)) {
                sb.append(" · ").append(itemData!!.challengeTitle)
            }

            return sb.toString()
        }

        /**
         * Picks a fixed prefix for each type and appends the target nickname; unknown types give
         * an empty string.
         */
        private fun buildActionText(): String {
            when (itemData!!.type) {
                "create-comment" -> return "回复了" + itemData!!.toUserNickname
                "create-reply" -> return "评论了" + itemData!!.toUserNickname
            }
            return ""
        }

        /**
         * Collections open the mix reply page, and every other replied object type opens the feed
         * reply page, both with repliedObjId and replyId.
         */
        private fun openRepliedObject() {
            when (itemData!!.repliedObjType) {
                "collection" -> AppRouter.ChallengeRouter.openMixReply(itemData!!.repliedObjId,
                        itemData!!.replyId)
                else -> AppRouter.FeedRouter.openFeedReply(itemData!!.repliedObjId,
                        itemData!!.replyId)
            }
        }

        /**
         * Comments open the comment view by reply id and comment id, replies open the replied
         * object, and other types ignore the tap.
         */
        private fun openTarget() {
            when (itemData!!.type) {
                "create-comment" -> AppRouter.ReplyRouter.openComment(itemData!!.replyId,
                        itemData!!.commentId)
                "create-reply" -> openRepliedObject()
            }
        }

        /**
         * Visibility is set in both branches because a recycled row may still carry GONE from a
         * previous item.
         */
        private fun bindContent() {
            if (TextUtils.isEmpty(itemData!!.content)) {
                replyContentText.visibility = View.GONE
            } else {
                replyContentText.visibility = View.VISIBLE
                replyContentText.text = itemData!!.content
            }
        }

        /**
         * A null or empty image list hides the grid; otherwise the shared lazy adapter receives
         * the new list.
         */
        private fun bindImages() {
            if (itemData!!.images == null || itemData!!.images!!.isEmpty()) {
                nineGridImageView!!.visibility = View.GONE
            } else {
                nineGridImageView!!.visibility = View.VISIBLE
                imageAdapter.setImages(itemData!!.images)
            }
        }

        /**
         * super.setData runs first because the helpers below read itemData rather than vm. A null
         * vm leaves the row's views unchanged.
         */
        override fun setData(vm: ReplyAndCommentVm?) {
            super.setData(vm)
            if (vm != null) {
                userInfoView.setData(vm.fromUser)
                tvReplyDesc.text = buildActionText()
                likeButton.setData(vm.likeReplyBtn)
                bindContent()
                bindImages()
                tvCircleChallengeMixTitle.text = buildSubtitle()
                bindRemoveState()
            }
        }

        private val tvReplyDesc by lazy { itemView.findViewById<TextView>(R.id.tvReplyDesc) }
        private val nineGridImageView by lazy { itemView.findViewById<NineGridImageView>(R.id.nineGridImageView) }


        /**
         * Partial bind path: reloads only the like data from the current item.
         */
        fun bindLikeState() {
            likeButton.setData(itemData!!.likeReplyBtn)
        }

        /**
         * Removed items show the deleted label in base_text_3_color and stop taking taps; others
         * show the active label in base_text_1_color. ReplyDeleteHelper also calls this after a
         * deletion.
         */
        fun bindRemoveState() {
            if (itemData!!.isRemove) {
                tvRemove!!.text = "已删除"
                tvRemove!!.setTextColor(ResourceHelper.getColor(R.color.base_text_3_color))
                tvRemove!!.isClickable = false
            } else {
                tvRemove!!.text = "删除"
                tvRemove!!.setTextColor(ResourceHelper.getColor(R.color.base_text_1_color))
                tvRemove!!.isClickable = true
            }
        }
    }
}
