/*
 * Builds the today-latest section around the fragment's challengeTodayLatestView. Each invoke
 * creates a new TodayLatestSection, so keeping a single instance is up to the caller.
 */
package com.u17173.challenge.page.challenge.home

import com.u17173.challenge.page.challenge.home.component.TodayLatestSection

/**
 * @param fragment [ChallengeHomeFragment]
 * @see ChallengeHomeFragment 仅允许 [ChallengeHomeFragment] 使用
 * */
class ChallengeComponentLazy(private val fragment: ChallengeHomeFragment) : () -> TodayLatestSection {
    override fun invoke(): TodayLatestSection {
        return TodayLatestSection(fragment.challengeTodayLatestView)
    }
}
