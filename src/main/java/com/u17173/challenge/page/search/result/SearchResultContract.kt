/*
 * Pairs a result view that takes a keyword and an optional circle id with a presenter that starts
 * the search.
 */
package com.u17173.challenge.page.search.result

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface SearchResultContract {

    interface SearchResultView : SmartView {
        fun doSearch(keyword: String, circleId: String? = null)
    }

    interface Presenter : SmartPresenter {
        fun beginSearch()
    }
}
