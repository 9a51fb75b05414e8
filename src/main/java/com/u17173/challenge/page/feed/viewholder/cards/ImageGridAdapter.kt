/*
 * Grid adapter whose image callback opens the gallery instead of drawing anything. It turns the
 * adapter's images into a gallery model, building each entry from the grid child already showing
 * it when there is one, and starts the gallery screen at the tapped index. Images that carry a
 * video model become video resources.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.app.Activity
import android.content.Context
import android.view.View
import com.evnolin.android.component.gallery.model.GalleryVm
import com.evnolin.android.component.gallery.model.ResourceVm
import com.evnolin.android.component.ninegridimageview.NineGridImageView
import com.evnolin.android.component.ninegridimageview.a.BaseGridAdapter
import com.evnolin.android.player.VideoModel
import com.u17173.challenge.data.viewmodel.ImageVm
import com.u17173.challenge.router.AppRouter

class ImageGridAdapter(context: Context?) : BaseGridAdapter<ImageVm>(context) {
    override fun bindImage(context: Context?, imageView: NineGridImageView?, index: Int) {
        if (imageView == null || images == null) return
        val galleryVm = GalleryVm()
        galleryVm.currentIndex = index

        // 已经加载到 NineGridImageView 中的元素的 View
        val displayedViews: MutableList<View> = mutableListOf()
        // Children are collected first so that the entries below can be built from their displayed
        // views.
        val childCount = imageView.childCount
        for (i in 0 until childCount) {
            displayedViews.add(imageView.getChildAt(i))
        }

        // 生成 ResourceVm 列表
        galleryVm.resources = ArrayList(images.size)

        val imageCount = images.size
        // Example: with 5 images and 3 children shown, entries 0 to 2 are built from views, and
        // entries 3 and 4 are built from thumb and url only.
        for (i in 0 until imageCount) {
            // 生成 ResourceVm
            if (i < childCount) {
                val entity = ResourceVm.create(displayedViews[i], images[i].thumb, images[i].url)
                applyVideoModel(entity, images[i]?.videoModel)
                galleryVm.resources.add(entity)
            } else {
                val entity = ResourceVm()
                applyVideoModel(entity, images[i]?.videoModel)
                entity.title = images[i].thumb
                entity.path = images[i].url
                galleryVm.resources.add(entity)
            }
        }

        // The context must be an Activity, since the cast fails for anything else.
        AppRouter.GalleryRouter.start(context as Activity, galleryVm)
    }

    /**
     * A null model leaves the entity as a plain image; otherwise type becomes 1 and the video is
     * attached.
     */
    private fun applyVideoModel(entity: ResourceVm, model: VideoModel?) {
        model ?: return
        entity.type = 1
        entity.video = model
    }
}
