/*
 * Binds the reply entrance row. A nested, non-inner holder wraps its root in an AvatarView. It
 * sets ReplyAuthorInputClickListener on the row and a listener built with the holder on the avatar
 * frame. setData then passes the entrance's avatar vm to the avatar binder.
 */
package com.u17173.challenge.page.mix.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.model.MixDetailReplyEntrance
import com.u17173.challenge.widget.avatar.view.AvatarView
import com.u17173.challenge.router.AppRouter
import me.drakeet.multitype.ItemViewBinder

class MixReplyEntranceViewBinder : ItemViewBinder<MixDetailReplyEntrance, MixReplyEntranceViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : SmartViewHolder<MixDetailReplyEntrance>(itemView) {

        /**
         * The cast needs the inflated layout root to be a ViewGroup, otherwise construction throws
         * ClassCastException.
         */
        private val avatarBinder = AvatarView(itemView as ViewGroup)

        init {
            // The row listener is a shared object that gets no holder, whereas the avatar listener
            // below is built per holder.
            itemView.setOnClickListener(ReplyAuthorInputClickListener)
            itemView.findViewById<View>(R.id.flAvatar).setOnClickListener(ReplyEntranceClickListener(this))
        }

        override fun setData(replyEntrance: MixDetailReplyEntrance?) {
            super.setData(replyEntrance)
            replyEntrance?.run {
                avatarBinder.bind(avatarVm)
            }
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.mix_detail_reply_entrance_item, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, replyEntrance: MixDetailReplyEntrance) = holder.setData(replyEntrance)

}
