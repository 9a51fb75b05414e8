/*
 * Turns a page of FeedMix models into a page of FeedMixVm view models through
 * FeedMixMapper.toFeedMixVmPage. Its input type matches the output of FeedMixPageExtractor, so the
 * two chain as map steps.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.FeedMixMapper
import com.u17173.challenge.data.model.FeedMix
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.FeedMixVm

import io.reactivex.functions.Function

/**
 * FeedMix page to FeedVmList.
 *
 */
internal class FeedMixPageToVmMapper : Function<Page<FeedMix>, Page<FeedMixVm>> {

    override fun apply(it: Page<FeedMix>): Page<FeedMixVm> {
        return FeedMixMapper.toFeedMixVmPage(it)
    }

    companion object {
        val INSTANCE = FeedMixPageToVmMapper()
    }
}
