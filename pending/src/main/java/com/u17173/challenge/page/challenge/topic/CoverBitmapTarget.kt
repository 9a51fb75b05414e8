/*
 * Glide bitmap target for the challenge topic page: once the image has loaded, it is stored on the
 * activity's typeLabelBitmap and shown in the ivCover view.
 */
package com.u17173.challenge.page.challenge.topic

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.u17173.challenge.R

class CoverBitmapTarget(private val activity: ChallengeTopicActivity) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.typeLabelBitmap = resource
        activity.findViewById<ImageView>(R.id.ivCover).setImageBitmap(resource)
    }
}
