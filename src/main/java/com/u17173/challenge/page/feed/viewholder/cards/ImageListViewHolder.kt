/*
 * Child holder that shows a post's images in a nine-grid view capped at three images. The grid is
 * built lazily on first access: it replaces the FastViewSub placeholder and gets the
 * ImageGridAdapter and its styling, so nothing appears until setData runs. Each bind then either
 * hides the grid for null or empty data or hands the list to the adapter.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.graphics.BitmapFactory
import android.view.View
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.component.ninegridimageview.NineGridImageView
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.base.view.FastViewSub
import com.u17173.challenge.data.viewmodel.ImageVm

class ImageListViewHolder(
        itemView: View,
        parent: SmartViewHolder<*>
) : SmartChildViewHolder<List<ImageVm>?>(itemView, parent) {

    private val imageAdapter by lazy { ImageGridAdapter(context) }

    private val gridImageView by lazy {
        NineGridImageView(context).also {
            // This runs once per holder, because the lazy block is evaluated only on first access.
            itemView.findViewById<FastViewSub>(R.id.fvsImage).replaceWith(it)

            it.setAdapter(imageAdapter)

            it.setVideoCoverBitmap(BitmapFactory.decodeResource(Smart.getApp().resources, R.drawable.base_white_video_play))
            it.setGridSpacing(ResourceHelper.dpToPx(5))
            it.setMode(ResourceHelper.getString(R.string.mode_pure_grid))
            it.setMaxImageCount(3)
            it.imageRadius = ResourceHelper.getDimension(R.dimen.base_image_radius).toInt()
            it.isGifWifiAutoPlay = false
        }
    }

    override fun setData(item: List<ImageVm>?) {
        super.setData(item)

        // An empty list leaves the adapter's previous images in place, only hidden.
        if (item.isNullOrEmpty()) {
            gridImageView.visibility = View.GONE
        } else {
            gridImageView.visibility = View.VISIBLE
            imageAdapter.setImages(item)
        }

    }

}
