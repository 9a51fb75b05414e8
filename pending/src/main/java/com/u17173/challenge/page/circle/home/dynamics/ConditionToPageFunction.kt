/*
 * Maps a chosen filter condition to an Observable that loads one dynamics page, first letting the
 * presenter apply its filter defaults.
 */
package com.u17173.challenge.page.circle.home.dynamics

import com.u17173.challenge.data.viewmodel.CircleDynamicsPageVm
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ConditionToPageFunction<T, R> (
    private val presenter: CircleDynamicsPresenter
) : Function<CircleFilterConditionVm, Observable<CircleDynamicsPageVm>> {
    override fun apply(it: CircleFilterConditionVm): Observable<CircleDynamicsPageVm> {
        // This runs first because the load below reads presenter.selectedCondition and pageInfo,
        // so whatever it sets there is used by this request.
        presenter.applyFilterDefaults(it)
        // 加载动态页面
        return presenter.dynamicsComponent.loadDynamicsPage(
                presenter.circleId, presenter.pageInfo.pageSize,
                presenter.pageInfo.pageNo, presenter.selectedCondition
        )
    }

}
