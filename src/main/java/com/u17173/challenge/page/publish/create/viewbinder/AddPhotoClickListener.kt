/*
 * Opens the media picker when the add-photo cell is tapped. It passes the binder's take mode and
 * the images already in the list, so the picker starts from that selection.
 */
package com.u17173.challenge.page.publish.create.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.publish.create.PublishFileSelector
import com.vincent.fileselector.loader.entity.ImageFile

internal class AddPhotoClickListener(private val holder: AddPhotoViewBinder.Holder,
                                     private val binder: AddPhotoViewBinder) : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackView(v)

        // Images already in the list are handed over as the current selection
        val imageFiles = AddPhotoViewBinder.adapterOf(binder)
                .items
                .asSequence()
                .filter { it is ImageFile }
                .toList() as List<ImageFile>

        val context = holder.context
        // The take mode is read at click time, so a change to takeMode made after the holder was
        // created still applies.
        val takeMode = binder.takeMode
        PublishFileSelector.pickMedia(context, takeMode, imageFiles)
    }
}
