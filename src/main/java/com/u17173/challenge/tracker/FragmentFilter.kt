/*
 * Holds the Fragment name prefixes that TrackerPageFilter lets through; the set is built lazily on
 * first access.
 */
package com.u17173.challenge.tracker

/**
 * 允许上报页面浏览事件的 Fragment 名称前缀
 */
interface FragmentFilter {

    companion object {
        val fragmentMap by lazy {
            hashSetOf(
                "HomeFragment",
                "ChallengeHomeFragment",
                "MessageListFragment",
                "UserMineHomeFragment"
            )
        }
    }
}
