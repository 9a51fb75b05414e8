/*
 * Opens a preview when an image or video block in the publish editor is tapped, choosing the route
 * by the type of the span's model object.
 */
package com.u17173.challenge.page.publish.create

import com.evnolin.android.component.gallery.model.GalleryVm
import com.u17173.challenge.data.model.PublishContentImageModel
import com.u17173.challenge.data.model.PublishContentVideoModel
import com.u17173.challenge.router.AppRouter
import com.yuruiyin.richeditor.callback.OnImageClickListener
import com.yuruiyin.richeditor.span.BlockImageSpan

/**
 * 内容发布页面富文本编辑器中图片或者视频点击监听
 */
internal class PublishBlockSpanClickListener(private val activity: PublishCreateActivity) : OnImageClickListener {
    override fun onImageClick(blockImageSpan: BlockImageSpan) {
        val span = blockImageSpan.blockImageSpanVm
        val blockVm = span.spanObject
        if (blockVm is PublishContentImageModel) {
            // Wraps the single local path in a one-item list with start index 0, so the gallery
            // opens on that image.
            val galleryVm = GalleryVm.fromPaths(listOf(blockVm.localPath), 0)
            AppRouter.GalleryRouter.start(activity, galleryVm)
        } else if (blockVm is PublishContentVideoModel) {
            AppRouter.VideoIntentRouter.play(activity, blockVm.localPath)
        }
    }
}
