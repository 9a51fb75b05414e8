/*
 * Defines the MVP pair for search: the view can set the query text and hint and show the input
 * fragment, and the presenter adds nothing beyond SmartPresenter.
 */
package com.u17173.challenge.page.search

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface SearchContract {

    interface SearchView : SmartView {
        fun setSearchText(text: String)
        fun setHint(hint: String?)

        /**
         * 展示输入界面
         */
        fun showInputFragment()

    }

    interface Presenter : SmartPresenter

}
