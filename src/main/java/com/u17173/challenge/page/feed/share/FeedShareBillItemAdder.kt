/*
 * Builds the share poster by turning one view-model item at a time into an inflated, data-bound
 * view appended to a LinearLayout. It reuses the ViewHolders of the feed-detail and share-bill
 * view binders outside any RecyclerView. Each holder only fills its view through setData and is
 * then dropped. The caller fixes the poster's order, because views are stacked in the order
 * addItemView is called.
 */
package com.u17173.challenge.page.feed.share

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.evnolin.android.arch.base.app.Smart
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import com.u17173.challenge.data.viewmodel.FeedShareBillBottomVm
import com.u17173.challenge.data.viewmodel.FeedShareBillTopVm
import com.u17173.challenge.data.viewmodel.VideoVm
import com.u17173.challenge.page.feed.share.viewbinder.FeedShareBillBottomViewBinder
import com.u17173.challenge.page.feed.share.viewbinder.FeedShareBillTopCoverViewBinder
import com.u17173.challenge.page.feed.share.viewbinder.FeedShareBillTopViewBinder
import com.u17173.challenge.page.feed.share.viewbinder.FeedShareBillVideoViewBinder
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailDividerViewBinder
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailHeadlineViewBinder
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailImageViewBinder
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailLinkViewBinder
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailTextViewBinder
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailTitleViewBinder

class FeedShareBillItemAdder {
    /**
     * Inflates and binds the view matching the item's type and appends it to the container.
     * Items of an unknown type are skipped.
     */
    fun addItemView(it: Any, feedShareBillContainer: LinearLayout) {
        // Stays null when no branch matches, which is what lets the final null check skip unknown
        // items.
        var view: View? = null
        // Branches are tried top to bottom and the first matching `is` check wins, so if one
        // listed type ever extends another, the earlier branch takes it.
        when (it) {
            is FeedShareBillTopVm -> {
                // Inflating with a null parent drops the layout root's XML layout params, so
                // addView later gives the view the container's default LinearLayout params.
                view = LayoutInflater.from(Smart.getApp()).inflate(R.layout.feed_share_bill_recycle_item_top_cover, null, false)
                // The holder is not kept, so the view's content is fixed when it is added and
                // cannot be rebound later through this class.
                FeedShareBillTopCoverViewBinder.ViewHolder(view).setData(it)
            }
            is FeedDetailVm.DetailTopVm -> {
                view = LayoutInflater.from(Smart.getApp()).inflate(R.layout.feed_share_bill_top, null, false)
                FeedShareBillTopViewBinder.ViewHolder(view).setData(it)
            }
            is FeedDetailVm.TitleVm -> {
                view = LayoutInflater.from(Smart.getApp()).inflate(R.layout.feed_detail_title, null, false)
                FeedDetailTitleViewBinder.ViewHolder(view).setData(it)
            }
            is FeedDetailVm.TextBlockVm -> {
                view = LayoutInflater.from(Smart.getApp()).inflate(R.layout.feed_detail_text, null, false)
                FeedDetailTextViewBinder.ViewHolder(view).setData(it)
            }
            is FeedDetailVm.LinkBlockVm -> {
                view = LayoutInflater.from(Smart.getApp()).inflate(R.layout.feed_detail_link, null, false)
                FeedDetailLinkViewBinder.ViewHolder(view).setData(it)
            }
            is FeedDetailVm.HeadlineBlockVm -> {
                view = LayoutInflater.from(Smart.getApp()).inflate(R.layout.feed_detail_headline, null, false)
                FeedDetailHeadlineViewBinder.ViewHolder(view).setData(it)
            }
            is FeedDetailVm.DividerVm -> {
                view = LayoutInflater.from(Smart.getApp()).inflate(R.layout.feed_detail_divider, null, false)
                FeedDetailDividerViewBinder.ViewHolder(view).setData(it)
            }
            is FeedDetailVm.ImageBlockVm -> {
                view = LayoutInflater.from(Smart.getApp()).inflate(R.layout.feed_detail_image, null, false)
                FeedDetailImageViewBinder.ViewHolder(view).setData(it)
            }
            is VideoVm -> {
                // Videos use a share-bill layout rather than a feed-detail one, so the poster
                // shows its own static form of a video item.
                view = LayoutInflater.from(Smart.getApp()).inflate(R.layout.feed_share_bill_video, null, false)
                FeedShareBillVideoViewBinder.ViewHolder(view).setData(it)
            }
            is FeedShareBillBottomVm -> {
                view = LayoutInflater.from(Smart.getApp()).inflate(R.layout.feed_share_bill_recycle_item_bottom, null, false)
                FeedShareBillBottomViewBinder.ViewHolder(view).setData(it)
            }
        }
        // addView with no index appends at the end, which is why call order becomes visual order.
        view?.let {
            feedShareBillContainer.addView(it)
        }
    }
}
