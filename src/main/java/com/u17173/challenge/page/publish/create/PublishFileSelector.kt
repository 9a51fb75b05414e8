/*
 * Static helpers that configure FileSelector for a single video, up to 9 images, general files, or
 * mixed media. Every mode shows the camera and uses request code 257, so results cannot be told
 * apart by code. pickMedia decides which mode to open from the items already chosen and the
 * challenge's takeOnType string.
 */
package com.u17173.challenge.page.publish.create

import android.app.Activity
import android.content.Context
import com.vincent.fileselector.FileSelector
import com.vincent.fileselector.loader.entity.ImageFile

class PublishFileSelector {
    companion object {
        /**
         * The unchecked cast to Activity throws if the context is not an Activity.
         */
        fun pickVideo(context: Context) {

            FileSelector
                .from(context as Activity)
                .selectVideos()
                .setShowCamera(true)
                .setSingle(true)
                .requestCode(257)
        }

        fun pickImages(context: Context, items: List<Any>) {
            FileSelector
                .from(context as Activity)
                .selectImages()
                .setMaxCount(9)
                .setShowCamera(true)
                .setSelected(items as? MutableList<ImageFile>)
                .requestCode(257)
        }

        /**
         * Unlike the other helpers, this does nothing when the context is not an Activity. Limits
         * are 10 MiB per file (10,485,760 bytes), 512 MiB in total, and 9 files.
         */
        fun pickFile(context: Context) {
            (context as? Activity)?.let {
                FileSelector.from(it)
                    .selectFiles()
                    .setMaxFileSize(10L * 1024 * 1024)
                    .setMaxTotalSize(512L * 1024 * 1024)
                    .setMaxCount(9)
                    .setShowCamera(true)
                    .setSingle(false)
                    .setSorted(false)
                    .requestCode(257)
            }
        }

        fun pickMedia(context: Context, takeOnType: String, items: List<Any>) {
            // For example, items holding two ImageFile objects open the image picker with both
            // preselected, whatever takeOnType is; the presenter's empty list falls through to
            // takeOnType.
            val images = items.asSequence().filter(ImageFileFilter).toList()
            if (images.isNotEmpty()) {
                pickImages(context, images)
            } else {
                // Both of these types open a single-choice media picker; a takeOnType matching
                // none of the four strings opens nothing.
                if (takeOnType == "take-on-no-limit" ||
                    takeOnType == "take-on-require-video-or-image"
                ) {
                    FileSelector
                        .from(context as Activity)
                        .selectMedia()
                        .setMaxCount(9)
                        .setShowCamera(true)
                        .setSingle(true)
                        .setSorted(false)
                        .setSelected(images as? MutableList<ImageFile>)
                        .requestCode(257)
                } else if (takeOnType == "take-on-require-image") {
                    pickImages(context, images)
                } else if (takeOnType == "take-on-require-video") {
                    pickVideo(context)
                }
            }
        }
    }
}
