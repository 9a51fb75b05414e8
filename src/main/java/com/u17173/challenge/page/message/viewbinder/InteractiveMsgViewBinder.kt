/*
 * Shows an interactive message row whose layout depends on the item's type. Type 2011 shows a
 * follow button and the user's auth name or intro. Other types show the right-hand source panel,
 * filled by MessageSourceViewHolder, plus the target reply or comment text and an image link.
 * setData does a full bind through helpers that read the holder's itemData. The payload overload
 * of onBindViewHolder lets FollowPayload and BackgroundPayload refresh only the follow button or
 * only the background.
 */
package com.u17173.challenge.page.message.viewbinder

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.evnolin.android.component.gallery.GalleryActivity
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.ImageVm
import com.u17173.challenge.data.viewmodel.InteractiveMsgVm
import com.u17173.challenge.page.feed.viewholder.cards.SourceViewHolder
import com.u17173.challenge.page.main.home.follow.holder.FollowButtonViewHolder
import com.u17173.challenge.page.message.source.MessageSourceViewHolder
import me.drakeet.multitype.ItemViewBinder

class InteractiveMsgViewBinder : ItemViewBinder<InteractiveMsgVm, InteractiveMsgViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : SmartViewHolder<InteractiveMsgVm>(itemView) {

        private val userViewHolder = SourceViewHolder(itemView, this)

        private val contentHelper = MessageSourceViewHolder(itemView, this)

        /**
         * Only bindFollow uses this, so InteractiveMsgFollowSupplier builds it on the first
         * bindFollow call, and rows that never reach bindFollow never build it.
         */
        private val followChildViewHolder: FollowButtonViewHolder by lazy(InteractiveMsgFollowSupplier(this, itemView))

        /**
         * The row and the image link each get a listener built with this holder rather than with a
         * fixed item.
         */
        init {
            itemView.setOnClickListener(InteractiveMsgReadClickListener(this))

            itemView.findViewById<TextView>(R.id.tvReplyOrCommentShowImage).setOnClickListener(InteractiveMsgClickListener(this))
        }

        @SuppressLint("SwitchIntDef")
        internal fun openImages() {
            when (itemData.type) {
                2072, 2074 -> openGallery(itemData.targetComment.images)
                2071, 2076 -> openGallery(itemData.targetReply.images)
            }
        }

        /**
         * Only type 2011 shows this line. An auth user with a non-empty authName shows authName,
         * and a non-auth user with a non-empty intro shows intro. Otherwise the line is hidden, so
         * an auth user without an authName gets no fallback to intro.
         */
        private fun bindAuthOrIntro() {
            if (2011 != itemData.type) {
                itemView.findViewById<TextView>(R.id.tvAuthOrIntro).visibility = View.GONE
                return
            }

            if (itemData.fromUser.isAuth && !TextUtils.isEmpty(itemData.fromUser.authName)) {
                itemView.findViewById<TextView>(R.id.tvAuthOrIntro).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvAuthOrIntro).text = itemData.fromUser.authName
            } else if (!itemData.fromUser.isAuth && !TextUtils.isEmpty(itemData.fromUser.intro)) {
                itemView.findViewById<TextView>(R.id.tvAuthOrIntro).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvAuthOrIntro).text = itemData.fromUser.intro
            } else {
                itemView.findViewById<TextView>(R.id.tvAuthOrIntro).visibility = View.GONE
            }
        }

        @SuppressLint("SwitchIntDef")
        private fun bindRightSource() {
            when (itemData.type) {
                2072, 2074 -> {
                    bindReplyContent(itemData.targetComment?.content)
                    updateImageVisibility(itemData.targetComment?.images)
                }
                2071, 2076 -> {
                    bindReplyContent(itemData.targetReply?.content)
                    updateImageVisibility(itemData.targetReply?.images)
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.tvReplyOrCommentContent).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tvReplyOrCommentShowImage).visibility = View.GONE
                }
            }
        }

        fun bindFollow() {
            followChildViewHolder.setData(itemData?.followBtnVm)
        }

        /**
         * Collects the image URLs in list order and opens the gallery at the first one; a null
         * list gives an empty list. The cast requires the holder's context to be an Activity.
         */
        private fun openGallery(imageList: List<ImageVm>?) {
            val images = ArrayList<String>()
            imageList?.forEach {
                images.add(it.url)
            }
            GalleryActivity.start(context as Activity, images, 0)
        }

        private fun updateImageVisibility(imageList: List<ImageVm>?) {
            itemView.findViewById<TextView>(R.id.tvReplyOrCommentShowImage).visibility = if (imageList.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        /**
         * Public so a BackgroundPayload can refresh only the read state without a full rebind.
         */
        fun updateBackground() {
            itemData?.apply {
                if (hasRead) {
                    itemView.setBackgroundResource(R.drawable.simple_item_white_bg)
                } else {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.reply_item_location_bg_color))
                }
            }
        }

        private fun bindReplyContent(replyContent: String?) {
            if (TextUtils.isEmpty(replyContent)) {
                itemView.findViewById<TextView>(R.id.tvReplyOrCommentContent).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvReplyOrCommentContent).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvReplyOrCommentContent).text = replyContent
            }
        }

        override fun setData(itemData: InteractiveMsgVm?) {
            super.setData(itemData)
            itemData?.apply {
                updateBackground()
                userViewHolder.setData(fromUser)
                itemView.findViewById<TextView>(R.id.tvContent).text = content
                // The follow button and the source panel are mutually exclusive: type 2011 shows
                // only the button, and every other type shows only the panel.
                if (2011 == type) {
                    itemView.findViewById<Button>(R.id.btnFollow).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.vgRightSourceContainer).visibility = View.GONE
                    bindFollow()
                } else {
                    itemView.findViewById<Button>(R.id.btnFollow).visibility = View.GONE
                    itemView.findViewById<View>(R.id.vgRightSourceContainer).visibility = View.VISIBLE
                    contentHelper.setData(this)
                }

                bindAuthOrIntro()
                bindRightSource()
            }
        }

    }

    /**
     * These are marker payloads: only their class is checked, so any instance triggers the
     * matching partial refresh.
     */
    class FollowPayload
    class BackgroundPayload

    override fun onBindViewHolder(holder: ViewHolder, item: InteractiveMsgVm) {
        holder.setData(item)
    }

    /**
     * An empty payload list means a full bind. Otherwise each payload is handled in order, so
     * several payloads in one call each run, and payloads of any other class are ignored.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: InteractiveMsgVm, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
            return
        }

        for (payload in payloads) {
            if (payload is FollowPayload) {
                holder.bindFollow()
            } else if (payload is BackgroundPayload) {
                holder.updateBackground()
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.message_interactive_item, parent, false)
        return ViewHolder(view)
    }
}
