/*
 * Type aliases giving three mappers a second name, plus a List<Circle> extension that forwards to
 * MixCircleMapper.toMixCircleVms.
 */
package com.u17173.challenge.data.mapper

import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.MixCircleVm

/** Other names callers use for these mappers. */
typealias FeedMapper = FeedPageMapper
typealias ReplyCommentConverter = ReplyCommentMapper
typealias CircleSelectChallengeConverter = CircleSelectChallengeMapper

fun List<Circle>.toMixCircleVms(): List<MixCircleVm> = MixCircleMapper.toMixCircleVms(this)
