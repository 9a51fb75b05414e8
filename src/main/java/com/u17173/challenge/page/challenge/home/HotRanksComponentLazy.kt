/*
 * Creates a HotRankIndicatorAdapter from the fragment's vpHotRanks and tvCircleName views.
 */
package com.u17173.challenge.page.challenge.home

import com.u17173.challenge.R
import com.u17173.challenge.page.challenge.home.component.HotRankIndicatorAdapter

/**
 * @param fragment [ChallengeHomeFragment]
 * @see ChallengeHomeFragment 仅允许 [ChallengeHomeFragment] 使用
 * */
class HotRanksComponentLazy(val fragment: ChallengeHomeFragment) : () -> HotRankIndicatorAdapter {
    /**
     * requireView throws IllegalStateException while the fragment has no view, so this can only be
     * invoked after the view exists. Each call builds a new adapter.
     */
    override fun invoke(): HotRankIndicatorAdapter {
        return HotRankIndicatorAdapter(
            fragment.requireView().findViewById(R.id.vpHotRanks),
            fragment.requireView().findViewById(R.id.tvCircleName)
        )
    }
}
