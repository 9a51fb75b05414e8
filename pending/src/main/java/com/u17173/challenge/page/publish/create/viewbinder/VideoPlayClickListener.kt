/*
 * Handles a tap on a video thumbnail: it records the click with ClickTracker, then asks the owning
 * holder to play the path of the file it was built with.
 */
package com.u17173.challenge.page.publish.create.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.vincent.fileselector.loader.entity.VideoFile

internal class VideoPlayClickListener(private val holder: VideoViewBinder.Holder,
                                      private val file: VideoFile?) : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackView(v)

        holder.playVideo(file!!.path)
    }
}
