/*
 * Function object that, when invoked, builds a new TabIndicatorAdapter tied to the given activity.
 */
package com.u17173.challenge.page.challenge.topic

internal class ActivityFactory(private val activity: ChallengeTopicActivity) : (() -> ChallengeTopicActivity.TabIndicatorAdapter) {
    override fun invoke(): ChallengeTopicActivity.TabIndicatorAdapter {
        return activity.TabIndicatorAdapter()
    }

}
