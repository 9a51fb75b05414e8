/*
 * Maps a fetched page of circles to a page of guide view models by delegating to CirclePageMapper.
 * loadCircles applies it on the io thread, before results reach the main thread.
 */
package com.u17173.challenge.page.circle.guide

import com.u17173.challenge.data.mapper.CirclePageMapper
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.GuideCircleVm
import io.reactivex.functions.Function

/**
 * 将 [Circle] 构成的列表转成 [GuideCircleVm] 构成的列表
 */

object CircleToViewModelFunction: Function<Page<Circle>, Page<GuideCircleVm>> {
    override fun apply(page: Page<Circle>): Page<GuideCircleVm> {
        val items = CirclePageMapper.toGuideCirclePage(page)
        return items
    }
}
