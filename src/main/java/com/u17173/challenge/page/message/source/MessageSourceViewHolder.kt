/*
 * Child view holder that fills the right-hand preview area of a message row. setData uses the
 * message type code to pick which related object to preview: the feed, comment, reply, mix or
 * challenge. bindRightSource shows that object as an image when it has one and as text otherwise.
 * The whole area is hidden for unlisted types or a missing object.
 */
package com.u17173.challenge.page.message.source

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.BaseMessageVm
import com.u17173.challenge.data.viewmodel.MessageRightSourceVm
import com.u17173.challenge.util.loadCenterCropImage

class MessageSourceViewHolder(itemView: View, parent: SmartViewHolder<*>) : SmartChildViewHolder<BaseMessageVm>(itemView, parent) {

    private val rootView = itemView

    /**
     * A non-null source always sets the visibility of both the text and the image, so a recycled
     * row never keeps the other mode visible.
     */
    private fun bindRightSource(vm: MessageRightSourceVm?) {
        if (vm == null) {
            rootView.findViewById<View>(R.id.vgRightSourceContainer).visibility = View.GONE
            return
        }

        rootView.findViewById<View>(R.id.vgRightSourceContainer).visibility = View.VISIBLE
        // For example, a source with an empty image but some content shows only the content text;
        // any non-empty image takes precedence and the text is hidden.
        if (TextUtils.isEmpty(vm.image)) {
            rootView.findViewById<TextView>(R.id.tvSourceContent).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.ivSourceImage).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tvSourceContent).text = vm.content
        } else {
            rootView.findViewById<TextView>(R.id.tvSourceContent).visibility = View.GONE

            rootView.findViewById<ImageView>(R.id.ivSourceImage).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.ivSourceImage).loadCenterCropImage(vm.image)
        }
    }

    @SuppressLint("SwitchIntDef")
    override fun setData(vm: BaseMessageVm?) {
        super.setData(vm)
        vm ?: return

        // Message type codes, grouped by which related content is previewed on the right
        when (vm.type) {
            1045, 1060, 1065, 1066, 1067, 2031, 2071 -> {
                bindRightSource(vm.feed)
            }

            2036, 2074 -> {
                bindRightSource(vm.sourceComment)
            }

            2032, 2072 -> {
                bindRightSource(vm.sourceReply)
            }

            2076 -> {
                bindRightSource(vm.mix)
            }

            1068 -> {
                bindRightSource(vm.challenge)
            }
            else -> {
                rootView.findViewById<View>(R.id.vgRightSourceContainer).visibility = View.GONE
            }
        }
    }
}
