/*
 * beginSearch posts a result_begin_search event with an empty payload on SmartBus. start does
 * nothing.
 */
package com.u17173.challenge.page.search.result

import com.evnolin.android.arch.base.bus.SmartBus

class SearchResultPresenter(private val view: SearchResultContract.SearchResultView) : SearchResultContract.Presenter {
    override fun start() {

    }

    override fun beginSearch() {
        SmartBus.get().post("result_begin_search", "")
    }
}
