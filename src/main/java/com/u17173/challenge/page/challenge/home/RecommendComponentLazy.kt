/*
 * Wraps the fragment's recommendSubscribeView in a new RecommendSubscribeHolder on every invoke.
 * Keeping a single instance is left to the caller.
 */
package com.u17173.challenge.page.challenge.home

import com.u17173.challenge.page.challenge.home.component.RecommendSubscribeHolder

/**
 * @param fragment [ChallengeHomeFragment]
 * @see ChallengeHomeFragment 仅允许 [ChallengeHomeFragment] 使用
 * */
class RecommendComponentLazy(private val fragment: ChallengeHomeFragment) : () -> RecommendSubscribeHolder {
    override fun invoke(): RecommendSubscribeHolder {
        return RecommendSubscribeHolder(fragment.recommendSubscribeView)
    }
}
