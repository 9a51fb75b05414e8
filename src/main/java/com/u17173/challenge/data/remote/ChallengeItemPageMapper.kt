/*
 * Mapping step for a reactive chain: converts a page of challenge items into a page of
 * ongoing-challenge view models via ChallengePageMapper.toOnGoingPage.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.ChallengePageMapper
import com.u17173.challenge.data.model.ChallengeItem
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.ChallengeOnGoingVm

import io.reactivex.functions.Function

internal object ChallengeItemPageMapper : Function<Page<ChallengeItem>, Page<ChallengeOnGoingVm>> {
    override fun apply(it: Page<ChallengeItem>) = ChallengePageMapper.toOnGoingPage(it)
}
