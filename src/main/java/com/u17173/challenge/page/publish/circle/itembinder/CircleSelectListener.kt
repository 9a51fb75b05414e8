/*
 * Handles a tap on a circle row. It logs the tap, sends a tracking event naming the resumed
 * activity, opens publishing for that circle and closes the picker.
 */
package com.u17173.challenge.page.publish.circle.itembinder

import android.app.Activity
import android.view.View
import com.evnolin.android.arch.base.app.Smart
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.trackClick

internal class CircleSelectListener(private val holder: CircleViewBinder.ViewHolder, private val itemView: View) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        // 选择圈子
        SmartTracker.getInstance().trackClick(
            "发布-点击圈子",
            mapOf("page" to Smart.getApp().currentResumedActivity!!.javaClass.simpleName)
        )
        // Reads the Circle bound to the holder at click time, so a recycled holder opens whichever
        // circle it currently shows.
        AppRouter.PublishRouter.openPublish((holder.itemData as Circle).id, true)
        // The picker is finished only when the row's context is an Activity; otherwise it stays
        // open.
        val activity = itemView.context as? Activity
        activity?.finish()
    }
}
