/*
 * Records a tap on the collection row with ClickTracker, then opens the circle mix list for the
 * circleId of the holder's item at the time of the tap.
 */
package com.u17173.challenge.page.circle.home.handpick.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

class CollectionClickListener(private val holder: CollectionBinder.ViewHolder) : View.OnClickListener {

  override fun onClick(v: View?) {
    ClickTracker.trackView(v)
    AppRouter.CircleMixListRouter.open(holder.itemData.circleId)
  }
}
