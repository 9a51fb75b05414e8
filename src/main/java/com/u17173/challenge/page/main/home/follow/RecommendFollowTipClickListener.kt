/*
 * Click handler for the follow tip banner: it records the click with ClickTracker, then asks the
 * fragment to open the followed feed.
 */
package com.u17173.challenge.page.main.home.follow

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

internal class RecommendFollowTipClickListener(val fragment: RecommendFollowFragment) :
    View.OnClickListener {
  override fun onClick(v: View?) {
    ClickTracker.trackView(v)
    fragment.openFollowTab()
  }
}
