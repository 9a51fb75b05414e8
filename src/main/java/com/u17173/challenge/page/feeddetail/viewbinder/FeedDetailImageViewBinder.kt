/*
 * Binds an image block of a feed detail page into a list row, sizing the image view from the
 * block's own width and height before anything loads. The view holder works out a display size,
 * then either loads the original URL with center crop (a GIF on Wi-Fi) or loads a resized image,
 * appending a thumbnail query unless the image is long. It then shows a long-image or GIF mark, or
 * hides it. Image clicks go to a ShowBigImagesClickListener that is created once per holder and
 * given the holder itself.
 */
package com.u17173.challenge.page.feeddetail.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.evnolin.android.component.ninegridimageview.d.NetworkUtils
import com.evnolin.android.component.ninegridimageview.d.ThumbnailUrlBuilder
import com.u17173.challenge.R
import com.u17173.challenge.base.view.RoundRectImageView
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import com.u17173.challenge.util.loadCenterCropImage
import com.u17173.challenge.util.loadResizedImage
import me.drakeet.multitype.ItemViewBinder

class FeedDetailImageViewBinder : ItemViewBinder<FeedDetailVm.ImageBlockVm, FeedDetailImageViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.feed_detail_image, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FeedDetailVm.ImageBlockVm) {
        holder.setData(item)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<FeedDetailVm.ImageBlockVm>(itemView) {

        private val screenWidth by lazy { context.resources.displayMetrics.widthPixels }
        private val screenHeight by lazy { context.resources.displayMetrics.heightPixels }
        /**
         * Width left for a full-width image: screen width minus the row's left and right padding,
         * read once on first use and reused by every later bind of this holder.
         */
        private val screenWidthWithoutPadding by lazy { screenWidth - itemView.paddingLeft - itemView.paddingRight }

        init {
            itemView.findViewById<RoundRectImageView>(R.id.ivImage).setOnClickListener(ShowBigImagesClickListener(this))
        }

        private fun bindImage(vm: FeedDetailVm.ImageBlockVm) {

            val imageWidth = vm.width
            val imageHeight = vm.height
            val isLongImage = imageHeight > imageWidth * 3 // 长图的判定标准：高度超过宽度的3倍
            val isShortImage = imageWidth < 270 // 短图的判定标准：宽度低于270

            // Multiplying by 1.0 first keeps the ratio fractional, e.g. 300 high by 200 wide gives
            // 1.5 rather than integer 1.
            val ratio = imageHeight * 1.0 / imageWidth

            // Short images get a fixed 270 px width and the rest span the padded width. Height
            // follows the source ratio, but a long image is capped at three times its width.
            // Example: 200x300 gives 270 by 405; 1000x5000 on a 1000 px padded width gives 1000 by
            // 3000.
            val actualWidth = if (isShortImage) 270 else screenWidthWithoutPadding
            val actualHeight = (actualWidth * if (isLongImage) 3.0 else ratio).toInt()

            // 更新对应的ImageView
            val ivImage = itemView.findViewById<RoundRectImageView>(R.id.ivImage)
            // The size is written into the view's existing layout params, so each bind of a
            // recycled holder overwrites the previous item's size.
            ivImage.layoutParams.width = actualWidth
            ivImage.layoutParams.height = actualHeight

            // A GIF gets the original URL only on Wi-Fi. Off Wi-Fi it falls through to the resized
            // path below, and the mark logic labels it GIF.
            if (vm.fileType == "gif" && NetworkUtils.isWifiConnected(context)) {
                itemView.findViewById<RoundRectImageView>(R.id.ivImage).loadCenterCropImage(vm.url)
            } else {
                // 构建三方缩略图URL
                val imageUrlToUse = if (isLongImage) {
                    vm.url
                } else {
                    // For images that are not long, a thumbnail query built from the computed
                    // display size and 200F (passed as is) is appended to the original URL.
                    vm.url + ThumbnailUrlBuilder.buildUrl(context,
                            vm.url,
                            actualWidth,
                            actualHeight,
                            200F)
                }
                itemView.findViewById<RoundRectImageView>(R.id.ivImage).loadResizedImage(imageUrlToUse, actualWidth, actualHeight)
            }

            // Long image wins over GIF, so a long GIF shows the long-image mark. Wi-Fi is checked
            // again here, separately from the load branch above.
            if (isLongImage) {
                itemView.findViewById<TextView>(R.id.tvGifOrLongImageMark).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvGifOrLongImageMark).text = "长图"
            } else if (vm.fileType == "gif" && !NetworkUtils.isWifiConnected(context)) {
                itemView.findViewById<TextView>(R.id.tvGifOrLongImageMark).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvGifOrLongImageMark).text = "GIF"
            } else {
                itemView.findViewById<TextView>(R.id.tvGifOrLongImageMark).visibility = View.GONE
            }
        }

        override fun setData(vm: FeedDetailVm.ImageBlockVm?) {
            super.setData(vm)

            // A null item skips binding, leaving the previous item's size, image and mark on the
            // view.
            if (vm != null) {
                bindImage(vm)
            }
        }
    }
}
