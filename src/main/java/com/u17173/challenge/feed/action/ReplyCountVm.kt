package com.u17173.challenge.feed.action

/**
 * @Description 回复数 ViewModel
 */
data class ReplyCountVm(val feedId: String, val replyCount: Int)
