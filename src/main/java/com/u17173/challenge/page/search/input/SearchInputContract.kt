/*
 * Declares what the search input screen's view and presenter offer each other. The view renders
 * hot searches, suggestions and history and supplies the circle id. The presenter loads
 * suggestions and clears history, on top of the start and retry calls from its base type.
 */
package com.u17173.challenge.page.search.input

import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView
import com.u17173.challenge.data.model.SearchHot
import com.u17173.challenge.data.model.SearchSuggesstion

interface SearchInputContract {
    interface SearchInputView : SmartStateView {

        fun showHotSearches(hots: List<SearchHot>)

        fun showSuggestions(list: List<SearchSuggesstion>)

        /**
         * The fragment hides the history section when given null instead of showing it empty.
         */
        fun showHistory(list: List<String>?)

        fun getCircleId(): String?

    }
    interface Presenter: SmartStatePresenter {

        fun loadSuggestions(query: String?)

        fun clearHistory()
    }
}
