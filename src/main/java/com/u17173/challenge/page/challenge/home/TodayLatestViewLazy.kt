/*
 * Inflates the vsTodayLatestChallenges ViewStub and returns the inflated view. view!! throws if
 * the fragment has no view, and a stub inflates only once.
 */
package com.u17173.challenge.page.challenge.home

import android.view.View
import android.view.ViewStub
import com.u17173.challenge.R

/**
 * @param fragment [ChallengeHomeFragment]
 * @see ChallengeHomeFragment 仅允许 [ChallengeHomeFragment] 使用
 * */
class TodayLatestViewLazy(val fragment: ChallengeHomeFragment) : () -> View {
    override fun invoke(): View {
        return fragment.view!!.findViewById<ViewStub>(R.id.vsTodayLatestChallenges).inflate()
    }
}
