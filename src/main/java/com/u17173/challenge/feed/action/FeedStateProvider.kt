/*
 * Function object that returns the shared FollowAction instance each time it is invoked.
 */
package com.u17173.challenge.feed.action

/**
 * 创建 FollowAction 实例
 */
internal object FeedStateProvider: () -> FollowAction {
    override fun invoke(): FollowAction {
        return FollowAction.instance
    }
}
