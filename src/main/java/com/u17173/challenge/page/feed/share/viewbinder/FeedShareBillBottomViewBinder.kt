/*
 * Draws the bottom row of a post share layout in a multitype list. The binder inflates the row,
 * and each bind hands the view model to the holder, which encodes the post's web link as a QR code
 * bitmap and loads it into the row's image view.
 */
package com.u17173.challenge.page.feed.share.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.FeedShareBillBottomVm
import com.u17173.challenge.util.QrCodeUtil
import me.drakeet.multitype.ItemViewBinder

/**
 * 帖子分享模板底
 */
internal class FeedShareBillBottomViewBinder :
    ItemViewBinder<FeedShareBillBottomVm, FeedShareBillBottomViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, itemData: FeedShareBillBottomVm) {
        // Passes the view model to the holder on every bind, so recycled holders also rebuild
        // their QR code.
        holder.setData(itemData)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the list attaches the row itself.
        return ViewHolder(inflater.inflate(R.layout.feed_share_bill_recycle_item_bottom, parent, false))

    }

    class ViewHolder(itemView:View) : SmartViewHolder<FeedShareBillBottomVm>(itemView) {
        override fun setData(vm: FeedShareBillBottomVm?) {
            super.setData(vm)

            loadQrCode()

        }

        private fun loadQrCode () {
            // With no item data nothing is loaded, and the image view keeps whatever it already
            // shows.
            itemData?.let {
                // A base URL B and feedId 42 give B/mobile/challenge-posts/42.
                val url = "${DataManager.getInstance().environment.webBaseUrl}/mobile/challenge-posts/${it.feedId}"
                // Builds a 240 by 240 bitmap on the binding thread each time the row binds.
                val bitmap = QrCodeUtil.createQrCode(url,240,240)
                GlideUtils.with(itemView)
                    .asBitmap()
                    .centerCrop()
                    .load(bitmap)
                    .into(itemView.findViewById<ImageView>(R.id.ivQrCode))
            }
        }
    }
}
