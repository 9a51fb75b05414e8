/*
 * Records the click, then asks ChallengeRouter to open the mix whose id is on the bound view
 * holder's current item.
 */
package com.u17173.challenge.page.mix.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.data.model.MixDetail
import com.u17173.challenge.router.AppRouter

class NextMixClickListener(private val viewHolder: MixNextViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        ClickTracker.trackView(view)
        // The item must be a non-null MixDetail.NextMix, otherwise this cast throws.
        val nextMix = viewHolder.itemData as MixDetail.NextMix
        AppRouter.ChallengeRouter.openMix(nextMix.id)
    }
}
