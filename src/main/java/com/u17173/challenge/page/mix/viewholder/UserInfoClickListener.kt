/*
 * Records each click with ClickTracker before asking the holder to open the author's home page.
 */
package com.u17173.challenge.page.mix.viewholder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

internal class UserInfoClickListener(private val holder: FeedTopViewHolder) : View.OnClickListener {
  override fun onClick(view: View) {
    ClickTracker.trackView(view)
    FeedTopViewHolder.onUserInfoClicked(holder)
  }
}
