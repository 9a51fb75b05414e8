/*
 * Renders the top header of the mix detail: cover, title, optional subtitle, optional avatar,
 * update time, and the view, reply and share counts. A full bind goes through setData. Partial
 * binds carry ShareCountPayload or ReplyCountPayload with a new count, which is written through
 * the same bindShareCount and bindReplyCount helpers. Both paths therefore format counts the same
 * way.
 */
package com.u17173.challenge.page.mix.viewbinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.MixDetailVm
import com.u17173.challenge.widget.avatar.view.AvatarView
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.loadCenterCropImage
import me.drakeet.multitype.ItemViewBinder

class MixTopViewBinder : ItemViewBinder<MixDetailVm.TopBlock, MixTopViewBinder.ViewHolder>() {

    /**
     * Carries the new value itself, unlike the field-less markers in the feed binder, because the
     * holder's TopBlock is not reread.
     */
    class ShareCountPayload(val count: Long)

    class ReplyCountPayload(val count: Long)

    inner class ViewHolder(itemView: View) : SmartViewHolder<MixDetailVm.TopBlock>(itemView) {

        /**
         * Needs the layout root to be a ViewGroup, otherwise the cast throws when the holder is
         * built.
         */
        private val avatarBinder = AvatarView(itemView as ViewGroup)

        init {
            // Both listeners are shared objects set once per holder, and neither receives the
            // holder.
            itemView.findViewById<TextView>(R.id.tvReplyCount).setOnClickListener(ScrollToReplyTopClickListener)
            itemView.findViewById<TextView>(R.id.tvShareCount).setOnClickListener(ShareMixClickListener)
        }

        /**
         * A count of 0 or below shows blank, and 7 shows "7".
         */
        fun bindShareCount(count: Long) {
            itemView.findViewById<TextView>(R.id.tvShareCount).text =
                if (count > 0) "$count" else ""
        }

        fun bindReplyCount(count: Long) {
            itemView.findViewById<TextView>(R.id.tvReplyCount).text =
                if (count > 0) "$count" else ""
        }

        // VM传viewHolder
        override fun setData(topBlock: MixDetailVm.TopBlock?) {
            super.setData(topBlock)
            topBlock?.run {
                itemView.findViewById<ImageView>(R.id.ivMixCover).loadCenterCropImage(cover)
                itemView.findViewById<TextView>(R.id.tvMixTitle).text = title
                // A null or empty subtitle removes the view from layout.
                if (TextUtils.isEmpty(subtitle)) {
                    itemView.findViewById<TextView>(R.id.tvMixSubTitle).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.tvMixSubTitle).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tvMixSubTitle).text = subtitle
                }

                // A null avatarVm or an empty avatar URL hides the avatar frame and skips the
                // bind.
                if (avatarVm?.avatar.isNullOrEmpty()) {
                    itemView.findViewById<View>(R.id.flAvatar).visibility = View.GONE
                } else {
                    itemView.findViewById<View>(R.id.flAvatar).visibility = View.VISIBLE
                    avatarBinder.bind(avatarVm)
                }

                itemView.findViewById<TextView>(R.id.tvUpdateStatus).text = "更新于${updateTime}"
                // The text is written only for a positive viewCount.
                itemView.findViewById<TextView>(R.id.tvViewCount).let {
                    if (viewCount <= 0) {
                        it.visibility
                    } else {
                        it.visibility
                        it.text = "${viewCount}"
                    }
                }

                // Uses the same helpers as the payload path, so a full bind and a partial bind
                // show identical text.
                bindReplyCount(replyCount)
                bindShareCount(shareCount)
            }
        }
    }

    // 创建VH逻辑
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.mix_detail_top_item, parent, false)
        return ViewHolder(root)
    }

    // 从VM中取指定字段设置给view
    override fun onBindViewHolder(holder: ViewHolder, topBlock: MixDetailVm.TopBlock) = holder.setData(topBlock)

    // 按payload类型局部刷新分享数或回复数
    override fun onBindViewHolder(
        holder: ViewHolder,
        topBlock: MixDetailVm.TopBlock,
        payloads: List<Any>
    ) {
        // No payloads means a full rebind through setData.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, topBlock)
            return
        }

        // Each payload's own count is applied, so several merged payloads are handled in list
        // order and unknown types are ignored.
        payloads.forEach {
            when (it) {
                is ShareCountPayload -> holder.bindShareCount(it.count)
                is ReplyCountPayload -> holder.bindReplyCount(it.count)
            }
        }
    }
}
