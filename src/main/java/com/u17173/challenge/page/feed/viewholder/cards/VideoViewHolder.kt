/*
 * Binds an inline video player in a feed card from a VideoVm. The player layout replaces a
 * FastViewSub lazily, but the init block already touches videoView, and that forces the inflation
 * when the holder is created. Each bind sizes the player from the video's width/height ratio and
 * the padded screen width. It then shows a placeholder when there is no url, or binds a VideoModel
 * to the ItemPlayer. pauseAndGetPosition lets a caller start this card on Wi-Fi and get its
 * position back.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.component.common.util.data.StringUtil
import com.evnolin.android.player.VideoModel
import com.evnolin.android.player.util.DensityUtils
import com.evnolin.android.component.ninegridimageview.d.NetworkUtils
import com.evnolin.android.player.view.ItemPlayer
import com.evnolin.android.player.view.NavToDetailDelegate
import com.u17173.challenge.R
import com.u17173.challenge.base.view.FastViewSub
import com.u17173.challenge.data.viewmodel.VideoVm
import me.jessyan.autosize.utils.ScreenUtils
import kotlin.math.roundToInt

class VideoViewHolder(itemView: View, parent: SmartViewHolder<*>) : SmartChildViewHolder<VideoVm>(itemView, parent) {

    /**
     * Screen width minus the horizontal padding on both sides, in pixels; the widest the player
     * may be.
     */
    var maxWidth = 0

    private val viewStub by lazy { itemView.findViewById<FastViewSub>(R.id.videoView) }

    /**
     * On first access, inflates feed_item_player without a parent and swaps it in for the stub.
     */
    private val viewGroup by lazy { (LayoutInflater.from(context).inflate(R.layout.feed_item_player, null) as FrameLayout).also { viewStub.replaceWith(it) } }

    private val videoView by lazy { viewGroup.findViewById<ItemPlayer>(R.id.videoView) }

    private val ivAngle by lazy { viewGroup.findViewById<View>(R.id.iv_angel) }

    private val rlFake by lazy { viewGroup.findViewById<View>(R.id.rl_fake) }

    init {
        val screenWidth = ScreenUtils.getScreenSize(itemView.context)[0]
        // For a 1080 px screen and a padding that resolves to 45 px, maxWidth is 1080 - 90 = 990.
        maxWidth = screenWidth - itemView.context.resources.getDimension(R.dimen.base_left_right_padding).roundToInt() * 2

        // 大图回调
        videoView.setItemPlayerNavToDetailDelegate(object : NavToDetailDelegate {
            override fun onNavToDetail(model: VideoModel) {
                // Posts the parent holder's adapter position under this event key, not the video
                // model.
                SmartBus.get().post("feed_detail_show_big_images", parent.adapterPosition)
            }
        })
    }

    override fun setData(vm: VideoVm?) {
        super.setData(vm)
        if (vm == null) {
            // Hides the player only after the stub has been replaced; before that there is nothing
            // to hide.
            if (viewStub.isReplaced) {
                viewGroup.visibility = View.GONE
            }
            return
        }
        viewGroup.visibility = View.VISIBLE
        // 先更新视频宽高，再更新后面内容
        updateLayoutSize()
        if (StringUtil.isEmpty(vm.url)) {
            rlFake.visibility = View.VISIBLE
            videoView.visibility = View.GONE
        } else {
            videoView.visibility = View.VISIBLE
            rlFake.visibility = View.GONE
            val model = VideoModel()
            model.cover = vm.cover
            model.url = vm.url
            model.duration = vm.time
            videoView.bind(model, parentViewHolder.layoutPosition)
        }
    }

    fun updateLayoutSize() {
        if (subItemData == null) {
            return
        }

        val layoutParams = videoView.layoutParams
        // A ratio of 0, or an unknown maxWidth, falls back to full width and a fixed height of 200
        // dp.
        if (subItemData.widthHeightRatio == 0f || maxWidth == 0) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = DensityUtils.dp2px(context, 200f)
        } else if (subItemData.widthHeightRatio < 1f) { // 竖图状态
            // With maxWidth 990 and ratio 0.5, width is 742 (990 * 0.75, truncated) and height is
            // 742 / 0.5 = 1484.
            layoutParams.width = (maxWidth * 0.75f).toInt()
            layoutParams.height = (layoutParams.width / subItemData.widthHeightRatio).roundToInt()
        } else {
            layoutParams.width = maxWidth
            // With ratio 1.6, width is 990 and height is 990 / 1.6 = 618.75, rounded to 619.
            layoutParams.height = (layoutParams.width / subItemData.widthHeightRatio).roundToInt()
        }
        videoView.layoutParams = layoutParams
        val ivLayoutParams = ivAngle.layoutParams
        val layoutParamsIn = viewGroup.layoutParams
        // The overlay view takes the player's full size, but the outer container takes only its
        // height.
        ivLayoutParams.width = layoutParams.width
        ivLayoutParams.height = layoutParams.height
        ivAngle.layoutParams = ivLayoutParams
        layoutParamsIn.height = layoutParams.height
        viewGroup.layoutParams = layoutParamsIn
    }

    fun pauseAndGetPosition(position: Int): Int {
        // Starts playback only when no position was passed in, this card has a url and Wi-Fi is
        // connected, and then returns the parent's layout position. In every other case it returns
        // INVALID_POSITION and does not touch the player.
        if (subItemData != null && !StringUtil.isEmpty(subItemData.url) && position == INVALID_POSITION
                && NetworkUtils.isWifiConnected(context)) {
            videoView.play()
            return parentViewHolder.layoutPosition
        }

        return INVALID_POSITION
    }

    companion object {
        const val INVALID_POSITION = -1
    }
}
