/*
 * Defines the search results list view, which can also clear its results, and a plain list
 * presenter for it.
 */
package com.u17173.challenge.page.search.seachResult

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface SearchResultContract {

    interface SearchResultView: SmartListView {

        /** 清空页面的所有Results */
        fun clearResults()
    }


    interface Presenter: SmartListPresenter
}
