/*
 * Opens the shown user's avatar in the gallery: it logs the tap, asks the presenter for the avatar
 * URL and, only when both the presenter and the URL are non-null, starts the gallery on a
 * one-image list at index 0.
 */
package com.u17173.challenge.page.user.home

import android.view.View
import com.evnolin.android.component.gallery.model.GalleryVm
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

internal class AvatarClickListener(private val container: AppBarOffsetListener) :
    View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        container.fragment.presenter?.getAvatarUrl()?.let { avatarUrl ->
            val galleryVm = GalleryVm.fromPaths(
                listOf(
                    avatarUrl
                ), 0
            )
            AppRouter.GalleryRouter.start(
                container.fragment.activity!!,
                galleryVm
            )
        }
    }
}
