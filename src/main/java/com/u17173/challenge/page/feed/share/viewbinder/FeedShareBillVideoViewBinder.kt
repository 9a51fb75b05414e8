/*
 * Binds the video block of the share bill. VideoCoverHolder computes a content width once, from
 * the screen width minus four base paddings. On each bind it sizes the cover, angle overlay, video
 * group and play button from the video's widthHeightRatio. It then shows either the cover image or
 * the rlFake placeholder, depending on whether a cover is present, and posts a CoverUpdateRunnable
 * so the image loads later on the UI thread. ViewHolder just forwards each item to its
 * VideoCoverHolder, which wraps the same itemView.
 */
package com.u17173.challenge.page.feed.share.viewbinder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.evnolin.android.component.common.util.data.StringUtil
import com.evnolin.android.player.util.DensityUtils
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.VideoVm
import me.drakeet.multitype.ItemViewBinder
import me.jessyan.autosize.utils.ScreenUtils
import kotlin.math.roundToInt

/**
 * 帖子分享模板－视频部分
 */
class FeedShareBillVideoViewBinder : ItemViewBinder<VideoVm, FeedShareBillVideoViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: VideoVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.feed_share_bill_video, parent, false))
    }

    class ViewHolder(itemView: View) : SmartViewHolder<VideoVm>(itemView) {


        /**
         * Both holders wrap the same itemView, so the cover holder's setData writes directly into
         * this item's views.
         */
        private val coverHolder = VideoCoverHolder(itemView)

        override fun setData(vm: VideoVm?) {
            super.setData(vm)
            coverHolder.setData(vm)
        }

    }


    class VideoCoverHolder(itemView: View) : SmartViewHolder<VideoVm>(itemView) {

        /**
         * Usable cover width in pixels; if it is 0, updateLayout falls back to a fixed 200dp
         * height.
         */
        var contentWidth: Int = 0

        init {
            // Example: a 1080 px screen with 30 px padding gives 1080 - 4 × 30 = 960 px.
            val screenW = ScreenUtils.getScreenSize(itemView.context)[0]
            contentWidth = screenW - (itemView.context.resources.getDimension(R.dimen.base_left_right_padding)
                .roundToInt() * 4)
        }

        private fun updateLayout() {
            // FrameLayout 包 封面图和播放按钮

            val frameLayoutlpVideoGroup: FrameLayout.LayoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )

            // A ratio of 0 or a missing content width gives full width and a 200dp height, which
            // also keeps the divisions below from dividing by zero.
            if (itemData.widthHeightRatio == 0f || contentWidth == 0) {
                frameLayoutlpVideoGroup.width = ViewGroup.LayoutParams.MATCH_PARENT
                frameLayoutlpVideoGroup.height =
                    DensityUtils.dp2px(context, 200f)

            } else {
                // Portrait videos (ratio below 1) take 75% of the content width; for example, a
                // width of 960 and a ratio of 0.5 give width 720 and height 1440.
                if (itemData.widthHeightRatio < 1.0f) {
                    frameLayoutlpVideoGroup.width = (contentWidth * 0.75f).toInt()
                    frameLayoutlpVideoGroup.height =
                        (frameLayoutlpVideoGroup.width / itemData.widthHeightRatio).roundToInt()
                } else {
                    // Landscape or square videos use the full width; for example, 960 at a ratio
                    // of 16/9 gives a height of 540.
                    frameLayoutlpVideoGroup.width = contentWidth
                    frameLayoutlpVideoGroup.height =
                        (frameLayoutlpVideoGroup.width / itemData.widthHeightRatio).roundToInt()
                }
            }

            val ivCover = itemView.findViewById<ImageView>(R.id.ivVideoCover)
            ivCover.layoutParams = frameLayoutlpVideoGroup

            val flpBg: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val flpVideoGroup: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val flpVideoPlay: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The angle overlay matches the cover's exact size, the video group takes the cover's
            // height and is centred, and the play button keeps its own size, centred in the group.
            flpBg.width = frameLayoutlpVideoGroup.width
            flpBg.height = frameLayoutlpVideoGroup.height
            itemView.findViewById<ImageView>(R.id.ivAngle).layoutParams = flpBg
            flpVideoGroup.height = frameLayoutlpVideoGroup.height
            flpVideoGroup.gravity = Gravity.CENTER
            itemView.findViewById<FrameLayout>(R.id.flvideoGroup).layoutParams = flpVideoGroup
            flpVideoPlay.gravity = Gravity.CENTER
            itemView.findViewById<ImageView>(R.id.ivVideoPlay).apply {
                layoutParams = flpVideoPlay
            }
        }


        override fun setData(vm: VideoVm?) {
            super.setData(vm)

            // A null item stops here, so layout and visibility stay as the previous bind left
            // them.
            if (vm == null){
                return
            }

            updateLayout()
            // With no cover, the rlFake placeholder shows instead of the image, but the runnable
            // below is still posted.
            if (StringUtil.isEmpty(vm.cover)) {
                itemView.findViewById<RelativeLayout>(R.id.rlFake).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.ivVideoCover).visibility = View.GONE
            } else {
                itemView.findViewById<ImageView>(R.id.ivVideoCover).visibility = View.VISIBLE
                itemView.findViewById<RelativeLayout>(R.id.rlFake).visibility = View.GONE
            }

            // Posting defers the image load to a later pass of the UI thread's queue, after this
            // bind has set the new layout params.
            itemView.findViewById<ImageView>(R.id.ivVideoCover).post(CoverUpdateRunnable(this, vm))

        }

    }
}
