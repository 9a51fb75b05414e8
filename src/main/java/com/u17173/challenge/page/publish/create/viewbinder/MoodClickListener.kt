/*
 * Records a mood tap, stores the tapped mood's id as the binder's selection, redraws the list and
 * posts the selected id on the bus.
 */
package com.u17173.challenge.page.publish.create.viewbinder

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker

internal class MoodClickListener(private val holder: MoodViewBinder.Holder,
                                 private val binder: MoodViewBinder) : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackView(v)

        binder.selectedId = holder.itemData?.id ?: ""
        // A full refresh makes the previously selected row rebind as well, so it is drawn
        // unselected.
        MoodViewBinder.adapterOf(binder).notifyDataSetChanged()
        SmartBus.get().post("publish_create_mood_click", binder.selectedId)
    }
}
