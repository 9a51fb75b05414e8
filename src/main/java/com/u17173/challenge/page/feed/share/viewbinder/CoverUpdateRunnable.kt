/*
 * Deferred task that hands a video's cover to loadImageWithBg for the holder's ivVideoCover image
 * when the posted runnable runs on the UI thread.
 */
package com.u17173.challenge.page.feed.share.viewbinder

import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.VideoVm
import com.u17173.challenge.util.loadImageWithBg

internal class CoverUpdateRunnable constructor(
    val holder: FeedShareBillVideoViewBinder.VideoCoverHolder,
    val vm: VideoVm

) : Runnable {
    override fun run() {
        holder.itemView.findViewById<android.widget.ImageView>(R.id.ivVideoCover).loadImageWithBg(vm.cover)
    }

}
