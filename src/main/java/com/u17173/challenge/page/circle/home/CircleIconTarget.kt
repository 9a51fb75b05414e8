/*
 * Glide target that puts one loaded drawable on both the header icon and the toolbar icon, each
 * looked up in the activity rather than taken from the view passed in. Clearing the resource
 * empties both icons, and a failed load leaves them as they are.
 */
package com.u17173.challenge.page.circle.home

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.R

class CircleIconTarget internal constructor(
    private val activity: CircleHomeActivity,
    view: ImageView
) : CustomViewTarget<ImageView, Drawable>(view) {

    override fun onResourceCleared(placeholder: Drawable?) {
        activity.findViewById<RoundedImageView>(R.id.ivIcon).setImageDrawable(null)
        activity.findViewById<RoundedImageView>(R.id.ivToolbarIcon).setImageDrawable(null)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The !! throws if either icon view is missing from the activity's layout.
        activity.findViewById<RoundedImageView>(R.id.ivIcon)!!.setImageDrawable(resource)
        activity.findViewById<RoundedImageView>(R.id.ivToolbarIcon)!!.setImageDrawable(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }
}
