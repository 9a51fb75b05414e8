/*
 * Renders one selected video as a row in a multitype list. onCreateViewHolder inflates the item
 * layout, and onBindViewHolder hands the VideoFile to Holder.setData. Each bind shows the
 * duration, loads a rounded, center-cropped thumbnail through Glide and attaches a new
 * VideoPlayClickListener, so a tap plays the bound file's path through playVideo and the router.
 * The delete icon gets the shared VideoDeleteClickListener once, when the holder is created.
 */
package com.u17173.challenge.page.publish.create.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.evnolin.android.player.VideoModel
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.DateUtils
import com.u17173.challenge.base.ui.DensityUtil
import com.u17173.challenge.router.AppRouter
import com.vincent.fileselector.loader.entity.VideoFile
import me.drakeet.multitype.ItemViewBinder

class VideoViewBinder : ItemViewBinder<VideoFile, VideoViewBinder.Holder>() {

    override fun onBindViewHolder(holder: Holder, item: VideoFile) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.publish_item_create_video, parent, false)
        return Holder(view)
    }

    inner class Holder(itemView: View?) : SmartViewHolder<VideoFile>(itemView) {

        var videoThumb = itemView?.findViewById(R.id.ivVideo) as ImageView?
        var deleteIcon = itemView?.findViewById(R.id.ivDelete) as ImageView?
        var durationView = itemView?.findViewById(R.id.tvTime) as TextView?

        init {
            // This is set once per holder because the delete listener carries no item data, so
            // rebinding has nothing to replace.
            deleteIcon?.setOnClickListener(VideoDeleteClickListener)
        }

        override fun setData(t: VideoFile?) {
            super.setData(t)

            // Duration is shown in seconds
            durationView?.text = DateUtils.formatDuration(t!!.duration / 1000)
            // This is replaced on every bind because the listener captures the current item; a
            // listener kept from an earlier bind would play the video that a recycled row used to
            // show.
            videoThumb?.setOnClickListener(VideoPlayClickListener(this, t))

            // The corner radius is 6 dp converted to pixels for the device density, and it is
            // applied after the center crop, so the rounding follows the cropped bounds.
            GlideUtils.getRequestManager(context)
                    .load(t?.path)
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(DensityUtil.dp2px(context, 6.0f))))
                    .into(videoThumb!!)
        }

        /**
         * Only the path field of the VideoModel is set before it is handed to
         * AppRouter.Video.play.
         */
        fun playVideo(path: String) {
            val video = VideoModel()
            video.path = path
            AppRouter.Video.play(video)
        }
    }
}
