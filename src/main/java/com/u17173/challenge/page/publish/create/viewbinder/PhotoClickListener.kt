/*
 * Records a tap on a photo and posts the row's adapter position on the bus; the position is read
 * at tap time, not at bind time.
 */
package com.u17173.challenge.page.publish.create.viewbinder

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker

internal class PhotoClickListener(private val holder: PhotoViewBinder.Holder) : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackView(v)

        val position = holder.adapterPosition
        SmartBus.get().post("publish_create_click_picture", position)
    }
}
