/*
 * Glide target for the share thumbnail. On success it shows the bitmap in ivShareThumb, stores it
 * on the share vm and pushes the fragment's current share vm to CommonShareLauncher. On failure it
 * only shows the failure drawable.
 */
package com.u17173.challenge.page.user.share.feedshare

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FeedShareVm
import com.u17173.challenge.page.user.share.commonshare.CommonShareLauncher

class ThumbLoadTarget(private val vm: FeedShareVm, private val fragment: FeedShareDialogFragment) :
    SimpleTarget<Bitmap>() {

    override fun onLoadFailed(drawable: Drawable?) {
        super.onLoadFailed(drawable)
        // The failure drawable may be null, which clears the thumbnail.
        fragment.requireView().findViewById<ImageView>(R.id.ivShareThumb).setImageDrawable(drawable)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        fragment.requireView().findViewById<ImageView>(R.id.ivShareThumb).setImageBitmap(resource)
        // Set before updateFeedShare so the launcher sees the bitmap when this vm is the one
        // peekFeedShareVm returns.
        vm.shareBitmap = resource
        CommonShareLauncher.updateFeedShare(fragment.peekFeedShareVm())
    }
}
