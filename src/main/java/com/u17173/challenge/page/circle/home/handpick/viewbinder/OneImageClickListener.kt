/*
 * Logs a tap on a one-image row, then forwards the holder's current item target id, type and url
 * to ActionRouter.dispatch.
 */
package com.u17173.challenge.page.circle.home.handpick.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

class OneImageClickListener(private val holder: OneImageItemBinder.ViewHolder) : View.OnClickListener {

  override fun onClick(v: View?) {
    ClickTracker.trackView(v)
    AppRouter.ActionRouter.dispatch(holder.itemData.target.id, holder.itemData.target.type, holder.itemData.target.url)
  }
}
