/*
 * Opens the gallery when the challenge intro image is tapped. After recording the click, it builds
 * a GalleryVm with details shown and one resource, made from the intro image view and the current
 * topic's rule image, then routes to the gallery page.
 */
package com.u17173.challenge.page.challenge.topic

import android.view.View
import com.evnolin.android.component.gallery.model.GalleryVm
import com.evnolin.android.component.gallery.model.ResourceVm
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.router.AppRouter

/**
 * 挑战介绍图片点击监听.
 */
internal class IntroImageClickListener(private val activity: ChallengeTopicActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        val galleryVm = GalleryVm()
        galleryVm.showDetails = true
        galleryVm.resources = ArrayList(1)
        val introImage = activity.findViewById<RoundedImageView>(R.id.ivIntroImage)
        // presenter!! throws if the activity has no presenter, and a missing topic or rule makes
        // the image null.
        galleryVm.resources.add(ResourceVm.create(introImage, null, activity.presenter!!.getTopicVm()?.ruleVm?.image))
        AppRouter.GalleryRouter.start(activity, galleryVm)
    }
}
