/*
 * Contract for the search home screen: the view shows search home data and a history list, and the
 * presenter loads, adds to and clears the current user's search history.
 */
package com.u17173.challenge.page.search.home

import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView
import com.u17173.challenge.data.model.SearchHome

interface SearchHomeContract  {

    interface View : SmartStateView {

        fun showSearchHome(searchHome: SearchHome?)

        fun showHistory(history: List<String>)
    }

    interface Presenter : SmartStatePresenter {

        fun clearHistory()

        fun addHistory(str: String)

        fun loadHistory()

    }

}
